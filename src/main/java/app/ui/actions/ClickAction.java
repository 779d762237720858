/*
 * Dialog button action that opens a link (kind 3: the update download page offered by the
 * start-up app check) in the browser.
 */
package app.ui.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.dialogs.Action;
import ir.welvotia.driver.controller.MyApp;

public final class ClickAction implements Action {
    public final String url;
    public final int kind;

    public ClickAction(String url, int kind) {
        this.url = url;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (url == null || url.trim().isEmpty()) {
            return;
        }
        Context context = MyApp.currentActivity != null ? MyApp.currentActivity : MyApp.appContext;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
        if (MyApp.currentActivity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
