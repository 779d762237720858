/*
 * Delayed or posted work of several screens, chosen by kind:
 *   2  show the soft keyboard for the view that has focus
 *   14 a trip request has waited 30 s on the get-trip screen: drop it (the offer added last when
 *      the runnable was made) if it still shows, and close the screen when none is left
 *   16 take the free-trip toast off the screen
 *   17 reload the current-trips list (the refresh timer of CurrentTripsFragment fires off the main
 *      thread and posts this)
 *   3  (library copy) a side sheet's settle step; 5 (library copy) show the clear-text icon again
 * Other kinds are runnables of copied library code that have no app work.
 */
package tasks;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.screens.CurrentTripsFragment;
import app.screens.FreeToastFragment;
import ir.welvotia.driver.view.activities.GetTripActivity;
import location.DelayedTask;

public final class ToastDismissRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object offer;

    public ToastDismissRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.offer = kind == 14 ? ((GetTripActivity) target).trips.get(((GetTripActivity) target).trips.size() - 1) : null;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                View view = (View) target;
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(view, 0);
                }
                return;
            }
            case 14: {
                GetTripActivity activity = (GetTripActivity) target;
                if (activity.isFinishing() || !activity.trips.remove(offer)) {
                    return;
                }
                if (activity.trips.isEmpty()) {
                    activity.finish();
                } else {
                    activity.pagerAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 16:
                FreeToastFragment.hideToast();
                return;
            case 17: {
                CurrentTripsFragment fragment = (CurrentTripsFragment) ((DelayedTask) target).target;
                if (fragment.isAdded()) {
                    fragment.loadTrips(false);
                }
                return;
            }
            case 3: {
                // SideSheetBehavior's settle step (app.dialog.SheetAnimator kind 1): the post is
                // done; while the sheet still settles, it is sent on to the recorded state (the
                // behavior's own drag helper animates it there).
                app.dialog.SheetAnimator settle = (app.dialog.SheetAnimator) target;
                settle.scheduled = false;
                com.google.android.material.sidesheet.SideSheetBehavior behavior =
                        (com.google.android.material.sidesheet.SideSheetBehavior) settle.owner;
                if (behavior.getState() == com.google.android.material.sidesheet.SideSheetBehavior.STATE_SETTLING) {
                    behavior.setState(settle.state);
                }
                return;
            }
            case 5:
                // The clear-text end icon's tear-down (textinput.ClearTextEndIconDelegate.postRefresh):
                // the icon is shown again.
                ((textinput.ClearTextEndIconDelegate) target).animateVisibility(true);
                return;
            default:
        }
    }
}
