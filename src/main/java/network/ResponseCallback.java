/*
 * Retrofit callback for requests whose caller does not wait for the reply (it has already closed
 * its dialog or shown its own message), kind-dispatched like the other callbacks of the app:
 *   11: the IBAN sent from the financial screen's IBAN dialog (PUT private/iban, a Status reply):
 *       the server's message is shown as a toast, an error toast when the status is not 1 or the
 *       request failed.
 *   29: the station exit sent when developer options are on (MainActivity, PUT private/station):
 *       MainActivity shows the alert itself, so the reply is only logged.
 */
package network;

import android.util.Log;

import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.Status;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ResponseCallback implements Callback {
    public final int kind;

    public ResponseCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (this.kind) {
            case 11:
                if (response.isSuccessful() && response.body() instanceof Status) {
                    Status status = (Status) response.body();
                    if (status.getStatus() == 1) {
                        MyApp.showMessage(status.getMsg());
                    } else {
                        MyApp.showErrorToast(status.getMsg());
                    }
                } else {
                    MyApp.showErrorToast("خطا در ثبت شماره شبا");
                }
                return;
            default:
                Log.i("ResponseCallback", "reply " + response.code() + " for kind " + this.kind);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        switch (this.kind) {
            case 11:
                MyApp.showErrorToast("خطا در ثبت شماره شبا");
                return;
            default:
                Log.w("ResponseCallback", "request failed for kind " + this.kind, t);
        }
    }
}
