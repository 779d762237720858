/*
 * Runs one of the fixed UI actions, chosen by the code given at construction, when a view is
 * clicked. The actions are hint toasts, choosing a map provider, choosing a night mode, opening a
 * stored link, and replacing the main frame with the current-trips or performance screen. Map and
 * theme choices are saved in preferences before their static dialog is dismissed, and map choices
 * also recreate the activity. Every branch works through static MyApp state, and the map and theme
 * branches also need their dialog field set, so that state must exist when a click arrives.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import app.helper.FragmentNavigator;
import ir.welvotia.driver.controller.MyApp;
import mapselect.MapTypeDialog;
import res.R.ViewIds;
import app.screens.CurrentTripsFragment;
import app.screens.PerformanceFragment;
import settings.MapTypeStore;
import app.support.ToastRunnable;
import app.ui.holder.ThemeDialogHolder;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Codes outside 0 to 14, such as -1 or 20, fall to the default branch and open the
     * current-trips screen, the same as 13.
     */
    public final int action;

    public ActionClickListener(
            final int action
    ) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            // Codes 0, 10 and 11 only show a toast asking the user to press and hold; a plain
            // click changes nothing else.
            case 0:
                MyApp.toast(
                        "برای ثبت دست خود را نگه دارید");
                return;
            // This toast is not shown directly: a ToastRunnable is posted to MyApp.handler
            // instead.
            case 1: {
                MyApp.handler.post(
                        new ToastRunnable()
                );
                return;
            }
            // Codes 2 to 5 each store a different map-provider string under key46, recreate the
            // activity and then dismiss MapTypeDialog.dialog, which is static and must still be
            // set.
            case 2: {
                MyApp.prefs.putString("key46",
                        "GOOGLE");
                MyApp.activity.recreate();
                MapTypeDialog.dialog.dismiss();
                return;
            }
            case 3: {
                MyApp.prefs.putString("key46",
                        "NESHAN");
                MyApp.activity.recreate();
                MapTypeDialog.dialog.dismiss();
                return;
            }
            case 4: {
                MyApp.prefs.putString("key46",
                        "OSM");
                MyApp.activity.recreate();
                MapTypeDialog.dialog.dismiss();
                return;
            }
            case 5: {
                MyApp.prefs.putString("key46",
                        "MAPLIBRE");
                MyApp.activity.recreate();
                MapTypeDialog.dialog.dismiss();
                return;
            }
            // Codes 6 to 9 pass -1, 1, 2 and 0 to MapTypeStore.setNightMode and save the same
            // value under key47 with commit(), which writes synchronously. Codes 6 and 7 apply the
            // mode before saving, while 8 and 9 save first.
            case 6: {
                MapTypeStore.setNightMode(-1);
                SharedPreferences.Editor editor = MyApp.prefs.editor;
                editor.putInt("key47", -1);
                editor.commit();
                ThemeDialogHolder.dialog.dismiss();
                return;
            }
            case 7: {
                MapTypeStore.setNightMode(1);
                SharedPreferences.Editor editor = MyApp.prefs.editor;
                editor.putInt("key47", 1);
                editor.commit();
                ThemeDialogHolder.dialog.dismiss();
                return;
            }
            case 8: {
                SharedPreferences.Editor editor = MyApp.prefs.editor;
                editor.putInt("key47", 2);
                editor.commit();
                MapTypeStore.setNightMode(2);
                ThemeDialogHolder.dialog.dismiss();
                return;
            }
            case 9: {
                SharedPreferences.Editor editor = MyApp.prefs.editor;
                editor.putInt("key47", 0);
                editor.commit();
                MapTypeStore.setNightMode(0);
                ThemeDialogHolder.dialog.dismiss();
                return;
            }
            case 10: {
                MyApp.toast(
                        "برای بستن پنجره چند لحظه فشار دهید و نگه دارید");
                return;
            }
            case 11:
                MyApp.toast(
                        "برای بستن پنجره چند لحظه فشار دهید و نگه دارید");
                return;
            // Code 12 opens the URL stored under key19 with an ACTION_VIEW intent. Any exception
            // from parsing or starting it, such as no app able to handle the link, is printed and
            // the click ends there.
            case 12: {
                try {
                    String url = MyApp.prefs.getString("key19", null);
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(
                            url
                    ));
                    MyApp.activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // Codes 13 and 14 pass a new fragment to FragmentNavigator.with, then take
            // FragmentNavigator.instance, set its container to mainFrame and commit, in that
            // order.
            case 13: {
                FragmentNavigator.with(MyApp.activity, new CurrentTripsFragment());
                FragmentNavigator navigator = FragmentNavigator.instance;
                navigator.containerId = ViewIds.mainFrame;
                navigator.commit();
                return;
            }
            case 14: {
                FragmentNavigator.with(MyApp.activity, new PerformanceFragment());
                FragmentNavigator navigator = FragmentNavigator.instance;
                navigator.containerId = ViewIds.mainFrame;
                navigator.commit();
                return;
            }
            default: {
                FragmentNavigator.with(MyApp.activity, new CurrentTripsFragment());
                FragmentNavigator navigator = FragmentNavigator.instance;
                navigator.containerId = ViewIds.mainFrame;
                navigator.commit();
                return;
            }

        }
    }
}
