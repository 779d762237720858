package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.flexbox.FlexboxLayout;

import ir.welvotia.driver.R;

/**
 * Views of one available-trip card (layout item_trip_available), which MultiViewAdapter (view
 * type 2) binds: price, price note, description, origin, the accept text button, the passenger
 * colour badge and strip, the destination list and the tag chips.
 */
public final class TripItemBinding {
    public final LinearLayout root;
    public final AppCompatTextView txtPrice;
    public final AppCompatTextView txtPriceDesc;
    public final AppCompatTextView txtDesc;
    public final AppCompatTextView txtOriginAddress;
    public final AppCompatTextView btnAction;
    public final RelativeLayout typeBadge;
    public final LinearLayout llDests;
    public final LinearLayout typeStrip;
    public final FlexboxLayout flexBoxTags;

    private TripItemBinding(LinearLayout root) {
        this.root = root;
        this.txtPrice = find(root, R.id.txtPrice);
        this.txtPriceDesc = find(root, R.id.txtPriceDesc);
        this.txtDesc = find(root, R.id.txtDesc);
        this.txtOriginAddress = find(root, R.id.txtOriginAddress);
        this.btnAction = find(root, R.id.btnAction);
        this.typeBadge = find(root, R.id.typeBadge);
        this.llDests = find(root, R.id.llDests);
        this.typeStrip = find(root, R.id.typeStrip);
        this.flexBoxTags = find(root, R.id.flexBoxTags);
    }

    /**
     * Inflates the card for the given list (not attached; the RecyclerView adds it).
     */
    public static TripItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new TripItemBinding((LinearLayout) inflater.inflate(R.layout.item_trip_available, parent, false));
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
