/*
 * Click listener whose kind, fixed at construction, picks one of several unrelated actions. It can
 * stop a ringtone preview, hand a tapped ringtone to a listener, send a station code with the
 * current trip's code through the API, or submit an amount for a trip. It can also go back from a
 * screen or open a date picker for the profile screen. owner and target carry whatever objects
 * each kind needs, and onClick casts them per kind. Kinds 2 and 3 read digits from a dialog's text
 * field and dismiss that dialog once the request has been started.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;

import api.ApiClient;
import databinding.GetTripBinding;
import app.calls.ActionListener;
import app.common.AboutUsBinding;
import app.dependency.DelayedClickListener;
import app.dependency.ListenerRunner;
import app.helper.ActivityUtils;
import app.helper.AppUtils;
import listeners.TripItemClickListener;
import app.dialogs.LoadingDialog;
import app.screens.EditProfileFragment;
import app.screens.StatusCallback;
import app.ui.handlers.AppCallbacks;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.CurrentTrip;
import ir.welvotia.driver.model.Ringtone;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Selects the branch in onClick. A mismatched owner or target throws ClassCastException at
     * click time: uncaught for kinds 0, 1, 16, 17 and the default, but caught and printed for
     * kinds 2 and 3.
     */
    public final int kind;
    public final Object owner;
    public final Object target;

    public ClickHandler(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    /**
     * Kinds 16 and 17 (back buttons of the profile and fake-GPS screens) need only the screen.
     */
    public ClickHandler(int kind, Object owner) {
        this(kind, owner, null);
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // stop the ringtone preview, if one is playing
                try {
                    MediaPlayer mediaPlayer = ActivityUtils.mediaPlayer;
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        // The shared field is nulled after release so later clicks find no player
                        // and skip the stop.
                        ActivityUtils.mediaPlayer.release();
                        ActivityUtils.mediaPlayer = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((RingtoneViewHolder) target).actionFlipper.setDisplayedChild(0);
                return;
            case 1:
                RingtoneListener listener = ((RingtoneAdapter) owner).listener;
                if (listener != null) {
                    // With no listener set on the adapter, a title tap does nothing.
                    listener.onRingtoneSelected((Ringtone) target);
                }
                return;
            case 2:
                ActionListener confirmListener = (ActionListener) target;
                ListenerRunner runner = (ListenerRunner) owner;
                try {
                    int stationCode = AppUtils.parseDigits(((TextInputEditText) ((GetTripBinding) runner.binding).input).getText().toString());
                    TripItemClickListener tripListener = (TripItemClickListener) confirmListener.source;
                    // The trip code comes from the CurrentTrip held by the TripItemClickListener
                    // that opened this dialog.
                    int tripId = ((CurrentTrip) tripListener.data).getTripCode();
                    // The loading dialog is shown before the request is queued; AppCallbacks kind
                    // 4 receives the reply.
                    LoadingDialog.show();
                    new ApiClient().create(true).setWrongSt(tripId, stationCode).enqueue(new AppCallbacks(4));
                    try {
                        Dialog tripDialog = (Dialog) runner.dialog;
                        if (tripDialog != null) {
                            tripDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The reference is cleared even if dismiss threw. If anything earlier failed,
                    // the dialog stays open and referenced.
                    runner.dialog = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 3:
                CallbackDispatcher dispatcher = (CallbackDispatcher) target;
                DelayedClickListener delayedListener = (DelayedClickListener) owner;
                try {
                    int amount = AppUtils.parseDigits(((TextInputEditText) ((AboutUsBinding) delayedListener.binding).input).getText().toString());
                    // A zero amount only shows a message and leaves the dialog open for another
                    // try.
                    if (amount == 0) {
                        MyApp.showMessage("\u0645\u0628\u0644\u063a \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a");
                    } else {
                        TripActionListener request = (TripActionListener) dispatcher.target;
                        // Hands the adapter, trip and position saved in the dispatcher's
                        // TripActionListener, plus the entered amount, to fetchTripDuration.
                        MultiViewAdapter.fetchTripDuration((MultiViewAdapter) request.adapter, request.trip, request.position, amount);
                        try {
                            Dialog amountDialog = (Dialog) delayedListener.dialog;
                            if (amountDialog != null) {
                                amountDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        delayedListener.dialog = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            // Back button of the profile (16) or fake-GPS (17) screen: leaves the screen.
            case 16:
            case 17:
                ((Fragment) owner).requireActivity().onBackPressed();
                return;
            default:
                // Every kind other than 0 to 3, 16 and 17 lands here. owner must be an
                // EditProfileFragment and target a Typeface.
                EditProfileFragment fragment = (EditProfileFragment) owner;
                ir.hamsaa.persiandatepicker.h_2 picker = new ir.hamsaa.persiandatepicker.h_2(MyApp.context);
                picker.b = "ثبت";
                picker.c = "انصراف";
                picker.k = false;
                picker.h = 1300;
                picker.e = -19;
                picker.i_2.w(1373, 2, 9);
                picker.l = Color.GRAY;
                // The Typeface is written to a static field, so it applies to the picker class as
                // a whole, not just this instance.
                ir.hamsaa.persiandatepicker.h_2.v = (Typeface) target;
                picker.t = 2;
                picker.u = true;
                // StatusCallback gets the fragment that owns this click.
                picker.d = new StatusCallback(fragment);
                picker.a();
                return;
        }
    }
}
