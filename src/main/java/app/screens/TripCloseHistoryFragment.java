/*
 * Shows a list of past trips. It inflates the layout, checks its four required children in nested
 * order and throws an exception naming the first one missing. It then binds them into a
 * TripHistoryBinding and puts a MultiViewAdapter built with code 3 over the fragment's trips list.
 * The loader flipper is switched to its first child and the trip history is requested once per
 * view creation. The result goes to a TripListCallback built with code 9 and this fragment, and
 * the back button uses a ClickListener with code 25.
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

import textinput.ClickListener;
import app.databinding.TripHistoryBinding;
import api.ApiClient;
import ir.welvotia.driver.R;
import app.ui.MultiViewAdapter;
import views.ViewFinder;

import java.util.ArrayList;

public class TripCloseHistoryFragment extends Fragment {

    /**
     * This list is shared with the adapter through adapter.items, so it is the object the adapter
     * reads.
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
        View rootView = inflater.inflate(R.layout.fragment_trip_close_history, container, false);

        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id = R.id.btnBack;
        // `id` is updated before each lookup so the exception at the end can name the missing
        // view.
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
                        binding = new TripHistoryBinding((RelativeLayout) rootView, btnBack, rcvTrip, vfLoader);

                        trips = new ArrayList();

                        // The same binding class and layout pattern as TripManageFragment, but
                        // with adapter code 3 instead of 4.
                        adapter = new MultiViewAdapter(3);
                        adapter.items = trips;
                        adapter.context = getContext();
                        binding.rcvTrip.setAdapter(adapter);
                        binding.rcvTrip.setLayoutManager(new LinearLayoutManager(getContext()));

                        binding.btnBack.setOnClickListener(new ClickListener(25, this));

                        // The loader's first child is displayed before the request is sent.
                        binding.vfLoader.setDisplayedChild(0);
                        // Requested only in onCreateView, so the list is not reloaded when the
                        // fragment resumes without recreating its view.
                        new ApiClient().getPrivateApi(true).getTripHistory().enqueue(new TripListCallback(9, this));

                        return binding.root;
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared in onDestroy, so any later code that reaches binding through this fragment sees
        // null.
        binding = null;
    }
}
