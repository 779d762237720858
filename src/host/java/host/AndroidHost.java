/*
 * The host's part of Android, played by Robolectric, for the start command and the tests: it finds the
 * launcher activity in the manifest and creates it, keeps the main looper running while the app's
 * network threads work in real time, starts the app's own activities when the app asks for them and
 * finishes them when the app does, answers permission requests and returns from outside screens the
 * way the system would, runs the jobs that the app schedules for its own job services, and reads the
 * foreground screen (its texts, a PNG). It adds no app behaviour.
 */
package host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public final class AndroidHost {

    /** Activities of the app that are alive, the foreground one last. */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Whether the host grants the runtime permissions that the app asks for, as a user tapping Allow. */
    public boolean grantPermissions = true;
    /** The app's job services that run a job the host has started, until the job is finished. */
    private final List<ServiceController<? extends JobService>> jobs = new ArrayList<>();

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Grants the given permissions, as an install with -g would, and the overlay right. */
    public void grantAtInstall(String... permissions) {
        shadowOf(app()).grantPermissions(permissions);
        ShadowSettings.setCanDrawOverlays(true);
    }

    /** Starts the activity that the manifest names as the launcher. */
    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        main.setComponent(new ComponentName(app(), found.get(0).activityInfo.name));
        return start(main);
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            stack.add(controller);
            controller.setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity foreground() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper for the given time, in steps, with the host answering the app after each. */
    public void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            step();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Runs until the condition holds or the time is up; says whether it held. */
    public boolean runUntil(long millis, java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** One step: 20 ms of the main looper's clock, then whatever the app asked of the host. */
    public void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        runJobs();
        Activity top = foreground();
        if (top == null) {
            return;
        }
        ShadowActivity shadow = shadowOf(top);
        ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
        if (next != null) {
            Intent intent = next.intent;
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                // the permission screen: the user answers and it returns the asked permissions and
                // their results, which the activity hands to onRequestPermissionsResult
                String[] asked = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                int[] results = new int[asked.length];
                for (int i = 0; i < asked.length; i++) {
                    if (grantPermissions) {
                        shadowOf(app()).grantPermissions(asked[i]);
                    }
                    results[i] = app().checkSelfPermission(asked[i]);
                }
                shadow.receiveResult(intent, Activity.RESULT_OK, new Intent()
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
            } else if (!isOwn(intent) && next.requestCode >= 0) {
                // a start of the app's own activity is also in the application's list: started from
                // there below; an outside screen (settings, browser, dialer) opens and the user comes back
                shadow.receiveResult(intent, Activity.RESULT_CANCELED, null);
            }
        }
        Intent started = shadowOf(app()).getNextStartedActivity();
        if (started != null && isOwn(started)) {
            start(started);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing() || controller.get().isDestroyed()) {
                stack.remove(i);
                if (!controller.get().isDestroyed()) {
                    controller.pause().stop().destroy();
                }
                if (i == stack.size() && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().start().resume();
                }
            }
        }
    }

    /**
     * Android runs a job that the app schedules for one of its own job services (ACRA's report
     * sending, which asks for no delay) in that service; Robolectric only keeps it pending. The host
     * starts each such job at once and destroys the service once the job is finished.
     */
    private void runJobs() {
        JobScheduler scheduler = app().getSystemService(JobScheduler.class);
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            try {
                app().getPackageManager().getServiceInfo(job.getService(), 0);
                scheduler.cancel(job.getId());
                ServiceController<? extends JobService> service = Robolectric.buildService(
                        Class.forName(job.getService().getClassName()).asSubclass(JobService.class)).create();
                JobParameters parameters = new JobParameters(null, null, job.getId(), job.getExtras(),
                        job.getTransientExtras(), null, 0, false, false, false, null, null, null);
                if (service.get().onStartJob(parameters)) {
                    jobs.add(service);
                } else {
                    service.destroy();
                }
            } catch (PackageManager.NameNotFoundException e) {
                // not a service of the app's manifest: left to its library
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        for (int i = jobs.size() - 1; i >= 0; i--) {
            if (shadowOf(jobs.get(i).get()).getIsJobFinished()) {
                jobs.remove(i).destroy();
            }
        }
    }

    private boolean isOwn(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            return false;
        }
        try {
            app().getPackageManager().getActivityInfo(component, 0);
            return component.getPackageName().equals(app().getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The dialog in front, if one shows. */
    public Dialog dialog() {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != null && latest.isShowing() ? latest : null;
    }

    /** The texts that show on the foreground screen, a dialog in front of it last. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        Activity top = foreground();
        if (top != null) {
            collect(top.getWindow().getDecorView(), texts);
        }
        Dialog dialog = dialog();
        if (dialog != null && dialog.getWindow() != null) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Saves the foreground screen (and a dialog in front of it) as a PNG of the display's size. */
    public void savePng(File file) throws IOException {
        android.util.DisplayMetrics display = app().getResources().getDisplayMetrics();
        Bitmap bitmap = Bitmap.createBitmap(display.widthPixels, display.heightPixels, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        Activity top = foreground();
        if (top != null) {
            draw(top.getWindow().getDecorView(), canvas);
        }
        Dialog dialog = dialog();
        if (dialog != null && dialog.getWindow() != null) {
            draw(dialog.getWindow().getDecorView(), canvas);
        }
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void draw(View view, Canvas canvas) {
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(canvas.getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(canvas.getHeight(), View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        view.draw(canvas);
    }

    /** A host for the app that Robolectric has created; the manifest's content providers start first. */
    public AndroidHost() {
        // Android names the app's process after its package unless the manifest says otherwise;
        // Robolectric leaves the name empty, and WorkManager then takes the app for a secondary
        // process and never runs its work in-process (GreedyScheduler).
        if (app().getApplicationInfo().processName == null) {
            app().getApplicationInfo().processName = app().getPackageName();
        }
        startProviders();
    }

    /**
     * Android creates the content providers that the manifest declares when the app's process starts;
     * Robolectric does not. One of them, androidx.startup's InitializationProvider, initializes
     * WorkManager. WorkManager and androidx.startup keep their instances in statics, which outlive one
     * test's Application when tests share a JVM, so those of an earlier Application are dropped first.
     */
    @SuppressWarnings("unchecked")
    public void startProviders() {
        try {
            for (String[] field : new String[][] {{"androidx.work.impl.WorkManagerImpl", "sDelegatedInstance"},
                    {"androidx.work.impl.WorkManagerImpl", "sDefaultInstance"}, {"androidx.startup.AppInitializer", "sInstance"}}) {
                java.lang.reflect.Field holder = Class.forName(field[0]).getDeclaredField(field[1]);
                holder.setAccessible(true);
                holder.set(null, null);
            }
            android.content.pm.PackageInfo info = app().getPackageManager().getPackageInfo(app().getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
            if (info.providers != null) {
                for (android.content.pm.ProviderInfo provider : info.providers) {
                    Robolectric.buildContentProvider((Class<android.content.ContentProvider>) Class.forName(provider.name))
                            .create(provider);
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
