package itemtouch;

/**
 * The view-tag id under which ItemTouchHelper keeps a dragged view's elevation; it is the
 * RecyclerView library's own resource id, so the restored value is the one the library saved.
 */
public final class ItemTouchIds {
    public static final int item_touch_helper_previous_elevation =
            androidx.recyclerview.R.id.item_touch_helper_previous_elevation;

    private ItemTouchIds() {
    }
}
