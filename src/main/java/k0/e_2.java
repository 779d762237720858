package k0;

import androidx.profileinstaller.ProfileInstaller;

/**
 * ProfileInstaller.DiagnosticsCallback as the shrunk code names it: g(code, data) is
 * onResultReceived and d() is onDiagnosticReceived (the shrunk implementers take no arguments
 * there). The real callbacks are handed on to those names.
 */
public interface e_2 extends ProfileInstaller.DiagnosticsCallback {

    void g(int code, Object data);

    void d();

    @Override
    default void onResultReceived(int code, Object data) {
        g(code, data);
    }

    @Override
    default void onDiagnosticReceived(int code, Object data) {
        d();
    }
}
