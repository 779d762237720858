/*
 * Shows a vertical list of past trips fetched from the server each time the view is created. The
 * list starts empty, and the loader switcher shows its first child until the response callback,
 * which receives this fragment, handles the result. The binding is dropped when the view is
 * destroyed.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import api.ApiClient;
import app.ui.TripAdapter;
import app.databinding.TripHistoryBinding;
import app.dialog.ActionClickListener;

import java.util.ArrayList;

public class TripShareHistoryFragment extends Fragment {
    public TripHistoryBinding binding;
    public ArrayList trips;
    public TripAdapter historyAdapter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = TripHistoryBinding.inflate(layoutInflater, viewGroup, false);
        this.trips = new ArrayList();
        TripAdapter tripAdapter = new TripAdapter(0);
        // The adapter gets this same list object, so filling trips and notifying the adapter
        // updates the screen.
        tripAdapter.items = this.trips;
        this.historyAdapter = tripAdapter;
        this.binding.rcvTrip.setAdapter(this.historyAdapter);
        this.binding.rcvTrip.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        this.binding.vfLoader.setDisplayedChild(0);
        new ApiClient()
                .getService(true)
                .getTaxiMeterHistory()
                .enqueue(new TripListCallback(4, this));
        this.binding.btnBack.setOnClickListener(new ActionClickListener(13, this));
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled here, so a server reply arriving after the view is gone must check the binding
        // before using it.
        this.binding = null;
    }
}
