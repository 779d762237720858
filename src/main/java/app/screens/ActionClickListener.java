/*
 * Handles clicks on the mobile-edit screen, with the behaviour picked by the action code given at
 * construction. Code 0 goes back through the current activity. Code 1 shows a loading dialog and
 * sends editMobile again, with the fragment's resendTask as callback. Any other code checks the
 * typed verification code and then calls verifyMobile, with verifyAction as callback.
 */
package app.screens;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import api.ApiClient;
import app.dialogs.LoadingDialog;
import app.helper.AppUtils;
import ir.welvotia.driver.controller.MyApp;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    /**
     * The fragment whose mobile number, binding and callbacks every click reads.
     */
    public final EditMobileFragment owner;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MyApp.currentActivity.onBackPressed();

                break;
            case 1:
                EditMobileFragment fragment = owner;
                String mobile = fragment.mobile;

                LoadingDialog.show();

                new ApiClient().getService(true).editMobile(mobile).enqueue(fragment.resendTask);

                break;
            default:
                EditMobileFragment fragment2 = owner;
                String text = fragment2.binding.edtCode.getText().toString();
                String digits = AppUtils.digitsOf(text);
                // The cleaned code must be non-blank and at least four characters long after
                // trimming. Otherwise a message is shown, and neither the loading dialog nor a
                // request starts.
                if (digits.trim().isEmpty()) {
                    MyApp.showMessage("کد تایید وارد نشده است");
                    return;
                } else if (digits.trim().length() < 4) {
                    MyApp.showMessage("کد تایید به صورت صحیح وارد نشده است");
                    return;
                } else {
                    LoadingDialog.show();
                    new ApiClient().getService(true).verifyMobile(fragment2.mobile, digits).enqueue(fragment2.verifyAction);
                    return;
                }
        }
    }

    public ActionClickListener(EditMobileFragment fragment, int i) {
        this.action = i;
        this.owner = fragment;
    }

}
