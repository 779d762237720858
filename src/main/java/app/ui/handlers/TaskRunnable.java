/*
 * Runs one of many small deferred actions against a single target object, with the action chosen
 * by the integer kind given at construction. Each branch of run casts target to the type that
 * branch expects, so the caller must pair each kind with a matching object; any kind without its
 * own case takes the last, default branch. The branches cover UI work such as dialogs, list
 * refreshes, fragment swaps, audio playback and clock ticks. They also cover socket steps for
 * connect timeouts, reconnects, ping timeouts and transport upgrades. Every branch returns after
 * its work, so none falls through into the next.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ListView;
import android.view.inputmethod.InputMethodManager;
import android.widget.SeekBar;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import app.helper.AppUtils;
import app.helper.FragmentNavigator;
import ir.welvotia.driver.R;
import app.screens.TaxiMeterFragment;
import app.screens.TripManageFragment;
import app.ui.CallbackDispatcher;
import app.ui.StationClickListener;
import app.ui.TripActionListener;
import app.ui.MultiViewAdapter;
import app.ui.UserRequestListener;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.view.activities.SplashActivity;
import location.DelayedTask;
import ui.trip.AudioPlayer;
import io.socket.client.Manager;
import io.socket.client.On;
import io.socket.engineio.client.EngineIOException;
import io.socket.engineio.client.Socket;
import io.socket.engineio.client.Transport;
import io.socket.engineio.parser.Packet;

import java.util.Date;
import java.util.Locale;
import java.util.logging.Logger;

public final class TaskRunnable implements Runnable{
    /**
     * Object the chosen branch acts on; it is cast only inside run, so a mismatched type throws
     * ClassCastException when the task runs, not when it is built.
     */
    public final Object target;
    /**
     * Selects the branch in run: values 0 to 16 have their own case, and every other value takes
     * the default upgrade branch.
     */
    public final int kind;

    public TaskRunnable(int kind,Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Copied to a local once, so every case casts the same reference.
        Object target = this.target;
        switch (kind){
            case 0:
                {
                    // Builds a dialog on the callback's context with style argument 2. It sets two
                    // texts through f and e and a button label with a null listener through d,
                    // then shows it.
                    cn.pedant.SweetAlert.SweetAlertDialog dialog = new cn.pedant.SweetAlert.SweetAlertDialog(((MainActivityCallback) target).context, 2);
                    dialog.setTitleText("\u0645\u0648\u0641\u0642");
                    dialog.setContentText("\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u06a9\u0645\u06a9 \u0634\u0645\u0627 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u062b\u0628\u062a \u06af\u0631\u062f\u06cc\u062f");
                    dialog.setConfirmButton("\u0628\u0627\u0634\u0647", null);
                    dialog.show();
                    return;
                }
            case 1:
                {
                    ((SplashActivity) target).continueStartup();
                    return;
                }
            case 2:
                {
                    // Finishes the drawable's running transition, then invalidateSelf to schedule
                    // a redraw.
                    Drawable drawable = (Drawable) target;
                    drawable.jumpToCurrentState();
                    drawable.invalidateSelf();
                    return;
                }
            case 3:
                {
                    // Kinds 3, 4 and 5 all do the same work: they send a request for the
                    // listener's station id through its host.
                    StationClickListener listener = (StationClickListener) target;
                    UserRequestListener.sendRequest(listener.host, listener.station.getStCode());
                    return;
                }
            case 4:
                {
                    StationClickListener listener = (StationClickListener) target;
                    UserRequestListener.sendRequest(listener.host, listener.station.getStCode());
                    return;
                }
            case 5:
                {
                    StationClickListener listener = (StationClickListener) target;
                    UserRequestListener.sendRequest(listener.host, listener.station.getStCode());
                    return;
                }
            case 6:
                {
                    // Removes the item from the adapter's list and refreshes the list before the
                    // trip-management fragment is attached. containerId is set on
                    // FragmentNavigator.current after attachFragment and before scheduleRefresh,
                    // so the refresh targets R.id.mainFrame.
                    TripActionListener listener = (TripActionListener) target;
                    ((MultiViewAdapter) listener.adapter).items.remove(listener.trip);
                    listener.adapter.c();
                    FragmentNavigator.attachFragment(MyApp.currentActivity, new TripManageFragment());
                    FragmentNavigator current = FragmentNavigator.current;
                    current.containerId = R.id.mainFrame;
                    current.scheduleRefresh();
                    return;
                }
            case 7:
                {
                    CallbackDispatcher dispatcher = (CallbackDispatcher) target;
                    Dialog dialog = ((AudioPlayer) dispatcher.target).dialog;
                    // Playback starts only while the player's dialog exists and is still showing,
                    // so a delayed run after the dialog has closed does nothing.
                    if (dialog != null && dialog.isShowing()) {
                        AudioPlayer player = (AudioPlayer) dispatcher.target;
                        player.play(player.source);
                    }
                    return;
                }
            case 8:
                {
                    // Unlike kind 7, this plays the player's source with no dialog check.
                    AudioPlayer player = (AudioPlayer) target;
                    player.play(player.source);
                    return;
                }
            case 9:
                {
                    DelayedTask task = (DelayedTask) target;
                    AudioPlayer player = (AudioPlayer) task.target;
                    player.binding.seekBar.setProgress(player.mediaPlayer.getCurrentPosition());
                    // Integer division drops partial seconds; for 125400 ms this gives 125
                    // seconds, which the format below shows as 02:05.
                    int seconds = ((AudioPlayer) task.target).mediaPlayer.getCurrentPosition() / 1000;
                    String time = String.format(new Locale("en_US"), "%02d:%02d", Integer.valueOf(seconds / 60),
                            Integer.valueOf(seconds % 60));
                    ((AudioPlayer) task.target).binding.txtTime.setText(time);
                    return;
                }
            case 10:
                {
                    DelayedTask task = (DelayedTask) target;
                    // Updates the clock text with the current time, then recalculates the meter
                    // with false. Any exception is caught and printed, so a failed tick does not
                    // escape run.
                    try {
                        ((TaxiMeterFragment) task.target).binding.txtClock.setText(AppUtils.formatTime(new Date()));
                        TaxiMeterFragment.updateMeter((TaxiMeterFragment) task.target, false);
                        System.gc();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            case 11:
                {
                    // The drop-down list's pending hover is resolved by refreshing its drawable
                    // state.
                    ListView listView = (ListView) target;
                    listView.refreshDrawableState();
                    return;
                }
            case 12:
                {
                    SearchView.SearchAutoComplete searchText = (SearchView.SearchAutoComplete) target;
                    // The keyboard is requested only while the search field has the focus.
                    if (searchText.hasFocus()) {
                        ((InputMethodManager) searchText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                                .showSoftInput(searchText, 0);
                    }
                    return;
                }
            case 13:
                {
                    // Opens the toolbar's overflow menu; without a menu nothing happens.
                    ((Toolbar) target).showOverflowMenu();
                    return;
                }
            case 14:
                {
                    Logger logger = Logger.getLogger(Manager.class.getName());
                    // target holds the timeout in ms, the open subscription and the engine.io
                    // socket. Logs the timeout, drops the subscription, closes the socket, and
                    // finally emits an error event carrying a timeout.
                    Object[] timeoutTask = (Object[]) target;
                    logger.fine(String.format("connect attempt timed out after %d", (Long) timeoutTask[0]));
                    ((On.Handle) timeoutTask[1]).destroy();
                    Socket socket = (Socket) timeoutTask[2];
                    socket.close();
                    socket.emit("error", new EngineIOException("timeout"));
                    return;
                }
            case 15:
                {
                    DelayedTask task = (DelayedTask) target;
                    // Announces the reconnect attempt, then opens the manager's connection again.
                    Logger.getLogger(Manager.class.getName()).fine("attempting reconnect");
                    Manager manager = (Manager) task.target;
                    manager.emit("reconnect_attempt");
                    manager.open();
                    return;
                }
            case 16:
                {
                    // The engine.io socket got no ping in time and is closed.
                    Socket socket = (Socket) target;
                    socket.close();
                    return;
                }
            default:
                {
                    // target holds the engine.io socket, the probed transport and the probe's
                    // clean-up. Proceeds only while the probe is still there. The clean-up runs
                    // first, then the upgrade packet is sent on the new transport and an upgrade
                    // event is emitted.
                    Object[] upgradeTask = (Object[]) target;
                    Socket socket = (Socket) upgradeTask[0];
                    Transport transport = (Transport) upgradeTask[1];
                    if (transport != null) {
                        Logger.getLogger(Socket.class.getName()).fine("changing transport and sending upgrade packet");
                        ((Runnable) upgradeTask[2]).run();
                        transport.send(new Packet[]{new Packet("upgrade")});
                        socket.emit("upgrade", transport);
                    }
                    return;
                }
        }
    }
}
