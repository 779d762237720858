/*
 * Names of the mobile operators of the SIM cards in the device, sent with the start-up app check.
 * With the phone-state permission every active subscription is listed; otherwise the default
 * SIM's operator name is used. An empty list means no SIM.
 */
package sim;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class SimInfoProvider {
    private final Context context;

    public SimInfoProvider(Context context) {
        this.context = context;
    }

    public List<String> getOperatorNames() {
        List<String> names = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            SubscriptionManager subscriptions = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            List<SubscriptionInfo> active = subscriptions == null ? null : subscriptions.getActiveSubscriptionInfoList();
            if (active != null) {
                for (SubscriptionInfo info : active) {
                    if (info.getCarrierName() != null) {
                        names.add(info.getCarrierName().toString());
                    }
                }
            }
        }
        if (names.isEmpty()) {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String name = telephony == null ? null : telephony.getSimOperatorName();
            if (name != null && !name.isEmpty()) {
                names.add(name);
            }
        }
        return names;
    }
}
