/*
 * Wraps one inflated trip-offer card. inflate builds the layout detached from its parent and hands
 * the root to the constructor. The constructor looks up every child view once by id and keeps it
 * in a final field, so callers reach the views through fields instead of searching the tree again.
 * The binding holds no other state.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.flexbox.FlexboxLayout;

import res.R.LayoutIds;
import res.R.ViewIds;

/**
 * Views of a trip-offer card (fragment_trip_get, TripRequestFragment): price label/price/price
 * note, origin, description, the header and accept areas (tinted by passenger star), tag chips,
 * destination rows, and the accept countdown: txtProgressFill grows over txtProgressTrack (the
 * accept text) while the offer runs out.
 */
public class RequestCardBinding {

    public final LinearLayout root;
    public final AppCompatTextView priceLabel;
    public final AppCompatTextView priceStr;
    public final AppCompatTextView priceDesc;
    public final AppCompatTextView origin;
    public final AppCompatTextView description;
    public final LinearLayout headerLayout;
    public final RelativeLayout acceptLayout;
    public final FlexboxLayout tagsLayout;
    public final LinearLayout destsLayout;
    public final AppCompatTextView txtProgressTrack;
    public final AppCompatTextView txtProgressFill;

    /**
     * findViewById returns null for an id the layout lacks, and this constructor stores that null
     * unchecked, so such a field shows up as null only when it is first used.
     */
    public RequestCardBinding(LinearLayout root) {
        this.root = root;
        this.priceLabel = root.findViewById(ViewIds.txtPrePrice);
        this.priceStr = root.findViewById(ViewIds.txtPrice);
        this.priceDesc = root.findViewById(ViewIds.txtPriceDesc);
        this.origin = root.findViewById(ViewIds.txtOriginAddress);
        this.description = root.findViewById(ViewIds.txtDesc);
        this.headerLayout = root.findViewById(ViewIds.llHeader);
        this.acceptLayout = root.findViewById(ViewIds.rlAccept);
        this.tagsLayout = root.findViewById(ViewIds.flexBoxTags);
        this.destsLayout = root.findViewById(ViewIds.llDests);
        // Track and fill are the views under the btnAccept and btnAcceptTimer ids; the field names
        // give their role in the countdown, not their ids.
        this.txtProgressTrack = root.findViewById(ViewIds.btnAccept);
        this.txtProgressFill = root.findViewById(ViewIds.btnAcceptTimer);
    }

    public static RequestCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies the root's layout params; the card is
        // added to a container elsewhere.
        View view = inflater.inflate(LayoutIds.fragment_trip_get, parent, false);
        // The cast requires the root of fragment_trip_get to be a LinearLayout; any other root
        // type throws ClassCastException here.
        return new RequestCardBinding((LinearLayout) view);
    }
}
