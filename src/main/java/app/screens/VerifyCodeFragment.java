/*
 * Runs the verification-code step. onCreateView binds the views, then updateTimer shows the stored
 * phone number and resumes the resend countdown from a deadline kept in preferences key14, and
 * startSmsRetrieval registers a receiver and asks Play services to listen for the code SMS.
 * submitCode checks the typed code and enqueues a verify request with the stored user id and the
 * device id. prepareCodeResend and startCountdown reset and restart the countdown around a resend
 * request. onDestroyView unregisters the receiver and drops the binding, which both resend methods
 * check for null.
 */
package app.screens;

import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.material.textfield.TextInputEditText;

import api.ApiClient;
import app.helper.AppUtils;
import app.dialogs.LoadingDialog;
import app.constraints.SmsReceiver;
import res.R.LayoutIds;
import res.R.ViewIds;
import app.ui.handlers.AppCompatBaseActivity;
import app.util.Views;
import app.views.FinancialViews;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.controller.retrofitHandler.PublicAPIs;

import java.util.Calendar;

public class VerifyCodeFragment extends Fragment {

    public FinancialViews binding;
    /**
     * Countdown length in milliseconds: 60 000 by default, replaced by the remaining time whenever
     * a future deadline is found.
     */
    public long timeLeft = 1000 * 60;

    /**
     * Created once with the fragment and reused for every request; submitCode enqueues the mode 0
     * instance.
     */
    public final LoginCallback verifyCallback = new LoginCallback(this, 0);
    public final LoginCallback resendCallback = new LoginCallback(this, 1);
    /**
     * The same instance must be passed to both registerReceiver and unregisterReceiver, so it is
     * held in a field.
     */
    public final SmsReceiver smsReceiver = new SmsReceiver(6, this);

    /**
     * Three cases from the stored deadline. With key14 = now + 25 000, remain is 25 000, the
     * flipper shows child 0 and a 25-second countdown starts. With key14 absent (read as 0), a
     * deadline one minute ahead is stored and the countdown runs from timeLeft. With a past
     * deadline, child 1 is shown.
     */
    public final void updateTimer() {
        binding.txtPhoneNumber.setText(MyApp.preferences.getDecryptedString("key15", ""));
        // Time left until the deadline stored in key14
        long remain = MyApp.preferences.prefs.getLong("key14", 0) - Calendar.getInstance().getTimeInMillis();
        if (remain > 0) {
            binding.vfLoaderResend.setDisplayedChild(0);
            timeLeft = remain;
            new CodeCountdownTimer(this, timeLeft, 3).start();
        } else {
            // A stored value of 0 means no deadline has been saved yet, as opposed to one that has
            // already expired.
            if (MyApp.preferences.prefs.getLong("key14", 0) == 0) {
                SharedPreferences.Editor editor = MyApp.preferences.editor;
                editor.putLong("key14", 1000 * 60 + Calendar.getInstance().getTimeInMillis());
                // commit writes synchronously, so the deadline is saved before the timer starts.
                editor.commit();
                // Uses the current timeLeft: 60 000 at first, or the value that prepareCodeResend
                // reset it to.
                new CodeCountdownTimer(this, timeLeft, 3).start();
            } else {
                binding.vfLoaderResend.setDisplayedChild(1);
            }
        }
    }

    public final void submitCode() {
        String verifyCode = binding.edtVerifyCode.getText().toString();
        // Blank and length checks apply to the digits-only form of the input; for example, "12"
        // passes the first check but fails the length check.
        verifyCode = AppUtils.digitsOf(verifyCode);
        if (verifyCode.trim().isEmpty()) {
            MyApp.showMessage("کد تایید وارد نشده است");
            return;
        }
        if (verifyCode.trim().length() < 4) {
            MyApp.showMessage("کد تایید به صورت صحیح وارد نشده است");
            return;
        }
        LoadingDialog.showLoading();
        PublicAPIs apis = new ApiClient().publicApis();
        // Defaults to null if key16 was never stored, and null is then passed to verify as is.
        String userId = MyApp.preferences.getDecryptedString("key16", null);
        String adId = AppUtils.getDeviceId(MyApp.currentActivity);
        // The device id is saved under key17 before the request is enqueued, whatever the outcome.
        MyApp.preferences.putEncryptedString("key17", adId);
        apis.verify(userId, verifyCode, adId).enqueue(verifyCallback);
    }

    public final void startSmsRetrieval() {
        // Any exception from registering or starting retrieval is printed and ignored, so the
        // screen still opens.
        try {
            // Register SMS broadcast receiver; it is sent by Play services, so it must be exported
            ContextCompat.registerReceiver(MyApp.currentActivity, smsReceiver, new IntentFilter(
                    "com.google.android.gms.auth.api.phone.SMS_RETRIEVED"), ContextCompat.RECEIVER_EXPORTED);

            AppCompatBaseActivity activity = MyApp.currentActivity;
            // Play services waits up to five minutes for the code SMS and then broadcasts it
            SmsRetriever.getClient(activity).startSmsRetriever();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Each required child is checked right away, and a missing one throws NullPointerException
        // naming its resource.
        View view = inflater.inflate(LayoutIds.fragment_verify, container, false);
        int id = ViewIds.btnAccept;
        AppCompatButton btnAccept = (AppCompatButton) Views.findChild(id, view);
        if (btnAccept == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }
        id = ViewIds.btnBack;
        AppCompatImageView btnBack = (AppCompatImageView) Views.findChild(id, view);
        if (btnBack == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }
        id = ViewIds.edtVerifyCode;
        TextInputEditText edtVerifyCode = (TextInputEditText) Views.findChild(id, view);
        if (edtVerifyCode == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }
        id = ViewIds.txtPhoneNumber;
        AppCompatTextView txtPhoneNumber = (AppCompatTextView) Views.findChild(id, view);
        if (txtPhoneNumber == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }
        id = ViewIds.txtRetry;
        AppCompatTextView txtResend = (AppCompatTextView) Views.findChild(id, view);
        if (txtResend == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }
        id = ViewIds.txtTimer;
        AppCompatTextView txtTimer = (AppCompatTextView) Views.findChild(id, view);
        if (txtTimer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }
        id = ViewIds.vfLoaderResend;
        ViewFlipper vfLoaderResend = (ViewFlipper) Views.findChild(id, view);
        if (vfLoaderResend == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }
        binding = new FinancialViews(
                (RelativeLayout) view,
                btnAccept,
                btnBack,
                edtVerifyCode,
                txtPhoneNumber,
                txtResend,
                txtTimer,
                vfLoaderResend
        );
        // Needs the binding assigned first, because updateTimer writes to txtPhoneNumber and the
        // flipper.
        updateTimer();
        startSmsRetrieval();

        ((AppCompatImageView) binding.btnBack).setOnClickListener(new AuthClickListener(this, 0));
        ((AppCompatTextView) binding.txtRetry).setOnClickListener(new AuthClickListener(this, 1));
        ((AppCompatButton) binding.btnAccept).setOnClickListener(new AuthClickListener(this, 2));
        return (RelativeLayout) binding.root;
    }

    /** Before a new code is requested: the countdown starts over from one minute. */
    public final void prepareCodeResend() {
        timeLeft = 1000 * 60;
        // The binding is null once the view is destroyed, so the check keeps this method from
        // touching released views.
        if (binding != null) {
            binding.vfLoaderResend.setDisplayedChild(0);
        }
    }

    /** After a new code was requested: runs the countdown to the new deadline in key14. */
    public final void startCountdown() {
        // Runs updateTimer only while the view exists, for the same reason as prepareCodeResend.
        if (binding != null) {
            updateTimer();
        }
    }

    @Override
    public final void onDestroyView() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, such as when registration failed in startSmsRetrieval; the catch absorbs
            // it.
            requireActivity().unregisterReceiver(smsReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
        // Cleared after super returns, so no view is held once the fragment's view is gone.
        binding = null;
    }
}
