package core;

/**
 * Told when the startup work of TripDialogHolder kind 1 is done.
 */
public interface StartupCallback {
    void onStarted();
}
