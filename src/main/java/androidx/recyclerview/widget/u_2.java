package androidx.recyclerview.widget;

/**
 * ItemTouchHelper.Callback as the shrunk code names it. Subclasses override a(holder), the short
 * name of clearView (called when a drag or swipe of the holder has ended and its view is let go);
 * the parent RecyclerView is not passed on because the app's callback does not use it.
 */
public abstract class u_2 extends ItemTouchHelper.Callback {

    /**
     * The library keeps its cached maximum drag-scroll speed (-1 = not measured yet) in a private
     * field; the shrunk subclass writes that field by this name, so it lives here for it.
     */
    public int a = -1;

    /** clearView under its short name. */
    public abstract void a(RecyclerView.ViewHolder viewHolder);

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        a(viewHolder);
    }
}
