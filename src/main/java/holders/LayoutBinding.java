package holders;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * A view-binding holder for a layout with four looked-up views, kept in lookup order as first ..
 * fourth. Kind 10 is fragment_trip_current (back button, trip list, "show on main page" switch,
 * loader); kind 8 is fragment_free_toast (get-service button, the toast card, the drag handle, the
 * message text), whose card the drag listener reads as `card`.
 */
public class LayoutBinding {

    public final RelativeLayout root;
    public final View first;
    public final View second;
    public final View third;
    public final View fourth;
    public final View card;
    public final int kind;

    public LayoutBinding(RelativeLayout root, View first, View second, View third, View fourth, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
        this.card = second;
    }
}
