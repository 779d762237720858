package androidx.recyclerview.widget;

import android.view.ViewGroup;

/**
 * RecyclerView.Adapter as the shrunk code names it. The app's adapters override the short names
 * (a = item count, e = bind, f = create a holder for the parent; the view type is fixed by each
 * adapter's own constructor, so f gets only the parent) and call c() after changing their lists.
 * This class hands the real RecyclerView callbacks on to those names; the real adapter does the
 * rest.
 */
public abstract class I_2 extends RecyclerView.Adapter {

    /** getItemCount under its short name. */
    public abstract int a();

    /** onBindViewHolder under its short name. */
    public abstract void e(l0_2 holder, int position);

    /** onCreateViewHolder under its short name; the parent is the RecyclerView itself. */
    public abstract RecyclerView.ViewHolder f(RecyclerView parent);

    @Override
    public int getItemCount() {
        return a();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        e((l0_2) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return f((RecyclerView) parent);
    }

    /** notifyDataSetChanged under its short name. */
    public final void c() {
        notifyDataSetChanged();
    }
}
