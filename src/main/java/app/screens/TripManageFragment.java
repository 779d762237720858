/*
 * Shows the list of trips to manage, with the same four-child lookup and binding as the trip
 * history screen but with adapter code 4. The data request is made in onResume, so the list
 * reloads each time the fragment resumes, and the result goes to a TripListCallback built with
 * code 10 and this fragment. The binding is cleared in onDestroy.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TripHistoryBinding;
import api.ApiClient;
import ir.welvotia.driver.R;
import app.ui.MultiViewAdapter;
import app.ui.handlers.ActionClickListener;
import views.ViewFinder;

import java.util.ArrayList;

public class TripManageFragment extends Fragment {

    /**
     * The same instance is assigned to adapter.items below, so this list and the adapter share it.
     */
    public ArrayList trips;
    public MultiViewAdapter adapter;
    public TripHistoryBinding binding;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View rootView = inflater.inflate(R.layout.fragment_trip_manage, container, false);

        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id = R.id.btnBack;
        // Lookups run in nested order with `id` tracking the current one for the error message.
        AppCompatImageView btnBack = (AppCompatImageView) ViewFinder.findChild(id, rootView);
        if (btnBack != null) {
            id = R.id.rcvTrip;
            RecyclerView rcvTrip = (RecyclerView) ViewFinder.findChild(id, rootView);
            if (rcvTrip != null) {
                id = R.id.rlHeader;
                if ((RelativeLayout) ViewFinder.findChild(id, rootView) != null) {
                    id = R.id.vfLoader;
                    ViewFlipper vfLoader = (ViewFlipper) ViewFinder.findChild(id, rootView);
                    if (vfLoader != null) {
                        // The root is cast to RelativeLayout, as in the other screens.
                        binding = new TripHistoryBinding((RelativeLayout) rootView, btnBack, rcvTrip, vfLoader);

                        trips = new ArrayList();

                        // Code 4 selects a different adapter mode than the one used by the history
                        // screen.
                        adapter = new MultiViewAdapter(4);
                        adapter.items = trips;
                        adapter.context = getContext();
                        binding.rcvTrip.setAdapter(adapter);
                        binding.rcvTrip.setLayoutManager(new LinearLayoutManager(getContext()));

                        // Back is handled by a generic action listener rather than a handler held
                        // by this fragment (one of its "go back" codes).
                        binding.btnBack.setOnClickListener(new ActionClickListener(21));

                        // Unlike the history screen, no request is made here; loading waits for
                        // onResume.
                        return binding.root;
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onResume() {
        // onResume runs after onCreateView, so binding is set here; the loader is shown first,
        // then a fresh request is sent on every resume.
        super.onResume(); binding.vfLoader.setDisplayedChild(0);
        // Each resume enqueues a new call, so resuming repeatedly can leave several requests in
        // flight at once.
        new ApiClient().getPrivateApi(true).getTripManageList().enqueue(new TripListCallback(10, this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After onDestroy, binding is null.
        binding = null;
    }
}
