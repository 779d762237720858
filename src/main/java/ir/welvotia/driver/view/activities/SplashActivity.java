/*
 * Runs the driver app's start-up screen: onCreate binds the splash layout and, one second later,
 * checkAppStatus sends the app check, whose response goes to checkAppCallback. checkBlockedApps
 * scans for installed packages from a given list, and checkPermissionsAndProceed then runs a chain
 * of device checks (location, background location, overlay, notifications, GPS, developer
 * settings, power saving) that stops at the first failure with a dialog. Returning from a
 * permission prompt or a screen with a handled request code reruns the chain. A device that passes
 * reaches navigateToMainScreen, which opens a login or code screen or requests basic info,
 * depending on the saved token. vfLoader is the shared loader state: page 1 during the checks,
 * page 0 once navigation starts.
 */
package ir.welvotia.driver.view.activities;

import app.dialogs.AlertDialogBuilder;

import app.dependency.ActivityBinding;
import ui.RetryListener;

import app.helper.AppUtils;
import app.helper.FragmentNavigator;
import app.helper.LocationHelper;

import res.R.LayoutIds;
import res.R.ViewIds;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.ui.handlers.AppCompatBaseActivity;
import app.ui.handlers.AppCallbacks;
import common.DialogActionListener;
import app.ui.handlers.SplashResponseCallback;
import app.ui.handlers.TaskRunnable;

import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.controller.retrofitHandler.PublicAPIs;
import ir.welvotia.driver.controller.retrofitHandler.PrivateAPIs;
import ir.welvotia.driver.model.BlockedApp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import textinput.ClickListener;
import app.taxi.util.ActionListener;
import views.ViewFinder;
import sim.SimInfoProvider;
import api.ApiClient;
import permissions.PermissionHelper;

import app.screens.LoginFragment;
import app.screens.VerifyCodeFragment;

public class SplashActivity extends AppCompatBaseActivity {

    /**
     * Holds the root layout, try-again button, version text and flipper; it is built only after
     * every required view has been found.
     */
    public ActivityBinding binding;
    public static final int DEFAULT_FLAG = 0;

    public AppCompatTextView txtVaersion;
    /**
     * Set in onCreate; checkPermissionsAndProceed and navigateToMainScreen skip the page switch
     * while it is still null.
     */
    public ViewFlipper vfLoader;
    /** The same flipper as vfLoader, under the names the start-up callbacks use. */
    public ViewFlipper loaderFlipper;
    public ViewFlipper viewFlipper;


    /**
     * Receives the checkApp response; this one final instance is passed to every enqueue, the
     * first run and each try-again alike.
     */
    public final SplashResponseCallback checkAppCallback = new SplashResponseCallback(this, 3);
    /**
     * Receives the getBasicInfo response, sent only when a token is stored.
     */
    public final SplashResponseCallback getBasicInfo = new SplashResponseCallback(this, 4);

    /**
     * Starts true and is cleared by showOverlayPermissionDialog, so the overlay branch of the
     * check chain fires at most once per activity instance.
     */
    public boolean shouldPermissionNagInRemove = true;

    /**
     * Kept so onDestroy can cancel the delayed start if the activity goes away before it runs.
     */
    private Runnable startupTask;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewFinder.newInstance().packageName = getPackageName();
        View view = getLayoutInflater().inflate(LayoutIds.activity_splash, null, false);
        // Every required view of the splash layout must be present, otherwise the id of the missing one is reported
        int id = ViewIds.appName;
        // id is reassigned before each lookup, so when the chain falls through it still holds the
        // id that failed; for example, if avl is missing, id is ViewIds.avl at the throw below.
        if ((LinearLayout) ViewFinder.findChildViewById(id, view) != null) {
            id = ViewIds.avl;
            if ((ProgressBar) ViewFinder.findChildViewById(id, view) != null) {
                id = ViewIds.btnTryAgain;
                AppCompatButton button = (AppCompatButton) ViewFinder.findChildViewById(id, view);
                if (button != null) {
                    id = ViewIds.fl_splash;
                    if ((FrameLayout) ViewFinder.findChildViewById(id, view) != null) {
                        id = ViewIds.llLoader;
                        if ((LinearLayout) ViewFinder.findChildViewById(id, view) != null) {
                            id = ViewIds.mainFrame;
                            if ((FrameLayout) ViewFinder.findChildViewById(id, view) != null) {
                                id = ViewIds.op_button;
                                if ((LinearLayout) ViewFinder.findChildViewById(id, view) != null) {
                                    id = ViewIds.qrCode;
                                    if ((ImageView) ViewFinder.findChildViewById(id, view) != null) {
                                        // The inflated root itself must be a RelativeLayout; any
                                        // other root type fails this cast.
                                        RelativeLayout layout = (RelativeLayout) view;
                                        id = ViewIds.txtVersionName;
                                        AppCompatTextView versionView = (AppCompatTextView) ViewFinder.findChildViewById(id, view);
                                        if (versionView != null) {
                                            id = ViewIds.vfLoader;
                                            ViewFlipper flipper = (ViewFlipper) ViewFinder.findChildViewById(id, view);
                                            if (flipper != null) {
                                                binding = new ActivityBinding(layout, button, versionView, flipper, 21);
                                                setContentView(layout);

                                                txtVaersion = (AppCompatTextView) binding.txtVersionName;
                                                vfLoader = (ViewFlipper) binding.vfLoader;
                                                loaderFlipper = vfLoader;
                                                viewFlipper = vfLoader;

                                                ((AppCompatButton) binding.btnTryAgain).setOnClickListener(new ClickListener(6, this));
                                                startupTask = new TaskRunnable(1, this);
                                                // Start-up waits 1000 ms on the shared MyApp.handler
                                                // instead of running inside onCreate; startLoading,
                                                // wired to the try-again button, runs the same check
                                                // again.
                                                MyApp.handler.postDelayed(startupTask, 1000L);

                                                // The displayed version name is read from the
                                                // PackageInfo carried in the ActionListener payload.
                                                PackageInfo pinfo = (PackageInfo) new ActionListener(this, 7).payload;
                                                txtVaersion.setText(pinfo.versionName);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of the id assigned last
        // names the missing view in the exception.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        // Removing the pending task stops continueStartup from running against a destroyed
        // activity.
        if (startupTask != null) {
            MyApp.handler.removeCallbacks(startupTask);
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes restart the whole check chain from the top; results with any other
        // code are ignored.
        if (requestCode == 9235) {
            checkPermissionsAndProceed();
        } else if (requestCode == 9153) {
            checkPermissionsAndProceed();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each of these four codes reruns the full chain, so a grant or a denial is re-evaluated
        // from the first check onward.
        if (requestCode == 6415) {
            checkPermissionsAndProceed();
        } else if (requestCode == 1962) {
            checkPermissionsAndProceed();
        } else if (requestCode == 2010) {
            checkPermissionsAndProceed();
        } else if (requestCode == 2346) {
            checkPermissionsAndProceed();
        }
    }

    /**
     * Shows the try-again page (child 1) while the checks run. Each failing check opens a dialog and
     * returns, and only a device that passes every check reaches navigateToMainScreen.
     */
    public final void checkPermissionsAndProceed() {
        if (vfLoader != null) {
            vfLoader.setDisplayedChild(1);
        }
        int sdkVersion = Build.VERSION.SDK_INT;

        // Both fine and coarse location denied: no location access at all.
        if (PermissionHelper.checkPermission(MyApp.appContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && PermissionHelper.checkPermission(MyApp.appContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            AlertDialogBuilder dialog = new AlertDialogBuilder(this, 3);
            dialog.setMessage("دسترسی به مکان کنونی شما وجود ندارد باید برای ادامه اجازه این دسترسی را بدهید.");
            dialog.setTitle("دسترسی به مکان یاب");
            dialog.setPositiveButton("تنظیمات دسترسی", new AppCallbacks(1));
            dialog.setCancelable(false);
            dialog.show();
            return;
        }
        // Reached only when exactly one of the two is granted, because the both-denied case
        // returned above; for example, coarse granted and fine denied shows this precise-location
        // dialog.
        if (PermissionHelper.checkPermission(MyApp.appContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || PermissionHelper.checkPermission(MyApp.appContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            AlertDialogBuilder dialog = new AlertDialogBuilder(this, 3);
            dialog.setMessage("دسترسی به مکان دقیق کنونی شما وجود ندارد باید برای ادامه اجازه این دسترسی را بدهید.");
            dialog.setTitle("دسترسی به مکان یاب");
            dialog.setPositiveButton("تنظیمات دسترسی", new DialogActionListener(2));
            dialog.setCancelable(false);
            dialog.show();
            return;
        }
        // Background location is a separate permission only from API 29 (Q) on, so older devices
        // skip this check.
        if (sdkVersion >= Build.VERSION_CODES.Q && PermissionHelper.checkPermission(MyApp.appContext, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            AlertDialogBuilder dialog = new AlertDialogBuilder(this, 3);
            dialog.setMessage("برای اطمینان از دریافت درخواست های سفر در شرایطی که میخواهید هم زمان از اپلیکیشن های دیگر استفاده کنید، بهتر است به اپیلیکشن اجازه بدهید در پس زمینه دستگاه اجرا شود.");
            dialog.setTitle("بهبود اجرای اپلیکیشن در پس زمینه");
            dialog.setPositiveButton("تنظیمات دسترسی", new AppCallbacks(2));
            dialog.setCancelable(false);
            dialog.show();
            return;
        }

        // The overlay prompt is skipped once shouldPermissionNagInRemove is false, so declining it
        // lets the chain continue on the next pass.
        if (!Settings.canDrawOverlays(MyApp.appContext) && shouldPermissionNagInRemove) {
            showOverlayPermissionDialog();
            return;
        }

        // Notification permission exists only from API 33 (TIRAMISU); the runtime request and the
        // overlay dialog are both started here before the chain returns.
        if (sdkVersion >= Build.VERSION_CODES.TIRAMISU && PermissionHelper.checkPermission(MyApp.appContext, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            PermissionHelper.requestPermission(this, AppUtils.notificationPermissions, 1982);
            showOverlayPermissionDialog();
            return;
        }

        // The dialog is built inside try so a failure while showing it is only printed, but the
        // method still returns and does not navigate.
        if (!LocationHelper.isLocationEnabled(MyApp.appContext)) {
            try {
                AlertDialogBuilder dialog = new AlertDialogBuilder(this, 3);
                dialog.setMessage("موقعیت مکانی شما خاموش میباشد. برای ادامه فعالیت در برنامه باید GPS دستگاه خود را روشن نمایید.");
                dialog.setTitle("خطای موقعیت");
                dialog.setPositiveButton("تلاش مجدد", new SplashResponseCallback(this, 0));
                dialog.setNegativeButton("فعال سازی", new AppCallbacks(0));
                dialog.setCancelable(false);
                dialog.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return;
        }

        // Blocks only when the stored "key83" preference is true and the global
        // development-settings flag equals 1; either alone lets the chain go on.
        if (MyApp.preferencesHelper.preferences.getBoolean("key83", false) && (Settings.Global.getInt(MyApp.appContext.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1)) {
            AlertDialogBuilder dialog = new AlertDialogBuilder(this, 3);
            dialog.setMessage("گزینه توسعه دهنده (Developer mode) را از تنظیمات گوشی خود غیر فعال کنید و سپس مجدد تلاش نمایید");
            dialog.setTitle("هشدار");
            dialog.setPositiveButton("تلاش مجدد", new SplashResponseCallback(this, 2));
            dialog.setCancelable(false);
            dialog.show();
            return;

        }

        PowerManager pwm = (PowerManager) MyApp.appContext.getSystemService(Context.POWER_SERVICE);
        // Power saving halts the chain like the other checks: navigateToMainScreen is not called
        // here, so moving on rests on the dialog's button callback.
        if (pwm.isPowerSaveMode()) {
            AlertDialogBuilder dialog = new AlertDialogBuilder(this, 3);
            dialog.setTitle("بهینه سازی باطری");
            dialog.setMessage("برای بهبود عملکرد برنامه در پس زمینه بهتر است بهینه سازی باطری را غیر فعال کنید ");
            dialog.setPositiveButton("متوجه شدم", new SplashResponseCallback(this, 1));
            dialog.show();

            return;

        }

        // Every check above returns after showing its dialog, so this line runs only when all of
        // them pass.
        navigateToMainScreen();
    }

    public final void checkAppStatus() {
        new ActionListener(MyApp.context, 7);

        // Converts the zone's current offset from milliseconds to hours, daylight saving included;
        // for example, +3:30 is 12600000 ms, giving 3.5.
        double offsetFromUtc = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000.0;
        PublicAPIs publicApis = new ApiClient().createPublicApi();
        int osVersion = Build.VERSION.SDK_INT;
        String operator = null;
        // If reading operator names throws, or the list is empty so get(0) throws, the error is
        // printed and operator stays null in the request.
        try {
            List<String> sim =
                    new SimInfoProvider(MyApp.context).getOperatorNames();
            operator = sim.get(0);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sends the fixed code 267, the SDK level, the platform name, the operator, the current
        // epoch millis and the hour offset; the response is handled by checkAppCallback.
        publicApis.checkApp(267, osVersion
                , "Android", operator,
                Calendar.getInstance().getTimeInMillis(), offsetFromUtc).enqueue(checkAppCallback);

    }

    /** The first start-up step, one second after creation: the app check. */
    public final void continueStartup() {
        checkAppStatus();
    }

    /** The "try again" button: the app check once more. */
    public final void startLoading() {
        checkAppStatus();
    }

    public final void showOverlayPermissionDialog() {
        // Cleared before the dialog opens, so the overlay branch in checkPermissionsAndProceed no
        // longer triggers even if the user leaves without deciding.
        shouldPermissionNagInRemove = false;

        AlertDialogBuilder dialog = new AlertDialogBuilder(this, 3);
        dialog.setMessage("به منظور مشاهده تمامی سفرها هنگامی که در برنامه نیستید، لازم است اجازه نمایش بروی سایز برنامه ها را بدهید");
        dialog.setTitle("نمایش بروی سایر برنامه ها");
        dialog.setPositiveButton("تنظیمات دسترسی", new DialogActionListener(0));
        // The negative button lets the user skip overlay permission; the positive one goes to the
        // access settings.
        dialog.setNegativeButton("فعلا نه", new SplashResponseCallback(this, 5));
        dialog.setCancelable(false);
        dialog.show();
    }

    public final void navigateToMainScreen() {
        if (vfLoader != null) {
            // Page 0 is shown before any screen or request starts, reversing the page 1 set at the
            // top of checkPermissionsAndProceed.
            vfLoader.setDisplayedChild(0);
        }
        // With no stored token, the "key8" preference picks VerifyCodeFragment when true and
        // LoginFragment otherwise; both replace the content of mainFrame with no back-stack entry.
        if (MyApp.preferencesHelper.getToken() == null) {
            if (MyApp.preferencesHelper.preferences.getBoolean("key8", false)) {
                FragmentNavigator.with(this, new VerifyCodeFragment());
                FragmentNavigator navigator = FragmentNavigator.instance;
                // The settings are applied to the shared FragmentNavigator.instance after with has
                // been called and before commit, so this order must stay.
                navigator.addToBackStack = false;
                navigator.containerId = ViewIds.mainFrame;
                navigator.commit();

            } else {
                FragmentNavigator.with(this, new LoginFragment());
                FragmentNavigator navigator = FragmentNavigator.instance;
                navigator.addToBackStack = false;
                navigator.containerId = ViewIds.mainFrame;
                navigator.commit();
            }
        } else {
            try {
                new ActionListener(MyApp.context, 7);
                ApiClient apiClient = new ApiClient();
                // A token exists, so the client built by createApi(true) asks for basic info with
                // the fixed code 267 and the device's unique id; a failure while building or
                // sending is only printed.
                PrivateAPIs publicApis = apiClient.createApi(true);
                int versionCode = 267;
                String uniqueId = AppUtils.getUniqueId(MyApp.appContext);
                publicApis.getBasicInfo(versionCode, uniqueId).enqueue(getBasicInfo);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void checkBlockedApps(SplashActivity activity, List<BlockedApp> appPackageNames) {

        // An empty list skips the loop and goes straight to the device checks.
        for (BlockedApp app : appPackageNames) {
            Context context = MyApp.appContext;
            String packageName = app.getPackageName();
            final Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // Collects the package names of every launcher activity on the device; this query runs
            // again for each entry of the blocked list.
            final List<ResolveInfo> pkgAppsList = context.getPackageManager().queryIntentActivities(intent, 0);
            ArrayList<String> mapList = new ArrayList<>();
            for (ResolveInfo ri : pkgAppsList) {
                mapList.add(ri.activityInfo.applicationInfo.packageName);
            }

            // The first blocked package found halts the scan with a non-cancelable dialog naming
            // that app; its retry button gets the same activity and list.
            if (mapList.contains(packageName)) {
                AlertDialogBuilder dialog = new AlertDialogBuilder(activity, 3);
                dialog.setTitle("ورود ممنوع");
                dialog.setPositiveButton("بستن برنامه", new DialogActionListener(1));
                dialog.setNegativeButton("تلاش مجدد", new RetryListener(activity, appPackageNames, 10, false));
                dialog.setCancelable(false);
                dialog.setMessage("جهت ورود لطفا نرم افزار راننده " + app.getAppName() + " را حذف نمایید.");
                dialog.show();
                return;
            }
        }
        // Reached only when none of the listed packages has a launcher activity.
        activity.checkPermissionsAndProceed();
    }
}
