package app.screens;

import androidx.appcompat.widget.AppCompatTextView;

import api.ApiClient;
import app.dialogs.LoadingDialog;
import ir.hamsaa.persiandatepicker.api.PersianPickerListener;
import ir.hamsaa.persiandatepicker.date.PersianDateImpl;

import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.Status;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the reply that saves the birthday on the profile screen. It is also the listener of the
 * birthday date picker: the chosen date is sent to the server, and this object gets the reply.
 */
public final class StatusCallback implements Callback<Status>, PersianPickerListener {

    public final EditProfileFragment fragment;

    public StatusCallback(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<Status> call, Throwable t) {
        // A failed call closes the loading dialog and tells the user the server could not be reached.
        LoadingDialog.hide();
        MyApp.showMessage("خطا در ارتباط با سرور");
    }

    @Override
    public void onResponse(Call<Status> call, Response<Status> response) {
        LoadingDialog.hide();
        // Non-2xx replies are ignored apart from closing the dialog.
        if (response.isSuccessful()) {
            // Status 1 means accepted: the returned text is cached under key70 and shown in place.
            // Any other status shows the server message instead.
            if (response.body().getStatus() == 1) {
                // Storing it makes the edit button hide on the next visit, because onCreateView
                // checks key70.
                MyApp.prefs.putString("key70", response.body().getMsg());
                ((AppCompatTextView) fragment.binding.birthdayOrMapLibre).setText(response.body().getMsg());
            } else {
                MyApp.showMessage(response.body().getMsg());
            }
        }
    }

    /** The picked birthday goes to the server as "yyyy/MM/dd" (Persian calendar). */
    @Override
    public void onDateSelected(PersianDateImpl persianPickerDate) {
        LoadingDialog.show();
        new ApiClient().getService(true).editBirthday(persianPickerDate.getPersianShortDate()).enqueue(this);
    }

    /** Closing the picker without a choice leaves the birthday as it is. */
    @Override
    public void onDismissed() {
    }
}
