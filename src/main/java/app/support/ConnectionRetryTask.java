/*
 * Runnable whose kind picks the action. Kind 0, only while the app is in the foreground, replaces
 * any open dialog with a no-connection alert that has retry and close buttons. Every second such
 * run, it also switches the stored server URL between the primary and fallback hosts. Kind 1 does
 * nothing, and kind 2 or any other value hides the loading dialog.
 */
package app.support;

import android.app.Dialog;

import ir.welvotia.driver.controller.MyApp;

import app.dialogs.AlertDialogBuilder;
import app.dialogs.LoadingDialog;

public final class ConnectionRetryTask implements Runnable {
    public final int kind;

    public ConnectionRetryTask(int i) {
        super();
        this.kind = i;
    }

    private final void placeholder() {
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                try {
                    // Nothing happens in the background; an earlier dialog is dismissed first so
                    // only the new alert stays open.
                    if (MyApp.isInForeground()) {
                        Dialog dialog = MyApp.dialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // retryCount alternates: the first run raises it to 1, and the next run
                        // flips key56 to the other host and resets it to 0, so the server changes
                        // on every other run.
                        if (MyApp.retryCount >= 1) {
                            if (MyApp.prefs.getServerUrl().equals("https://primary.example")) {
                                MyApp.prefs.putEncryptedString("key56", "https://fallback.example");
                            } else {
                                MyApp.prefs.putEncryptedString("key56", "https://primary.example");
                            }

                            MyApp.retryCount = 0;
                        } else {
                            MyApp.retryCount += 1;
                        }

                        AlertDialogBuilder alertDialog = new AlertDialogBuilder(MyApp.currentContext(), 3);

                        alertDialog.setTitleText("عدم اتصال به اینترنت ");
                        alertDialog.setMessageText("از متصل بودن دستگاه خود به اینترنت مطمئن شوید و سپس مجدد تلاش فرمایید");
                        alertDialog.setPositiveButton("تلاش مجدد", null);
                        alertDialog.setNegativeButton("بستن", null);
                        // Kept in MyApp.dialog so the next run can dismiss it.
                        MyApp.dialog = alertDialog;
                        alertDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                break;
            case 2:
                LoadingDialog.hide();
                break;

            default:
                LoadingDialog.hide();
        }
    }
}
