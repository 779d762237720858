/*
 * Handles long presses for MainActivity and TripRequestFragment, choosing the branch and the cast
 * of target by action. The return value tells Android whether the long press was consumed. Codes 1
 * and 2 return false, which lets the view's ordinary click run after the press. Code 0 and every
 * other value return true.
 */
package app.ui.handlers;

import android.view.View;

import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.view.activities.MainActivity;

import app.screens.TripRequestFragment;
import dialog.MessageDialog;

 public final class MainLongClickListener implements View.OnLongClickListener {
     public final int action;
     /**
      * Cast to MainActivity for codes 0 to 2 and to TripRequestFragment for every other code.
      */
     public final Object target;

     public MainLongClickListener(int action, Object target) {
         this.action = action;
         this.target = target;
     }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        Object target = this.target;
        switch (this.action) {
            case 0: {
                MainActivity mainActivity = (MainActivity) target;
                // The progress bar is shown before the station request is sent.
                mainActivity.progressLoading.setVisibility(View.VISIBLE);
                mainActivity.requestEnterExitStation(0);
                break;
            }
            case 1: {
                boolean foreground = MainActivity.isForeground;
                ((MainActivity) target).showTutorial();
                return false;
            }
            case 2: {
                boolean foreground = MainActivity.isForeground;
                MainActivity mainActivity = (MainActivity) target;
                MessageDialog alert = new MessageDialog(mainActivity, 3);
                alert.setTitleText("هشدار");
                // The message comes from key79, with the built-in default shown when that key is
                // unset; confirming runs MainActivityCallback with action 8.
                alert.setContentText(MyApp.prefManager.getString("key79", "آیا قصد خروج دارید؟"));
                alert.setConfirmButton("بله", new MainActivityCallback(mainActivity, 8));
                alert.setCancelButton("خیر", null);
                alert.show();
                return false;
            }
            // Any code other than 0 to 2 accepts the pending trip on the fragment.
            default: {
                int countdown = TripRequestFragment.COUNTDOWN_MS;
                ((TripRequestFragment) target).acceptTrip2();
                break;
            }
        }
        return true;
    }
}
