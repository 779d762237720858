/*
 * Routes every click on MainActivity's views through one switch keyed by an action code fixed at
 * construction. Most codes open a screen by building a fragment and replacing it into
 * ViewIds.mainFrame through FragmentNavigator. Others toggle the bottom sheet, call MainActivity
 * methods, write flags through MyApp.prefManager, show a confirmation dialog, or send an SOS
 * request. Several codes share a behaviour, so views can be told apart by code while doing the
 * same thing.
 */
package app.ui.handlers;

import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.view.activities.MainActivity;

import api.ApiClient;
import app.helper.FragmentNavigator;
import app.helper.LocationHelper;
import res.R.ViewIds;
import app.screens.AccessibilityFragment;
import app.screens.AccountFragment;
import app.screens.ContactsFragment;
import app.screens.FakeGpsFragment;
import app.screens.FeedbackFragment;
import app.screens.FinancialFragment;
import app.screens.InPersonFragment;
import app.screens.NewsFragment;
import app.screens.PerformanceFragment;
import app.screens.ReportSummaryFragment;
import app.screens.StationTurnsFragment;
import app.screens.TripCloseHistoryFragment;
import app.dialog.CancelTripHandler;
import database.TaxiMeterDbHelper;
import databinding.MainContentBinding;
import dialog.MessageDialog;

 public final class MainClickListener implements View.OnClickListener {
     /**
      * Codes 0 to 27 have their own cases; any other value, negatives included, falls to the
      * default branch, which matches code 22.
      */
     public final int action;
     public final MainActivity activity;

     public MainClickListener(MainActivity mainActivity, int action) {
         this.action = action;
         this.activity = mainActivity;
     }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        // Used only by case 10, where it becomes 1 when key59 holds 0 or is absent.
        int enable = 0;
        switch (this.action) {
            case 0: {
                // State 4 is STATE_COLLAPSED and 3 is STATE_EXPANDED, so a collapsed sheet expands
                // and every other state, such as dragging or hidden, collapses it.
                BottomSheetBehavior bottomSheetBehavior = mainActivity.bottomSheetBehavior;
                if (bottomSheetBehavior.getState() == 4) {
                    bottomSheetBehavior.setState(3);
                } else {
                    bottomSheetBehavior.setState(4);
                }
                return;
            }
            case 1: {
                boolean foreground = MainActivity.isForeground;
                // Each fragment case runs the same three steps: of() with the host and a new
                // fragment, then mainFrame set as containerId on FragmentNavigator.instance, then
                // replace(); a change to how screens are hosted must be copied into every case.
                FragmentNavigator.of(mainActivity, new AccountFragment());
                int frameId = ViewIds.mainFrame;
                FragmentNavigator navigator = FragmentNavigator.instance;
                navigator.containerId = frameId;
                navigator.replace();
                return;
            }
            // Codes 2 and 23 do the same thing.
            case 2: {
                boolean foreground = MainActivity.isForeground;
                mainActivity.openSettingsFragment();
                return;
            }
            // Codes 3 and 4 both return to the main frame.
            case 3: {
                boolean foreground = MainActivity.isForeground;
                mainActivity.openMainFrame();
                return;
            }
            case 4: {
                boolean foreground = MainActivity.isForeground;
                mainActivity.openMainFrame();
                return;
            }
            // Codes 5 and 17 both open the trip fragment.
            case 5: {
                boolean foreground = MainActivity.isForeground;
                mainActivity.openTripFragment();
                return;
            }
            // Codes 6 and 12 both open NewsFragment, and codes 1 and 9 both open AccountFragment.
            case 6: {
                boolean foreground = MainActivity.isForeground;
                FragmentNavigator.of(mainActivity, new NewsFragment());
                int frameId = ViewIds.mainFrame;
                FragmentNavigator navigator = FragmentNavigator.instance;
                navigator.containerId = frameId;
                navigator.replace();
                return;
            }
            case 7:
                // Child 1 is shown while the location is obtained; the switch back to child 0
                // happens here only on the saved-location path, otherwise the location listener
                // receives the activity.
                mainActivity.flipperMeter.setDisplayedChild(1);
                if (MyApp.prefManager.hasLocation()) {
                    // The second argument is true on this saved-location path.
                    mainActivity.updateMyLocation(MyApp.prefManager.getLocation(), true);
                    mainActivity.flipperMeter.setDisplayedChild(0);
                } else {
                    LocationHelper.requestLocation(mainActivity, new LocationListenerImpl(mainActivity, 1));
                }
                return;
            case 8: {
                boolean foreground = MainActivity.isForeground;
                // Any active meter (size above zero) sends the user to settings instead of
                // refreshing the location; break leaves the switch, just as return does elsewhere.
                if (TaxiMeterDbHelper.getInstance(mainActivity).getActiveMeters().size() > 0) {
                    mainActivity.openSettingsFragment();
                    break;
                } else {
                    MainActivity.refreshLocation();
                    break;
                }
            }
            case 9: {
                boolean foreground = MainActivity.isForeground;
                FragmentNavigator.of(mainActivity, new AccountFragment());
                int frameId = ViewIds.mainFrame;
                FragmentNavigator navigator = FragmentNavigator.instance;
                navigator.containerId = frameId;
                navigator.replace();
                return;
            }
            case 10: {
                boolean foreground = MainActivity.isForeground;
                // Example: key59 absent, so getInt returns 0 and enable becomes 1, selecting the
                // second text of each pair below; any nonzero key59 keeps enable at 0 and the
                // first texts.
                if (MyApp.prefManager.preferences.getInt("key59", 0) == 0) {
                    enable = 1;
                }
                MessageDialog alert = new MessageDialog(mainActivity, 3);
                alert.setTitleText(enable == 0 ? "غیر فعال سازی" : "فعال سازی");
                alert.setContentText(enable == 0 ? "آیا از غیرفعال شدن دریافت سفر خودکار اطمینان دارید؟" : "آیا از فعال سازی دریافت سفر خودکار اطمینان دارید؟");
                // The confirm handler receives the same flag that picked the wording, so the text
                // shown and the action confirmed stay in step; the cancel button gets no listener.
                alert.setConfirmButton("بله", new CancelTripHandler(enable, mainActivity));
                alert.setCancelButton("خیر", null);
                alert.show();
                return;
            }
            case 11: {
                boolean foreground = MainActivity.isForeground;
                // commit() writes synchronously, so key63 is stored before the layouts are
                // swapped.
                SharedPreferences.Editor editor = MyApp.prefManager.editor;
                editor.putBoolean("key63", true);
                editor.commit();
                ((MainContentBinding) mainActivity.binding.content).mainLayout.setVisibility(View.VISIBLE);
                ((MainContentBinding) mainActivity.binding.content).introLayout.setVisibility(View.GONE);
                return;
            }
            case 12: {
                boolean foreground = MainActivity.isForeground;
                FragmentNavigator.of(mainActivity, new NewsFragment());
                int frameId = ViewIds.mainFrame;
                FragmentNavigator navigator = FragmentNavigator.instance;
                navigator.containerId = frameId;
                navigator.replace();
                return;
            }
            case 13: {
                boolean foreground = MainActivity.isForeground;
                FragmentNavigator.of(mainActivity, new PerformanceFragment());
                int frameId = ViewIds.mainFrame;
                FragmentNavigator navigator = FragmentNavigator.instance;
                navigator.containerId = frameId;
                navigator.replace();
                return;
            }
            case 14: {
                boolean foreground = MainActivity.isForeground;
                FragmentNavigator.of(mainActivity, new FeedbackFragment());
                int frameId = ViewIds.mainFrame;
                FragmentNavigator navigator = FragmentNavigator.instance;
                navigator.containerId = frameId;
                navigator.replace();
                return;
            }
            case 15: {
                boolean foreground = MainActivity.isForeground;
                FragmentNavigator.of(mainActivity, new AccessibilityFragment());
                int frameId = ViewIds.mainFrame;
                FragmentNavigator navigator = FragmentNavigator.instance;
                navigator.containerId = frameId;
                navigator.replace();
                return;
            }
            case 16: {
                boolean foreground = MainActivity.isForeground;
                // With a stored location, key74 is cleared and the LED indicator refreshed;
                // without one, FakeGpsFragment opens instead.
                if (MyApp.prefManager.hasLocation()) {
                    SharedPreferences.Editor editor = MyApp.prefManager.editor;
                    editor.putBoolean("key74", false);
                    editor.commit();
                    mainActivity.updateLedStatus();
                } else {
                    FragmentNavigator.of(mainActivity, new FakeGpsFragment());
                    int frameId = ViewIds.mainFrame;
                    FragmentNavigator navigator = FragmentNavigator.instance;
                    navigator.containerId = frameId;
                    navigator.replace();
                }
                return;
            }
            case 17: {
                boolean foreground = MainActivity.isForeground;
                mainActivity.openTripFragment();
                return;
            }
            case 18: {
                boolean foreground = MainActivity.isForeground;
                FragmentNavigator.of(mainActivity, new TripCloseHistoryFragment());
                int frameId = ViewIds.mainFrame;
                FragmentNavigator navigator = FragmentNavigator.instance;
                navigator.containerId = frameId;
                navigator.replace();
                return;
            }
            case 19: {
                boolean foreground = MainActivity.isForeground;
                FragmentNavigator.of(mainActivity, new ReportSummaryFragment());
                int frameId = ViewIds.mainFrame;
                FragmentNavigator navigator = FragmentNavigator.instance;
                navigator.containerId = frameId;
                navigator.replace();
                return;
            }
            case 20: {
                boolean foreground = MainActivity.isForeground;
                // A stored station leads to StationTurnsFragment; otherwise
                // TripCloseHistoryFragment opens, as code 18 does.
                if (MyApp.prefManager.hasStation()) {
                    FragmentNavigator.of(mainActivity, new StationTurnsFragment());
                    int frameId = ViewIds.mainFrame;
                    FragmentNavigator navigator = FragmentNavigator.instance;
                    navigator.containerId = frameId;
                    navigator.replace();
                } else {
                    FragmentNavigator.of(mainActivity, new TripCloseHistoryFragment());
                    int frameId = ViewIds.mainFrame;
                    FragmentNavigator navigator = FragmentNavigator.instance;
                    navigator.containerId = frameId;
                    navigator.replace();
                }
                return;
            }
            case 21: {
                boolean foreground = MainActivity.isForeground;
                // Unlike the other cases, the host comes from MyApp.currentActivity rather than
                // this listener's activity.
                FragmentNavigator.of(MyApp.currentActivity, new ContactsFragment());
                int frameId = ViewIds.mainFrame;
                FragmentNavigator navigator = FragmentNavigator.instance;
                navigator.containerId = frameId;
                navigator.replace();
                return;
            }
            case 22: {
                boolean foreground = MainActivity.isForeground;
                FragmentNavigator.of(mainActivity, new FinancialFragment());
                int frameId = ViewIds.mainFrame;
                FragmentNavigator navigator = FragmentNavigator.instance;
                navigator.containerId = frameId;
                navigator.replace();
                return;
            }
            case 23: {
                boolean foreground = MainActivity.isForeground;
                mainActivity.openSettingsFragment();
                return;
            }
            case 24: {
                boolean foreground = MainActivity.isForeground;
                // InPersonFragment opens only while isGpsEnabled reports true; otherwise only a
                // toast is shown.
                if (mainActivity.isGpsEnabled()) {
                    FragmentNavigator.of(mainActivity, new InPersonFragment());
                    int frameId = ViewIds.mainFrame;
                    FragmentNavigator navigator = FragmentNavigator.instance;
                    navigator.containerId = frameId;
                    navigator.replace();
                } else {
                    MyApp.showToast("ابتدا وارد سیستم شوید");
                }
                return;
            }
            case 25: {
                boolean foreground = MainActivity.isForeground;
                // enqueue runs the request asynchronously; the response or failure is handled by
                // MainActivityCallback with action 7, not here.
                new ApiClient().getService(true).sos().enqueue(new MainActivityCallback(mainActivity, 7));
                return;
            }
            case 26: {
                boolean foreground = MainActivity.isForeground;
                // Codes 26 and 27 hand off to MainActivity: the first shows its exit-trip warning,
                // the second calls requestEnterExitSystem with true.
                mainActivity.showExitTripWarning();
                return;
            }
            case 27: {
                boolean foreground = MainActivity.isForeground;
                mainActivity.requestEnterExitSystem(true);
                return;
            }
            // Reached for any code without a case of its own; it opens FinancialFragment, as code
            // 22 does.
            default: {
                boolean foreground = MainActivity.isForeground;
                FragmentNavigator.of(mainActivity, new FinancialFragment());
                int frameId = ViewIds.mainFrame;
                FragmentNavigator navigator = FragmentNavigator.instance;
                navigator.containerId = frameId;
                navigator.replace();
                return;
            }
        }
    }
}
