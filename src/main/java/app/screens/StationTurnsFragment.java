/*
 * Shows the station turn list with a choice of sort order. onCreateView checks each required view,
 * builds the binding and adapter, shows the stored sort label and starts the first load. loadTurns
 * switches the flipper to its loading child and requests turns for the stored sort mode at the
 * last known location. TripListCallback in mode 3 handles the reply. The turns field and the
 * adapter share one list object, and the binding is dropped when the view is destroyed.
 */
package app.screens;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import app.ui.handlers.ActionClickListener;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.IdLabel;
import listeners.TripItemClickListener;
import ir.welvotia.driver.R;
import app.ui.StationAdapter;
import databinding.GetTripBinding;
import views.ViewFinder;

import java.util.ArrayList;

public class StationTurnsFragment extends Fragment {
    public GetTripBinding binding;
    public StationAdapter adapter;
    /**
     * The adapter's items field is set to this same list object, so changes made here are what the
     * adapter sees without a new assignment.
     */
    public final ArrayList turns = new ArrayList<>();

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_station_driver_turns, container, false);
        int id;
        // Any null lookup breaks to the throw below, where id names the view that was not found.
        missingView:
        {
            id = R.id.btnBack;
            AppCompatImageView btnBack = (AppCompatImageView) ViewFinder.findById(id, view);
            if (btnBack == null) {
                break missingView;
            }
            id = R.id.btnSort;
            LinearLayout btnSort = (LinearLayout) ViewFinder.findById(id, view);
            if (btnSort == null) {
                break missingView;
            }
            id = R.id.rcvStations;
            RecyclerView rcvStations = (RecyclerView) ViewFinder.findById(id, view);
            if (rcvStations == null) {
                break missingView;
            }
            id = R.id.rlHeader;
            if ((RelativeLayout) ViewFinder.findById(id, view) == null) {
                break missingView;
            }
            id = R.id.txtSort;
            AppCompatTextView txtSort = (AppCompatTextView) ViewFinder.findById(id, view);
            if (txtSort == null) {
                break missingView;
            }
            id = R.id.vfLoader;
            ViewFlipper vfLoader = (ViewFlipper) ViewFinder.findById(id, view);
            if (vfLoader == null) {
                break missingView;
            }
            binding = new GetTripBinding((RelativeLayout) view, btnBack, btnSort, rcvStations, txtSort, vfLoader);

            Context context = MyApp.context;
            StationAdapter stationAdapter = new StationAdapter(1);
            stationAdapter.items = turns;
            stationAdapter.context = context;
            adapter = stationAdapter;
            binding.rcvStations.setAdapter(stationAdapter);
            binding.rcvStations.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            // The adapter is refreshed before the first load with whatever turns already holds,
            // which is empty on a new fragment.
            adapter.refresh();

            ((AppCompatImageView) binding.btnBack).setOnClickListener(new ActionClickListener(16));

            // Sort options
            ArrayList<IdLabel> turnModes = new ArrayList<>();
            // Each option's id equals its position in the list. The stored sort value therefore
            // serves both as the index used below and as the mode sent by loadTurns.
            turnModes.add(new IdLabel(0, "نزولی"));
            turnModes.add(new IdLabel(1, "نزدیکترین ایستگاه"));
            turnModes.add(new IdLabel(2, "خلوت ترین ایستگاه"));
            turnModes.add(new IdLabel(3, "بیشترین درخواست"));
            turnModes.add(new IdLabel(4, "مورد علاقه"));

            // The stored value, 0 when unset, is used as a list index, so it has to be between 0
            // and 4.
            IdLabel selected = turnModes.get(MyApp.preferences.prefs.getInt("key80", 0));

            binding.txtSort.setText(selected.label);

            binding.btnSort.setOnClickListener(new TripItemClickListener(this, turnModes, 7, false));

            loadTurns();

            return (RelativeLayout) binding.root;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public final void loadTurns() {
        ((ViewFlipper) binding.vfLoader).setDisplayedChild(1);
        // The sort mode is read from the preference on each call, so a newly stored choice takes
        // effect on the next load. Latitude and longitude come from the last stored location.
        new ApiClient().getService(true).getStationTurns(MyApp.preferences.prefs.getInt("key80", 0), MyApp.preferences.getLastLocation().getLatitude(), MyApp.preferences.getLastLocation().getLongitude()).enqueue(new TripListCallback(3, StationTurnsFragment.this));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding lets go of the destroyed views. loadTurns uses the binding, so it
        // must not run again until the view is recreated.
        binding = null;
    }
}
