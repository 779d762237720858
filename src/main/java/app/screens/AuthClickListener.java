/*
 * Handles clicks on the code-verification screen for a VerifyCodeFragment, choosing by action: 0
 * returns to a fresh login screen, 1 asks the server to resend the code, and any other value
 * submits the entered code.
 */
package app.screens;

import android.view.View;

import app.dialogs.LoadingDialog;
import app.helper.AppUtils;
import app.helper.FragmentNavigator;
import api.ApiClient;
import ir.welvotia.driver.R;

import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.controller.retrofitHandler.PublicAPIs;

public final class AuthClickListener implements View.OnClickListener {

    static final int BACKTOLOGIN = 0;
    static final int RELOGIN = 1;
    public final VerifyCodeFragment owner;
    public final int action;

    public AuthClickListener(VerifyCodeFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case BACKTOLOGIN: {
                // create sets up the shared FragmentNavigator.instance, and its fields must be set
                // on that instance before replace is called.
                FragmentNavigator.create(MyApp.currentActivity, new LoginFragment());
                FragmentNavigator navigator = FragmentNavigator.instance;
                navigator.containerId = R.id.mainFrame;
                navigator.addToBackStack = false;
                navigator.replace();
                return;
            }
            case RELOGIN: {
                VerifyCodeFragment presenter = owner;
                // The phone number is read with a null default, so a missing key sends null to
                // login.
                String phone = MyApp.prefs.getDecryptedString("key16", null);
                LoadingDialog.show();
                PublicAPIs publicApi = new ApiClient().getPublicApi();
                String id = AppUtils.getUniqueId(MyApp.currentActivity);
                // A newly computed unique id is stored under key17 before the request, and the
                // same value is sent with it.
                MyApp.prefs.putEncryptedString("key17", id);
                // The response goes to the owner's resendCallback, not to a handler created here.
                publicApi.login(phone, id).enqueue(presenter.resendCallback);
                return;
            }
            default: {
                owner.submitCode();
                return;
            }
        }
    }
}
