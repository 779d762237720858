package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import res.R.LayoutIds;
import res.R.ViewIds;

/**
 * Views of the plain list screens (fragment_trip_close_history, fragment_trip_manage,
 * fragment_trip_share_history, fragment_contacts, fragment_news): a header with a back button, a
 * RecyclerView and a loader flipper (0 loading, 1 list, 2 empty). The screens read the same views
 * under different names, so each view is kept under every name its readers use.
 */
public class TripHistoryBinding {

    public final RelativeLayout root;
    public final AppCompatImageView btnBack;
    public final AppCompatImageView back;
    public final RecyclerView rcvTrip;
    public final RecyclerView rcvContacts;
    public final RecyclerView newsRecycler;
    public final ViewFlipper vfLoader;
    public final ViewFlipper loader;
    public final ViewFlipper viewFlipper;

    public TripHistoryBinding(RelativeLayout root, AppCompatImageView btnBack, RecyclerView list, ViewFlipper vfLoader) {
        this.root = root;
        this.btnBack = btnBack;
        this.back = btnBack;
        this.rcvTrip = list;
        this.rcvContacts = list;
        this.newsRecycler = list;
        this.vfLoader = vfLoader;
        this.loader = vfLoader;
        this.viewFlipper = vfLoader;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    /** Inflates fragment_trip_share_history (the one screen that inflates through the binding). */
    public static TripHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.fragment_trip_share_history, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new TripHistoryBinding((RelativeLayout) view,
                (AppCompatImageView) view.findViewById(ViewIds.btnBack),
                (RecyclerView) view.findViewById(ViewIds.rcvTrip),
                (ViewFlipper) view.findViewById(ViewIds.vfLoader));
    }
}
