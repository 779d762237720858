/*
 * The driver's main screen. onCreate inflates the layout, checks that every required view is
 * present, stores those views in fields and wires their click handlers. It then picks a map
 * controller from the stored provider, and either sends the system-enter request or shows the
 * offline state. Each sync reply from the server goes through applySync, which sets the car colour
 * and icon, starts or stops the location service, and refreshes the trip pager, passenger markers,
 * station queue, balance and auto-accept indicator. State is shared through the static
 * isForeground, isRunning and locationBinder fields and through MyApp.preferences. onCreate must
 * finish before applySync or any update method runs, because they use the bound views and
 * mapController.
 */
package ir.welvotia.driver.view.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.ui.MultiListAdapter;
import app.ui.StationAdapter;
import app.ui.TripPagerAdapter;

import api.ApiClient;

import app.dependency.ActivityBinding;

import callbacks.MenuSheetCallback;
import callbacks.SystemEnterExitCallback;

import common.ActivityResultHandler;
import app.map2.FinancialViews;

import database.TaxiMeterDbHelper;

import databinding.MainBinding;
import databinding.SettingsBinding;

import app.dialogs.AlertDialogBuilder;
import dialogs.AnimationEndListener;

import app.screens.AccessibilityFragment;
import app.screens.AvailableTripsFragment;
import app.screens.TaxiMeterFragment;
import app.screens.TripManageFragment;

import app.model.GeoLocation;

import app.taxi.util.ActionListener;

import ir.welvotia.driver.R;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.controller.services.LocationFinder;
import ir.welvotia.driver.controller.webSocket.DingiWorkerStableConnection;
import ir.welvotia.driver.model.Address;
import ir.welvotia.driver.model.FreePassenger;
import ir.welvotia.driver.model.Sync;
import ir.welvotia.driver.model.TaxiMeter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import listeners.ActionHandler;

import location.LocationBinder;
import location.TaskRunnable;

import app.map.MapController;
import app.map.MapMarker;
import app.map.MapOverlayController;
import app.map.NeshanMapController;

import network.ResponseCallback;

import org.acra.ACRA;
import org.maplibre.android.MapLibre;
import org.maplibre.android.maps.MapView;

import tutorial.TutorialConfig;
import tutorial.TutorialView;

import app.ui.handlers.ActionClickListener;
import app.ui.handlers.ActivityRunnable;
import app.ui.handlers.AppCompatBaseActivity;
import app.ui.handlers.AutoScrollTask;
import app.ui.handlers.ControllerInitializer;
import app.ui.handlers.LocationListenerImpl;
import app.ui.handlers.MainActivityCallback;
import app.ui.handlers.MainClickListener;
import app.ui.handlers.MainLongClickListener;
import app.ui.handlers.MainServiceConnection;
import app.ui.handlers.PageChangeListener;

import app.helper.ActivityUtils;
import app.helper.AppUtils;
import app.helper.FragmentNavigator;
import app.helper.LocationHelper;

import views.ViewFinder;

/**
 * Nearly every field is public, and many handler objects are built here with a reference to this
 * activity (click listeners, runnables, callbacks), so the fields form the state those handlers
 * share with the screen.
 */
public class MainActivity extends AppCompatBaseActivity {

    /**
     * Set to true in onResume and false in onPause. Because it is static, the instance that was
     * resumed or paused most recently decides its value.
     */
    public static boolean isForeground;

    /**
     * Static so the static refresh methods can reach it without an activity. Both refresh methods
     * check it for null, and applySync's offline branch sets it back to null.
     */
    public static LocationBinder locationBinder;

    public StationAdapter turnAdapter;

    public MultiListAdapter shortcutAdapter;

    public BottomSheetBehavior bottomSheetBehavior;

    /**
     * Set by the first back press that reaches the root of the screen. While it is still true, the
     * next back press finishes the activity. An ActivityRunnable with code 2 is posted 2 s after
     * it is set.
     */
    public boolean backPressedOnce;

    /**
     * Posted 10 s after onCreate and re-posted by every onUserInteraction. It therefore runs only
     * after 10 s with no touch or key input. onDestroy removes it.
     */
    public ActivityRunnable idleRunnable;

    /**
     * Holds the root view plus the two sub-bindings built in onCreate: main, cast to MainBinding,
     * and menu, cast to SettingsBinding.
     */
    public ActivityBinding binding;

    public TripPagerAdapter tripPagerAdapter;

    public AppCompatTextView txtNewsCount;
    public AppCompatTextView txtMeterAmount;
    public ViewFlipper flipperFindLocation;
    public AppCompatTextView txtStatus;
    public ViewFlipper flipperEnterExit;
    public AppCompatTextView txtVersion;
    public AppCompatTextView txtTaxiName;
    public ProgressBar progressLoading;
    public AppCompatButton btnEnterStation;
    public LinearLayout llCarStatus;
    public AppCompatTextView txtChairPosition;
    public AppCompatTextView txtUnit;
    public LinearLayout llChairPosition;
    public LinearLayout llSOS;
    public ViewFlipper flipperTrip;
    public AppCompatTextView txtTripInfo;
    public AppCompatTextView txtTaxiCode;
    public AppCompatTextView txtBalance;
    public AppCompatImageView imgAlert;
    public ViewFlipper flipperMap;
    public LinearLayout llShareTaximeter;
    public LinearLayout llAvailableTrip;
    public LinearLayout llCloseTrips;
    public RecyclerView rcvTurn;
    public ListView lstShortcutApp;
    public LinearLayout llShortTaxiMeter;
    public LinearLayout llInPerson;
    public CardView cardMenu;
    public AppCompatImageView imgMenuArrow;
    public RelativeLayout imgActiveTrip;
    public LinearLayout llTripCloseHistory;

    /**
     * Wall-clock time in milliseconds before which updateTaxiMeter skips its work, unless it is
     * called with resetTimer. It starts at 0, so the first call always refreshes.
     */
    public long nextMeterRefreshTime;

    /**
     * Assigned in onCreate according to the map provider. For GOOGLE it is not assigned there;
     * getMapAsync is given a ControllerInitializer holding this activity.
     */
    public MapController mapController;

    /**
     * A one-shot flag. The next applySync plays the engine-start sound once and clears it.
     */
    public boolean pendingEngineStart = false;

    /**
     * Runs only idleRunnable. The pager timer uses mainHandler, so removing callbacks from one
     * handler never cancels tasks on the other, even though both post to the main looper.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ArrayList cachedList = null;

    public final MainServiceConnection locationConnection = new MainServiceConnection(this);

    public int retryCount = 0;

    public boolean firstLaunch = true;

    public boolean locationEnabled = true;

    public ArrayList addressList = null;

    /**
     * Rebuilt on every applySync while key10 is true, so it mirrors the markers now in the map's
     * "passengers" group.
     */
    public ArrayList passengerList = null;

    public ArrayList routeList = null;

    /**
     * Makes applySync open TripManageFragment only for the first sync of this activity instance
     * that reports an active trip. Later syncs leave the screen where the driver put it.
     */
    public boolean initialCheckPending = true;

    public final ArrayList stationNames = new ArrayList<>(); // لیست نام ایستگاه‌ها

    public final ArrayList shortcutApps = new ArrayList<>(); // لیست شورتکات‌ها

    /**
     * Chosen by applySync for the current state (green, red, blue or yellow). If it is still null,
     * updateMyLocation falls back to gray when the location service is running and red when it is
     * not.
     */
    public Drawable carIcon = null;

    /**
     * Time in milliseconds when the car marker was last redrawn. It starts at 0, so the first
     * non-null location always draws the marker.
     */
    public long lastLocationTime = 0L;

    /**
     * The icon used in the last redraw. Comparing it with carIcon by reference makes a state
     * change redraw the marker at once, without waiting out the 15 s throttle.
     */
    public Drawable lastCarIcon = null;

    /**
     * The same list object is handed to TripPagerAdapter.trips in onCreate. applySync clears and
     * refills it in place, so the adapter sees the new trips without getting a new list.
     */
    public final ArrayList tripList;

    /**
     * Registered on vpCurrentTrip at the end of onCreate. It is final so the same instance is
     * registered each time.
     */
    public final PageChangeListener pageChangeCallback;

    public final Handler mainHandler;

    /**
     * Holds only the most recent AutoScrollTask, so removeCallbacks(pagerRunnable) cancels only
     * that one. A task posted earlier and then overwritten without removal can no longer be
     * cancelled.
     */
    public AutoScrollTask pagerRunnable;

    /** Same value as isForeground, under the name ActionListener reads. */
    public static boolean isRunning;

    /** The names other handlers use for flipperFindLocation, flipperEnterExit and txtNewsCount. */
    public ViewFlipper flipperMeter;
    public ViewFlipper flipperStatus;
    public AppCompatTextView txtHeader;

    /** Whether the station and driver-count markers are on the map (see updateMarkersForZoom). */
    public boolean stationsVisible;
    public boolean driverCountVisible;

    /** The main_content binding under the name CancelTripHandler reads (bindingHolder.binding). */
    public final BindingHolder bindingHolder = new BindingHolder();

    /**
     * binding is typed Object, so the reader must cast it. onCreate sets it to the MainBinding.
     */
    public static final class BindingHolder {
        public Object binding;
    }

    /**
     * AndroidX requires registerForActivityResult before the activity reaches STARTED; calling it
     * in the constructor meets that. Each result then goes to the ActivityResultHandler built for
     * this activity.
     */
    public MainActivity() {
        // ثبت دریافت نتیجه فعالیت
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this));
        tripList = new ArrayList<>();
        pageChangeCallback = new PageChangeListener();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Re-uploads the location the finder last held, through the service binder. It does nothing
     * while no binder is set, and any exception is printed and swallowed, so callers such as
     * onBackPressed are never interrupted.
     */
    public static void refreshLocation()
    {
        try {
            if(locationBinder!=null) {

                LocationFinder finder = locationBinder.finder;
                finder.uploadLocation(finder.lastLocation);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Applies the state layers in a fixed order: online or offline first, then the station layer,
     * then the active-trip layer. Each later layer overwrites the colour, icon and controls set by
     * the earlier ones. For example, an online driver in a station with an active trip and key10
     * set ends with a yellow status and car icon. The developer-options exit inside the station
     * layer returns early, and none of the later steps then run.
     */
    public static void applySync(MainActivity activity, Sync sync, Location location)
    {

        // The enter/exit control reappears and the spinner shown by y() is hidden first, so the
        // loading state ends whatever the reply contains.
        activity.flipperEnterExit.setVisibility(View.VISIBLE);
        activity.progressLoading.setVisibility(View.GONE);
        try {
            // The running AutoScrollTask was built with the old trip count. Removing it before the
            // list is cleared stops it scrolling a list that is about to change.
            activity.mainHandler.removeCallbacks(activity.pagerRunnable);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        MainBinding mainBinding = (MainBinding) activity.binding.main;

        ArrayList tripList = activity.tripList;
        tripList.clear();
        activity.drawRoute(sync.getPolygon());

        try
        {
            SharedPreferences.Editor editor = MyApp.preferences.prefsEditor;
            // commit() writes synchronously, so the new balance is already stored when
            // updateBalance reads it back through the preferences.
            editor.putInt("key32", sync.getBalance());
            editor.commit();
            activity.updateBalance();
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        // Only the exact value 1 triggers the alarm. The sound plays once, and the icon's fade
        // animation has repeat count 3, so it plays four times in all. The listener is attached
        // before the first frame runs, so it still gets the end event.
        if (sync.getPeriodNewTripAlarm() == 1) {

            try {
                // پخش صدا
                ActivityUtils.playOnce(activity.getApplicationContext(), AppUtils.getResourceUri(activity.getApplicationContext(),R.raw.al));
                activity.imgAlert.setVisibility(View.VISIBLE);
                Animation blinkAnimation = AnimationUtils.loadAnimation(MyApp.context, R.anim.fade_in_out);
                blinkAnimation.setRepeatCount(3);
                activity.imgAlert.startAnimation(blinkAnimation);

                blinkAnimation.setAnimationListener(new AnimationEndListener(1, activity));
            }catch (Exception e)
            {
                e.printStackTrace();
            }

        }

        if(activity.pendingEngineStart)
        {
            ActivityUtils.playOnce(activity, AppUtils.getResourceUri(activity, R.raw.car_engine_starting));
            activity.pendingEngineStart=false;

        }

        // Online state. The enter/exit flipper shows child 1, and the station button appears only
        // when work-in-station is enabled. While any taxi meter is active the flipper is made
        // INVISIBLE rather than GONE, so it keeps its space in the layout.
        if(sync.getIsOnline()==1) {
            activity.llCarStatus.setBackgroundTintList(activity.getResources().getColorStateList(R.color.green));
            activity.carIcon=activity.getApplicationContext().getDrawable(R.mipmap.car_green);
            activity.flipperEnterExit.setDisplayedChild(1);

            if(MyApp.preferences.isWorkInStationEnabled())
            {
                activity.btnEnterStation.setVisibility(View.VISIBLE);
            }

            if(TaxiMeterDbHelper.getInstance(activity.getApplicationContext()).countActiveMeters() > 0) {
                activity.flipperEnterExit.setVisibility(View.INVISIBLE);

            }
            else
            {
                activity.flipperEnterExit.setVisibility(View.VISIBLE);

            }

            activity.updateSosVisibility(true);

            try {

                // Trips are added before startPagerTimer so the trip count passed as its second
                // argument matches the list the pager shows. An exception here is printed, and the
                // rest of the sync still runs.
                tripList.addAll(sync.getCurrentTrips());
                activity.startPagerTimer(mainBinding.vpCurrentTrip,tripList.size());

            }catch (Exception e){
                e.printStackTrace();
            }
        }
        else
        {
            LocationBinder binder = locationBinder;
            if(binder!=null) {
                // The listener is cleared before unbinding so the location service stops calling
                // back into this screen once the driver is offline, and the binder is dropped so
                // refreshLocation and refreshLocationIfVisible no longer restart the stopped
                // service's sync.
                binder.finder.listener = null;
                locationBinder = null;
            }

            // unbindService throws if the connection is not bound (an offline reply to the first
            // enter request); the rest of the sync must still reach the screen.
            try { activity.unbindService(activity.locationConnection); } catch (Exception e) { e.printStackTrace(); }
            try {
                // The service is stopped after it has been unbound. Each step has its own try, so
                // a failure in one still lets the offline UI below be drawn.
                activity.stopService(new Intent(activity, LocationFinder.class));
            }catch (Exception e)
            {
                e.printStackTrace();
            }

            TaxiMeterDbHelper.getInstance(activity).recreateLocationTable();

            // Offline controls: flipper child 0, no station button and a red status. The key74
            // flag is cleared and committed before updateLedStatus refreshes the indicator.
            activity.flipperEnterExit.setDisplayedChild(0);

            activity.btnEnterStation.setVisibility(View.GONE);
            activity.llCarStatus.setBackgroundTintList(activity.getResources().getColorStateList(R.color.red));
            activity.carIcon=activity.getApplicationContext().getDrawable(R.mipmap.car_red);

            TaxiMeterDbHelper.getInstance(activity).recreateLocationTable();

            activity.updateSosVisibility(false);
            SharedPreferences.Editor editor = MyApp.preferences.prefsEditor;
            editor.putBoolean("key74",false);
            editor.commit();
            activity.updateLedStatus();
        }

        // Station state requires both the work-in-station setting and a non-zero station code. It
        // then overrides the online colours with blue and shows flipper child 2.
        if(MyApp.preferences.isWorkInStationEnabled() && sync.getStationCode()!= 0)
        {
            activity.llCarStatus.setBackgroundTintList(activity.getResources().getColorStateList(R.color.blue));
            activity.carIcon=activity.getApplicationContext().getDrawable(R.mipmap.car_blue);

            activity.btnEnterStation.setVisibility(View.GONE);
            activity.flipperEnterExit.setDisplayedChild(2);
            activity.updateSosVisibility(true);

            try {
                // The online block above may already have added the trips and started the
                // timer; they are added here only when it has not.
                if (tripList.isEmpty()) { tripList.addAll(sync.getCurrentTrips());
                // The removal sits inside the empty-list check, so when the online block has
                // already started a timer, that timer keeps running.
                activity.mainHandler.removeCallbacks(activity.pagerRunnable);
                activity.startPagerTimer(mainBinding.vpCurrentTrip,tripList.size());
                }

            }catch (Exception e){
                e.printStackTrace();
            }

            // Runs only when an activity is current, key83 is set and the system's
            // developer-options setting reads exactly 1. It then sends a station exit (0, 0) and
            // shows a dialog that cannot be cancelled. Both the success and the exception branch
            // return, which skips the active-trip layer, status text, location, lock state,
            // passengers, station list and auto-accept steps of this sync.
            Context context=MyApp.currentActivity;
            if (context!=null&&MyApp.preferences.prefs.getBoolean("key83", false) && Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1)
            {

                new ApiClient().withAuth(true).enterExitStation(0,0).enqueue(new ResponseCallback(29));

                try {
                    AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(MyApp.currentActivity,3);
                    dialogBuilder.setMessage("شما به دلیل فعال کردن گزینه توسعه دهندگان از صف خارج شدید");
                    dialogBuilder.setTitle("خطای موقعیت");
                    dialogBuilder.setPositiveButton("بستن",null);
                    dialogBuilder.setCancelable(false);
                    dialogBuilder.show();
                    return;
                }catch (Exception e)
                {
                    e.printStackTrace();
                    return;
                }
            }
        }

        // Active-trip state needs key10 and a non-zero trip code. It hides the enter/exit flipper,
        // unless the driver is also in a station, in which case flipper child 2 stays visible.
        if(MyApp.preferences.prefs.getBoolean("key10",false) && sync.getActiveTripCode() != 0)
        {
            activity.llCarStatus.setBackgroundTintList(activity.getResources().getColorStateList(R.color.yellow));
            activity.carIcon=activity.getApplicationContext().getDrawable(R.mipmap.car_yellow);

            activity.btnEnterStation.setVisibility(View.GONE);
            activity.flipperEnterExit.setVisibility(View.INVISIBLE);

            if(sync.getStationCode()!= 0)
            {
                activity.flipperEnterExit.setVisibility(View.VISIBLE);
                activity.flipperEnterExit.setDisplayedChild(2);
            }

            // initialCheckPending is cleared before the fragment opens, so a later sync cannot
            // open it a second time even if the first navigation failed.
            if(MyApp.preferences.prefs.getBoolean("key10",false)&&activity.initialCheckPending) {
                activity.initialCheckPending = false;
                activity.openTripFragment();
            }

            activity.updateSosVisibility(false);
            SharedPreferences.Editor editor = MyApp.preferences.prefsEditor;
            editor.putBoolean("key74",false);
            editor.commit();
            activity.updateLedStatus();
        }

        // The status text comes from the reply as is. It is set after all the state layers so that
        // nothing above overwrites it.
        activity.txtStatus.setText(sync.getStatusStr());

        // Runs after carIcon has been chosen for this reply. When the state changed the icon, the
        // marker is redrawn at once, even inside the 15 s throttle.
        activity.updateMyLocation(location,false);

        // Lock state takes priority over the meter. Lock 1 shows flipper child 1 with the lock
        // description and, while the location service runs, the exit dialog. Otherwise any active
        // meter shows child 2, and child 0 is the default.
        if(sync.getLockStatus()==1)
        {
            activity.flipperTrip.setDisplayedChild(1);
            activity.btnEnterStation.setVisibility(View.GONE);
            activity.txtTripInfo.setText(sync.getLockDescription());
            if(activity.isGpsEnabled())
            {
                activity.showExitTripWarning();
            }
        }
        else if(TaxiMeterDbHelper.getInstance(activity.getApplicationContext()).countActiveMeters() > 0)
        {
            activity.flipperTrip.setDisplayedChild(2);
        }else {
            activity.flipperTrip.setDisplayedChild(0);
        }

        // The button text is reset on every sync, replacing any text set since the last one.
        activity.btnEnterStation.setText("ورود به صف ایستگاه ");

        ArrayList passengers = sync.getFreePassengers();

        // Passenger markers are shown only when key10 is set. A serviceType of 0 uses the
        // passenger_men drawable, and any other value uses passenger_women.
        if(MyApp.preferences.prefs.getBoolean("key10",false))
        {
            try {

                if (activity.passengerList == null)
                    activity.passengerList = new ArrayList<>();

                // The passenger group is cleared and rebuilt on every sync, and the
                // passengerList field with it, so it holds the markers now on the map.
                activity.mapController.clearGroup("passengers");
                activity.passengerList.clear();

                if (passengers!= null) {
                    for (int i = 0; i < passengers.size(); i++) {

                        FreePassenger item = (FreePassenger) passengers.get(i);

                        MapMarker marker=new MapMarker(item.getLat(),item.getLng());

                        if (item.getServiceType() == 0) {

                            marker.icon=activity.getDrawable( R.drawable.passenger_men);
                        } else {
                            marker.icon=activity.getDrawable( R.mipmap.passenger_women);
                        }
                        activity.mapController.addGroupedMarker("passengers",marker);

                        activity.passengerList.add(marker);
                    }
                }

            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // The comma-separated names fill the list the station adapter shows. "a,b" gives two
        // entries. An empty string splits into one empty entry and a blank one such as " " into
        // one blank entry; the trim check below clears either, so the list ends empty.
        String driverInStation = sync.getDriverInStation();
        ArrayList stationNames = activity.stationNames;
        stationNames.clear();
        String[] strArray = driverInStation.split(",");
        for (String s: strArray) {
            stationNames.add(s);
        }
        if(driverInStation.trim().isEmpty())
        {
            stationNames.clear();
        }
        activity.turnAdapter.c();

        try {

            SharedPreferences.Editor editor = MyApp.preferences.prefsEditor;
            // The auto-accept value is committed under key59 before updateChairStatus reads that
            // same key. Reversing the order would show the previous value.
            editor.putInt("key59",sync.getAutoAcceptTrip() );
            editor.commit();
            activity.updateChairStatus();

            activity.tripPagerAdapter.c();

            // With key62 off, both the trip pager and its show icon are hidden. With key62 on,
            // key63 (default true) picks the pager, and false shows only the icon that brings it
            // back.
            if (MyApp.preferences.prefs.getBoolean("key62", false))
            {

                if(MyApp.preferences.prefs.getBoolean("key63", true))
                {
                    mainBinding.vpCurrentTrip.setVisibility(View.VISIBLE);
                    mainBinding.imgCurrentTripShow.setVisibility(View.GONE);
                }
                else
                {
                    mainBinding.vpCurrentTrip.setVisibility(View.GONE);
                    mainBinding.imgCurrentTripShow.setVisibility(View.VISIBLE);
                }
            }else {
                mainBinding.vpCurrentTrip.setVisibility(View.GONE);
                mainBinding.imgCurrentTripShow.setVisibility(View.GONE);
            }

        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Works only while the loading spinner is visible, meaning an enter-system request is still
     * waiting for its reply. Each call uploads the last location, if a binder exists, and posts
     * ActivityRunnable code 0 on MyApp.handler one second later.
     */
    public static void refreshLocationIfVisible(MainActivity activity)
    {
        try {
            View view = activity.progressLoading;
            if (view != null && view.getVisibility() == View.VISIBLE) {

                LocationBinder binder = locationBinder;
                if (binder != null) {
                    LocationFinder finder = binder.finder;

                    finder.uploadLocation(finder.lastLocation);
                }

                MyApp.handler.postDelayed(new ActivityRunnable(activity,0),1000L);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Shows flipper child 0 when isLocationSelected is true and child 1 otherwise. It runs again
     * after each sync and back press, so the indicator follows the stored flag.
     */
    public final void updateLedStatus()
    {

        if(MyApp.preferences.isLocationSelected())
        {
            ((MainBinding) binding.main).llFakeGPS.setDisplayedChild(0);
        }else
        {
            ((MainBinding) binding.main).llFakeGPS.setDisplayedChild(1);
        }

    }

    /**
     * The flipper is reset to child 0 before colouring, so the coloured image is the one
     * displayed. Only key59 == 1 gives green; 0, the default, or any other value such as 2 gives
     * red.
     */
    public final void updateChairStatus() {

        int AutoAccept = MyApp.preferences.prefs.getInt("key59", 0);
        MainBinding mainBinding=(MainBinding) binding.main;
        mainBinding.vfAutoAccept.setDisplayedChild(0);
        if(AutoAccept==1)
        {
            mainBinding.imgAutoAccept.setBackground(getDrawable(R.color.green));

        }
        else
            mainBinding.imgAutoAccept.setBackground(getDrawable(R.color.red));

    }

    /**
     * A non-null location is saved first, as floats under key4 (latitude) and key3 (longitude).
     * Between 32 and 64 degrees a float's step is 2^-18, about 3.8e-6 degrees, so the stored
     * values are rounded to that step. A null location still sets the default icon, then returns
     * before any drawing.
     */
    public final void updateMyLocation(Location location, boolean forceUpdate)
    {
        if(location!=null)
        {
            SharedPreferences.Editor editor = MyApp.preferences.prefsEditor;
            editor.putFloat("key4", (float) location.getLatitude());
            editor.putFloat("key3", (float) location.getLongitude());
            editor.commit();
        }
        try {
            if(carIcon==null) {
                if(isGpsEnabled()) {
                    carIcon = getApplicationContext().getDrawable(R.mipmap.car_gray);
                }else
                {
                    carIcon = getApplicationContext().getDrawable(R.mipmap.car_red);
                }
            }

            if(location==null)
                return;

            // نشانگر فقط با تغییر آیکون، درخواست اجباری یا گذشت ۱۵ ثانیه به‌روز می‌شود
            if(lastCarIcon!=carIcon||forceUpdate||Calendar.getInstance().getTimeInMillis()-lastLocationTime>=15000L)
            {
                lastCarIcon=carIcon;
                lastLocationTime=Calendar.getInstance().getTimeInMillis();

                // The group is cleared before the marker is added, so "myLocation" always holds at
                // most one marker.
                mapController.clearGroup("myLocation");
                MapMarker marker=new MapMarker(location.getLatitude(),location.getLongitude());
                // Location.getBearing returns 0 when the fix has no bearing, so such a fix points
                // the car icon at 0 degrees.
                marker.rotation = location.getBearing();
                marker.icon=carIcon;
                if(forceUpdate)
                {
                    // Only a forced update posts the extra TaskRunnable (code 2) with this
                    // location. Throttled redraws do not.
                    MyApp.handler.post(new TaskRunnable(2,this,location));

                }
                mapController.addGroupedMarker("myLocation",marker);
            }

        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * The sign of getBalance picks the label: 0 means settled, a positive value means owed, a
     * negative value means credit. The text shows the absolute amount, so -5000 is shown as 5000
     * with the credit label.
     */
    public final void updateBalance() {

        try {
            String state;
            if (MyApp.preferences.getBalance() == 0) {
                state = "بی حساب";
                txtBalance.setTextColor(getResources().getColor(R.color.white));
                txtBalance.setBackgroundColor(getResources().getColor(R.color.green));
            } else if (MyApp.preferences.getBalance() > 0) {
                state = "بدهکار";
                txtBalance.setTextColor(getResources().getColor(R.color.white));
                txtBalance.setBackgroundColor(getResources().getColor(R.color.red));
            } else {
                state = "بستانکار";
                txtBalance.setTextColor(getResources().getColor(R.color.white));
                txtBalance.setBackgroundColor(getResources().getColor(R.color.green));
            }

            // The absolute value is formatted, followed by the currency unit and the label. A
            // stored 12000 and -12000 therefore show the same number and differ only in label and
            // background colour.
            txtBalance.setText(AppUtils.formatNumber("" + Math.abs(MyApp.preferences.getBalance())) + " " + MyApp.preferences.getCurrencyUnit() + " " + state);

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Despite its name, this reports whether the location service is running, through
     * AppUtils.isLocationServiceRunning. The navigation methods below use it to decide whether the
     * driver has entered the system.
     */
    public final boolean isGpsEnabled() {

        return AppUtils.isLocationServiceRunning(getApplicationContext());
    }

    /**
     * Refuses with an error while any taxi meter is active, so the exit dialog cannot appear
     * during an unfinished trip. The positive button hands control to MainActivityCallback code 3.
     */
    public final void showExitTripWarning() {
        if(TaxiMeterDbHelper.getInstance(getApplicationContext()).countActiveMeters() > 0) {
            MyApp.showError("شما سفر پایان نیافته دارید");
            return;
        }
        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this,3);
        dialogBuilder.setTitle("هشدار");
        dialogBuilder.setMessage("آیا قصد خروج دارید؟");
        dialogBuilder.setPositiveButton("بله", new MainActivityCallback(this,3));
        dialogBuilder.setNegativeButton("خیر",   null);

        dialogBuilder.show();
    }

    /**
     * Opens the available-trips screen only when the location service is running and device
     * location is enabled. The other two openers check only the service.
     */
    public final void openMainFrame()
    {
        if(isGpsEnabled() && LocationHelper.isLocationEnabled(this))
        {

            FragmentNavigator.with(this, new AvailableTripsFragment()).container(R.id.mainFrame).navigate();
        }
        else
        {
            MyApp.showError("ابتدا وارد سیستم شوید");
        }
    }

    public final void openTripFragment()
    {
        if(isGpsEnabled())
        {
            FragmentNavigator.with(this, new TripManageFragment()).container(R.id.mainFrame).navigate();
        }
        else
        {
            MyApp.showError("ابتدا وارد سیستم شوید");
        }
    }

    /**
     * This method opens TaxiMeterFragment in mainFrame, not a settings screen, when the location
     * service is running.
     */
    public final void openSettingsFragment()
    {
        if(isGpsEnabled())
        {

            FragmentNavigator.with(this, new TaxiMeterFragment()).container(R.id.mainFrame).navigate();
        }
        else
        {
            MyApp.showError("ابتدا وارد سیستم شوید");
        }
    }

    /**
     * Resources.getFont(int) needs API 26, so older devices skip the overlay. key60 is still set
     * to true for them, so onCreate never tries to show the tutorial again. A null font throws out
     * of this method, and so out of onCreate.
     */
    public final void showTutorial() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final TutorialConfig config = new TutorialConfig(((MainBinding) binding.main).vfAutoAccept);
            config.highlightColor = R.color.blue;
            config.backgroundColor = android.R.color.transparent;
            config.titleSize = 23;
            config.titleColor = R.color.black;
            Typeface titleTypeface = getResources().getFont(R.font._iransans_black);
            if (titleTypeface == null) {
                throw new IllegalArgumentException("Cannot use a null typeface");
            }
            config.titleFont = titleTypeface;

            config.messageSize = 18;
            config.messageColor = R.color.black;
            Typeface messageTypeface = getResources().getFont(R.font._iransans_black);
            if (messageTypeface == null) {
                throw new IllegalArgumentException("Cannot use a null typeface");
            }
            config.messageFont = messageTypeface;

            config.dismissible = true;
            ActionHandler dismissListener = new ActionHandler(29);
            final int style = TutorialView.DEFAULT_STYLE;
            final ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
            final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            final ViewGroup contentView = (ViewGroup) rootView.findViewById(android.R.id.content);
            // The tutorial view is added to the window's decor view at full size, so it covers the
            // whole screen, action bar included. The config's dismissible flag lets the user close
            // it.
            rootView.addView(new TutorialView(this, rootView, contentView, config, dismissListener), params);
        }
        SharedPreferences.Editor editor = MyApp.preferences.prefsEditor;
        editor.putBoolean("key60", true);
        editor.commit();

    }

    /**
     * The first scroll happens 8 s after posting. This method does not remove an earlier task, so
     * callers remove pagerRunnable before starting a new one, as applySync does.
     */
    public final void startPagerTimer(ViewPager2 view , int interval)
    {

        try {
            pagerRunnable=new AutoScrollTask(this, interval, view, 0);
            mainHandler.postDelayed(pagerRunnable, 8000L);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Refreshes at most once every 8 s unless resetTimer is true. It shows the fare of the first
     * active meter whose chair is 100, without a chair label, or whose chair equals key21. Stored
     * chairs are shown plus one, so chair 0 displays as 1. When no meter matches,
     * nextMeterRefreshTime stays as it is and the next call checks again.
     */
    public final void updateTaxiMeter(boolean resetTimer) {

        try {
            if (nextMeterRefreshTime < Calendar.getInstance().getTimeInMillis()||resetTimer) {
                for (Object item : TaxiMeterDbHelper.getInstance(getApplicationContext()).getActiveMeters()) {
                    TaxiMeter meter = (TaxiMeter) item;
                    if (meter.getChairPosition() == 100) {

                        txtMeterAmount.setText(AppUtils.formatNumber("" + meter.calculateFare()));

                        nextMeterRefreshTime = Calendar.getInstance().getTimeInMillis() + 8000L;
                        llChairPosition.setVisibility(View.GONE);

                        break;
                    } else if (meter.getChairPosition() == MyApp.preferences.prefs.getInt("key21", 0)) {
                        txtMeterAmount.setText(AppUtils.formatNumber("" + meter.calculateFare()));

                        nextMeterRefreshTime = Calendar.getInstance().getTimeInMillis() + 8000L;

                        txtChairPosition.setText("" + (meter.getChairPosition() + 1));

                        llChairPosition.setVisibility(View.VISIBLE);
                        txtUnit.setText(MyApp.preferences.getCurrencyUnit());

                        break;

                    }
                }

            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    // مدیریت دکمه بازگشت
    @Override
    public final void onBackPressed() {
        // The meter and indicator are refreshed on every back press, before deciding whether the
        // press pops a fragment, collapses the menu or counts toward exiting.
        updateTaxiMeter(true);
        getSupportFragmentManager().getBackStackEntryCount();
        updateLedStatus();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Fragments on the back stack are popped first, and the location is re-uploaded after each
        // pop. Only at the screen's root does the menu or exit logic run.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            super.onBackPressed();
            refreshLocation();
            return;
        }

        // An expanded menu sheet is collapsed rather than leaving the screen, and this press does
        // not count toward the two-press exit.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return;
        }

        // A second press within the 2 s window finishes the activity; nothing else is done
        // then.
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }

        backPressedOnce = true;
        MyApp.showInfo("برای خروج دوباره کلید بازگشت را بزنید");

        // The handler takes the calling thread's looper, which is the main one here.
        // ActivityRunnable code 2 runs 2 s later.
        new android.os.Handler().postDelayed(new ActivityRunnable(this,2), 2000L);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapLibre must be initialised before the layout is inflated, because the layout contains
        // a MapLibre MapView that needs the initialised instance.
        MapLibre.getInstance(this);
        // راه‌اندازی ViewBinding برای دسترسی به UI
        View rootView = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        int rootId = R.id.content;
        ActivityBinding activityBinding = null;
        // هر نمای لازمی که در چیدمان نباشد خطا می‌دهد
        rootViews:
        {
            View contentView = ViewFinder.findChildView(rootId, rootView);
            if (contentView == null) break rootViews;
            // id always holds the view being looked up. When a block breaks, it still names the
            // first missing view, and the exception below turns it into a name such as
            // "pkg:id/llSOS".
            int id = 0;
            MainBinding mainBinding = null;
            contentViews:
            {
                id = R.id.btnEnterStation;
                AppCompatButton btnEnterStation = (AppCompatButton) ViewFinder.findChildView(id, contentView);
                if (btnEnterStation == null) break contentViews;
                id = R.id.cardImageProfile;
                // Some views, such as cardImageProfile, cardPerformance and the three map views,
                // are only checked for presence and are not kept in the binding.
                if ((CardView) ViewFinder.findChildView(id, contentView) == null) break contentViews;
                id = R.id.cardPerformance;
                if ((CardView) ViewFinder.findChildView(id, contentView) == null) break contentViews;
                id = R.id.cardTaxiMeter;
                if ((LinearLayout) ViewFinder.findChildView(id, contentView) == null) break contentViews;
                id = R.id.imgAutoAccept;
                AppCompatImageView imgAutoAccept = (AppCompatImageView) ViewFinder.findChildView(id, contentView);
                if (imgAutoAccept == null) break contentViews;
                id = R.id.imgCurrentTripShow;
                AppCompatImageView imgCurrentTripShow = (AppCompatImageView) ViewFinder.findChildView(id, contentView);
                if (imgCurrentTripShow == null) break contentViews;
                id = R.id.imgMyLocation;
                AppCompatImageView imgMyLocation = (AppCompatImageView) ViewFinder.findChildView(id, contentView);
                if (imgMyLocation == null) break contentViews;
                id = R.id.imgProfile;
                AppCompatImageView imgProfile = (AppCompatImageView) ViewFinder.findChildView(id, contentView);
                if (imgProfile == null) break contentViews;
                id = R.id.ledStatus;
                AppCompatImageView ledStatus = (AppCompatImageView) ViewFinder.findChildView(id, contentView);
                if (ledStatus == null) break contentViews;
                id = R.id.llAccessibility;
                LinearLayout llAccessibility = (LinearLayout) ViewFinder.findChildView(id, contentView);
                if (llAccessibility == null) break contentViews;
                id = R.id.llChairPosition;
                LinearLayout llChairPosition = (LinearLayout) ViewFinder.findChildView(id, contentView);
                if (llChairPosition == null) break contentViews;
                id = R.id.llFakeGPS;
                ViewFlipper llFakeGPS = (ViewFlipper) ViewFinder.findChildView(id, contentView);
                if (llFakeGPS == null) break contentViews;
                id = R.id.llFavoriteDest;
                if ((LinearLayout) ViewFinder.findChildView(id, contentView) == null) break contentViews;
                id = R.id.llFeedback;
                LinearLayout llFeedback = (LinearLayout) ViewFinder.findChildView(id, contentView);
                if (llFeedback == null) break contentViews;
                id = R.id.llLeftAction;
                if ((LinearLayout) ViewFinder.findChildView(id, contentView) == null) break contentViews;
                id = R.id.llPerformance;
                LinearLayout llPerformance = (LinearLayout) ViewFinder.findChildView(id, contentView);
                if (llPerformance == null) break contentViews;
                id = R.id.llSOS;
                if ((LinearLayout) ViewFinder.findChildView(id, contentView) == null) break contentViews;
                id = R.id.llShortTaxiMeter;
                LinearLayout llShortTaxiMeter = (LinearLayout) ViewFinder.findChildView(id, contentView);
                if (llShortTaxiMeter == null) break contentViews;
                id = R.id.llTm;
                LinearLayout llTm = (LinearLayout) ViewFinder.findChildView(id, contentView);
                if (llTm == null) break contentViews;
                id = R.id.lstShortcutApp;
                ListView lstShortcutApp = (ListView) ViewFinder.findChildView(id, contentView);
                if (lstShortcutApp == null) break contentViews;
                id = R.id.mapLibre;
                if ((MapView) ViewFinder.findChildView(id, contentView) == null) break contentViews;
                id = R.id.neshanMap;
                if ((org.neshan.mapsdk.MapView) ViewFinder.findChildView(id, contentView) == null) break contentViews;
                id = R.id.osmMap;
                if ((org.osmdroid.views.MapView) ViewFinder.findChildView(id, contentView) == null) break contentViews;
                id = R.id.psbStatus;
                ProgressBar psbStatus = (ProgressBar) ViewFinder.findChildView(id, contentView);
                if (psbStatus == null) break contentViews;
                id = R.id.rcvTurn;
                RecyclerView rcvTurn = (RecyclerView) ViewFinder.findChildView(id, contentView);
                if (rcvTurn == null) break contentViews;
                id = R.id.rlEnterSystem;
                RelativeLayout rlEnterSystem = (RelativeLayout) ViewFinder.findChildView(id, contentView);
                if (rlEnterSystem == null) break contentViews;
                id = R.id.rlExitStation;
                RelativeLayout rlExitStation = (RelativeLayout) ViewFinder.findChildView(id, contentView);
                if (rlExitStation == null) break contentViews;
                id = R.id.rlExitSystem;
                RelativeLayout rlExitSystem = (RelativeLayout) ViewFinder.findChildView(id, contentView);
                if (rlExitSystem == null) break contentViews;
                id = R.id.rlMain;
                if ((RelativeLayout) ViewFinder.findChildView(id, contentView) == null) break contentViews;
                id = R.id.rlMyLocation;
                if ((RelativeLayout) ViewFinder.findChildView(id, contentView) == null) break contentViews;
                id = R.id.txtBalance;
                AppCompatTextView txtBalance = (AppCompatTextView) ViewFinder.findChildView(id, contentView);
                if (txtBalance == null) break contentViews;
                id = R.id.txtChairPosition;
                AppCompatTextView txtChairPosition = (AppCompatTextView) ViewFinder.findChildView(id, contentView);
                if (txtChairPosition == null) break contentViews;
                id = R.id.txtDriverCode;
                AppCompatTextView txtDriverCode = (AppCompatTextView) ViewFinder.findChildView(id, contentView);
                if (txtDriverCode == null) break contentViews;
                id = R.id.txtLineName;
                AppCompatTextView txtLineName = (AppCompatTextView) ViewFinder.findChildView(id, contentView);
                if (txtLineName == null) break contentViews;
                id = R.id.txtLockDescription;
                AppCompatTextView txtLockDescription = (AppCompatTextView) ViewFinder.findChildView(id, contentView);
                if (txtLockDescription == null) break contentViews;
                id = R.id.txtScore;
                AppCompatTextView txtScore = (AppCompatTextView) ViewFinder.findChildView(id, contentView);
                if (txtScore == null) break contentViews;
                id = R.id.txtTmPrice;
                AppCompatTextView txtTmPrice = (AppCompatTextView) ViewFinder.findChildView(id, contentView);
                if (txtTmPrice == null) break contentViews;
                id = R.id.txtUnit;
                AppCompatTextView txtUnit = (AppCompatTextView) ViewFinder.findChildView(id, contentView);
                if (txtUnit == null) break contentViews;
                id = R.id.vfAutoAccept;
                ViewFlipper vfAutoAccept = (ViewFlipper) ViewFinder.findChildView(id, contentView);
                if (vfAutoAccept == null) break contentViews;
                id = R.id.vfEnterExitSystem;
                ViewFlipper vfEnterExitSystem = (ViewFlipper) ViewFinder.findChildView(id, contentView);
                if (vfEnterExitSystem == null) break contentViews;
                id = R.id.vfFindLocation;
                ViewFlipper vfFindLocation = (ViewFlipper) ViewFinder.findChildView(id, contentView);
                if (vfFindLocation == null) break contentViews;
                id = R.id.vfLockStatus;
                ViewFlipper vfLockStatus = (ViewFlipper) ViewFinder.findChildView(id, contentView);
                if (vfLockStatus == null) break contentViews;
                id = R.id.vfMainMap;
                ViewFlipper vfMainMap = (ViewFlipper) ViewFinder.findChildView(id, contentView);
                if (vfMainMap == null) break contentViews;
                id = R.id.vpCurrentTrip;
                ViewPager2 vpCurrentTrip = (ViewPager2) ViewFinder.findChildView(id, contentView);
                if (vpCurrentTrip == null) break contentViews;
                mainBinding = new MainBinding(btnEnterStation, imgAutoAccept, imgCurrentTripShow,
                        imgMyLocation, imgProfile, ledStatus, llAccessibility, llChairPosition,
                        llFakeGPS, llFeedback, llPerformance, llShortTaxiMeter,
                        llTm, lstShortcutApp, psbStatus, rcvTurn, rlEnterSystem,
                        rlExitStation, rlExitSystem, txtBalance, txtChairPosition, txtDriverCode,
                        txtLineName, txtLockDescription, txtScore, txtTmPrice, txtUnit,
                        vfAutoAccept, vfEnterExitSystem, vfFindLocation, vfLockStatus,
                        vfMainMap, vpCurrentTrip);
            }
            if (mainBinding == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(contentView.getResources().getResourceName(id)));
            }
            // mainFrame, menu and toastFrame are looked up in the root layout, not the content
            // view. A missing one leaves activityBinding null, and rootId names it in the final
            // exception.
            rootId = R.id.mainFrame;
            if ((FrameLayout) ViewFinder.findChildView(rootId, rootView) == null) break rootViews;
            rootId = R.id.menu;
            View menuView = ViewFinder.findChildView(rootId, rootView);
            if (menuView == null) break rootViews;
            SettingsBinding settingsBinding = null;
            menuViews:
            {
                id = R.id.alAS;
                AppCompatImageView alAS = (AppCompatImageView) ViewFinder.findChildView(id, menuView);
                if (alAS == null) break menuViews;
                id = R.id.imgActiveTrip;
                RelativeLayout imgActiveTrip = (RelativeLayout) ViewFinder.findChildView(id, menuView);
                if (imgActiveTrip == null) break menuViews;
                id = R.id.imgAvailableTrip;
                AppCompatImageView imgAvailableTrip = (AppCompatImageView) ViewFinder.findChildView(id, menuView);
                if (imgAvailableTrip == null) break menuViews;
                id = R.id.imgMenuArrow;
                AppCompatImageView imgMenuArrow = (AppCompatImageView) ViewFinder.findChildView(id, menuView);
                if (imgMenuArrow == null) break menuViews;
                id = R.id.imgNews;
                AppCompatImageView imgNews = (AppCompatImageView) ViewFinder.findChildView(id, menuView);
                if (imgNews == null) break menuViews;
                id = R.id.imgSupport;
                AppCompatImageView imgSupport = (AppCompatImageView) ViewFinder.findChildView(id, menuView);
                if (imgSupport == null) break menuViews;
                id = R.id.imgTripHistory;
                AppCompatImageView imgTripHistory = (AppCompatImageView) ViewFinder.findChildView(id, menuView);
                if (imgTripHistory == null) break menuViews;
                id = R.id.llAccountMenu;
                LinearLayout llAccountMenu = (LinearLayout) ViewFinder.findChildView(id, menuView);
                if (llAccountMenu == null) break menuViews;
                id = R.id.llAvailableTrip;
                LinearLayout llAvailableTrip = (LinearLayout) ViewFinder.findChildView(id, menuView);
                if (llAvailableTrip == null) break menuViews;
                id = R.id.llCloseTrips;
                LinearLayout llCloseTrips = (LinearLayout) ViewFinder.findChildView(id, menuView);
                if (llCloseTrips == null) break menuViews;
                id = R.id.llFinancialMenu;
                LinearLayout llFinancialMenu = (LinearLayout) ViewFinder.findChildView(id, menuView);
                if (llFinancialMenu == null) break menuViews;
                id = R.id.llInPerson;
                LinearLayout llInPerson = (LinearLayout) ViewFinder.findChildView(id, menuView);
                if (llInPerson == null) break menuViews;
                // The menu root is itself the CardView passed to the binding. It later becomes
                // cardMenu, which the bottom sheet behaviour controls.
                CardView menuCard = (CardView) menuView;
                id = R.id.llMenuBack;
                LinearLayout llMenuBack = (LinearLayout) ViewFinder.findChildView(id, menuView);
                if (llMenuBack == null) break menuViews;
                id = R.id.llNews;
                LinearLayout llNews = (LinearLayout) ViewFinder.findChildView(id, menuView);
                if (llNews == null) break menuViews;
                id = R.id.llReportSummary;
                LinearLayout llReportSummary = (LinearLayout) ViewFinder.findChildView(id, menuView);
                if (llReportSummary == null) break menuViews;
                id = R.id.llShareTaximeter;
                LinearLayout llShareTaximeter = (LinearLayout) ViewFinder.findChildView(id, menuView);
                if (llShareTaximeter == null) break menuViews;
                id = R.id.llSosMenu;
                LinearLayout llSosMenu = (LinearLayout) ViewFinder.findChildView(id, menuView);
                if (llSosMenu == null) break menuViews;
                id = R.id.llTripCloseHistory;
                LinearLayout llTripCloseHistory = (LinearLayout) ViewFinder.findChildView(id, menuView);
                if (llTripCloseHistory == null) break menuViews;
                id = R.id.rl3;
                if ((RelativeLayout) ViewFinder.findChildView(id, menuView) == null) break menuViews;
                id = R.id.txtNewsCount;
                AppCompatTextView txtNewsCount = (AppCompatTextView) ViewFinder.findChildView(id, menuView);
                if (txtNewsCount == null) break menuViews;
                id = R.id.txtStatus;
                AppCompatTextView txtStatus = (AppCompatTextView) ViewFinder.findChildView(id, menuView);
                if (txtStatus == null) break menuViews;
                id = R.id.txtVersion;
                AppCompatTextView txtVersion = (AppCompatTextView) ViewFinder.findChildView(id, menuView);
                if (txtVersion == null) break menuViews;
                settingsBinding = new SettingsBinding(alAS, imgActiveTrip, imgAvailableTrip,
                        imgMenuArrow, imgNews, imgSupport, imgTripHistory,
                        llAccountMenu, llAvailableTrip, llCloseTrips, llFinancialMenu,
                        llInPerson, menuCard, llMenuBack, llNews,
                        llReportSummary, llShareTaximeter, llSosMenu, llTripCloseHistory,
                        txtNewsCount, txtStatus, txtVersion);
            }
            if (settingsBinding == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(menuView.getResources().getResourceName(id)));
            }
            rootId = R.id.toastFrame;
            if ((FrameLayout) ViewFinder.findChildView(rootId, rootView) == null) break rootViews;
            activityBinding = new ActivityBinding((RelativeLayout) rootView, mainBinding, settingsBinding, 20);
        }
        if (activityBinding == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(rootId)));
        }
        // setContentView uses the binding's root, so every view reference taken below belongs to
        // the displayed hierarchy.
        binding = activityBinding;
        setContentView((RelativeLayout) binding.root);

        SettingsBinding settingsBinding = (SettingsBinding) binding.menu;
        txtNewsCount = settingsBinding.txtNewsCount;
        llTripCloseHistory = (LinearLayout) settingsBinding.llTripCloseHistory;
        imgActiveTrip = settingsBinding.imgActiveTrip;
        imgMenuArrow = (AppCompatImageView) settingsBinding.imgMenuArrow;
        cardMenu = (CardView) settingsBinding.rootView;
        llInPerson = settingsBinding.llInPerson;
        llCloseTrips = settingsBinding.llCloseTrips;
        llAvailableTrip = settingsBinding.llAvailableTrip;
        llShareTaximeter = settingsBinding.llShareTaximeter;
        imgAlert = settingsBinding.alAS;
        llSOS = (LinearLayout) settingsBinding.llSosMenu;
        llCarStatus = settingsBinding.llMenuBack;
        txtVersion = settingsBinding.txtVersion;
        txtStatus = settingsBinding.txtStatus;
        MainBinding mainBinding = (MainBinding) binding.main;
        flipperFindLocation = mainBinding.vfFindLocation;
        txtMeterAmount = mainBinding.txtTmPrice;
        lstShortcutApp = mainBinding.lstShortcutApp;
        rcvTurn = mainBinding.rcvTurn;
        llShortTaxiMeter = mainBinding.llShortTaxiMeter;
        flipperMap = mainBinding.vfMainMap;
        txtBalance = mainBinding.txtBalance;
        txtTaxiCode = mainBinding.txtDriverCode;
        txtTripInfo = mainBinding.txtLockDescription;
        flipperTrip = mainBinding.vfLockStatus;
        llChairPosition = mainBinding.llChairPosition;
        txtChairPosition = mainBinding.txtChairPosition;
        txtUnit = mainBinding.txtUnit;
        btnEnterStation = mainBinding.btnEnterStation;
        progressLoading = mainBinding.psbStatus;
        txtTaxiName = mainBinding.txtLineName;
        flipperEnterExit = mainBinding.vfEnterExitSystem;
        flipperMeter = flipperFindLocation;
        flipperStatus = flipperEnterExit;
        txtHeader = txtNewsCount;
        bindingHolder.binding = mainBinding;

        // The integer tells MainClickListener which action to run. No click code is reused among
        // these views, and the long-click (0 to 2) and ActionClickListener (0 and 1) codes are
        // separate sets.
        mainBinding.imgProfile.setOnClickListener(new MainClickListener(this, 9));
        settingsBinding.llAccountMenu.setOnClickListener(new MainClickListener(this, 1));
        settingsBinding.llNews.setOnClickListener(new MainClickListener(this, 12));
        imgActiveTrip.setOnClickListener(new MainClickListener(this, 17));
        llTripCloseHistory.setOnClickListener(new MainClickListener(this, 18));
        settingsBinding.imgTripHistory.setOnClickListener(new MainClickListener(this, 20));
        settingsBinding.imgSupport.setOnClickListener(new MainClickListener(this, 21));
        txtBalance.setOnClickListener(new MainClickListener(this, 22));
        llShortTaxiMeter.setOnClickListener(new MainClickListener(this, 23));
        llInPerson.setOnClickListener(new MainClickListener(this, 24));
        settingsBinding.llReportSummary.setOnClickListener(new MainClickListener(this, 19));
        llSOS.setOnClickListener(new MainClickListener(this, 25));
        mainBinding.rlExitSystem.setOnClickListener(new MainClickListener(this, 26));
        mainBinding.rlEnterSystem.setOnClickListener(new MainClickListener(this, 27));
        settingsBinding.llFinancialMenu.setOnClickListener(new MainClickListener(this, 28));
        mainBinding.rlExitStation.setOnLongClickListener(new MainLongClickListener(2, this));
        mainBinding.rlExitStation.setOnClickListener(new ActionClickListener(0));
        btnEnterStation.setOnClickListener(new ActionClickListener(1));
        btnEnterStation.setOnLongClickListener(new MainLongClickListener(0, this));
        imgMenuArrow.setOnClickListener(new MainClickListener(this, 0));
        llShareTaximeter.setOnClickListener(new MainClickListener(this, 2));
        llAvailableTrip.setOnClickListener(new MainClickListener(this, 3));
        settingsBinding.imgAvailableTrip.setOnClickListener(new MainClickListener(this, 4));
        llCloseTrips.setOnClickListener(new MainClickListener(this, 5));
        settingsBinding.imgNews.setOnClickListener(new MainClickListener(this, 6));
        mainBinding.imgMyLocation.setOnClickListener(new MainClickListener(this, 7));
        mainBinding.llTm.setOnClickListener(new MainClickListener(this, 8));
        mainBinding.imgAutoAccept.setOnClickListener(new MainClickListener(this, 10));
        mainBinding.imgAutoAccept.setOnLongClickListener(new MainLongClickListener(1, this));
        mainBinding.imgCurrentTripShow.setOnClickListener(new MainClickListener(this, 11));
        mainBinding.llPerformance.setOnClickListener(new MainClickListener(this, 13));
        mainBinding.llFeedback.setOnClickListener(new MainClickListener(this, 14));
        mainBinding.llAccessibility.setOnClickListener(new MainClickListener(this, 15));
        mainBinding.llFakeGPS.setOnClickListener(new MainClickListener(this, 16));

        // The screen stays on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        idleRunnable = new ActivityRunnable(this, 4);
        handler.postDelayed(idleRunnable, 10000L);

        // The osmdroid view is fetched for every provider but is used only by the MSB and OSM
        // controllers. Flipper children: 0 for the osmdroid map, 1 Google, 2 MapLibre, 3 Neshan.
        org.osmdroid.views.MapView mapView = findViewById(R.id.osmMap);
        String mapProvider = MyApp.preferences.getProvider();
        switch (mapProvider)
        {
            case "MSB":{
                flipperMap.setDisplayedChild(0);
                MapOverlayController overlayController=new MapOverlayController(0,mapView);
                mapController=overlayController;
                overlayController.initialize();
                // v() registers the map listeners and starts location updates. It is called here
                // only for the MSB, OSM and NESHAN providers. MAPLIBRE gets MainActivityCallback
                // code 1 instead, and GOOGLE is set up through ControllerInitializer.
                v();
                break;

            }

            case "OSM":{
                flipperMap.setDisplayedChild(0);
                MapOverlayController overlayController=new MapOverlayController(1,mapView);
                mapController=overlayController;
                overlayController.initialize();
                v();
                break;

            }

            case "MAPLIBRE":{
                flipperMap.setDisplayedChild(2);
                MapView maplibreMap=findViewById(R.id.mapLibre);

                // Two decrypted preference strings (key76 and key77) configure this controller
                // before initialize() is called.
                FinancialViews mapLibreController=new FinancialViews(maplibreMap, MyApp.preferences.getDecryptedString("key76", ""),new MainActivityCallback(this,1));
                mapLibreController.config = MyApp.preferences.getDecryptedString("key77", "");
                mapController=mapLibreController;
                mapLibreController.initialize();

                break;

            }
            case "NESHAN":{
                flipperMap.setDisplayedChild(3);
                org.neshan.mapsdk.MapView neshanMapView=findViewById(R.id.neshanMap);
                NeshanMapController neshanController = new NeshanMapController(neshanMapView);
                mapController = neshanController;
                neshanController.initialize();
                v();
                break;
            }
            case "GOOGLE":{
                flipperMap.setDisplayedChild(1);
                ((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.googleMap)).getMapAsync(new ControllerInitializer(0,this));
                break;
            }
            default:
                break;
        }

        // When the location service is already running, y(false) asks the server to enter the
        // system. Otherwise the offline control is shown, and ActivityRunnable code 1 is posted
        // after 1 s only when key30 equals 1.
        if(isGpsEnabled()) y(false); else {

            flipperEnterExit.setDisplayedChild(0);

            if(MyApp.preferences.prefs.getInt("key30", 0)==1)
            {

                MyApp.handler.postDelayed(new ActivityRunnable(this,1),1000L);

            }
        }

        // With key68 true, the default, the accessibility fragment opens in mainFrame on every
        // create.
        if(MyApp.preferences.prefs.getBoolean("key68",true))

            FragmentNavigator.with(this, new AccessibilityFragment()).container(R.id.mainFrame).navigate();

        if(MyApp.preferences.prefs.getBoolean("key78",false))
        {
            mainBinding.llAccessibility.setVisibility(View.VISIBLE);
        }else {
            mainBinding.llAccessibility.setVisibility(View.GONE);
        }

        // The driver code label shows the value returned by getDriverCode, and the same value
        // is sent as "taxiCode" in crash reports.
        txtTaxiCode.setText("" + MyApp.preferences.getDriverCode());

        txtTaxiName.setText(MyApp.preferences.getDecryptedString("key55",""));

        // The stored line name is shown only when it is not blank, so an empty or whitespace-only
        // value hides the label.
        if( MyApp.preferences.getDecryptedString("key55","").trim().isEmpty())
        {
            txtTaxiName.setVisibility(View.GONE);
        }
        else
            txtTaxiName.setVisibility(View.VISIBLE);

        StationAdapter stationAdapter = new StationAdapter(0);
        // The adapter is given the stationNames list itself, so the clear and add in applySync
        // change what it shows without a new list.
        stationAdapter.items = stationNames;
        stationAdapter.context = this;
        turnAdapter = stationAdapter;
        rcvTurn.setAdapter(stationAdapter);
        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rcvTurn.setLayoutManager(horizontalLayoutManager);
        turnAdapter.c();

        MultiListAdapter listAdapter = new MultiListAdapter(1);
        listAdapter.items = shortcutApps;
        listAdapter.inflater = LayoutInflater.from(this);
        shortcutAdapter = listAdapter;
        lstShortcutApp.setAdapter(listAdapter);

        // The shortcut list starts empty. MainActivityCallback code 0 handles the reply to this
        // request.
        new ApiClient().withAuth(true).getShortcutApps().enqueue(new MainActivityCallback(this,0));
        // key10 controls the trip menu entries here and also, in applySync, the passenger markers
        // and the active-trip state.
        if(MyApp.preferences.prefs.getBoolean("key10",false))
        {
            imgActiveTrip.setVisibility(View.VISIBLE);
            llCloseTrips.setVisibility(View.VISIBLE);
            llAvailableTrip.setVisibility(View.VISIBLE);
            llTripCloseHistory.setVisibility(View.VISIBLE);
        }
        else
        {
            imgActiveTrip.setVisibility(View.GONE);
            llCloseTrips.setVisibility(View.GONE);
            llAvailableTrip.setVisibility(View.GONE);
            llTripCloseHistory.setVisibility(View.GONE);
        }

        if(!MyApp.preferences.isWorkInStationEnabled())
        {
            rcvTurn.setVisibility(View.GONE);
        }else
        {
            rcvTurn.setVisibility(View.VISIBLE);
        }

        if(MyApp.preferences.prefs.getBoolean("key12",false))
        {
            llShareTaximeter.setVisibility(View.VISIBLE);
            llShortTaxiMeter.setVisibility(View.VISIBLE);
        }
        else
        {
            llShareTaximeter.setVisibility(View.GONE);
            llShortTaxiMeter.setVisibility(View.GONE);
        }

        if(MyApp.preferences.prefs.getBoolean("key25",true))
        {
            llInPerson.setVisibility(View.VISIBLE);
        }
        else
        {
            llInPerson.setVisibility(View.GONE);
        }

        if(MyApp.preferences.prefs.getBoolean("key26",true))
        {
            llSOS.setVisibility(View.VISIBLE);
        }
        else
        {
            llSOS.setVisibility(View.GONE);
        }

        if(MyApp.preferences.prefs.getBoolean("key61",false))
        {
            mainBinding.vfAutoAccept.setVisibility(View.VISIBLE);
        }
        else
        {
            mainBinding.vfAutoAccept.setVisibility(View.GONE);
        }

        if(MyApp.preferences.prefs.getBoolean("key62",false))
        {
            mainBinding.vpCurrentTrip.setVisibility(View.VISIBLE);
        }
        else
        {
            mainBinding.vpCurrentTrip.setVisibility(View.GONE);
        }

        if(MyApp.preferences.prefs.getBoolean("key64",true))
        {
            mainBinding.txtBalance.setVisibility(View.VISIBLE);
        }
        else
        {
            mainBinding.txtBalance.setVisibility(View.GONE);
        }

        // When the performance entry is on, the score from key66 is shown, and the score text is
        // hidden when that value is blank.
        if(MyApp.preferences.prefs.getBoolean("key65",false))
        {
            mainBinding.llPerformance.setVisibility(View.VISIBLE);
            mainBinding.txtScore.setText("" + MyApp.preferences.getDecryptedString("key66",""));
            if(MyApp.preferences.getDecryptedString("key66","").trim().isEmpty())
            {
                mainBinding.txtScore.setVisibility(View.GONE);
            }
        }
        else
        {
            mainBinding.llPerformance.setVisibility(View.GONE);
        }

        if(MyApp.preferences.prefs.getBoolean("key75",false))
        {
            mainBinding.llFeedback.setVisibility(View.VISIBLE);

        }
        else
        {
            mainBinding.llFeedback.setVisibility(View.GONE);
        }

        updateBalance();

        // These values are attached to every crash report. key16 defaults to null, and "" + null
        // gives the text "null", so a missing value is reported as that word.
        ACRA.getErrorReporter().putCustomData("taxiCode","" + MyApp.preferences.getDriverCode());

        ACRA.getErrorReporter().putCustomData("natCode","" + MyApp.preferences.getDecryptedString("key16",null));

        ACRA.getErrorReporter().putCustomData("driverName","" + MyApp.preferences.getDecryptedString("key34",""));

        DingiWorkerStableConnection.enqueueStableConnection(getApplicationContext());

        // BottomSheetBehavior.from throws IllegalArgumentException unless cardMenu's layout params
        // are CoordinatorLayout params with a BottomSheetBehavior set.
        bottomSheetBehavior=BottomSheetBehavior.from(cardMenu);
        MenuSheetCallback sheetCallback = new MenuSheetCallback(1,this);
        // addBottomSheetCallback keeps the same callback from being registered twice.
        bottomSheetBehavior.addBottomSheetCallback(sheetCallback);

        // MainActivityCallback code 9 handles the news reply. ActivityRunnable code 3 runs 2 s
        // after create.
        new ApiClient().withAuth(true).getNews().enqueue(new MainActivityCallback(this,9));

        MyApp.handler.postDelayed(new ActivityRunnable(this,3),2000L);

        txtVersion.setText(((PackageInfo) new ActionListener(this, 7).payload).versionName);

        // The tutorial runs only when it has not been shown (key60 false) and the auto-accept
        // control is enabled (key61 true), since it highlights that control.
        if(!MyApp.preferences.prefs.getBoolean("key60",false)&&MyApp.preferences.prefs.getBoolean("key61",false)) {
            showTutorial();
        }

        try {
            // Registering pageChangeCallback inside the same try means a failure while setting up
            // the adapter is printed and does not stop the screen from starting.
            TripPagerAdapter pagerAdapter = new TripPagerAdapter(this, 0);
            pagerAdapter.trips = tripList;
            tripPagerAdapter = pagerAdapter;

            mainBinding.vpCurrentTrip.setAdapter(pagerAdapter);
            mainBinding.vpCurrentTrip.setOffscreenPageLimit(1);

            // ثبت Callback
            mainBinding.vpCurrentTrip.registerOnPageChangeCallback(pageChangeCallback);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        // Hides the fake-GPS entry until an online sync shows it through
        // updateSosVisibility(true).
        z(false);

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // unbindService throws when not bound, so idleRunnable is removed first and cannot
            // fire after destroy.
            handler.removeCallbacks(idleRunnable);
            unbindService(locationConnection);
        } catch (Exception e) { /* نادیده گرفتن خطاها */ }
    }

    @Override
    public final void onPause() {
        super.onPause();
        isForeground = false;
        isRunning = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The current activity is published here, and applySync uses it for the developer-options
        // check and its dialog. onPause clears only the two flags and leaves the reference.
        MyApp.currentActivity = this;
        MyApp.activityRef = new WeakReference<>(this);
        isForeground = true;
        isRunning = true;
    }

    @Override
    public final void onUserInteraction() {
        super.onUserInteraction();

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // -1 is WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE.
        lp.screenBrightness = -1f; // بازگرداندن روشنایی به حالت تنظیمات سیستم
        getWindow().setAttributes(lp);

        // ریست کردن تایمر
        handler.removeCallbacks(idleRunnable);
        handler.postDelayed(idleRunnable, 10000L);
    }

    /**
     * Wires the current mapController: a tap overlay, a touch listener (MainActivityCallback code
     * 2), location updates through LocationHelper, a map listener (code 4) and the map style.
     * mapController must already be assigned.
     */
    public final void v() {

        mapController.addTapOverlay(new ActionHandler(28));

        mapController.setTouchListener(new MainActivityCallback(this,2));

        LocationHelper.startLocationUpdates(this,new LocationListenerImpl(this,0));

        mapController.setListener(new MainActivityCallback(this,4));

        mapController.applyMapStyle(this);

    }

    /**
     * Always clears the previous route and line. Two or more addresses draw a polygon through them
     * in order. Exactly one address draws a blue circle with that address's radius. An empty list
     * leaves the map cleared.
     */
    public final void drawRoute(List addressList)
    {

        mapController.clearRoute();
        mapController.clearLine();
        if(addressList.size()>1) {
            ArrayList poly = new ArrayList<>();

            for (Address addressItem : (List<Address>) addressList) {

                poly.add(new GeoLocation(addressItem.getLat(), addressItem.getLng()));

            }

            mapController.drawPolygon(poly, getResources().getColor(R.color.blue), Color.parseColor("#052196F3"));
        }

        if(addressList.size()==1)
        {
           mapController.addMarker(new GeoLocation(((Address) addressList.get(0)).getLat(),((Address) addressList.get(0)).getLng()),((Address) addressList.get(0)).getRadius(), getResources().getColor(R.color.blue), Color.parseColor("#052196F3"));
        }
    }

    /**
     * Stops silently when device location is off. When isSessionValid is true, it shows a wait
     * message with the key82 seconds and sends nothing. Otherwise it stores the request time under
     * key81 and sends a station enter with stationCode; MainActivityCallback code 6 handles the
     * reply.
     */
    public final void x(int stationCode )
    {
        if(!LocationHelper.isLocationEnabled(this))
            return;
        if(MyApp.preferences.isSessionValid())
        {

            MyApp.showInfo("امکان درخواست پس از "+MyApp.preferences.prefs.getLong("key82", 0L)+" ثانیه");
            return;
        }

        long currentTimeMillis= Calendar.getInstance().getTimeInMillis();

        SharedPreferences.Editor editor = MyApp.preferences.prefsEditor;
        editor.putLong("key81",currentTimeMillis);
        editor.commit();

        new ApiClient().withAuth(true).enterExitStation(1,stationCode).enqueue(new MainActivityCallback(this,6));

    }

    /**
     * The spinner shown here stays visible until applySync hides it. While it is visible,
     * refreshLocationIfVisible keeps uploading the location. The enterExit flag is passed on to
     * SystemEnterExitCallback.
     */
    public final void y(boolean enterExit)
    {
        progressLoading.setVisibility(View.VISIBLE);
        new ApiClient().withAuth(true).enterExitSystem(1).enqueue(new SystemEnterExitCallback(this, enterExit));

    }

    /**
     * The fake-GPS entry is visible only when key71 is set and beat is true. Otherwise it is
     * hidden, and the indicator is refreshed in both cases.
     */
    public final void z(boolean beat)
    {

        updateLedStatus();
        if(MyApp.preferences.prefs.getBoolean("key71",false)&&beat)
        {
            ((MainBinding) binding.main).llFakeGPS.setVisibility(View.VISIBLE);
        }else
        {
            ((MainBinding) binding.main).llFakeGPS.setVisibility(View.GONE);
        }
    }


    /**
     * Shows or hides the SOS menu entry: it shows only while the state allows it (online, not on
     * an active trip) and the feature (key26, on by default) is enabled.
     */
    public final void updateSosVisibility(boolean visible)
    {
        llSOS.setVisibility(visible && MyApp.preferences.prefs.getBoolean("key26", true) ? View.VISIBLE : View.GONE);
        // the online state also shows the fake-GPS entry (z: "beat", nothing else calls it with
        // true), when the server allows it (key71)
        z(visible);
    }

    // The names the handlers use for the methods above.

    public final void requestEnterExitSystem(boolean enterExit)
    {
        y(enterExit);
    }

    public final void requestEnterExitStation(int stationCode)
    {
        x(stationCode);
    }

    public final void setupMap()
    {
        v();
    }

    public final void showLocation(Location location, boolean forceUpdate)
    {
        updateMyLocation(location, forceUpdate);
    }

    public final void requestCloseTrip()
    {
        // Only the auto-accept indicator is refreshed; no request is sent from here.
        updateChairStatus();
    }

}
