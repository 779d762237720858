/*
 * Broadcast receiver that, on any broadcast it is given, starts the delayed connection worker
 * chain and prints and swallows any exception.
 */
package ir.welvotia.driver.controller.webSocket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DingiAutoStartBootComplete extends BroadcastReceiver {

    @Override
    final public void onReceive(Context ctx, Intent intent) {
        try {
            DingiWorkerStableConnection.enqueueStableConnection(ctx);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
