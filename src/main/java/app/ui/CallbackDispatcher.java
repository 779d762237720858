/*
 * Acts as a single callback object for several interfaces: Retrofit responses and failures,
 * ProfileInstaller results, Picasso image loads, a Play services remote call and location events.
 * The integer kind, fixed at construction, selects which branch each method runs, and target is
 * cast to whatever type that branch expects, so a kind paired with the wrong target throws
 * ClassCastException. Most network branches check isSuccessful, then refill a list on the target
 * screen, switch a ViewFlipper child or navigate with FragmentNavigator on MyApp.currentActivity.
 * They also share static state: MyApp.preferences keys, FragmentNavigator.instance,
 * ReasonDialog.dialog and LoadingDialog. onFailure uses the same kind numbers as onResponse, so a
 * request's success and failure handling must be changed together.
 */
package app.ui;

import okhttp3.ResponseBody;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcel;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

import res.R;
import database.TaxiMeterDbHelper;
import app.helper.FragmentNavigator;
import app.helper.PersianDate;
import app.screens.LoginFragment;
import app.screens.AccessibilityFragment;
import app.screens.AccountFragment;
import app.screens.CardPaymentFragment;
import app.screens.CodeCountdownTimer;
import app.screens.ContactsFragment;
import app.screens.EditMobileFragment;
import app.screens.FeedbackFragment;
import app.screens.FinancialFragment;
import app.screens.TaxiMeterFragment;
import app.screens.TripBillFragment;
import app.screens.TripMapFragment;
import app.screens.VerifyCodeFragment;
import app.support.AppPreferences;
import app.trip.ui.TripDialogHolder;
import app.ui.handlers.AppCallbacks;
import app.ui.handlers.AppCompatBaseActivity;
import app.ui.handlers.ReasonDialog;
import app.taxi.util.ActionListener;
import bindings.CardPaymentBinding;
import dialog.Action;
import app.dialogs.AlertDialogBuilder;
import events.ItemClickDispatcher;
import databinding.GetTripBinding;
import app.dialog.ActionClickListener;
import app.dialog.CancelTripHandler;
import api.ApiClient;
import ui.trip.AcceptTripListener;
import ui.trip.TripCallback;
import ui.trip.TripMenuListener;
import app.dialogs.LoadingDialog;
import app.views.FinancialViews;
import app.common.AboutUsBinding;
import app.dependency.ActivityBinding;
import app.dependency.DelayedClickListener;

import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.controller.services.LocationFinder;
import ir.welvotia.driver.model.AccessibilityOwner;
import ir.welvotia.driver.model.Bill;
import ir.welvotia.driver.model.Cancel;
import ir.welvotia.driver.model.CancelReason;
import ir.welvotia.driver.model.Financial;
import ir.welvotia.driver.model.Login;
import ir.welvotia.driver.model.Trip;
import ir.welvotia.driver.view.activities.SplashActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shared callback implementation; {@code kind} selects which request or screen it serves
 * and {@code target} holds the object it acts on.
 */
public final class CallbackDispatcher implements Callback, androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback, Action, com.squareup.picasso.Callback, com.google.android.gms.common.api.internal.RemoteCall {

    @Override
    public void onError(Exception e) {
    }
    /**
     * Every method switches on kind, and values without their own case fall to that method's
     * default. The default means a different thing in each method: logout in restartAfterLogout,
     * login handling in onResponse, hiding the loading dialog in onFailure, and unregistering a
     * listener in dispatchLocationEvent.
     */
    public final int kind;
    /**
     * The object the selected branch acts on; each case casts it to its own type, for example
     * AccountFragment for logout or TripDialogHolder for kinds 11 and 12.
     */
    public final Object target;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 8 closes a trip dialog by reporting its items as rejected. Every other kind performs a
     * full logout, so the target must then be an AccountFragment.
     */
    @Override
    public void restartAfterLogout() {
        switch (kind) {
            case 8: {
                TripMenuListener listener = (TripMenuListener) target;
                // The holder provides the listener that receives the rejected items, the item list
                // and the dialog, which is dismissed only after the listener has been called.
                TripDialogHolder holder = listener.holder;
                ((TripCallback) holder.listener).onItemsRejected((ArrayList) holder.items);
                ((Dialog) listener.holder.dialog).dismiss();
                break;
            }
            default: {
                // Clear the session, reset the taximeter table and restart from the splash screen
                SharedPreferences.Editor editor = MyApp.preferences.prefsEditor;
                // commit writes the cleared preferences synchronously, so tokens and flags are
                // already gone when the splash screen starts and reads them.
                editor.clear();
                editor.commit();
                Fragment fragment = (AccountFragment) target;
                // The location table is recreated, then tblTaxiMeter is dropped and rebuilt empty
                // with the same schema; any database error is swallowed so logout still continues.
                TaxiMeterDbHelper.getInstance(fragment.getContext()).recreateLocationTable();
                TaxiMeterDbHelper dbHelper = TaxiMeterDbHelper.getInstance(fragment.getContext());
                try (SQLiteDatabase readableDatabase = TaxiMeterDbHelper.getInstance(dbHelper.context).getReadableDatabase()) {
                    // The drop comes before the create so that old meter rows are discarded, and
                    // because the table is gone, "if not exists" always creates it afresh;
                    // try-with-resources closes the database afterwards.
                    readableDatabase.execSQL("drop table if exists tblTaxiMeter");
                    readableDatabase.execSQL("create table if not exists tblTaxiMeter(id integer primary key autoincrement, price int, stopTime int, movingTime int, distance float, increaseDistance int, inComePrice float, minPrice int, pricePerKM float, pricePerFirstKM float, startFirstKM int, pricePerStoppingMin int, pricePerMovingMin int, freeDistance int, freeStopTime int, freeMoveTime int, increasePercent int, increasePercentDesc string, startTime long, endTime long, tripCode int, tmCode int, tripType string, maxStopSpeed float, gender int, roundNumber float, roundStatus int, chairPosition int, isPause int, path string)");
                } catch (Exception e) {
                }
                Context context = MyApp.currentActivity;
                try {
                    // Stopping the location service is wrapped separately so that a failure here
                    // is only logged and does not prevent the restart.
                    context.stopService(new Intent(context, LocationFinder.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The intent is built before the current activity finishes, and it is started
                // through the fragment, which must still be attached because
                // Fragment.startActivity throws when detached.
                Intent intent = new Intent(MyApp.currentActivity, SplashActivity.class);
                MyApp.currentActivity.finish();
                fragment.startActivity(intent);
                break;
            }
        }
    }

    /**
     * Maps a ProfileInstaller result code to its name; code 9 and unknown codes give an empty
     * message. Codes 6, 7 and 8 are logged as errors with cause cast to Throwable, the rest at
     * debug level. Every code is then passed to the ProfileInstallReceiver held in target.
     */
    @Override
    public void onResultReceived(int resultCode, Object cause) {
        String message;
        switch (resultCode) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                message = "";
        }
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", message, (Throwable) cause);
        } else {
            Log.d("ProfileInstaller", message);
        }
        ((ProfileInstallReceiver) target).setResultCode(resultCode);
    }

    /**
     * Logs the same fixed diagnostic line whatever code and data arrive.
     */
    @Override
    public void onDiagnosticReceived(int code, Object data) {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Each case reads the body only after isSuccessful, except kind 27, which also checks for a
     * null body, and kinds 12 and 20, which catch exceptions from isSuccessful itself and leave
     * the switch early.
     */
    @Override
    public void onResponse(Call call, Response response) {
        switch (kind) {
            // Kind 2 handles a trip bill. holder.k is a PersianDate whose data is the Trip and
            // whose value is the MultiViewAdapter showing it.
            case 2: {
                boolean successful = response.isSuccessful();
                androidx.recyclerview.widget.c_2 holder = (androidx.recyclerview.widget.c_2) target;
                if (successful) {
                    AppCompatBaseActivity activity = MyApp.currentActivity;
                    Bill bill = (Bill) response.body();
                    // The trip code for the bill screen comes from the Trip stored in the holder,
                    // not from the Bill body.
                    int tripCode = ((Trip) ((PersianDate) holder.k).data).getTripCode();
                    TripBillFragment fragment = new TripBillFragment();
                    fragment.bill = bill;
                    fragment.tripId = tripCode;
                    FragmentNavigator.with(activity, fragment).commit();
                }
                // The trip is removed from the adapter even when the response failed. When the
                // last row goes, for example one item becomes zero, the screen backs out.
                PersianDate date = (PersianDate) holder.k;
                ((MultiViewAdapter) date.value).items.remove(date.data);
                PersianDate date2 = (PersianDate) holder.k;
                ((MultiViewAdapter) date2.value).c();
                if (((MultiViewAdapter) date2.value).items.size() == 0) {
                    MyApp.currentActivity.onBackPressed();
                }
                break;
            }
            // Kind 3 switches the trip row to flipper child 1 and opens the map fragment for the
            // trip. Across kinds 3, 4 and 5 the child index follows trip progress: 1, then 2 on
            // arrival, then 3 or 4 after pick-up.
            case 3:
                if (response.isSuccessful()) {
                    TripStatusClickListener listener = (TripStatusClickListener) target;
                    listener.holder.viewFlipper.setDisplayedChild(1);
                    AppCompatBaseActivity activity = MyApp.currentActivity;
                    Trip trip = listener.trip;
                    FragmentNavigator.with(activity, new TripMapFragment(0, trip)).commit();
                }
                break;
            case 4:
                if (response.isSuccessful()) {
                    TripStatusClickListener listener = (TripStatusClickListener) target;
                    // The arrival time is the device clock at response time, not a value taken
                    // from the server body.
                    listener.trip.setArrivedTime(new Date());
                    listener.holder.viewFlipper.setDisplayedChild(2);
                }
                break;
            // Kind 5 records pick-up time. When the trip's soft taximeter flag is 1, it either
            // blocks on active meters or opens a new meter; any other flag value goes straight to
            // child 4.
            case 5:
                if (response.isSuccessful()) {
                    PickUpGuestLongClickListener listener = (PickUpGuestLongClickListener) target;
                    listener.trip.setPugTime(new Date());
                    Trip trip = listener.trip;
                    int softTaxiMeterEnable = trip.getSoftTaxiMeterEnable();
                    TripDetailHolder holder = listener.holder;
                    if (softTaxiMeterEnable == 1) {
                        // Any active meter, even one, blocks a new one. An error alert is shown
                        // instead, and the flipper is not advanced, so the row stays on its
                        // current step.
                        if (TaxiMeterDbHelper.getInstance(listener.controller.context).countActiveMeters() > 0) {
                            AppCompatBaseActivity activity2 = MyApp.currentActivity;
                            AlertDialogBuilder alert = new AlertDialogBuilder(activity2, 3);
                            alert.setTitleText("\u062e\u0637\u0627");
                            alert.setContentText("\u0644\u0637\u0641\u0627 \u0627\u0628\u062a\u062f\u0627 \u062a\u0627\u06a9\u0633\u06cc\u0645\u062a\u0631\u0647\u0627\u06cc \u0641\u0639\u0627\u0644 \u062e\u0648\u062f \u0631\u0627 \u062a\u0645\u0627\u0645 \u06a9\u0646\u06cc\u062f");
                            alert.setConfirmButton("\u0628\u0627\u0632\u06a9\u0631\u062f\u0646 \u062a\u0627\u06a9\u0633\u06cc\u0645\u062a\u0631", new AppCallbacks(5));
                            alert.setCancelButton("\u0628\u0627\u0634\u0647", null);
                            alert.show();
                        } else {
                            AppCompatBaseActivity activity3 = MyApp.currentActivity;
                            int tripCode2 = trip.getTripCode();
                            int tariff = trip.getTariff();
                            FragmentNavigator fragmentNavigator = FragmentNavigator.with(activity3, new TaxiMeterFragment(tripCode2, tariff));
                            int mainFrame = R.ViewIds.mainFrame;
                            // getClass is called only for its NullPointerException when the
                            // navigator is null; the container id is then set on the shared
                            // FragmentNavigator.instance, so the meter fragment is placed in
                            // mainFrame.
                            fragmentNavigator.getClass();
                            FragmentNavigator shared2 = FragmentNavigator.instance;
                            shared2.containerId = mainFrame;
                            shared2.commit();
                            holder.viewFlipper.setDisplayedChild(3);
                        }
                    } else {
                        holder.viewFlipper.setDisplayedChild(4);
                    }
                }
                break;
            // Kind 7 accepts a trip. The dialog is dismissed and its reference cleared so a later
            // pass does not dismiss it again; then the optional onAccepted runnable runs.
            case 7:
                if (response.isSuccessful()) {
                    AcceptTripListener listener = (AcceptTripListener) target;
                    DelayedClickListener delayed = listener.api;
                    delayed.getClass();
                    try {
                        Dialog dialog = (Dialog) delayed.dialog;
                        if (dialog != null) {
                            dialog.dismiss();
                            delayed.dialog = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Runnable onAccepted = listener.onAccepted;
                    if (onAccepted != null) {
                        onAccepted.run();
                    }
                }
                break;
            // Kind 11 replaces the holder's items with the body and calls c on the adapter;
            // exceptions, including a bad body cast, are only printed.
            case 11: {
                TripDialogHolder holder = (TripDialogHolder) target;
                try {
                    if (response.isSuccessful()) {
                        ((ArrayList) holder.items).clear();
                        ((ArrayList) holder.items).addAll((Collection) response.body());
                        ((MixedListAdapter) holder.binding).c();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Kind 12 works like kind 11, but switches to child 1 whether or not the request
            // succeeded. The loading view therefore always gives way, and after a failure the
            // previous items stay visible.
            case 12: {
                boolean successful;
                try {
                    successful = response.isSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                TripDialogHolder holder = (TripDialogHolder) target;
                try {
                    if (successful) {
                        ((ArrayList) holder.items).clear();
                        ((ArrayList) holder.items).addAll((Collection) response.body());
                        ((MixedListAdapter) holder.binding).c();
                    }
                    ((ViewFlipper) ((GetTripBinding) holder.payload).viewFlipper).setDisplayedChild(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Kind 14 shows the server's message in an alert of type 2 when status is 1, and of
            // type 3 for any other status.
            case 14:
                if (response.isSuccessful()) {
                    if (((Cancel) response.body()).getStatus() == 1) {
                        AppCompatBaseActivity activity4 = MyApp.currentActivity;
                        AlertDialogBuilder alert2 = new AlertDialogBuilder(activity4, 2);
                        alert2.setConfirmButton("\u0645\u062a\u0648\u062c\u0647 \u0634\u062f\u0645", null);
                        alert2.setTitleText("\u0645\u0648\u0641\u0642");
                        alert2.setContentText(((Cancel) response.body()).getMsg());
                        alert2.show();
                    } else {
                        AppCompatBaseActivity activity5 = MyApp.currentActivity;
                        AlertDialogBuilder alert3 = new AlertDialogBuilder(activity5, 3);
                        alert3.setConfirmButton("\u0645\u062a\u0648\u062c\u0647 \u0634\u062f\u0645", null);
                        alert3.setTitleText("\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0644\u063a\u0648");
                        alert3.setContentText(((Cancel) response.body()).getMsg());
                        alert3.show();
                    }
                    // The dialog reached through CancelTripHandler's target is dismissed, and its
                    // reference is cleared even if dismiss throws.
                    AboutUsBinding binding = (AboutUsBinding) ((CancelTripHandler) target).target;
                    binding.getClass();
                    try {
                        Dialog dialog = (Dialog) binding.dialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    binding.dialog = null;
                }
                break;
            // Kind 15 fills the title and content into the text views kept in the holder's items
            // and payload fields, replaces the reason list, calls c, and shows child 1.
            case 15:
                if (response.isSuccessful()) {
                    AboutUsBinding binding2 = (AboutUsBinding) target;
                    ((AppCompatTextView) ((TripDialogHolder) binding2.holder).items).setText(((CancelReason) response.body()).getTitle());
                    ((AppCompatTextView) ((TripDialogHolder) binding2.holder).payload).setText(((CancelReason) response.body()).getContent());
                    ((ArrayList) binding2.reasons).clear();
                    ((ArrayList) binding2.reasons).addAll(((CancelReason) response.body()).getReasons());
                    ((TypedListAdapter) binding2.adapter).c();
                    ((ViewFlipper) ((TripDialogHolder) binding2.holder).binding).setDisplayedChild(1);
                }
                break;
            // Kind 20 shows child 1 when at least one owner comes back. It shows child 2 for an
            // empty list, a failed response, or a failure in onFailure.
            case 20: {
                boolean successful;
                try {
                    successful = response.isSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                AccessibilityFragment fragment = (AccessibilityFragment) target;
                try {
                    if (successful) {
                        fragment.items.clear();
                        // The list is refilled before the child is chosen, because the child index
                        // depends on the new size.
                        fragment.items.addAll(((AccessibilityOwner) response.body()).getAccessibilityOwner());
                        ((ViewFlipper) fragment.binding.viewFlipper).setDisplayedChild(fragment.items.size() > 0 ? 1 : 2);
                        fragment.adapter.c();
                        ((AppCompatTextView) fragment.binding.descriptionText).setText(((AccessibilityOwner) response.body()).getAccessibilityDesc());
                    } else {
                        ((ViewFlipper) fragment.binding.viewFlipper).setDisplayedChild(2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Kind 23 opens a reason picker. The clicked item is handled by an ItemClickDispatcher
            // that receives a new dispatcher of kind 22, which wraps this one as its target,
            // together with the same list.
            case 23:
                if (response.isSuccessful()) {
                    List list = (List) response.body();
                    CallbackDispatcher dispatcher = new CallbackDispatcher(22, this);
                    // A new reason dialog holder is created only when none exists yet.
                    if (ReasonDialog.instance == null) {
                        ReasonDialog.instance = new ReasonDialog(12);
                    }
                    AppCompatBaseActivity activity8 = MyApp.currentActivity;
                    (ReasonDialog.dialog = new Dialog(activity8)).getWindow().requestFeature(1);
                    ReasonDialog.dialog.setContentView(R.LayoutIds.dialog_select_reason);
                    ReasonDialog.dialog.setCancelable(true);
                    ReasonDialog.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    WindowManager.LayoutParams attributes = ReasonDialog.dialog.getWindow().getAttributes();
                    ReasonDialog.dialog.getWindow().setAttributes(attributes);
                    ListView view = (ListView) ReasonDialog.dialog.findViewById(R.ViewIds.listView);
                    Context context = MyApp.context;
                    // The adapter's items and inflater are assigned directly and must be set
                    // before setAdapter, since the ListView may ask for rows as soon as it has an
                    // adapter.
                    MultiListAdapter adapter = new MultiListAdapter(2);
                    adapter.items = list;
                    adapter.inflater = LayoutInflater.from(context);
                    view.setDivider(null);
                    view.setAdapter(adapter);
                    view.setOnItemClickListener(new ItemClickDispatcher(dispatcher, list, 2));
                    ReasonDialog.dialog.show();
                }
                break;
            // Kind 24 confirms a card payment. The five form fields are emptied only on success;
            // on failure onFailure just prints, so the entered values stay.
            case 24:
                if (response.isSuccessful()) {
                    AppCompatBaseActivity activity9 = MyApp.currentActivity;
                    AlertDialogBuilder alert6 = new AlertDialogBuilder(activity9, 2);
                    alert6.setTitleText("\u062b\u0628\u062a \u0645\u0648\u0641\u0642");
                    alert6.setContentText("\u0627\u0639\u0644\u0627\u0645 \u0648\u0627\u0631\u06cc\u0632 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u062b\u0628\u062a \u0634\u062f \u0648 \u067e\u0633 \u0627\u0632 \u062a\u0627\u06cc\u06cc\u062f \u0628\u0647 \u062d\u0633\u0627\u0628 \u0634\u0645\u0627 \u0645\u0646\u0638\u0648\u0631 \u0645\u06cc\u06af\u0631\u062f\u062f");
                    alert6.setConfirmButton("\u0628\u0627\u0634\u0647", null);
                    alert6.show();
                    CardPaymentFragment fragment = (CardPaymentFragment) target;
                    ((CardPaymentBinding) fragment.binding).amountInput.setText("");
                    ((CardPaymentBinding) fragment.binding).cardNumberInput.setText("");
                    ((CardPaymentBinding) fragment.binding).trackingCodeInput.setText("");
                    ((CardPaymentBinding) fragment.binding).dateInput.setText("");
                    ((CardPaymentBinding) fragment.binding).descriptionInput.setText("");
                }
                break;
            // Kind 25 shows child 1 for a non-empty contact list, and child 2 for an empty list or
            // a failed request.
            case 25: {
                boolean successful = response.isSuccessful();
                ContactsFragment fragment = (ContactsFragment) target;
                if (successful) {
                    fragment.contacts.clear();
                    fragment.contacts.addAll((Collection) response.body());
                    if (fragment.contacts.size() > 0) {
                        fragment.binding.viewFlipper.setDisplayedChild(1);
                    } else {
                        fragment.binding.viewFlipper.setDisplayedChild(2);
                    }
                    fragment.adapter.c();
                } else {
                    fragment.binding.viewFlipper.setDisplayedChild(2);
                }
                break;
            }
            // Kind 26 handles the code sent to a new mobile number, hiding the loading dialog
            // first. For example, with ttl 120, expiresAt is now plus 120000 ms and remaining is
            // about 120000, so a countdown of that length starts.
            case 26:
                LoadingDialog.hideLoading();
                if (response.isSuccessful()) {
                    int ttl = ((Login) response.body()).getTtl();
                    EditMobileFragment fragment = (EditMobileFragment) target;
                    fragment.binding.messageText.setText("پیامک تایید به " + fragment.mobile + " ارسال گردید.");
                    long expiresAt = Calendar.getInstance().getTimeInMillis() + ttl * 1000;
                    ((AppCompatButton) fragment.binding.confirmButton).setVisibility(View.VISIBLE);
                    fragment.binding.stepFlipper.setDisplayedChild(1);
                    ((AppCompatButton) fragment.binding.sendButton).setVisibility(View.GONE);
                    // The clock is read a second time, so remaining is ttl times 1000 minus the
                    // milliseconds spent between the two reads. It is positive unless ttl is zero
                    // or negative.
                    long remaining = expiresAt - Calendar.getInstance().getTimeInMillis();
                    if (remaining > 0) {
                        fragment.binding.resendFlipper.setDisplayedChild(0);
                        fragment.resendDelayMillis = remaining;
                        long delay = fragment.resendDelayMillis;
                        new CodeCountdownTimer(fragment, delay, 0).start();
                    } else if (MyApp.preferences.prefs.getLong("key14", 0) == 0) {
                        AppPreferences appPrefs = MyApp.preferences;
                        long expiresAt2 = Calendar.getInstance().getTimeInMillis() + 60000;
                        SharedPreferences.Editor editor = appPrefs.prefsEditor;
                        editor.putLong("key14", expiresAt2);
                        editor.commit();
                        long delay2 = fragment.resendDelayMillis;
                        new CodeCountdownTimer(fragment, delay2, 0).start();
                    } else {
                        fragment.binding.resendFlipper.setDisplayedChild(1);
                    }
                }
                break;
            // Kind 27 reads the body once as a string, since ResponseBody.string consumes the
            // stream, and loads it as a URL. An IOException is rethrown unchecked.
            case 27: {
                FeedbackFragment fragment = (FeedbackFragment) target;
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        String url = ((ResponseBody) response.body()).string();
                        fragment.binding.webView.getSettings().setJavaScriptEnabled(true);
                        fragment.binding.webView.loadUrl(url);
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                }
                break;
            }
            // Kind 28 refills the turnover list, shows and stores the balance under key32, keeps
            // the whole body on the fragment, and enables each payment button only when its flag
            // equals 1.
            case 28:
                if (response.isSuccessful()) {
                    FinancialFragment fragment = (FinancialFragment) target;
                    fragment.turnovers.clear();
                    fragment.turnovers.addAll(((Financial) response.body()).getTurnover());
                    fragment.adapter.c();
                    fragment.updateBalance(((Financial) response.body()).getBalance());
                    AppPreferences appPrefs2 = MyApp.preferences;
                    int balance = ((Financial) response.body()).getBalance();
                    SharedPreferences.Editor editor = appPrefs2.prefsEditor;
                    editor.putInt("key32", balance);
                    editor.commit();
                    fragment.financial = (Financial) response.body();
                    int canAddIBAN = ((Financial) response.body()).getCanAddIBAN();
                    int canOnlinePayment = ((Financial) response.body()).getCanOnlinePayment();
                    int canCard2card = ((Financial) response.body()).getCanCard2card();
                    ((AppCompatButton) ((FinancialViews) fragment.binding.second).cardToCardButton).setEnabled(canCard2card == 1);
                    ((AppCompatButton) ((FinancialViews) fragment.binding.second).onlinePaymentButton).setEnabled(canOnlinePayment == 1);
                    ((AppCompatButton) ((FinancialViews) fragment.binding.second).addIbanButton).setEnabled(canAddIBAN == 1);
                    ((AppCompatButton) ((FinancialViews) fragment.binding.second).addIbanButton).setOnClickListener(new ActionClickListener(11, response));
                }
                // The loading dialog is hidden after both successful and unsuccessful responses
                // for this kind.
                LoadingDialog.hideLoading();
                break;
            // The default handles the login result. With two-step verification it stores the code
            // expiry under key14, the encrypted hashed phone under key15, and key8 true, then
            // opens the verify screen without a back-stack entry.
            default:
                LoadingDialog.hideLoading();
                if (response.isSuccessful()) {
                    if (((Login) response.body()).isTwoStepVerify()) {
                        String hashedPhone = ((Login) response.body()).getHashedPhone();
                        int ttl = ((Login) response.body()).getTtl();
                        AppPreferences appPrefs = MyApp.preferences;
                        // For example, ttl 90 gives an expiry 90000 ms after now; the verify
                        // screen can read this stored value to time its countdown.
                        long expiresAt = Calendar.getInstance().getTimeInMillis() + ttl * 1000;
                        SharedPreferences.Editor editor = appPrefs.prefsEditor;
                        editor.putLong("key14", expiresAt);
                        editor.commit();
                        MyApp.preferences.putEncryptedString("key15", hashedPhone);
                        SharedPreferences.Editor editor2 = MyApp.preferences.prefsEditor;
                        editor2.putBoolean("key8", true);
                        editor2.commit();
                        FragmentNavigator.with(MyApp.currentActivity, new VerifyCodeFragment()).getClass();
                        FragmentNavigator shared = FragmentNavigator.instance;
                        shared.addToBackStack = false;
                        shared.containerId = R.ViewIds.mainFrame;
                        shared.commit();
                    } else {
                        // Without two-step verification the access token goes to key2 and the
                        // refresh token to key1, both encrypted, and key8 is reset to false.
                        MyApp.preferences.putEncryptedString("key2", ((Login) response.body()).getAccessToken());
                        MyApp.preferences.putEncryptedString("key1", ((Login) response.body()).getRefreshToken());
                        SharedPreferences.Editor editor = MyApp.preferences.prefsEditor;
                        editor.putBoolean("key8", false);
                        editor.commit();
                        Fragment fragment = (LoginFragment) target;
                        // The activity restarts with its own intent only while the fragment is
                        // attached, since getActivity returns null once it is detached.
                        if (fragment.isAdded()) {
                            Intent intent = fragment.getActivity().getIntent();
                            fragment.getActivity().finish();
                            fragment.startActivity(intent);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Failures are grouped by kind: most only hide the loading dialog, some do nothing, and the
     * list screens switch to a fallback flipper child.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        switch (kind) {
            // The kinds listed above default share its branch; listing them changes nothing, and
            // any unlisted kind, including 26 and 29, also just hides the loading dialog.
            case 0:
            case 1:
            case 6:
            case 8:
            case 9:
            case 10:
            case 13:
            case 16:
            case 17:
            case 18:
            case 19:
            case 21:
            case 22:
            default:
                LoadingDialog.hideLoading();
                break;
            // These kinds never showed the loading dialog in their success handling, and their
            // failures leave the screen unchanged.
            case 2:
            case 3:
            case 4:
            case 7:
            case 11:
            case 23:
                break;
            case 5:
                t.printStackTrace();
                break;
            // Like a successful kind 12, a failure moves past the loading child to child 1, so any
            // earlier list contents stay visible.
            case 12:
                ((ViewFlipper) ((GetTripBinding) ((TripDialogHolder) target).payload).viewFlipper).setDisplayedChild(1);
                break;
            case 14:
            case 15:
                break;
            // Kinds 20 and 25 show child 2, the same child their success paths use for an empty or
            // rejected result.
            case 20:
                ((ViewFlipper) ((AccessibilityFragment) target).binding.viewFlipper).setDisplayedChild(2);
                break;
            case 24:
                t.printStackTrace();
                break;
            case 25:
                ((ContactsFragment) target).binding.viewFlipper.setDisplayedChild(2);
                break;
            case 27:
                t.printStackTrace();
                break;
            // Kind 28 hides the loading dialog here as well, matching its success path.
            case 28:
                t.printStackTrace();
                LoadingDialog.hideLoading();
                break;
        }
    }

    /**
     * Kinds 17 and 18 deliver the LocationResult or LocationAvailability held in target to the
     * given LocationCallback. Every other kind unregisters the listener reached through target.
     */
    public void dispatchLocationEvent(Object loggerHandler) {
        switch (kind) {
            case 17:
                ((com.google.android.gms.location.LocationCallback) loggerHandler).onLocationResult((LocationResult) target);
                break;
            case 18:
                ((com.google.android.gms.location.LocationCallback) loggerHandler).onLocationAvailability((LocationAvailability) target);
                break;
            default:
                com.google.android.gms.location.LocationCallback listener = (com.google.android.gms.location.LocationCallback) loggerHandler;
                m1.g_2 singleLetterHandler = (m1.g_2) target;
                Z2.e_2 taskQueue = singleLetterHandler.c;
                com.google.android.gms.common.api.internal.ListenerHolder.ListenerKey request;
                // Field j is cleared and the listener key is read under the same lock, so code
                // synchronized on that object sees both changes together. The unregister call runs
                // after the lock is released and is skipped when no key is held.
                synchronized (taskQueue) {
                    taskQueue.j = false;
                    request = ((com.google.android.gms.common.api.internal.ListenerHolder) taskQueue.k).getListenerKey();
                }
                if (request != null) {
                    ((com.google.android.gms.common.api.GoogleApi) taskQueue.i).doUnregisterEventListener(request, 2441);
                }
                break;
        }
    }

    /**
     * Picasso calls this after an image loads, and it makes the image view visible. Any failure
     * while reaching the view is ignored, so a missing view simply stays hidden.
     */
    @Override
    public void onSuccess() {
        try {
            ((AppCompatImageView) ((GetTripBinding) ((ActivityBinding) target).views).imageView).setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    /**
     * Runs a remote call with the LocationSettingsRequest held in target. checkArgument throws
     * IllegalArgumentException when it is null, before anything is written to the Parcel.
     */
    @Override
    public void accept(Object actionOnMeterHandler, Object customIntentTypeHandler) throws android.os.RemoteException {
        com.google.android.gms.tasks.TaskCompletionSource completionSource = (com.google.android.gms.tasks.TaskCompletionSource) customIntentTypeHandler;
        com.google.android.gms.common.internal.a_2 bundle = (m1.h_2) actionOnMeterHandler;
        com.google.android.gms.location.LocationSettingsRequest settingsRequest = (com.google.android.gms.location.LocationSettingsRequest) target;
        com.google.android.gms.common.internal.Preconditions.checkArgument(settingsRequest != null, "locationSettingsRequest can't be null");
        k1.a_2 stubRequest = (m1.w_2) bundle.q();
        m1.d_2 callbackStub = new m1.d_2(completionSource);
        // The writes must follow the order the remote side reads them: interface token, request, a
        // binder built around completionSource that receives the result, then a null string. The
        // Parcel is sent with code 63 through g.
        Parcel obtainAndWriteInterfaceToken = Parcel.obtain();
        obtainAndWriteInterfaceToken.writeInterfaceToken(stubRequest.d);
        m1.b_2.b(obtainAndWriteInterfaceToken, settingsRequest);
        obtainAndWriteInterfaceToken.writeStrongBinder(callbackStub);
        obtainAndWriteInterfaceToken.writeString(null);
        stubRequest.g(obtainAndWriteInterfaceToken, 63);
    }

    /**
     * Shows the loading dialog and starts a meter with the price, the stored key22 value (-1 when
     * absent), the seat position plus one and the constant 1. For example, seat position 0 is sent
     * as 1. The reply goes to an ActionListener of kind 29 wrapping this dispatcher.
     */
    public void startTaxiMeter(int price) {
        LoadingDialog.showLoading();
        Call call = new ApiClient().getService(true).taxiMeterStart(price, MyApp.preferences.prefs.getInt("key22", -1), ((SeatClickListener) target).position + 1, 1);
        call.enqueue(new ActionListener(29, this));
    }
}
