/*
 * Packs many small actions into one Runnable, chosen by kind in run(). They cover UI updates for
 * location, dialogs, images and a bottom sheet, and moving a task's outcome into a holder's target
 * or handing it to a listener under the holder's source lock. They also open a socket manager,
 * send a one-shot ack, run a swipe-dismiss settle loop, remove engine listeners and write
 * transport packets. Each case casts owner and payload to the types it expects, so a kind paired
 * with mismatched objects fails with ClassCastException when run. Kinds 13 and 14 come from their
 * own constructors, the rest from the generic one.
 */
package location;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import databinding.FullScreenBinding;

import callbacks.DispatchCallback;

import checks.Guard;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.behavior.SwipeDismissInternals;

import androidx.core.app.NotificationManagerCompat;
import permissions.PermissionHelper;

import databinding.DialogBinding;

import app.trip.ui.TripDialogHolder;

import emitters.EventEmitter;

import engine.EngineClient;
import engine.EngineTask;
import engine.EngineTransport;
import engine.TransportState;

import events.EventListener;

import app.ui.handlers.AppCallbacks;
import app.ui.handlers.LocationListenerImpl;

import images.BitmapSource;

import ir.welvotia.driver.controller.services.LocationFinder;
import ir.welvotia.driver.view.activities.MainActivity;

import java.util.ArrayList;
import java.util.Timer;
import java.util.logging.Level;
import java.util.logging.Logger;

import app.dependency.DelayedClickListener;

import app.map.MapMarker;

import org.json.JSONArray;

import packets.EnginePacket;

import parser.SocketPacket;

import app.screens.MeterResponseCallback;

import socket.AckCallback;
import socket.CancelHandle;
import socket.ClientSocket;
import socket.ConnectListener;
import socket.ConnectionState;
import socket.ManagerListener;
import socket.SocketEngine;
import socket.SocketManager;
import socket.Subscription;
import socket.TimeoutTask;

import tasks.CompleteListener;
import tasks.FailureListener;
import tasks.SuccessListener;
import tasks.TaskExecutionException;
import tasks.TaskHolder;
import tasks.TaskState;

import threads.EventLoop;

// Runnable whose action is selected by kind, working on an owner and a payload.
public final class TaskRunnable implements Runnable {
    /**
     * Selects the case in run(); any value outside 0 to 14 falls through to the transport write.
     */
    public final int kind;
    /**
     * The types of owner and payload depend on kind, and the kind 14 constructor stores the
     * listener array in owner and the engine in payload.
     */
    public final Object owner;
    public final Object payload;
    /**
     * Read only by notifyDismiss and set only by the swipe-dismiss constructor, so it stays false
     * for every other kind.
     */
    private boolean dismiss;

    public TaskRunnable(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * The dismiss flag is stored; this constructor sets up the settle loop of kind 13.
     */
    public TaskRunnable(SwipeDismissBehavior behavior, View view, boolean dismiss) {
        this.kind = 13;
        this.owner = behavior;
        this.payload = view;
        this.dismiss = dismiss;
    }

    /**
     * Called when settling stops; it tells the listener only if the dismiss flag is true and a
     * listener is set, passing the view held in payload.
     */
    private void notifyDismiss() {
        SwipeDismissBehavior.OnDismissListener listener = ((SwipeDismissBehavior) this.owner).getListener();
        if(this.dismiss && listener != null) {
            listener.onDismiss((View) this.payload);
        }
    }

    /**
     * Case 14 later reads only the first entry of the listener array.
     */
    public TaskRunnable(EngineClient engine, EventListener[] listeners) {
        this.kind = 14;
        this.payload = engine;
        this.owner = listeners;
    }

    /**
     * Copies an outcome into holder.target: a canceled payload task cancels the target, otherwise
     * the target gets an exception or a null result depending on whether the call on holder.source
     * throws.
     */
    private void resolveTask() {
        TaskState task = (TaskState) this.payload;
        if(task.isCanceled()) {
            TaskState target = (TaskState) ((TaskHolder) this.owner).target;
            // The target's own cancel takes its lock, leaves a completed target as it is, and
            // sets it complete and canceled.
            // Listeners are flushed outside the lock so callbacks cannot run while it is held.
            target.trySetCanceled();
            return;
        }

        TaskHolder holder = (TaskHolder) this.owner;
        try {
            ((AppCallbacks) holder.source).getClass();
        }
        catch(TaskExecutionException e) {
            // A TaskExecutionException whose cause is an Exception is unwrapped so the target sees
            // that cause; any other cause leaves the wrapper itself as the exception.
            if(e.getCause() instanceof Exception) {
                ((TaskState) holder.target).setException((Exception) e.getCause());
                return;
            }

            ((TaskState) holder.target).setException(e);
            return;
        }
        catch(Exception e) {
            ((TaskState) holder.target).setException(e);
            return;
        }

        ((TaskState) holder.target).setResult(null);
    }

    /**
     * Reading and calling the listener while holding holder.source's lock keeps this in step with
     * other code synchronized on that object; a null target means no call, and onComplete receives
     * the whole task.
     */
    private void dispatchSuccessListener() {
        synchronized(((TaskHolder) this.owner).source) {
            CompleteListener listener = (CompleteListener) ((TaskHolder) this.owner).target;
            if(listener != null) {
                listener.onComplete(((TaskState) this.payload));
            }
        }
    }

    /**
     * Guard.notNull checks the task's exception before onFailure gets it, so this kind expects a
     * task that has failed.
     */
    private void dispatchFailureListener() {
        synchronized(((TaskHolder) this.owner).source) {
            FailureListener listener = (FailureListener) ((TaskHolder) this.owner).target;
            if(listener != null) {
                Exception exception = ((TaskState) this.payload).getException();
                Guard.notNull(exception);
                listener.onFailure(exception);
            }
        }
    }

    /**
     * onSuccess receives only the task's result, not the task, under the same lock on
     * holder.source.
     */
    private void dispatchResultListener() {
        synchronized(((TaskHolder) this.owner).source) {
            SuccessListener listener = (SuccessListener) ((TaskHolder) this.owner).target;
            if(listener != null) {
                listener.onSuccess(((TaskState) this.payload).getResult());
            }
        }
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0: {
                LocationFinder finder = (LocationFinder) this.owner;
                String text = (String) this.payload;
                finder.showNotification(text);
                Context context = ((LocationFinder) this.owner).getApplicationContext();
                NotificationManagerCompat helper = NotificationManagerCompat.from(context);
                // checkSelfPermission returns 0, PERMISSION_GRANTED, when allowed; without the
                // permission the post under id 1373 is skipped and only showNotification has run.
                if(PermissionHelper.checkSelfPermission(((LocationFinder) this.owner).getApplicationContext(), "android.permission.POST_NOTIFICATIONS") == 0) {
                    Notification notification = ((LocationFinder) this.owner).notification;
                    Bundle extras = notification.extras;
                    // Side-channel notifications are delivered through a shared handler, and the
                    // direct notification under the same id is canceled so it is not shown twice.
                    // Otherwise reusing id 1373 replaces the earlier notification instead of
                    // stacking a new one. NotificationManagerCompat does either, as the extras ask.
                    helper.notify(null, 1373, notification);
                }

                break;
            }
            case 1: {
                // Builds a fresh dialog holder on every run and shows the station dialog for the
                // marker in payload, with a dispatch callback that wraps this runnable.
                TripDialogHolder holder = new TripDialogHolder(12, false);
                holder.listener = new DispatchCallback(29, this);
                holder.showStationDialog(((MapMarker) this.payload).stationCode);
                break;
            }
            // Moves the map camera to the payload location's latitude and longitude, passing 17f
            // and 1000L as the remaining arguments.
            case 2: {
                ((MainActivity) this.owner).mapController.moveCamera(((Location)this.payload).getLatitude(), ((Location)this.payload).getLongitude(), 17f, 1000L);
                break;
            }
            // Updates the activity's own-location display with the payload and a true flag, then
            // switches flipperMeter to its first child.
            case 3: {
                LocationListenerImpl listener = (LocationListenerImpl) this.owner;
                Location location = (Location) this.payload;
                listener.activity.updateMyLocation(location, true);
                listener.activity.flipperMeter.setDisplayedChild(0);
                break;
            }
            case 4: {
                TripDialogHolder holder = (TripDialogHolder) this.owner;
                // Sets the image height to its current width before loading the bitmap, which
                // makes it square: a view 320 wide gets height 320. Any exception, such as a
                // failing bitmap load, is printed and the case ends.
                try {
                    ((AppCompatImageView) ((DialogBinding) holder.binding).imageView).getLayoutParams().height = ((AppCompatImageView) ((DialogBinding) holder.binding).imageView).getWidth();
                    Bitmap bitmap = ((BitmapSource) this.payload).getBitmap();
                    ((AppCompatImageView) ((DialogBinding) holder.binding).imageView).setImageBitmap(bitmap);
                }
                catch(Exception e) {
                    e.printStackTrace();
                }

                break;
            }
            case 5: {
                DelayedClickListener listener = (DelayedClickListener) this.owner;
                // Uses the same square sizing as kind 4, applied to the full-screen binding's
                // image.
                try {
                    ((FullScreenBinding) listener.binding).imageView.getLayoutParams().height = ((FullScreenBinding) listener.binding).imageView.getWidth();
                    Bitmap bitmap = ((BitmapSource) this.payload).getBitmap();
                    ((FullScreenBinding) listener.binding).imageView.setImageBitmap(bitmap);
                }
                catch(Exception e) {
                    e.printStackTrace();
                }

                break;
            }
            case 6: {
                int size;
                try {
                    // A null or non-list payload throws here; the trace is printed and run returns
                    // without touching the UI.
                    size = ((ArrayList) this.payload).size();
                }
                catch(Exception e) {
                    e.printStackTrace();
                    return;
                }

                MeterResponseCallback callback = (MeterResponseCallback) this.owner;
                try {
                    // A non-empty list, for example size 3, shows the list layout and sets the
                    // bottom sheet to state 5. An empty list hides the layout and collapses the
                    // sheet.
                    if(size > 0) {
                        callback.fragment.binding.listLayout.setVisibility(View.VISIBLE);
                        callback.fragment.bottomSheetBehavior.setState(5);
                        break;
                    }

                    callback.fragment.binding.listLayout.setVisibility(View.GONE);
                    callback.fragment.collapseSheet();
                }
                catch(Exception e) {
                    e.printStackTrace();
                }

                break;
            }
            case 7: {
                this.resolveTask();
                break;
            }
            case 8: {
                this.dispatchSuccessListener();
                break;
            }
            case 9: {
                this.dispatchFailureListener();
                break;
            }
            case 10: {
                this.dispatchResultListener();
                break;
            }
            case 11: {
                Logger logger = SocketManager.logger;
                Level level = Level.FINE;
                SocketManager manager = (SocketManager) this.owner;
                if(logger.isLoggable(level)) {
                    logger.fine("readyState " + manager.readyState());
                }

                // Returning while the manager is OPEN or OPENING keeps repeated runs from creating
                // a second engine.
                ConnectionState state = manager.readyState();
                if(state == ConnectionState.OPEN || state == ConnectionState.OPENING) {
                    break;
                }

                if(logger.isLoggable(level)) {
                    logger.fine("opening " + manager.uri);
                }

                SocketEngine engine = new SocketEngine(manager.uri, manager.options);
                manager.setEngine(engine);
                manager.setReadyState(ConnectionState.OPENING);
                manager.setSkipReconnect(false);
                engine.on("transport", new ManagerListener(manager, 0));
                ConnectListener openListener = new ConnectListener(this, manager, 0);
                engine.on("open", openListener);
                // Each Subscription pairs the engine, an event name and a listener, and is kept in
                // manager.subscriptions with the others.
                Subscription openSubscription = new Subscription(engine, "open", openListener);
                ConnectListener errorListener = new ConnectListener(this, manager, 1);
                engine.on("error", errorListener);
                Subscription errorSubscription = new Subscription(engine, "error", errorListener);
                long timeout = manager.timeout();
                // A negative timeout means no timer. Otherwise a TimeoutTask fires after that many
                // milliseconds, and its Timer is kept in the subscriptions through a CancelHandle.
                if(timeout >= 0L) {
                    logger.fine(String.format("connection attempt will timeout after %d", Long.valueOf(timeout)));
                    Timer timer = new Timer();
                    timer.schedule(new TimeoutTask(timeout, openSubscription, engine), timeout);
                    manager.subscriptions.add(new CancelHandle(timer, 0));
                }

                manager.subscriptions.add(openSubscription);
                manager.subscriptions.add(errorSubscription);
                // The engine is started on the event loop only after its listeners and
                // subscriptions are in place, so its open and error events find handlers.
                EventLoop.exec(new EngineTask(engine, 5));
                break;
            }
            case 12: {
                AckCallback callback = (AckCallback) this.owner;
                // sent[0] makes the ack one-shot: the first run sends it, and any later run with
                // the same callback does nothing.
                if(!(callback.sent[0])) {
                    callback.sent[0] = true;
                    Object[] args = (Object[]) this.payload;
                    if(ClientSocket.logger.isLoggable(Level.FINE)) {
                        // An empty args array is logged as null.
                        ClientSocket.logger.fine(String.format("sending ack %s", args.length != 0 ? args : null));
                    }

                    // Copies args in order into a JSONArray, which is sent as a packet of type 3
                    // tagged with callback.ackId.
                    JSONArray array = new JSONArray();
                    int length = args.length;
                    int index = 0;
                    while(index < length) {
                        array.put(args[index]);
                        ++index;
                    }

                    SocketPacket packet = new SocketPacket(3, array);
                    packet.id = callback.ackId;
                    callback.socket.sendPacket(packet);
                }

                break;
            }
            case 13: {
                SwipeDismissBehavior behavior = (SwipeDismissBehavior) this.owner;
                // With no drag helper there is nothing to settle, so the dismiss is reported at
                // once.
                if(SwipeDismissInternals.viewDragHelper(behavior) == null) {
                    this.notifyDismiss();
                    return;
                }

                // Each run advances settling one step. When continueSettling returns false the
                // dismiss is reported; while it returns true, this runnable is reposted for the
                // next animation frame.
                if(!SwipeDismissInternals.viewDragHelper(behavior).continueSettling(true)) {
                    this.notifyDismiss();
                    return;
                }

                ((View) this.payload).postOnAnimation(this);
                break;
            }
            case 14: {
                // Removes only the first listener, from both upgrade and upgradeError on the
                // engine.
                EventListener[] listeners = (EventListener[]) this.owner;
                EventListener first = listeners[0];
                EventEmitter emitter = (EngineClient) this.payload;
                emitter.off("upgrade", first);
                emitter.off("upgradeError", listeners[0]);
                break;
            }
            default: {
                // Handles kind 15 and any other unlisted kind. Packets in payload are written only
                // while the transport is OPEN; any other state throws "Transport not open" to
                // whoever called run.
                EngineTransport transport = (EngineTransport) this.owner;
                if(transport.readyState() == TransportState.OPEN) {
                    transport.write(((EnginePacket[]) this.payload));
                    return;
                }

                throw new RuntimeException("Transport not open");
            }
        }
    }
}
