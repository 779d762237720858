/*
 * Handles the two in-person trip requests by mode. Mode 0 answers the customer lookup: it fills
 * name, code and origin address from the returned InPerson and keeps that object on the fragment.
 * Any other mode answers the trip submission by clearing the form and going back. Each path,
 * success, unsuccessful or failed, dismisses the loading dialog.
 */
package app.screens;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.emoji2.text.k_2;

import app.dialogs.LoadingDialog;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.InPerson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class InPersonCallback implements Callback {

    public final InPersonFragment fragment;
	public final int mode;

	public InPersonCallback(InPersonFragment fragment, int mode) {
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
    public final void onFailure(Call call, Throwable throwable) {
    	// On failure, in any mode, the dialog is dismissed and the form is left unchanged, with no
    	// message.
    	switch (mode) {
			default:
				LoadingDialog.dismiss();
				return;
    	}
    }

	@Override
    public final void onResponse(Call call, Response response) {
    	switch (mode) {
            case 0: {
                // An unsuccessful response leaves the fields and the stored InPerson as they were.
                if (response.isSuccessful()) {
                    InPersonFragment fragment = this.fragment;
                    ((AppCompatEditText) fragment.binding.edtCustName).setText(((InPerson) response.body()).getCustName());
                    ((AppCompatEditText) fragment.binding.edtOstCode).setText("" + ((InPerson) response.body()).getStCode());
                    ((AppCompatEditText) fragment.binding.edtOriginAddress).setText(((InPerson) response.body()).getStName());
                    // Kept so that submit later edits and sends this same object.
                    fragment.inPerson = (InPerson) response.body();
                }
                LoadingDialog.dismiss();
                return;
            }

			default:
				// The fields are cleared before going back, so the form is empty if the fragment
				// is shown again.
				if (response.isSuccessful()) {
					InPersonFragment fragment = this.fragment;
					((AppCompatEditText) fragment.binding.edtOriginAddress).setText("");
					((AppCompatEditText) fragment.binding.edtDestAddress).setText("");
					((AppCompatEditText) fragment.binding.edtCustName).setText("");
					((AppCompatEditText) fragment.binding.edtMobile).setText("");
					((AppCompatEditText) fragment.binding.edtOstCode).setText("");
					((AppCompatCheckBox) fragment.binding.chbFreeRoute).setChecked(false);
					MyApp.currentActivity.onBackPressed();
					// MyApp.handler runs k_2(3) 200 ms after the back navigation.
					MyApp.handler.postDelayed(new k_2(3), 200);
				}
				LoadingDialog.dismiss();
		}
    }
}
