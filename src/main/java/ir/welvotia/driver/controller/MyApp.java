/*
 * Sets up process-wide state before any component runs. attachBaseContext installs MultiDex,
 * unless the VM loads multidex natively, and then initialises ACRA crash reporting with JSON reports and
 * a single HTTP sender. onCreate then fills static fields the rest of the app reads, including the
 * application context, a main-thread Handler and the preferences wrapper. It also applies a stored
 * mode, registers a connectivity receiver and creates a subdirectory under the files directory.
 * The static helpers depend on that order: the toast methods use mainHandler, which is null until
 * onCreate has run.
 */
package ir.welvotia.driver.controller;

import androidx.lifecycle.LifecycleObserver;

import res.R;
import app.res.RawResources;

import app.support.AppPreferences;
import app.support.ToastRunnable;

import app.ui.handlers.AppCompatBaseActivity;

import androidx.appcompat.app.AppCompatDelegate;

import app.dialogs.AlertDialogBuilder;

import org.acra.config.CoreConfigurationBuilder;
import org.acra.config.HttpSenderConfiguration;
import org.acra.config.HttpSenderConfigurationBuilder;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import ir.welvotia.driver.controller.webSocket.DingiAutoStartBootComplete;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Map;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import api.ApiClient;

import appstate.AppState;

import ir.welvotia.driver.BuildConfig;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.acra.ACRA;
import org.acra.config.Configuration;
import org.acra.data.StringFormat;
import org.acra.sender.HttpSender;

public class MyApp extends Application implements LifecycleObserver {

    /**
     * Null until onCreate; holds the application context, which lives as long as the process.
     */
    public static Context appContext;
    public static AlertDialogBuilder storage;
    public static Handler mainHandler;

    /**
     * Built in onCreate around a private SharedPreferences file, with one editor kept alongside
     * it.
     */
    public static AppPreferences settings;
    public static int count;
    /**
     * Weak, so holding it here does not keep an activity alive; getCurrentActivity returns null
     * once it is cleared.
     */
    public static WeakReference<Activity> activityRef;
    /**
     * Absolute path ending in a slash, set in onCreate.
     */
    public static String filesDirPath;

    public static AppCompatBaseActivity currentActivity;

    /*
     * Names under which the rest of the code reads the members above. Each is the same value as
     * the member it stands for and is set in the same place:
     *  - context (appContext as onCreate sets it; SplashActivity later overwrites appContext) and
     *    instance (this application), both in onCreate;
     *  - handler (mainHandler), in onCreate;
     *  - prefs, preferences, appPreferences, prefManager, preferencesHelper (settings), in onCreate;
     *  - audioDirectory (filesDirPath, where trip voice messages are stored), in onCreate;
     *  - activity (currentActivity; activityRef holds it weakly): the app activity in the
     *    foreground, set by ActivityTracker when an activity resumes and cleared
     *    when it is destroyed. Every screen reads it for dialogs, navigation and back presses.
     */
    public static Context context;
    public static MyApp instance;
    public static Handler handler;
    public static AppPreferences prefs;
    public static AppPreferences preferences;
    public static AppPreferences appPreferences;
    public static AppPreferences prefManager;
    public static AppPreferences preferencesHelper;
    public static String audioDirectory;
    public static AppCompatBaseActivity activity;

    /**
     * Push messages already handled (see AppState); the socket listener and the push worker share it.
     */
    public static AppState appState = new AppState();

    /**
     * Consecutive connection failures counted by ConnectionRetryTask, and the no-connection dialog
     * it shows (dismissed before the next one is shown).
     */
    public static int retryCount;
    public static Dialog dialog;

    // Attaches the base context and installs MultiDex when the VM lacks native support.
    public final void attachWithMultiDex(Context context) {
        // The base context must be attached first, since getApplicationInfo below reads through
        // it.
        super.attachBaseContext(context);
        Log.i("MultiDex", "Installing application");
        // From API 21 (ART) the VM loads multidex natively: only a log line is written.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
        } else {
            try {
                ApplicationInfo applicationInfo;
                try {
                    // A RuntimeException here is treated the same as having no ApplicationInfo: it
                    // is logged as a warning and installation is skipped.
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    // Returns without installing and without logging completion.
                    return;
                }
                // Installs the secondary dex files of the APK into the class loader.
                MultiDex.install(this);
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                // Any installation failure aborts startup; the new exception carries only the
                // original message text.
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
            Log.i("MultiDex", "install done");
        }
    }

    @Override
    public final void attachBaseContext(Context base) {
        // Runs before onCreate, so crash reporting is active for everything after ACRA.init,
        // including onCreate itself.
        try {
            attachWithMultiDex(base);
            // crash reporting: core configuration with a JSON report format
            CoreConfigurationBuilder builder = new CoreConfigurationBuilder();
            // Core settings are stored through the builder's with-methods.
            builder.withBuildConfigClass(BuildConfig.class);
            StringFormat format = StringFormat.JSON;
            builder.withReportFormat(format);

            // HTTP sender configuration
            HttpSenderConfigurationBuilder senderBuilder = new HttpSenderConfigurationBuilder();
            // The reports go to the server of the server-URL setting (key56), like the API calls.
            senderBuilder.setUri(crashReportUrl(base));
            Integer certificateRes = RawResources.certificate;
            senderBuilder.setResCertificate(certificateRes);
            // Guards the constructor call below, which needs a URI.
            if (senderBuilder.getUri() == null) {
                throw new IllegalStateException("uri must be assigned.");
            }
            // These 17 types must match a public constructor of HttpSenderConfiguration exactly and in order;
            // otherwise getConstructor throws NoSuchMethodException, which the outer catch
            // rethrows.
            Class[] parameterTypes = new Class[17];
            parameterTypes[0] = boolean.class;
            parameterTypes[1] = String.class;
            parameterTypes[2] = String.class;
            parameterTypes[3] = String.class;
            parameterTypes[4] = HttpSender.Method.class;
            parameterTypes[5] = int.class;
            parameterTypes[6] = int.class;
            parameterTypes[7] = boolean.class;
            parameterTypes[8] = Class.class;
            parameterTypes[9] = String.class;
            parameterTypes[10] = Integer.class;
            parameterTypes[11] = String.class;
            parameterTypes[12] = boolean.class;
            parameterTypes[13] = List.class;
            parameterTypes[14] = Map.class;
            parameterTypes[15] = int.class;
            parameterTypes[16] = DefaultConstructorMarker.class;
            Constructor<HttpSenderConfiguration> constructor = HttpSenderConfiguration.class.getConstructor(parameterTypes);
            Boolean enabledValue = senderBuilder.getEnabled();
            // Unset Boolean and Integer properties default to false and 0; for example, with no
            // connection timeout stored, the lookup yields null and connectionTimeout becomes 0.
            boolean enabled = enabledValue != null ? enabledValue.booleanValue() : false;
            String uri = senderBuilder.getUri();
            String login = senderBuilder.getBasicAuthLogin();
            String password = senderBuilder.getBasicAuthPassword();
            HttpSender.Method method = senderBuilder.getHttpMethod();
            Integer connectionTimeoutValue = senderBuilder.getConnectionTimeout();
            int connectionTimeout = connectionTimeoutValue != null ? connectionTimeoutValue.intValue() : 0;
            Integer socketTimeoutValue = senderBuilder.getSocketTimeout();
            int socketTimeout = socketTimeoutValue != null ? socketTimeoutValue.intValue() : 0;
            Boolean dropOnTimeoutValue = senderBuilder.getDropReportsOnTimeout();
            boolean dropOnTimeout = dropOnTimeoutValue != null ? dropOnTimeoutValue.booleanValue() : false;
            Class keyStoreFactoryClass = senderBuilder.getKeyStoreFactoryClass();
            String certificatePath = senderBuilder.getCertificatePath();
            Integer certificate = senderBuilder.getResCertificate();
            String certificateType = senderBuilder.getCertificateType();
            Boolean compressValue = senderBuilder.getCompress();
            boolean compress = compressValue != null ? compressValue.booleanValue() : false;
            List protocols = senderBuilder.getTlsProtocols();
            Map headers = senderBuilder.getHttpHeaders();
            // Bit i of the defaults mask makes the constructor use the default of parameter i: set
            // for every property that was not assigned, as the builder's own build() does.
            Object[] assigned = {enabledValue, uri, login, password, method, connectionTimeoutValue, socketTimeoutValue,
                    dropOnTimeoutValue, keyStoreFactoryClass, certificatePath, certificate, certificateType, compressValue,
                    protocols, headers};
            int defaultsMask = -1;
            for (int i = 0; i < assigned.length; i++) {
                if (assigned[i] != null) {
                    defaultsMask &= ~(1 << i);
                }
            }
            // Arguments follow the parameterTypes order, with null passed for the final
            // DefaultConstructorMarker slot.
            HttpSenderConfiguration senderConfig = constructor.newInstance(enabled, uri, login, password, method, connectionTimeout,
                    socketTimeout, dropOnTimeout, keyStoreFactoryClass, certificatePath, certificate, certificateType,
                    compress, protocols, headers, defaultsMask, null);
            List senderConfigs = CollectionsKt.listOf(new Configuration[]{senderConfig});
            // The resulting list is stored under the core property at index 27 before the
            // configuration reaches ACRA.init.
            builder.withPluginConfigurations(senderConfigs);
            ACRA.init(this, builder);
        } catch (Throwable thrown) {
            // sneakyThrow always throws itself; the throw keyword here only marks that this path
            // never completes normally.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        context = appContext;
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityTracker());

        // Bound to the main looper, so work posted from any thread runs on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
        handler = mainHandler;
        AppPreferences preferences = new AppPreferences();
        // Mode 0 is Context.MODE_PRIVATE.
        preferences.editor = (preferences.sharedPreferences = appContext.getSharedPreferences(AppPreferences.preferencesName, Context.MODE_PRIVATE)).edit();
        // prefs/preferences and prefsEditor are the same file and editor under the other names.
        preferences.prefs = preferences.preferences = preferences.sharedPreferences;
        preferences.prefsEditor = preferences.editor;
        MyApp.settings = preferences;
        MyApp.prefs = MyApp.preferences = MyApp.appPreferences = MyApp.prefManager = MyApp.preferencesHelper = preferences;

        // apply the mode stored in the settings
        if (MyApp.settings.getNightMode() == 2) {
            AppCompatDelegate.setDefaultNightMode(2);
        } else if (MyApp.settings.getNightMode() == 1) {
            AppCompatDelegate.setDefaultNightMode(1);
        } else if (MyApp.settings.getNightMode() == 0) {
            AppCompatDelegate.setDefaultNightMode(0);
        } else {
            // Any stored value other than 0, 1 or 2, for example 5, falls through to -1;
            // getNightMode may be read up to three times on the way.
            AppCompatDelegate.setDefaultNightMode(-1);
        }

        final BroadcastReceiver mReceiver = new DingiAutoStartBootComplete();
        // Registered on the application context to receive connectivity-change broadcasts.
        registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // Concatenation uses File.toString, so the result is the files directory path followed by
        // the subdirectory and a trailing slash.
        MyApp.filesDirPath = getFilesDir() + "/acmeco/";
        MyApp.audioDirectory = MyApp.filesDirPath;
        File file = new File(filesDirPath);
        // Creates any missing parent directories; the boolean result is not checked.
        file.mkdirs();
        file = new File(filesDirPath);
        file.mkdir();
    }

    public static void showToastLong(String message) {
        // Posting through mainHandler lets callers on any thread show a toast, but only after
        // onCreate has set the handler.
        mainHandler.post(new ToastRunnable(message, 0, Toast.LENGTH_LONG));
    }

    public static void showToastShort(String message) {
        mainHandler.post(new ToastRunnable(message, 0, Toast.LENGTH_SHORT));
    }

    /**
     * Normal-style toast (top), long; the message of a finished action.
     */
    public static void showMessage(String message) {
        showToastLong(message);
    }

    public static void showInfo(String message) {
        showToastLong(message);
    }

    /**
     * Normal-style toast (top), short.
     */
    public static void showToast(String message) {
        showToastShort(message);
    }

    public static void toast(String message) {
        showToastShort(message);
    }

    /**
     * Error-style toast (layout toast_error, bottom), long.
     */
    public static void showError(String message) {
        mainHandler.post(new ToastRunnable(message, 1, Toast.LENGTH_LONG));
    }

    public static void showErrorToast(String message) {
        showError(message);
    }

    /**
     * The app activity in the foreground (null while none is).
     */
    public static AppCompatBaseActivity getActivity() {
        return currentActivity;
    }

    /**
     * The context for dialogs: the foreground activity.
     */
    public static Context currentContext() {
        return currentActivity;
    }

    public static boolean isInForeground() {
        return isAppInForeground();
    }

    /**
     * The crash-report address on the server of the server-URL setting (key56). It runs in
     * attachBaseContext, before onCreate builds MyApp.settings, so it reads the setting through its
     * own wrapper over the base context (AppPreferences reads the app name through appContext, which
     * onCreate then sets to the application context).
     */
    public static String crashReportUrl(Context base) {
        appContext = base;
        AppPreferences serverSetting = new AppPreferences();
        serverSetting.prefs = base.getSharedPreferences(AppPreferences.preferencesName, Context.MODE_PRIVATE);
        String server = serverSetting.getServerUrl();
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + ApiClient.API_PATH + "crash-report";
    }

    /**
     * Keeps currentActivity (and the names that stand for it) on the app activity that was resumed
     * last, from Splash on; an activity that is destroyed while it is held is dropped.
     */
    public static final class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity resumed) {
            if (resumed instanceof AppCompatBaseActivity) {
                AppCompatBaseActivity current = (AppCompatBaseActivity) resumed;
                currentActivity = activity = current;
                activityRef = new WeakReference<>(resumed);
            }
        }

        @Override
        public void onActivityDestroyed(Activity destroyed) {
            if (currentActivity == destroyed) {
                currentActivity = activity = null;
                activityRef = null;
            }
        }

        @Override
        public void onActivityCreated(Activity created, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity started) {
        }

        @Override
        public void onActivityPaused(Activity paused) {
        }

        @Override
        public void onActivityStopped(Activity stopped) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity saved, Bundle outState) {
        }
    }

    public static Activity getCurrentActivity() {
        // Null both when no reference was ever stored and when the referenced activity has been
        // collected.
        if (activityRef != null) {
            return activityRef.get();
        }
        return null;
    }

    public static boolean isAppInForeground() {
        ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
        // Fills the info object with this process's own state.
        ActivityManager.getMyMemoryState(runningAppProcessInfo);
        // Only IMPORTANCE_FOREGROUND counts; any other importance, such as visible but not
        // foreground, returns false.
        if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            return true;
        }
        return false;
    }

    // Rethrows any throwable without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown
        // unchanged whatever its type.
        throw (T) thrown;
    }
}
