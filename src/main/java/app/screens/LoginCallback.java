/*
 * Retrofit callback for the code-verification screen. Action 0 handles the verify response: it
 * stores the two tokens, clears flag key8 and restarts the hosting activity. Any other action
 * handles a login or resend response: it stores an expiry time and hashed phone, sets key8 to true
 * and starts the owner's countdown. Every success and failure path ends by dismissing the loading
 * dialog.
 */
package app.screens;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import app.dialogs.LoadingDialog;
import app.support.AppPreferences;

import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.Login;
import ir.welvotia.driver.model.Verify;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoginCallback implements Callback {

    static final int TOSMS = 0;
    static final int RELOGIN = 1;
    public final VerifyCodeFragment owner;
    public final int action;

    public LoginCallback(VerifyCodeFragment authPresenter, int action) {
        this.action = action;
        this.owner = authPresenter;
    }

    @Override
    public void onFailure(Call call, Throwable t) {

        // On failure both branches only dismiss the loading dialog; nothing is stored and nothing
        // is shown to the user.
        switch (this.action) {
            case TOSMS: {
                LoadingDialog.dismiss();

                return;

            }
            default: {

                LoadingDialog.dismiss();

                return;
            }

        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (this.action) {
            case TOSMS: {
                if (response.isSuccessful()) {
                    // The body is cast to Verify; the access token goes under key2 and the refresh
                    // token under key1, both encrypted.
                    MyApp.prefs.putEncryptedString("key2", ((Verify) response.body()).getAccessToken());
                    MyApp.prefs.putEncryptedString("key1", ((Verify) response.body()).getRefreshToken());
                    SharedPreferences.Editor editor = MyApp.prefs.prefsEditor;
                    editor.putBoolean("key8", false);
                    // commit writes synchronously, so the flag is saved before the activity is
                    // restarted below.
                    editor.commit();

                    // Restart the hosting activity with its original intent.
                    Fragment fragment = owner;
                    // If the fragment is no longer attached, getActivity would be null; the
                    // restart is skipped and only the dialog is dismissed.
                    if (fragment.isAdded()) {
                        // The intent is read before finish so the same intent can start the new
                        // instance.
                        Intent i = fragment.getActivity().getIntent();
                        fragment.getActivity().finish();
                        fragment.startActivity(i);
                    }

                }
                LoadingDialog.dismiss();

                return;
            }
            default: {
                if (response.isSuccessful()) {
                    VerifyCodeFragment presenter2 = owner;
                    // The owner is prepared for a resend before the new values are stored, and
                    // startCountdown runs only after they have been committed.
                    presenter2.prepareCodeResend();
                    String id = ((Login) response.body()).getHashedPhone();
                    int authInterval = ((Login) response.body()).getTtl();

                    AppPreferences apFref = MyApp.prefs;
                    // Expiry is the current time plus the ttl in seconds converted to
                    // milliseconds; for example, a ttl of 120 gives now plus 120000 ms.
                    long auth = Calendar.getInstance().getTimeInMillis() + (authInterval * 1000);

                    SharedPreferences.Editor editorN = apFref.prefsEditor;
                    editorN.putLong("key14", auth);
                    editorN.commit();

                    // The hashed phone from the response is stored encrypted under key15.
                    MyApp.prefs.putEncryptedString("key15", id);

                    AppPreferences appPref = MyApp.prefs;
                    SharedPreferences.Editor editorCheck = appPref.prefsEditor;
                    // key8 is set to true here, while the verify branch sets it to false.
                    editorCheck.putBoolean("key8", true);
                    editorCheck.commit();


                    presenter2.startCountdown();
                }

                // Runs even when the response is unsuccessful, so the dialog never stays open
                // after a reply.
                LoadingDialog.dismiss();

                return;
            }

        }
    }
}
