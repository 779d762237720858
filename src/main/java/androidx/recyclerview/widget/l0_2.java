package androidx.recyclerview.widget;

import android.view.View;

/**
 * RecyclerView.ViewHolder as the shrunk code names it: the base of the app's row holders, which
 * I_2 adapters create in f and receive in e.
 */
public abstract class l0_2 extends RecyclerView.ViewHolder {

    public l0_2(View itemView) {
        super(itemView);
    }
}
