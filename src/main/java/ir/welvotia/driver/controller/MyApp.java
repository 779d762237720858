/*
 * Sets up process-wide state before any component runs. attachBaseContext installs MultiDex,
 * unless the j0.a_2.b flag is set, and then initialises ACRA crash reporting with JSON reports and
 * a single HTTP sender. onCreate then fills static fields the rest of the app reads, including the
 * application context, a main-thread Handler and the preferences wrapper. It also applies a stored
 * mode, registers a connectivity receiver and creates a subdirectory under the files directory.
 * The static helpers depend on that order: the toast methods use mainHandler, which is null until
 * onCreate has run.
 */
package ir.welvotia.driver.controller;

import lifecycle.LifecycleHook;

import res.R;
import app.res.RawResources;

import app.support.AppPreferences;
import app.support.ToastRunnable;

import app.ui.handlers.AppCompatBaseActivity;

import h.n_2;

import dialog.AlertDialogBuilder;

import q4.f_2;
import q4.h_2;
import q4.j_2;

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

import org.acra.ACRA;
import org.acra.data.StringFormat;
import org.acra.sender.HttpSender;

public class MyApp extends Application implements LifecycleHook {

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

    public static AppCompatBaseActivity crashReporter;

    // Attaches the base context and installs MultiDex when the VM lacks native support.
    public final void attachWithMultiDex(Context context) {
        // The base context must be attached first, since getApplicationInfo below reads through
        // it.
        super.attachBaseContext(context);
        Log.i("MultiDex", "Installing application");
        // When this flag is set, only a log line is written and nothing is installed.
        if (j0.a_2.b) {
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
                // Receives the APK source path and the app data directory as File objects.
                j0.a_2.b(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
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
            f_2 builder = new f_2();
            // Core settings are stored through the builder's delegates, each keyed by an entry of
            // f_2.D.
            K3.c_2[] coreProperties = f_2.D;
            builder.p.i(coreProperties[14], R.BaseBehavior.class);
            StringFormat format = StringFormat.JSON;
            builder.z.i(coreProperties[24], format);

            // HTTP sender configuration
            j_2 senderBuilder = new j_2();
            senderBuilder.c = "https://reports.acmeco.example/api/driver/v3/crash-report";
            // Stored through delegate l and read back from the same delegate when the sender
            // config is built.
            Integer certificateRes = RawResources.certificate;
            K3.c_2[] senderProperties = j_2.q;
            G3.a_2 certificateDelegate = senderBuilder.l;
            certificateDelegate.i(senderProperties[9], certificateRes);
            // Guards the constructor call below, which needs a URI.
            if (senderBuilder.c == null) {
                throw new IllegalStateException("uri must be assigned.");
            }
            // These 17 types must match a public constructor of h_2 exactly and in order;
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
            parameterTypes[16] = F3.f_2.class;
            Constructor<h_2> constructor = h_2.class.getConstructor(parameterTypes);
            Boolean enabledValue = (Boolean) senderBuilder.b.e(senderProperties[0]);
            // Unset Boolean and Integer properties default to false and 0; for example, with no
            // connection timeout stored, the lookup yields null and connectionTimeout becomes 0.
            boolean enabled = enabledValue != null ? enabledValue.booleanValue() : false;
            String uri = senderBuilder.c;
            String login = (String) senderBuilder.d.e(senderProperties[1]);
            String password = (String) senderBuilder.e.e(senderProperties[2]);
            HttpSender.Method method = (HttpSender.Method) senderBuilder.f.e(senderProperties[3]);
            Integer connectionTimeoutValue = (Integer) senderBuilder.g.e(senderProperties[4]);
            int connectionTimeout = connectionTimeoutValue != null ? connectionTimeoutValue.intValue() : 0;
            Integer socketTimeoutValue = (Integer) senderBuilder.h.e(senderProperties[5]);
            int socketTimeout = socketTimeoutValue != null ? socketTimeoutValue.intValue() : 0;
            Boolean dropOnTimeoutValue = (Boolean) senderBuilder.i.e(senderProperties[6]);
            boolean dropOnTimeout = dropOnTimeoutValue != null ? dropOnTimeoutValue.booleanValue() : false;
            Class keyStoreFactoryClass = (Class) senderBuilder.j.e(senderProperties[7]);
            String certificatePath = (String) senderBuilder.k.e(senderProperties[8]);
            Integer certificate = (Integer) certificateDelegate.e(senderProperties[9]);
            String certificateType = (String) senderBuilder.m.e(senderProperties[10]);
            Boolean compressValue = (Boolean) senderBuilder.n.e(senderProperties[11]);
            boolean compress = compressValue != null ? compressValue.booleanValue() : false;
            List protocols = (List) senderBuilder.o.e(senderProperties[12]);
            // Arguments follow the parameterTypes order, with null passed for the final F3.f_2
            // slot.
            h_2 senderConfig = constructor.newInstance(enabled, uri, login, password, method, connectionTimeout,
                    socketTimeout, dropOnTimeout, keyStoreFactoryClass, certificatePath, certificate, certificateType,
                    compress, protocols, (Map) senderBuilder.p.e(senderProperties[13]), senderBuilder.a, null);
            List senderConfigs = s3.h_2.G(new q4.a_2[]{senderConfig});
            // The resulting list is stored under the core property at index 27 before the
            // configuration reaches ACRA.init.
            builder.C.i(coreProperties[27], senderConfigs);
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

        // Bound to the main looper, so work posted from any thread runs on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
        AppPreferences preferences = new AppPreferences();
        // Mode 0 is Context.MODE_PRIVATE.
        preferences.editor = (preferences.sharedPreferences = appContext.getSharedPreferences(AppPreferences.preferencesName, 0)).edit();
        MyApp.settings = preferences;

        // apply the mode stored in the settings
        if (MyApp.settings.getLastSeenId() == 2) {
            n_2.l(2);
        } else if (MyApp.settings.getLastSeenId() == 1) {
            n_2.l(1);
        } else if (MyApp.settings.getLastSeenId() == 0) {
            n_2.l(0);
        } else {
            // Any stored value other than 0, 1 or 2, for example 5, falls through to -1;
            // getLastSeenId may be read up to three times on the way.
            n_2.l(-1);
        }

        final BroadcastReceiver mReceiver = new DingiAutoStartBootComplete();
        // Registered on the application context to receive connectivity-change broadcasts.
        registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // Concatenation uses File.toString, so the result is the files directory path followed by
        // the subdirectory and a trailing slash.
        MyApp.filesDirPath = getFilesDir() + "/acmeco/";
        File file = new File(filesDirPath);
        // Creates any missing parent directories; the boolean result is not checked.
        file.mkdirs();
        file = new File(filesDirPath);
        file.mkdir();
    }

    public static void showToastLong(String message) {
        // Posting through mainHandler lets callers on any thread show a toast, but only after
        // onCreate has set the handler.
        mainHandler.post(new ToastRunnable(message, Toast.LENGTH_LONG));
    }

    public static void showToastShort(String message) {
        mainHandler.post(new ToastRunnable(message, Toast.LENGTH_SHORT));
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
