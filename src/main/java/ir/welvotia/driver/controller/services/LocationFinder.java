/*
 * Runs as a foreground service that collects device locations, filters them, logs each one to a
 * local table and periodically syncs them to a server. onCreate builds the ongoing notification
 * that onStartCommand later hands to startForeground. onStartCommand registers either fused
 * updates or platform LocationManager updates, using handler objects built around this service.
 * processLocation keeps the filtered position in lastLocation, informs the listener and appends a
 * row to tblLocations. Once nextLocationTime has passed, it calls uploadLocation, which keeps its
 * own self-rescheduling chain on MyApp.handler keyed by syncToken. onDestroy and a STOP intent
 * undo the registrations.
 */
package ir.welvotia.driver.controller.services;

import androidx.core.app.NotificationCompat;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import permissions.PermissionHelper;

import E0.ChannelHelper;

import app.dialogs.AlertDialogBuilder;

import app.helper.LocationHelper;
import app.helper.LocationUpdateListener;

import X0.ButtonListener;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import androidx.core.os.HandlerCompat;

import app.res.DrawableRes;
import app.res.StringResources;

import app.taxi.util.ActionListener;

import database.TaxiMeterDbHelper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import api.ApiClient;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.Priority;

import location.DelayedTask;
import location.LocationBinder;
import location.LocationCallbackHandler;

import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.controller.receivers.ExitSystem;
import ir.welvotia.driver.view.activities.SplashActivity;

import app.socket.SocketManager;

import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

import app.dialogs.LoadingDialog;

import ir.welvotia.driver.model.ExtraInfo;

public class LocationFinder extends Service {
    /**
     * Static, so the upload deadline is shared by every instance in the process. processLocation
     * uploads only when the clock has passed it, then moves it forward by the settings interval.
     */
    public static long nextLocationTime;
    /**
     * Set to the wall-clock time at the start of every uploadLocation call.
     */
    public static long lastCheckTime;
    /**
     * Returned from onBind to clients that bind to the service.
     */
    public final LocationBinder binder = new LocationBinder(this);
    public Timer timer;
    public static final int defaultFlags = 0;
    /**
     * The filtered position written by processLocation. Jumps away from an inaccurate fix are not
     * accepted, and the follow-up sync reads this field when it fires.
     */
    public Location lastLocation;
    /**
     * When set, receives each processed location and the status colour changes from
     * uploadLocation.
     */
    public ActionListener listener = null;
    /**
     * Built by showNotification in onCreate and passed to startForeground in onStartCommand, so
     * onCreate has to run first.
     */
    public Notification notification;
    public final LocationCallbackHandler locationListener = new LocationCallbackHandler(this);
    /**
     * Set only when Play services are usable and both location permissions are granted. It stays
     * null otherwise, which is why every removal checks it first.
     */
    public FusedLocationProviderClient locationUpdater;
    /**
     * Listener for the platform provider when Play services are unavailable. It is replaced on
     * each start so only one stays registered.
     */
    private LocationUpdateListener platformListener;
    /**
     * Marks the pending follow-up sync on MyApp.handler (see uploadLocation).
     */
    public final Object syncToken = new Object();
    /**
     * The location-off dialog that uploadLocation showed last.
     */
    private AlertDialogBuilder locationOffDialog;

    @Override
    public final void onCreate() {
        super.onCreate();
        Calendar calendar = Calendar.getInstance();
        long currentTime = calendar.getTimeInMillis();

        // From Android 8.0 a notification needs its channel to exist, so the channel is created
        // before the notification is built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = ChannelHelper.createLocationChannel();
            NotificationManager manager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }
        // Only builds the notification; it becomes visible when onStartCommand calls
        // startForeground.
        showNotification("شما فعال هستید");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelling the timer drops any DelayedTask that has not run yet.
        if (timer != null) timer.cancel();
        // The follow-up sync ends with the service.
        MyApp.handler.removeCallbacksAndMessages(syncToken);
        // Both kinds of update registration are removed so no callback reaches the service after
        // it is destroyed.
        if (locationUpdater != null) {
            locationUpdater.removeLocationUpdates(locationListener);
        }
        if (platformListener != null) {
            ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(platformListener);
        }
        stopForeground(true);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    public LocationFinder() {
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart can deliver a null intent, so the action is read only when an intent
        // exists. An exception while reading it is logged and startup continues.
        if (intent != null) {
            try {
                if (intent.getAction() != null) {
                    // A STOP intent removes the fused updates and stops the service. It is checked
                    // before the startup steps below, which it does not need.
                    if (intent.getAction().equals("STOP")) {
                        if (locationUpdater != null) {
                            locationUpdater.removeLocationUpdates(locationListener);
                        }
                        stopForeground(true);
                        this.stopSelf();
                        return Service.START_STICKY;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A result of 0 (ConnectionResult.SUCCESS) means Play services are usable, so the fused
        // provider is chosen.
        if (GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(this) == 0) {

            // High-accuracy updates with a 1000 ms interval.
            final LocationRequest locationRequest = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000L).build();

            // Fused updates need both fine and coarse permission. Without them nothing is
            // registered, but the service still goes to the foreground below.
            if (PermissionHelper.checkPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    PermissionHelper.checkPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationUpdater = LocationServices.getFusedLocationProviderClient(this);
                // onStartCommand runs on the main thread, so updates are delivered on the main
                // looper.
                locationUpdater.requestLocationUpdates(locationRequest, locationListener, Looper.myLooper());
            }
        } else {
            LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
            // Picks the best enabled provider. If none is enabled the result is null, and only a
            // message is shown.
            String provider = locationManager.getBestProvider(new Criteria(), true);
            if (provider != null) {
                if (PermissionHelper.checkPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // The cached fix is processed at once, so a position exists before the first
                    // update arrives.
                    Location location = locationManager.getLastKnownLocation(provider);
                    if (location != null) {
                        location.getLatitude();
                        location.getLongitude();
                        processLocation(location);
                    }
                    // Removing the earlier listener keeps repeated start commands from stacking
                    // registrations.
                    if (platformListener != null) {
                        locationManager.removeUpdates(platformListener);
                    }
                    platformListener = new LocationUpdateListener(2, this);
                    // Requests every update at most each 1000 ms, with a minimum distance of 0 so
                    // a position arrives even without movement.
                    locationManager.requestLocationUpdates(provider, 1000, 0.0f, platformListener);
                }
            } else {
                MyApp.showMessage("امکان دریافت موقعیت وجود ندارد");
            }
        }
        // Reached on every path except STOP, including when no provider or permission was
        // available.
        startForeground(1373, notification);

        SocketManager.start();

        // The earlier timer is cancelled so repeated starts leave one DelayedTask, which runs once
        // after the settings interval.
        if (timer != null) timer.cancel();
        timer = new Timer();
        timer.schedule(new DelayedTask(0, this), MyApp.settings.getInterval());

        return Service.START_STICKY;
    }

    /**
     * A null argument falls back to lastLocation, so the last accepted fix is stored again and may
     * be uploaded again. If both are null, nothing happens.
     */
    public final void processLocation(Location location) {

        if (location == null) {
            location = lastLocation;
        }
        if (location == null) {
            return;
        }

        if (lastLocation != null) {
            // A move of 3 m or less leaves lastLocation unchanged. A larger move is accepted
            // outright when the previous fix was accurate to under 20 m.
            if (lastLocation.distanceTo(location) > 3) {
                if (lastLocation.getAccuracy() < 20) {
                    lastLocation = location;
                } else {
                    // diff is in milliseconds, so the speed is in m/ms and 0.07 equals 70 m/s.
                    // Example: the previous fix has 30 m accuracy and the new one is 50 m away 500
                    // ms later. That gives 0.1, and with 50 > 35 the fix is rejected. The same 50
                    // m over 2000 ms gives 0.025 and is accepted.
                    long diff = location.getTime() - lastLocation.getTime();
                    double speed = lastLocation.distanceTo(location) / diff;
                    if (!(Math.abs(speed) > 0.07 && lastLocation.distanceTo(location) > 35)) {
                        lastLocation = location;
                    }
                }
            }
        } else {
            lastLocation = location;
        }


        if (listener != null) {
            // A location chosen in settings is passed to the listener in place of the measured
            // one.
            if (MyApp.settings.isLocationSelected()) {
                listener.handleLocation(MyApp.settings.getSelectedLocation());
            } else {
                listener.handleLocation(lastLocation);
            }
        }

        TaxiMeterDbHelper dbHelper = TaxiMeterDbHelper.getInstance(this);
        // The stored row is the filtered lastLocation, which can differ from the argument.
        Location current = lastLocation;
        // Store the point with its distance and elapsed time since the last stored point
        try (SQLiteDatabase db = TaxiMeterDbHelper.getInstance(dbHelper.context).getReadableDatabase()) {
            Cursor cursor = null;
            try {
                // The newest row by id is the reference point. movingTime is now minus that row's
                // saveTime, not the difference between the fixes' own timestamps.
                cursor = db.rawQuery("select DISTINCT * from tblLocations ORDER BY id DESC LIMIT 1;", null);
                Location previous = new Location("STORED");
                float distance;
                long movingTime;
                if (cursor.moveToFirst()) {
                    double lat = cursor.getDouble(cursor.getColumnIndex("lat"));
                    double lng = cursor.getDouble(cursor.getColumnIndex("lng"));
                    float bearing = cursor.getFloat(cursor.getColumnIndex("bearing"));
                    float speed = cursor.getFloat(cursor.getColumnIndex("speed"));
                    float accuracy = cursor.getFloat(cursor.getColumnIndex("accuracy"));
                    long saveTime = cursor.getLong(cursor.getColumnIndex("saveTime"));
                    previous.setSpeed(speed);
                    previous.setLatitude(lat);
                    previous.setLongitude(lng);
                    previous.setBearing(bearing);
                    previous.setAccuracy(accuracy);
                    distance = current.distanceTo(previous);
                    movingTime = Calendar.getInstance().getTimeInMillis() - saveTime;
                } else {
                    // On the first row there is nothing to compare against, so distance and time
                    // are zero.
                    distance = 0.0F;
                    movingTime = 0L;
                }
                double elapsed = movingTime;
                // Average speed in km/h; below 25 the interval also counts as stopping time
                long stoppingTime = (elapsed <= 0.0 ? Double.NaN : distance / 1000.0 / (elapsed / 3.6E06)) < 25.0 ? movingTime : 0L;
                ContentValues values = new ContentValues();
                values.put("lat", current.getLatitude());
                values.put("lng", current.getLongitude());
                values.put("saveTime", Calendar.getInstance().getTimeInMillis());
                values.put("speed", current.getSpeed());
                values.put("bearing", current.getBearing());
                values.put("distance", distance);
                values.put("movingTime", movingTime);
                values.put("stoppingTime", stoppingTime);
                values.put("accuracy", current.getAccuracy());
                values.put("increasePercent", 0);
                db.insert("tblLocations", null, values);
                // Running totals are updated through the same open database before
                // try-with-resources closes it.
                TaxiMeterDbHelper.accumulateMeters(db, distance, current.getSpeed(), movingTime);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            // A database failure is logged, so the upload check below still runs.
            e.printStackTrace();
        }

        // Throttles uploads to at most one per settings interval from this path. The handler chain
        // in uploadLocation uploads independently of this check.
        if (nextLocationTime < Calendar.getInstance().getTimeInMillis()) {
            if (lastLocation != null) {
                uploadLocation(lastLocation);
                nextLocationTime = Calendar.getInstance().getTimeInMillis() + MyApp.settings.getInterval();
            }
        }
    }

    public final void showNotification(String message) {
        // Tapping the notification opens SplashActivity, and its action button broadcasts to
        // ExitSystem.
        Intent notificationIntent = new Intent(this, SplashActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        Intent ExitIntent = new Intent(getApplicationContext(), ExitSystem.class);
        ExitIntent.setAction("ir.welvotia.driver.driver.ExitSystem");
        PendingIntent ExitPIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, ExitIntent, PendingIntent.FLAG_IMMUTABLE);

        Calendar cal = Calendar.getInstance();
        long currentTime = cal.getTimeInMillis();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "A_LOCATION_CHANNEL_ID");
        builder.setContentText(message);
        String appName;
        try {
            appName = getApplicationContext().getResources().getString(StringResources.app_name);
        } catch (Exception e) {
            e.printStackTrace();
            // Falls back to an empty name so the title is still built.
            appName = "";
        }
        builder.setContentTitle(appName + " فعال");
        builder.setSmallIcon(DrawableRes.ic_taxi);
        builder.setContentIntent(pendingIntent);
        builder.addAction(DrawableRes.ic_taxi, "خروج از سیستم", ExitPIntent);
        builder.setOngoing(true);

        notification = builder.build();
        // Together with setOngoing, FLAG_NO_CLEAR keeps the notification from being cleared by the
        // user.
        notification.flags |= android.app.Notification.FLAG_NO_CLEAR;
    }

    /**
     * Sends one location sync to the server. Every call also posts a follow-up with the then-current
     * lastLocation after 5000 ms plus the interval, replacing the one still pending, so one chain
     * keeps going however many callers sync.
     */
    public final void uploadLocation(Location location) {
        // The follow-up is scheduled before any early return below, so the chain continues even
        // when this call sends nothing.
        MyApp.handler.removeCallbacksAndMessages(syncToken);
        HandlerCompat.postDelayed(MyApp.handler, () -> {
            try {
                // Reads lastLocation when the follow-up fires, not the location passed to the
                // current call.
                Location oldLocation = lastLocation;
                uploadLocation(oldLocation);
            } catch (Exception e) {
                MyApp.showMessage(e.getMessage());
            }
        }, syncToken, 5000 + MyApp.settings.getInterval());

        Calendar cal = Calendar.getInstance();
        lastCheckTime = cal.getTimeInMillis();

        int canBeFake = 0; // 0 = false , 1 = true

        Context applicationContext = getApplicationContext();
        // A null location counts as not mock.
        boolean isMock = location != null && location.isFromMockProvider();

// بررسی نشانه‌های مشکوک در اطلاعات مکان
        boolean hasSuspiciousInfo = false;
        boolean hasUnrealisticSpeed = false;
        boolean hasInconsistentLocation = false;

// 1. بررسی اپلیکیشن‌های موقعیت مکانی مجازی در دستگاه
        List<ApplicationInfo> packages = applicationContext.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        // Lower-cased package names are matched by substring, and the first match ends the scan.
        for (ApplicationInfo packageInfo : packages) {
            String packageName = packageInfo.packageName.toLowerCase();
            if (packageName.contains("fakegps") || packageName.contains("mocklocation")) {
                // نام اپلیکیشن‌های شناخته شده برای تغییر موقعیت فیک
                hasSuspiciousInfo = true;
                Log.d("LocationChecker", "Suspicious app detected: " + packageName);
                break;
            }
        }

// 2. بررسی سرعت غیرواقعی (بیش از 1000 متر بر ثانیه)
        if (location != null) {
            float speed = location.getSpeed(); // سرعت بر حسب متر بر ثانیه
            // Location speed is in m/s, so the limit is 1000 m/s.
            if (speed > 1000.0f) {
                hasUnrealisticSpeed = true;
                Log.d("LocationChecker", "Unrealistic speed detected: " + speed);
            }
        }

// 3. بررسی فاصله موقعیت با آخرین موقعیت شبکه
        try {
            LocationManager locationManager = (LocationManager) applicationContext.getSystemService(Context.LOCATION_SERVICE);
            // Compares the fix with the network provider's cached fix. If location permission is
            // missing, the SecurityException is logged and this check is skipped.
            Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null && lastKnownLocation != null) {
                float distance = location.distanceTo(lastKnownLocation); // فاصله بر حسب متر
                if (distance > 1000.0f) { // اگر فاصله بیش از 1 کیلومتر باشد
                    hasInconsistentLocation = true;
                    Log.d("LocationChecker", "Suspicious distance detected: " + distance);
                }
            }
        } catch (SecurityException e) {
            Log.e("LocationChecker", "Permission error: " + e.getMessage());
        }

// تصمیم‌گیری: اگر هر کدام از شرایط مشکوک‌وضع باشد، موقعیت فیک است
        boolean isLocationFake = isMock || hasSuspiciousInfo || hasUnrealisticSpeed || hasInconsistentLocation;
        canBeFake = isLocationFake ? 1 : 0;


        // Location services are checked only while an activity is current; in the background the
        // sync is always attempted.
        if (MyApp.currentActivity != null) {
            // While the app is visible with location services off, a non-cancelable dialog is
            // shown once (not again while it shows) and no sync is sent.
            if (!LocationHelper.isLocationEnabled(MyApp.currentActivity)) {
                try {
                    if (MyApp.currentActivity == null){
                        return;
                    }
                    // While the earlier dialog is still showing, no second one is stacked.
                    if (locationOffDialog != null && locationOffDialog.isShowing()) {
                        return;
                    }
                    // The dialog is stored in locationOffDialog so a later call can see whether it
                    // is still showing.
                    AlertDialogBuilder dialog = locationOffDialog = new AlertDialogBuilder(MyApp.currentActivity, 3);
                    dialog.setMessageText("موقعیت مکانی شما خاموش میباشد. برای ادامه فعالیت در برنامه باید GPS دستگاه خود را روشن نمایید.");
                    dialog.setTitleText("خطای موقعیت");
                    dialog.setConfirmButton("فعال سازی", new ButtonListener(21));
                    dialog.setCancelable(false);
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }

        try {
            if (listener != null) {
                // The status colour is set to 0 before sending, and to -1 if building the request
                // throws IllegalArgumentException.
                listener.updateStatusColor(0);
            }
            Location myLocation = location;
            if (location == null) {
                // With no fix, the saved location is sent with zero bearing and accuracy, and
                // speed stays at 0.
                myLocation = new Location("ZERO");
                myLocation.setLatitude(MyApp.settings.getSavedLocation().getLatitude());
                myLocation.setLongitude(MyApp.settings.getSavedLocation().getLongitude());
                myLocation.setBearing(0.0F);
                myLocation.setAccuracy(0.0F);
            }
            String taxiDoorNumber = "";
            String currentuid = "";
            int currentIncreasePercent = 0;
            long currentSaveTime = 0;
            // If the extra info is absent or fails to load, the empty and zero defaults are sent.
            try {
                ExtraInfo extraInfo = LoadingDialog.loadExtraInfo(MyApp.currentActivity);
                if (extraInfo != null) {
                    taxiDoorNumber = extraInfo.label;
                    currentuid = extraInfo.value;
                    currentIncreasePercent = extraInfo.count;
                    currentSaveTime = extraInfo.timestamp;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The request is enqueued asynchronously, and the response goes to an ActionListener
            // built with 12 and this service.
            new ApiClient().getService(false).sync(myLocation.getLatitude(), myLocation.getLongitude(), myLocation.getSpeed(), myLocation.getBearing(), canBeFake, myLocation.getAccuracy(), MyApp.settings.getSelectedLocation().getLatitude(), MyApp.settings.getSelectedLocation().getLongitude(), ((MyApp.settings.isLocationSelected()) ? 1 : 0), taxiDoorNumber, currentuid, currentIncreasePercent, currentSaveTime).enqueue(new ActionListener(12, this));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.updateStatusColor(-1);
            }
        }
    }


}
