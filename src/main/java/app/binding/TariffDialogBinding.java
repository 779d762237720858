package app.binding;

import android.util.Log;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.TypedListAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * Two roles under one name, as the tariff dialog of the taxi meter (handlers ActionClickListener
 * 18) uses it:
 *  - the dialog_tariff views: root, the close card and the tariff list (recyclerView);
 *  - built as (dialogController, adapter, kind, flag), the Retrofit callback of the tariff request.
 *    Kind 13 puts the tariffs the server returns into the adapter's list (the dialog controller
 *    shares that same list) and redraws the rows.
 */
public final class TariffDialogBinding implements Callback {

    public LinearLayout root;
    public CardView closeButton;
    public RecyclerView recyclerView;

    public int kind;
    public Object owner;
    public Object adapter;
    public boolean flag;

    public TariffDialogBinding(LinearLayout root, CardView closeButton, RecyclerView recyclerView) {
        this.root = root;
        this.closeButton = closeButton;
        this.recyclerView = recyclerView;
    }

    public TariffDialogBinding(Object owner, Object adapter, int kind, boolean flag) {
        this.owner = owner;
        this.adapter = adapter;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (kind) {
            case 13: {
                TypedListAdapter listAdapter = (TypedListAdapter) adapter;
                if (response.isSuccessful() && response.body() != null) {
                    listAdapter.items.clear();
                    listAdapter.items.addAll((List) response.body());
                    listAdapter.notifyDataSetChanged();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Log.e("TariffDialogBinding", "tariff request failed", t);
    }
}
