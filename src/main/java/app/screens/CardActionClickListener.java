/*
 * Picks its click behavior from the integer action given at construction. Action 0 sends a back
 * press to the current activity. Action 1 reads the payment form from the owner fragment's
 * binding, checks that the required fields are filled and enqueues an addCard2Card request. Any
 * other value opens a dialog that shows the owner's financial description.
 */
package app.screens;

import android.view.View;

import api.ApiClient;
import bindings.CardPaymentBinding;
import app.dialogs.AlertDialogBuilder;
import app.helper.AppUtils;
import app.ui.CallbackDispatcher;
import ir.welvotia.driver.controller.MyApp;

public final class CardActionClickListener implements View.OnClickListener {

    public final int action;
    public final CardPaymentFragment owner;

    public CardActionClickListener(CardPaymentFragment cardPaymentFragment, int i) {
        this.action = i;
        this.owner = cardPaymentFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 -> MyApp.currentActivity.onBackPressed();
            case 1 -> {
                CardPaymentFragment fragment = owner;
                String last4Digit = ((CardPaymentBinding) fragment.binding).edtLast4Digit.getText().toString();
                // Only the last-four and amount fields go through AppUtils.digitsOf; the bank,
                // tracing code and description are sent as typed.
                String str = AppUtils.digitsOf(last4Digit);
                String bank = ((CardPaymentBinding) fragment.binding).edtBank.getText().toString();
                String tracingCode = ((CardPaymentBinding) fragment.binding).edtTracingCode.getText().toString();
                String amount = ((CardPaymentBinding) fragment.binding).edtAmount.getText().toString();
                amount = AppUtils.digitsOf(amount);
                String desc = ((CardPaymentBinding) fragment.binding).edtDesc.getText().toString();
                // The checks run in form order, and the first blank field shows its message and
                // returns, so the request goes out only when all four are non-blank; the
                // description may be empty.
                if (str.trim().length() == 0) {
                    MyApp.showMessage("4 شماره آخر کارت را وارد نمایید");
                    return;
                }
                if (bank.trim().length() == 0) {
                    MyApp.showMessage("نام بانک را وارد نمایید");
                    return;
                }
                if (tracingCode.trim().length() == 0) {
                    MyApp.showMessage("شماره پیگیری را وارد نمایید");
                    return;
                }
                if (amount.trim().length() == 0) {
                    MyApp.showMessage("مبلغ را وارد نمایید");
                    return;
                }
                // The response is routed through CallbackDispatcher with code 24 and the owning
                // fragment.
                new ApiClient().driverApis(true).addCard2Card(str, bank, tracingCode, amount, desc).enqueue(new CallbackDispatcher(24, fragment));
            }
            // This branch covers every action other than 0 and 1.
            default -> {
                CardPaymentFragment fragment = owner;
                AlertDialogBuilder dialog = new AlertDialogBuilder(MyApp.currentActivity, 0);
                dialog.setDialogTitle("توضیحات");
                dialog.setDialogMessage(fragment.financial.getDescription());
                dialog.setDialogButton("بستن", null);
                dialog.show();
            }
        }
    }
}
