/*
 * Host part for the app's own services (those its manifest declares): Android creates such a service
 * when the app starts or binds it, calls onStartCommand for each start and onBind for the first
 * binding, hands that binder to every connection, and destroys the service once it is stopped (or
 * stopped itself) and no connection is left. All of it runs on the main thread after the call that
 * asked for it, and ActivityManager.getRunningServices lists the services that run. Robolectric only records these calls and connects a binding with a null binder, so
 * this plays Android's part; services of other packages are left to Robolectric, and every start and
 * stop is still recorded where Robolectric's own shadow keeps them.
 */
package host.shadows;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import static org.robolectric.Shadows.shadowOf;

@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class ShadowAppServices extends ShadowContextImpl {

    /** One service that runs. */
    public static final class Running {
        public final ServiceController<? extends Service> controller;
        public final Set<ServiceConnection> connections = new LinkedHashSet<>();
        public boolean started;
        boolean creating;
        final List<Runnable> waiting = new ArrayList<>();
        IBinder binder;
        boolean bound;
        int lastStartId;

        Running(ServiceController<? extends Service> controller) {
            this.controller = controller;
        }

        public Service service() {
            return controller.get();
        }
    }

    /** The running services of each application (a test's application dies with its test). */
    private static final Map<Application, Map<ComponentName, Running>> RUNNING = new WeakHashMap<>();

    /** The app's services asked to start and not stopped since, per application. */
    private static final Map<Application, Set<ComponentName>> STARTED = new WeakHashMap<>();

    private static synchronized Set<ComponentName> started() {
        return STARTED.computeIfAbsent(RuntimeEnvironment.getApplication(), app -> new LinkedHashSet<>());
    }

    /** The app's services that run now, by component. */
    public static synchronized Map<ComponentName, Running> running() {
        return RUNNING.computeIfAbsent(RuntimeEnvironment.getApplication(), app -> new LinkedHashMap<>());
    }

    @Implementation
    @Override
    protected ComponentName startService(Intent service) {
        ComponentName recorded = super.startService(service);
        ComponentName component = own(service);
        if (component == null) {
            return recorded;
        }
        started().add(component);
        post(() -> {
            Running running = create(component, service);
            running.started = true;
            publish();
            running.service().onStartCommand(service, 0, ++running.lastStartId);
            flush(running);
        });
        return component;
    }

    /** A service of the app stopped itself: it is stopped, as stopService does, after what runs now. */
    static void stoppedSelf(Service service) {
        post(() -> {
            for (Map.Entry<ComponentName, Running> entry : running().entrySet()) {
                Running running = entry.getValue();
                if (running.service() == service && running.started) {
                    started().remove(entry.getKey());
                    stopped(entry.getKey(), running);
                    return;
                }
            }
        });
    }

    @Implementation
    @Override
    protected boolean stopService(Intent service) {
        super.stopService(service);
        ComponentName component = own(service);
        if (component == null || !started().remove(component)) {
            return false;
        }
        post(() -> stopped(component, running().get(component)));
        return true;
    }

    @Implementation
    @Override
    protected boolean bindService(Intent service, ServiceConnection connection, int flags) {
        validateServiceIntent(service);
        ComponentName component = own(service);
        if (component == null) {
            return super.bindService(service, connection, flags);
        }
        if (running().get(component) == null && (flags & Context.BIND_AUTO_CREATE) == 0) {
            return false;
        }
        Intent intent = new Intent(service);
        post(() -> connect(component, intent, connection));
        return true;
    }

    /** Binds once the service is created (and, when a start created it, has had its start). */
    private static void connect(ComponentName component, Intent intent, ServiceConnection connection) {
        Running waiting = running().get(component);
        if (waiting != null && waiting.creating) {
            waiting.waiting.add(() -> connect(component, intent, connection));
            return;
        }
        Running running = create(component, intent);
        flush(running);
        running.connections.add(connection);
        if (!running.bound) {
            running.bound = true;
            running.binder = running.service().onBind(intent);
        }
        if (running.binder != null) {
            connection.onServiceConnected(component, running.binder);
        } else {
            connection.onNullBinding(component);
        }
    }

    @Implementation
    @Override
    protected void unbindService(ServiceConnection connection) {
        for (Map.Entry<ComponentName, Running> entry : running().entrySet()) {
            Running running = entry.getValue();
            if (running.connections.remove(connection)) {
                post(() -> {
                    if (running.connections.isEmpty() && running.bound) {
                        running.service().onUnbind(running.controller.getIntent());
                        running.bound = false;
                        running.binder = null;
                    }
                    destroyIfIdle(entry.getKey(), running);
                });
                return;
            }
        }
        super.unbindService(connection);
    }

    private static Running create(ComponentName component, Intent intent) {
        Running running = running().get(component);
        if (running == null) {
            try {
                Class<? extends Service> type = Class.forName(component.getClassName()).asSubclass(Service.class);
                running = new Running(Robolectric.buildService(type, intent));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            // Robolectric runs the main looper while it creates the service: a binding posted after
            // this call waits until the service is created and the start that created it is done
            running.creating = true;
            running().put(component, running);
            running.controller.create();
            running.creating = false;
            publish();
        }
        return running;
    }

    private static void flush(Running running) {
        List<Runnable> waiting = new ArrayList<>(running.waiting);
        running.waiting.clear();
        for (Runnable runnable : waiting) {
            runnable.run();
        }
    }

    /** A started service is no longer started; it is destroyed once no connection is left. */
    private static void stopped(ComponentName component, Running running) {
        running.started = false;
        publish();
        destroyIfIdle(component, running);
    }

    private static void destroyIfIdle(ComponentName component, Running running) {
        if (!running.started && running.connections.isEmpty() && running().get(component) == running) {
            running().remove(component);
            running.controller.destroy();
            publish();
        }
    }

    /** What ActivityManager.getRunningServices answers: the services that run now. */
    private static void publish() {
        Application app = RuntimeEnvironment.getApplication();
        List<ActivityManager.RunningServiceInfo> infos = new ArrayList<>();
        for (Map.Entry<ComponentName, Running> entry : running().entrySet()) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = entry.getKey();
            info.process = app.getPackageName();
            info.uid = app.getApplicationInfo().uid;
            info.started = entry.getValue().started;
            infos.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(infos);
    }

    /** The component of a service of the app itself, or null. */
    private static ComponentName own(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        if (info == null || info.serviceInfo == null || !app.getPackageName().equals(info.serviceInfo.packageName)) {
            return null;
        }
        return new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
