/*
 * Shows a list screen backed by a RecyclerView and loads its data over the network only when
 * LocationHelper.isAvailable is true for the application context. The five required children are
 * looked up in nested order while tracking the current id, as in the other screens, and are
 * bundled into a TripDialogHolder built with code 7. The fragment creates the list and adapter,
 * then passes itself with code 20 to the CallbackDispatcher that receives the request's result.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.LocationHelper;
import api.ApiClient;
import ir.welvotia.driver.R;
import app.trip.ui.TripDialogHolder;
import app.ui.CallbackDispatcher;
import app.ui.MultiTypeAdapter;
import app.ui.handlers.ActionClickListener;
import views.ViewFinder;

import ir.welvotia.driver.controller.MyApp;

import java.util.ArrayList;

public class AccessibilityFragment extends Fragment {

    /**
     * The same list instance is handed to the adapter, so assigning a new list to this field later
     * would not change what the adapter holds.
     */
    public ArrayList items;
    public MultiTypeAdapter adapter;
    public TripDialogHolder binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View rootView = inflater.inflate(R.layout.fragment_accessibility, container, false);

        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id = R.id.btnBack;
        AppCompatImageView btnBack = (AppCompatImageView) ViewFinder.findChild(id, rootView);
        if (btnBack != null) {
            id = R.id.rcvAccessibility;
            RecyclerView rcvAccessibility = (RecyclerView) ViewFinder.findChild(id, rootView);
            if (rcvAccessibility != null) {
                id = R.id.rlHeader;
                if ((RelativeLayout) ViewFinder.findChild(id, rootView) != null) {
                    id = R.id.txtWarning;
                    AppCompatTextView txtWarning = (AppCompatTextView) ViewFinder.findChild(id, rootView);
                    if (txtWarning != null) {
                        id = R.id.vfLoader;
                        ViewFlipper vfLoader = (ViewFlipper) ViewFinder.findChild(id, rootView);
                        if (vfLoader != null) {
                            // The root is cast to RelativeLayout, and the trailing 7 is passed
                            // through to TripDialogHolder unchanged.
                            binding = new TripDialogHolder((RelativeLayout) rootView, btnBack, rcvAccessibility,
                                    txtWarning, vfLoader, 7);

                            // A new empty list is created on every onCreateView, so a recreated
                            // view starts with no rows.
                            items = new ArrayList();
                            adapter = new MultiTypeAdapter(0);
                            // The adapter's fields are set directly after construction; the
                            // inflater comes from the fragment's context, not the application
                            // context.
                            adapter.inflater = LayoutInflater.from(getContext());
                            adapter.items = items;
                            ((RecyclerView) binding.rcvTrip).setAdapter(adapter);

                            ((RecyclerView) binding.rcvTrip).setLayoutManager(new LinearLayoutManager(getContext()));

                            // When isAvailable returns false, no request is sent, the list stays
                            // empty, and the loader flipper keeps the child the layout shows by
                            // default.
                            if (LocationHelper.isAvailable(MyApp.appContext))
                            {
                                ((ViewFlipper) binding.vfLoader).setDisplayedChild(0);
                                // The call is enqueued asynchronously, so its result arrives after
                                // this method has already returned the view.
                                new ApiClient().getPrivateApi(true).getAccessibility().enqueue(new CallbackDispatcher(20, this));
                            }

                            ((AppCompatImageView) binding.btnBack).setOnClickListener(new ActionClickListener(3));

                            // Only the success path returns a view; every other path ends in the
                            // exception below.
                            return (RelativeLayout) binding.root;
                        }
                    }
                }
            }
        }
        // The id is still the one from the last failed lookup, so the message names the first
        // missing child.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
