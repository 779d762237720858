/*
 * Main-thread step after the wrong-station report (AppCallbacks kind 4): kind 2 after a failed
 * request, kind 3 after the reply. Either way the request is over, so the loading dialog that was
 * opened before it was sent is closed.
 */
package app.tasks;

import app.dialogs.LoadingDialog;

public final class HandlerTask implements Runnable {
    public final int kind;

    public HandlerTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        LoadingDialog.dismiss();
    }
}
