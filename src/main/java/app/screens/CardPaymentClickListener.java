/*
 * Handles the buttons of the card-payment screen, with action choosing the effect. Actions 0 to 2
 * put one of the financial record's three preset amounts into the amount field, 3 clears it, and 4
 * puts in the absolute value of the stored credit. Any other action checks the field and opens the
 * payment URL through an ACTION_VIEW intent. Every instance reads the holder's binding and
 * financial record at click time.
 */
package app.screens;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import app.helper.AppUtils;
import bindings.AccountBinding;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.Financial;

public final class CardPaymentClickListener implements View.OnClickListener {
    public final int action;
    public final CardPaymentFragment holder;

    public CardPaymentClickListener(CardPaymentFragment holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                ((TextInputEditText) ((AccountBinding) holder.binding).amount).setText(AppUtils.formatNumber("" + holder.financial.getOpt1()));
                break;
            case 1:
                ((TextInputEditText) ((AccountBinding) holder.binding).amount).setText(AppUtils.formatNumber("" + holder.financial.getOpt2()));
                break;
            case 2:
                ((TextInputEditText) ((AccountBinding) holder.binding).amount).setText(AppUtils.formatNumber("" + holder.financial.getOpt3()));
                break;
            case 3:
                ((TextInputEditText) ((AccountBinding) holder.binding).amount).setText("");
                break;
            case 4:
                ((TextInputEditText) ((AccountBinding) holder.binding).amount).setText(AppUtils.formatNumber("" + Math.abs(MyApp.settings.getCredit())));
                break;
            default:
                String amountStr = ((TextInputEditText) ((AccountBinding) holder.binding).amount).getText().toString();
                Financial financial = holder.financial;
                amountStr = AppUtils.digitsOf(amountStr);
                try {
                    // A blank field stops here with a toast; nothing is parsed.
                    if (amountStr.trim().isEmpty())
                        MyApp.showToastLong("\u0645\u0628\u0644\u063a \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f");
                    else {
                        long amount = Long.parseLong(amountStr);
                        // Both limits are inclusive: an amount equal to getMinCharge or
                        // getMaxCharge passes on.
                        if (amount < financial.getMinCharge()) {
                            MyApp.showToastLong("\u0645\u0628\u0644\u063a \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u06a9\u0645\u062a\u0631 \u0627\u0632 \u062d\u062f \u0645\u062c\u0627\u0632 \u0627\u0633\u062a");
                        } else if (amount > financial.getMaxCharge()) {
                            MyApp.showToastLong("\u0645\u0628\u0644\u063a \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0628\u06cc\u0634\u062a\u0631 \u0627\u0632 \u062d\u062f \u0645\u062c\u0627\u0632 \u0627\u0633\u062a");
                        } else {
                            // The rate comes from preferences with 0 as the fallback, so a missing
                            // value lands in the check below.
                            float exchangeRate = MyApp.settings.prefs.getFloat("key38", 0f);
                            if (exchangeRate <= 0f) {
                                MyApp.showToastLong("\u0646\u0631\u062e \u062a\u0628\u062f\u06cc\u0644 \u0627\u0631\u0632 \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u06cc\u0633\u062a");
                                // This break leaves the switch, so no URL is built while the rate
                                // is missing or not positive.
                                break;
                            }

                            // A long divided by a float gives a float, so an amount of 500000 at
                            // rate 50 puts 10000.0 in the path: paymentUrl/10000.0/token.
                            String url = financial.getPaymentUrl() + "/" +
                                    amount / exchangeRate + "/" +
                                    MyApp.settings.getToken();
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            // Starts from the activity in front, not the view's context; a null
                            // current activity throws and ends in the catch below.
                            MyApp.currentActivity.startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    // Any exception, such as a digit string too long for parseLong or no activity
                    // that handles the URL, is logged and answered with a toast.
                    e.printStackTrace();
                    MyApp.showToastLong("\u0627\u0645\u06a9\u0627\u0646 \u0628\u0627\u0632 \u06a9\u0631\u062f\u0646 \u0635\u0641\u062d\u0647 \u067e\u0631\u062f\u0627\u062e\u062a \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f");
                }
                break;
        }
    }
}
