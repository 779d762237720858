package callbacks;

import java.util.ArrayList;

import app.dialogs.LoadingDialog;
import app.screens.TaxiMeterFragment;
import database.TaxiMeterDbHelper;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.TaxiMeter;
import ir.welvotia.driver.view.activities.MainActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * Reply of the taxi-meter end request (kind 15, TaxiMeterFragment.sendTripEnd) and cancel request
 * (kind 16, the bill dialog's cancel), built as (fragment, the meters that were sent, kind, false).
 * Once the server accepts, those meters are removed from this device, the seat grid is reloaded
 * and the last location is sent again; either way the loading dialog closes.
 */
public final class RequestCallback implements Callback {

    public final TaxiMeterFragment fragment;
    public final ArrayList meters;
    public final int kind;

    public RequestCallback(TaxiMeterFragment fragment, ArrayList meters, int kind, boolean unused) {
        this.fragment = fragment;
        this.meters = meters;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        LoadingDialog.hide();
        if (!response.isSuccessful()) {
            return;
        }
        TaxiMeterDbHelper helper = TaxiMeterDbHelper.getInstance(MyApp.appContext);
        for (Object meter : meters) {
            helper.deleteMeter(((TaxiMeter) meter).getId());
        }
        if (fragment.binding != null) {
            fragment.resetSelection();
            fragment.loadMeters();
        }
        MainActivity.refreshLocation();
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        LoadingDialog.hide();
    }
}
