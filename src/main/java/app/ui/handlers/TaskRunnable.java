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
import android.view.inputmethod.InputMethodManager;
import android.widget.SeekBar;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import app.helper.AppUtils;
import app.helper.FragmentNavigator;
import ir.welvotia.driver.R;
import app.screens.ScreenTask;
import app.screens.TaxiMeterFragment;
import app.screens.TripManageFragment;
import app.ui.CallbackDispatcher;
import app.ui.StationClickListener;
import app.ui.TripActionListener;
import app.ui.TripAdapter;
import app.ui.UserRequestListener;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.view.activities.SplashActivity;
import location.DelayedTask;
import location.PairTask;
import ui.trip.AudioPlayer;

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
                    I2.d_2 dialog = new I2.d_2(((MainActivityCallback) target).context, 2);
                    dialog.f("\u0645\u0648\u0641\u0642");
                    dialog.e("\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u06a9\u0645\u06a9 \u0634\u0645\u0627 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u062b\u0628\u062a \u06af\u0631\u062f\u06cc\u062f");
                    dialog.d("\u0628\u0627\u0634\u0647", null);
                    dialog.show();
                    return;
                }
            case 1:
                {
                    ((SplashActivity) target).checkAppStatus();
                    return;
                }
            case 2:
                {
                    // Calls a(true) on the drawable, then invalidateSelf to schedule a redraw.
                    j.e_2 drawable = (j.e_2) target;
                    drawable.a(true);
                    drawable.invalidateSelf();
                    return;
                }
            case 3:
                {
                    // Kinds 3, 4 and 5 all do the same work: they send a request for the
                    // listener's station id through its host.
                    StationClickListener listener = (StationClickListener) target;
                    UserRequestListener.sendRequest(listener.host, listener.station.getId());
                    return;
                }
            case 4:
                {
                    StationClickListener listener = (StationClickListener) target;
                    UserRequestListener.sendRequest(listener.host, listener.station.getId());
                    return;
                }
            case 5:
                {
                    StationClickListener listener = (StationClickListener) target;
                    UserRequestListener.sendRequest(listener.host, listener.station.getId());
                    return;
                }
            case 6:
                {
                    // Removes the item from the adapter's list and refreshes the list before the
                    // trip-management fragment is attached. containerId is set on
                    // FragmentNavigator.current after attachFragment and before scheduleRefresh,
                    // so the refresh targets R.id.mainFrame.
                    TripActionListener listener = (TripActionListener) target;
                    ((TripAdapter) listener.adapter).items.remove(listener.item);
                    ((TripAdapter) listener.adapter).refresh();
                    FragmentNavigator.attachFragment(MyApp.crashReporter, new TripManageFragment());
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
                    ((SeekBar) player.binding.seekBar).setProgress(player.mediaPlayer.getCurrentPosition());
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
                    o.m0_2 listView = (o.m0_2) target;
                    // Clears t before drawableStateChanged, so the state refresh sees no value
                    // there.
                    listView.t = null;
                    listView.drawableStateChanged();
                    return;
                }
            case 12:
                {
                    SearchView.SearchAutoComplete searchText = (SearchView.SearchAutoComplete) target;
                    // The keyboard is requested only when flag n is set. The flag is cleared
                    // afterwards, so a later run does nothing until n is set again.
                    if (searchText.n) {
                        ((InputMethodManager) searchText.getContext().getSystemService("input_method"))
                                .showSoftInput(searchText, 0);
                        searchText.n = false;
                    }
                    return;
                }
            case 13:
                {
                    ActionMenuView menuView = ((Toolbar) target).i_2;
                    // Either the menu view or its presenter may be null, and in that case nothing
                    // happens.
                    if (menuView != null) {
                        o.j_2 presenter = menuView.B;
                        if (presenter != null) {
                            presenter.l();
                        }
                    }
                    return;
                }
            case 14:
                {
                    Logger logger = x2.j_2.s;
                    x2.e_2 timeoutTask = (x2.e_2) target;
                    // Logs the attempt's i value and calls a on j. It then queues a z2.e_2 of kind
                    // 3 for the socket through G2.b_2.a, and finally emits an error event carrying
                    // a timeout.
                    logger.fine(String.format("connect attempt timed out after %d", Long.valueOf(timeoutTask.i)));
                    timeoutTask.j.a();
                    z2.l_2 socket = timeoutTask.k;
                    G2.b_2.a(new z2.e_2(socket, 3));
                    socket.d("error", new a2.g_2("timeout"));
                    return;
                }
            case 15:
                {
                    DelayedTask task = (DelayedTask) target;
                    // Skips the whole attempt when the manager's flag e is already set.
                    if (!((x2.j_2) task.target).e) {
                        x2.j_2.s.fine("attempting reconnect");
                        x2.j_2 manager = (x2.j_2) task.target;
                        manager.d("reconnect_attempt", manager.i_2.d);
                        // e is checked again after d is called with reconnect_attempt, so nothing
                        // is queued if e became set during that call. The queued PairTask carries
                        // a ScreenTask of kind 23 that wraps this runnable.
                        if (!manager.e) {
                            ScreenTask callback = new ScreenTask(23, this);
                            G2.b_2.a(new PairTask(11, manager, callback));
                        }
                    }
                    return;
                }
            case 16:
                {
                    z2.l_2 socket = ((z2.e_2) target).j;
                    // A socket already CLOSED is left alone; any other state gets m with the ping
                    // timeout reason.
                    if (socket.A != z2.k_2.CLOSED) {
                        socket.m("ping timeout", null);
                    }
                    return;
                }
            default:
                {
                    A2.b_2 upgradeTask = (A2.b_2) target;
                    z2.h_2 upgradeState = (z2.h_2) upgradeTask.b;
                    // Proceeds only when a[0] is false and the socket is not CLOSED; the arrays a,
                    // c and e are read only at index 0.
                    if (!upgradeState.a[0] && z2.k_2.CLOSED != upgradeState.d.A) {
                        z2.l_2.D.fine("changing transport and sending upgrade packet");
                        z2.h_2 state = (z2.h_2) upgradeTask.b;
                        // The order here matters. e[0] runs first, then the socket and transport
                        // c[0] are passed to z2.l_2.j. Next an upgrade packet is queued on that
                        // transport and an upgrade event is emitted. Only after that is c[0]
                        // cleared, f set to false and l called.
                        state.e[0].run();
                        z2.l_2.j(state.d, state.c[0]);
                        B2.b_2 packet = new B2.b_2("upgrade", null);
                        z2.p_2 transport = state.c[0];
                        B2.b_2[] packets = {packet};
                        G2.b_2.a(new PairTask(15, transport, packets));
                        state.d.d("upgrade", state.c[0]);
                        state.c[0] = null;
                        z2.l_2 socket = state.d;
                        socket.f = false;
                        socket.l();
                    }
                    return;
                }
        }
    }
}
