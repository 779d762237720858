/*
 * Routes a click on a trip action according to actionType. The actions are: showing the trip's
 * path on a map, a price-based runAfter call, a cancel-reason dialog, a voice-message player, the
 * trip map, dialing the guest's phone or mobile, the trip's messenger, or, for any other type, the
 * taxi meter. The dialog paths inflate a layout and check each view in nested lookups, which throw
 * naming the first missing one. They then wire listeners that share a holder object with the
 * dialog. The navigation paths create a fragment through FragmentNavigator and commit it.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.FragmentNavigator;
import res.R;
import app.res.StyleResources;
import app.screens.MessengerFragment;
import app.screens.TaxiMeterFragment;
import app.screens.TripMapFragment;
import app.trip.ui.TripDialogHolder;
import app.ui.handlers.AppCompatBaseActivity;
import ui.trip.AudioPlayer;
import ui.trip.DismissListener;
import ui.trip.PlayerControlListener;
import ui.trip.ProgressListener;
import app.bindings.AccountBinding;
import api.ApiClient;
import app.ui.holder.ThemeDialogHolder;
import views.ViewFinder;
import app.dialog.CancelTripHandler;
import textinput.ClickListener;
import app.common.AboutUsBinding;
import app.dependency.DelayedClickListener;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.Trip;

import java.io.File;
import java.util.ArrayList;

public final class TripDialogListener implements View.OnClickListener {
    /**
     * 0 to 7 each select their own case, and any other value opens the taxi meter.
     */
    public final int actionType;
    /**
     * The trip whose path, price, code, phone numbers, voice URL, uuid and tariff the cases read.
     */
    public final Trip trip;

    public TripDialogListener(Trip trip, int actionType) {
        this.actionType = actionType;
        this.trip = trip;
    }

    @Override
    public final void onClick(View v) {
        switch (this.actionType) {
            case 0:
                // An empty path shows a message and opens no map; a null path would throw here.
                if (this.trip.getPath().isEmpty()) {
                    MyApp.showMessage("مسیری برای سفر وجود ندارد");
                    return;
                }
                // After create, the navigator is read from FragmentNavigator.instance, and its
                // container is set to the main frame before commit.
                FragmentNavigator.create(MyApp.currentActivity, new TripMapFragment(1, this.trip.getPath())).getClass();
                FragmentNavigator fragmentNavigator = FragmentNavigator.instance;
                fragmentNavigator.containerId = R.ViewIds.mainFrame;
                fragmentNavigator.commit();
                return;
            case 1:
                // The value passed is ten times the trip price, e.g. 1500 gives 15000; the int
                // product wraps for prices above 214748364.
                new DelayedClickListener(10, false).runAfter(this.trip.getPrice() * 10);
                return;
            case 2:
                // Serves as the cancel dialog's holder: it keeps the dialog, the reason list, the
                // view holder and the adapter, so the callbacks below can reach all of them.
                AboutUsBinding aboutUsBinding = new AboutUsBinding();
                // The same list object is stored here and later set as the adapter's items, so
                // reasons added through the binding appear in the adapter.
                ArrayList list = new ArrayList<>();
                aboutUsBinding.reasons = list;
                // The trip code is used both for the reason request and by CancelTripHandler.
                int tripCode = this.trip.getTripCode();
                aboutUsBinding.dialog = new Dialog(MyApp.currentActivity);
                ((Dialog) aboutUsBinding.dialog).getWindow().requestFeature(1);
                // Inflated without a parent; its root must be a RelativeLayout for the casts
                // below.
                View inflate = LayoutInflater.from(MyApp.currentActivity).inflate(R.LayoutIds.dialog_trip_cancel, null, false);
                // i holds the id of the view being looked up, reported if it is missing
                int i = R.ViewIds.btnContinue;
                // The lookups are nested, so the first missing view leaves its id in i and falls
                // through to the throw.
                AppCompatButton appCompatButton = (AppCompatButton) ViewFinder.findView(i, inflate);
                if (appCompatButton != null) {
                    i = R.ViewIds.rcvCancelReason;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(i, inflate);
                    if (recyclerView != null) {
                        i = R.ViewIds.txtContent;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findView(i, inflate);
                        if (appCompatTextView != null) {
                            i = R.ViewIds.txtTitle;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewFinder.findView(i, inflate);
                            if (appCompatTextView2 != null) {
                                i = R.ViewIds.vfLoader;
                                ViewFlipper viewFlipper = (ViewFlipper) ViewFinder.findView(i, inflate);
                                if (viewFlipper != null) {
                                    aboutUsBinding.holder = new TripDialogHolder((RelativeLayout) inflate, appCompatButton, recyclerView, appCompatTextView, appCompatTextView2, viewFlipper, 6);
                                    ((Dialog) aboutUsBinding.dialog).setContentView((RelativeLayout) inflate);
                                    ((Dialog) aboutUsBinding.dialog).getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                    WindowManager.LayoutParams attributes = ((Dialog) aboutUsBinding.dialog).getWindow().getAttributes();
                                    ((Dialog) aboutUsBinding.dialog).getWindow().setAttributes(attributes);
                                    // Receives the trip code and the holder, and is set as the
                                    // adapter's extra.
                                    CancelTripHandler cancelTripHandler = new CancelTripHandler(tripCode, aboutUsBinding);
                                    // The adapter starts with the still-empty shared list.
                                    TypedListAdapter typedListAdapter = new TypedListAdapter(0);
                                    typedListAdapter.items = list;
                                    typedListAdapter.extra = cancelTripHandler;
                                    aboutUsBinding.adapter = typedListAdapter;
                                    ((RecyclerView) ((TripDialogHolder) aboutUsBinding.holder).listener).setAdapter(typedListAdapter);
                                    ((RecyclerView) ((TripDialogHolder) aboutUsBinding.holder).listener).setLayoutManager(new LinearLayoutManager(MyApp.currentActivity));
                                    ((TypedListAdapter) aboutUsBinding.adapter).c();
                                    ((ViewFlipper) ((TripDialogHolder) aboutUsBinding.holder).binding).setDisplayedChild(0);
                                    // The loader flipper shows child 0 before the request starts;
                                    // the reasons arrive asynchronously and are handled by a
                                    // CallbackDispatcher holding the same binding.
                                    new ApiClient().getService(true).getTripCancelReason(tripCode).enqueue(new CallbackDispatcher(15, aboutUsBinding));
                                    ((AppCompatButton) ((TripDialogHolder) aboutUsBinding.holder).dialog).setOnClickListener(new ClickListener(13, aboutUsBinding));
                                    ((Dialog) aboutUsBinding.dialog).show();
                                    // Returning here after show skips the missing-view throw
                                    // below.
                                    return;
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; the message names the resource for the
                // id left in i.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
            case 3:
                AudioPlayer audioPlayer = new AudioPlayer();
                // The player starts with no update time recorded and no file.
                audioPlayer.lastUpdated = 0;
                audioPlayer.file = null;
                // The trip code is the base of the file name, e.g. code 1234 gives "1234.mp3".
                String str = "" + this.trip.getTripCode();
                String voipUrl = this.trip.getVoipUrl();
                // No activity, or one that is finishing, means no dialog; the case then returns.
                Activity activity = MyApp.currentActivity;
                if (activity != null && !activity.isFinishing()) {
                    audioPlayer.dialog = new Dialog(MyApp.currentActivity);
                    // Requests no title before content is set, as the window requires.
                    audioPlayer.dialog.getWindow().requestFeature(1);
                    View inflate2 = LayoutInflater.from(MyApp.currentActivity).inflate(R.LayoutIds.dialog_play_voice, null, false);
                    // i2 holds the id of the view being looked up, reported if it is missing
                    int i2 = R.ViewIds.imgClose;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findView(i2, inflate2);
                    if (appCompatImageView != null) {
                        i2 = R.ViewIds.imgForward;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewFinder.findView(i2, inflate2);
                        if (appCompatImageView2 != null) {
                            i2 = R.ViewIds.imgPause;
                            AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewFinder.findView(i2, inflate2);
                            if (appCompatImageView3 != null) {
                                i2 = R.ViewIds.imgPlay;
                                AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewFinder.findView(i2, inflate2);
                                if (appCompatImageView4 != null) {
                                    i2 = R.ViewIds.imgReplay;
                                    AppCompatImageView appCompatImageView5 = (AppCompatImageView) ViewFinder.findView(i2, inflate2);
                                    if (appCompatImageView5 != null) {
                                        i2 = R.ViewIds.llList;
                                        if (((LinearLayout) ViewFinder.findView(i2, inflate2)) != null) {
                                            i2 = R.ViewIds.progressBar;
                                            ProgressBar progressBar = (ProgressBar) ViewFinder.findView(i2, inflate2);
                                            if (progressBar != null) {
                                                i2 = R.ViewIds.rlPlay;
                                                RelativeLayout rlPlay = (RelativeLayout) ViewFinder.findView(i2, inflate2);
                                                if (rlPlay != null) {
                                                    // The inflated root must be a RelativeLayout, both
                                                    // for the binding and for setContentView.
                                                    RelativeLayout relativeLayout = (RelativeLayout) inflate2;
                                                    i2 = R.ViewIds.skbVoiceTime;
                                                    SeekBar seekBar = (SeekBar) ViewFinder.findView(i2, inflate2);
                                                    if (seekBar != null) {
                                                        i2 = R.ViewIds.textProgress;
                                                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewFinder.findView(i2, inflate2);
                                                        if (appCompatTextView3 != null) {
                                                            i2 = R.ViewIds.txtTime;
                                                            AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewFinder.findView(i2, inflate2);
                                                            if (appCompatTextView4 != null) {
                                                                i2 = R.ViewIds.txtTimeRemaining;
                                                                AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewFinder.findView(i2, inflate2);
                                                                if (appCompatTextView5 != null) {
                                                                    i2 = R.ViewIds.vfDownload;
                                                                    ViewFlipper viewFlipper2 = (ViewFlipper) ViewFinder.findView(i2, inflate2);
                                                                    if (viewFlipper2 != null) {
                                                                        i2 = R.ViewIds.vfPlayPause;
                                                                        ViewFlipper viewFlipper3 = (ViewFlipper) ViewFinder.findView(i2, inflate2);
                                                                        if (viewFlipper3 != null) {
                                                                            // llList is only checked for presence and is not
                                                                            // kept in the binding.
                                                                            audioPlayer.views = new AccountBinding(relativeLayout, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4, appCompatImageView5, progressBar, rlPlay, seekBar, appCompatTextView3, appCompatTextView4, appCompatTextView5, viewFlipper2, viewFlipper3);
                                                                            audioPlayer.dialog.setContentView(relativeLayout);
                                                                            audioPlayer.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                                                            WindowManager.LayoutParams attributes2 = audioPlayer.dialog.getWindow().getAttributes();
                                                                            // The window sits at the bottom, spans the full
                                                                            // width with wrapped height and uses the expand
                                                                            // animation; the attributes are applied after
                                                                            // setLayout.
                                                                            attributes2.gravity = Gravity.BOTTOM;
                                                                            attributes2.windowAnimations = StyleResources.ExpandAnimation;
                                                                            audioPlayer.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                                            audioPlayer.dialog.getWindow().setAttributes(attributes2);
                                                                            audioPlayer.dialog.setCancelable(true);
                                                                            // The seek bar starts at zero for each new dialog.
                                                                            audioPlayer.views.seekBar.setProgress(0);
                                                                            String str2 = str + ".mp3";
                                                                            File file = audioPlayer.file;
                                                                            if (file == null || !file.exists()) {
                                                                                // Receives the trip's voice URL and the file name
                                                                                // built above, and the download flipper then shows
                                                                                // its first child.
                                                                                audioPlayer.verifyPackage(voipUrl, str2);
                                                                                audioPlayer.views.downloadFlipper.setDisplayedChild(0);
                                                                            } else {
                                                                                audioPlayer.load(audioPlayer.file);
                                                                                audioPlayer.views.downloadFlipper.setDisplayedChild(1);
                                                                            }
                                                                            // Dismissing the dialog is routed to the player
                                                                            // through this listener.
                                                                            audioPlayer.dialog.setOnDismissListener(new DismissListener(1, audioPlayer));
                                                                            audioPlayer.views.seekBar.setOnSeekBarChangeListener(new ProgressListener(audioPlayer));
                                                                            // All six control listeners share the player and
                                                                            // differ only by index: 0 close, 1 forward, 2 pause,
                                                                            // 3 play, 4 replay, 5 rewind.
                                                                            audioPlayer.views.closeButton.setOnClickListener(new PlayerControlListener(audioPlayer, 0));
                                                                            audioPlayer.views.forwardButton.setOnClickListener(new PlayerControlListener(audioPlayer, 1));
                                                                            audioPlayer.views.pauseButton.setOnClickListener(new PlayerControlListener(audioPlayer, 2));
                                                                            audioPlayer.views.playButton.setOnClickListener(new PlayerControlListener(audioPlayer, 3));
                                                                            audioPlayer.views.replayButton.setOnClickListener(new PlayerControlListener(audioPlayer, 4));
                                                                            audioPlayer.views.rewindButton.setOnClickListener(new PlayerControlListener(audioPlayer, 5));
                                                                            audioPlayer.dialog.show();
                                                                            // Returning here after show skips the missing-view
                                                                            // throw below.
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
                                }
                            }
                        }
                    }
                    // Reached only when a lookup returned null; the message names the resource for
                    // the id left in i2.
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i2)));
                }
                // No usable activity, so nothing is shown.
                return;
            case 4:
                // Unlike cases 0 and 7 and the default, this case commits without setting the
                // container id here.
                FragmentNavigator.create(MyApp.currentActivity, new TripMapFragment(0, this.trip)).commit();
                return;
            case 5:
                // Dials the guest's telephone number through the current activity.
                ThemeDialogHolder.dial(MyApp.currentActivity, this.trip.getGuestTel());
                return;
            case 6:
                // Dials the guest's mobile number through the current activity.
                ThemeDialogHolder.dial(MyApp.currentActivity, this.trip.getGuestMobile());
                return;
            case 7:
                // Opens the messenger for the trip's uuid, with the container set to the main
                // frame before commit.
                FragmentNavigator.create(MyApp.currentActivity, new MessengerFragment(this.trip.getUuid())).getClass();
                FragmentNavigator fragmentNavigator2 = FragmentNavigator.instance;
                fragmentNavigator2.containerId = R.ViewIds.mainFrame;
                fragmentNavigator2.commit();
                return;
            default:
                // Any unlisted type opens the taxi meter with the trip code and tariff, committed
                // into the main frame.
                AppCompatBaseActivity appCompatBaseActivity = MyApp.currentActivity;
                Trip trip2 = this.trip;
                trip2.getClass();
                FragmentNavigator.create(appCompatBaseActivity, new TaxiMeterFragment(trip2.getTripCode(), trip2.getTariff())).getClass();
                FragmentNavigator fragmentNavigator3 = FragmentNavigator.instance;
                fragmentNavigator3.containerId = R.ViewIds.mainFrame;
                fragmentNavigator3.commit();
                return;
        }
    }
}
