/*
 * When the mobile field loses focus, reduces its text with AppUtils.digitsOf and requests the
 * in-person info for that number. InPersonCallback in mode 0 fills the form from the answer.
 */
package app.screens;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.dialogs.LoadingDialog;
import app.helper.AppUtils;
import api.ApiClient;

public final class InPersonFocusListener implements View.OnFocusChangeListener {

    public final InPersonFragment fragment;

    public InPersonFocusListener(InPersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean focused) {
		// Looks up the customer once the mobile field loses focus
		if (!focused) {
			InPersonFragment inPersonFragment = this.fragment;
			String digits = AppUtils.digitsOf(((AppCompatEditText)inPersonFragment.binding.edtMobile).getText().toString());
			new ApiClient().createService(true).getInPersonInfo(digits).enqueue(new InPersonCallback(inPersonFragment, 0));
			// Showing the dialog after enqueue works because Retrofit on Android delivers the
			// callback later on the main thread, so the dismiss cannot come first.
			LoadingDialog.show();
		}
	}
}
