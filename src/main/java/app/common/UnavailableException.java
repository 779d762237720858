package app.common;

/*
 * Google Play services (and with it the map engine) is not available on this device; errorCode
 * is the ConnectionResult code.
 */
public class UnavailableException extends Exception {
    public final int errorCode;

    public UnavailableException(int errorCode) {
        super("Google Play services not available: " + errorCode);
        this.errorCode = errorCode;
    }
}
