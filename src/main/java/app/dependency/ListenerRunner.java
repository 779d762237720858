/*
 * Holder of one dialog and its view binding (the wrong-station dialog and others whose close
 * button dismisses `dialog` through textinput.ClickListener), and the reply handler of the final
 * price of a single taxi meter: the reply shows that meter's bill just as the bill of several
 * meters is shown (MeterResponseCallback mode 1). The editText/textWatcher pair is the emoji text
 * watcher that app.taxi.util.ActionListener attaches to a field.
 */
package app.dependency;

import java.util.ArrayList;

import app.screens.MeterResponseCallback;
import app.screens.TaxiMeterFragment;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ListenerRunner implements Callback {
    public Object dialog;
    public Object binding;
    public Object editText;
    public Object textWatcher;

    public final TaxiMeterFragment fragment;
    public final ArrayList meters;

    public ListenerRunner() {
        this(null, null, false);
    }

    public ListenerRunner(TaxiMeterFragment fragment, ArrayList meters, boolean unused) {
        this.fragment = fragment;
        this.meters = meters;
    }

    @Override
    public void onResponse(Call call, Response response) {
        fragment.pendingMeters.clear();
        fragment.pendingMeters.addAll(meters);
        new MeterResponseCallback(fragment, 1).onResponse(call, response);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        new MeterResponseCallback(fragment, 1).onFailure(call, t);
    }
}
