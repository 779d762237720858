/*
 * One BroadcastReceiver class serves several unrelated listeners. kind picks which type target is
 * cast to and how the intent is handled. Kind 0 forwards to a constraint tracker. Kind 1 turns
 * airplane-mode and connectivity broadcasts into handler messages. Kind 2 reports media mount
 * changes. Kind 3 pings a night-mode observer. Kind 4 appends a chat message. Kind 5 reloads
 * trips. Any other kind fills and submits a code from a retrieved SMS.
 */
package app.constraints;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BaseBundle;
import android.os.Handler;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import checks.ParamChecks;

import com.google.android.gms.common.api.Status;
import com.google.android.material.textfield.TextInputEditText;

import androidx.appcompat.app.AppCompatDelegate;

import ir.welvotia.driver.model.Message;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.screens.AvailableTripsFragment;
import app.screens.MessengerFragment;
import app.screens.VerifyCodeFragment;

public final class SmsReceiver extends BroadcastReceiver {
    /**
     * Must agree with the runtime type of target, or the cast in onReceive throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public SmsReceiver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onReceive(Context context, Intent data) {
        switch (this.kind) {
            case 0:
                // Both arguments are null-checked before forwarding; the tracker gets only the
                // intent.
                ParamChecks.checkParameter("context", context);
                ParamChecks.checkParameter("intent", data);
                ((BroadcastConstraintTracker) this.target).onReceive(data);
                return;
            case 1:
                // A null intent and unrelated actions are ignored without error.
                Handler dispatcherHandler = (Handler) this.target;
                if (data != null) {
                    String action = data.getAction();
                    if ("android.intent.action.AIRPLANE_MODE".equals(action)) {
                        if (data.hasExtra("state")) {
                            // Handled only when the state extra is present; the boolean becomes 1
                            // or 0 and travels as arg1 of message 10, so the work runs on the
                            // handler's thread.
                            int airplaneModeOn = data.getBooleanExtra("state", false) ? 1 : 0;
                            Handler handler = dispatcherHandler;
                            handler.sendMessage(handler.obtainMessage(10, airplaneModeOn, 0));
                        }
                        return;
                    } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                        // getActiveNetworkInfo can return null when nothing is connected, and that
                        // null is sent as the message object.
                        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                        Handler handler2 = dispatcherHandler;
                        handler2.sendMessage(handler2.obtainMessage(9, networkInfo));
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                // Unlike kind 1, there is no null check, so a null intent throws here.
                String action2 = data.getAction();
                storage.MediaStateListener service2 = (storage.MediaStateListener) this.target;
                if ("android.intent.action.MEDIA_MOUNTED".equals(action2)) {
                    service2.onMediaMounted();
                    return;
                } else if ("android.intent.action.MEDIA_UNMOUNTED".equals(action2)) {
                    service2.onMediaUnmounted();
                    return;
                } else {
                    return;
                }
            case 3:
                ((AppCompatDelegate) this.target).applyDayNight();
                return;
            case 4:
                // Expects a serialized Message under the MESSAGE extra; a missing extra appends
                // null to the list.
                Message msg = (Message) data.getSerializableExtra("MESSAGE");
                MessengerFragment chat = (MessengerFragment) this.target;
                chat.chatMessages.add(msg);
                chat.chatAdapter.c();
                chat.binding.messageList.smoothScrollToPosition(chat.chatMessages.size() - 1);
                ((ViewFlipper) chat.binding.viewFlipper).setDisplayedChild(chat.chatMessages.size() > 0 ? 1 : 2);
                return;
            case 5:
                ((AvailableTripsFragment) this.target).loadTrips(false);
                return;
            default:
                // The cast happens outside the try, so a target of the wrong type still throws.
                VerifyCodeFragment otpSms = (VerifyCodeFragment) this.target;
                try {
                    if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(data.getAction())) {
                        BaseBundle extras = data.getExtras();
                        // Only a status code of 0 (success) goes on to read the message; anything
                        // else returns without touching the input.
                        if (((Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS")).getStatusCode() == 0) {
                            String msg2 = (String) extras.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                            TextInputEditText inputCode = (TextInputEditText) otpSms.binding.codeInput;
                            otpSms.getClass();
                            // Pull the 4-digit code out of the SMS text
                            Matcher matcher = Pattern.compile("(\\d{4})").matcher(msg2);
                            // find takes the first four consecutive digits anywhere, so the text
                            // Code 48213 gives 4821; with no match the field is cleared and the
                            // code is still submitted.
                            inputCode.setText(matcher.find() ? matcher.group(1) : "");
                            otpSms.submitCode();
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e) {
                    // Anything thrown inside the try, such as missing extras, is printed rather
                    // than propagated out of onReceive.
                    e.printStackTrace();
                    return;
                }
        }
    }

    /**
     * Shortcut for the kind 1 dispatcher receiver; it posts to the image dispatcher's handler.
     */
    public SmsReceiver(Handler dispatcherHandler) {
        this.kind = 1;
        this.target = dispatcherHandler;
    }
}
