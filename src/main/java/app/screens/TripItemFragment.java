/*
 * Builds one current-trip card from a CurrentTrip passed in its arguments under "tripInfo".
 * onCreateView fills in the driver code, StCode, address and save time from the trip, picks the
 * card background from its status, and shows imgWomen only when the gender is 0. A click on the
 * card goes to an ItemClickListener. The binding is dropped in onDestroy.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import items.TripItemBinding;
import app.res.ColorIds;
import res.R.LayoutIds;
import res.R.ViewIds;
import listeners.ItemClickListener;

import ir.welvotia.driver.model.CurrentTrip;

public class TripItemFragment extends Fragment {
    public TripItemBinding binding;
    /**
     * Read from the arguments in onCreateView and kept after the view is built.
     */
    public CurrentTrip trip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding=null;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(LayoutIds.item_trip_current, container, false);
        // Each lookup is checked in turn, and id keeps the last ID tried, so the throw names the
        // missing view.
        int id = ViewIds.imgWomen;
        AppCompatImageView imgWomen = (AppCompatImageView) a5.a_2.g(id, view);
        if (imgWomen != null) {
            id = ViewIds.llCurrentTrip;
            LinearLayout llCurrentTrip = (LinearLayout) a5.a_2.g(id, view);
            if (llCurrentTrip != null) {
                id = ViewIds.txtAddress;
                AppCompatTextView txtAddress = (AppCompatTextView) a5.a_2.g(id, view);
                if (txtAddress != null) {
                    id = ViewIds.txtDriverCode;
                    AppCompatTextView txtDriverCode = (AppCompatTextView) a5.a_2.g(id, view);
                    if (txtDriverCode != null) {
                        id = ViewIds.txtStCode;
                        AppCompatTextView txtStCode = (AppCompatTextView) a5.a_2.g(id, view);
                        if (txtStCode != null) {
                            id = ViewIds.txtTripTime;
                            AppCompatTextView txtTripTime = (AppCompatTextView) a5.a_2.g(id, view);
                            if (txtTripTime != null) {
                                binding = new TripItemBinding((LinearLayout) view, imgWomen, llCurrentTrip, txtAddress, txtDriverCode, txtStCode, txtTripTime);
                                // getArguments() must hold a CurrentTrip under "tripInfo", because
                                // every setText below reads from trip.
                                trip = (CurrentTrip) getArguments().getSerializable("tripInfo");
                                getArguments().getInt("position");
                                // Concatenating with "" turns the value into a String, so setText
                                // shows it as text. An int passed alone would pick setText(int),
                                // which looks up a string resource.
                                binding.txtDriverCode.setText("" + trip.getDriverCode());
                                binding.txtStCode.setText("" + trip.getStCode());
                                ((AppCompatTextView) binding.txtAddress).setText(trip.getAddress());
                                binding.txtTripTime.setText(trip.getSaveTime());
                                // Maps status to a colour: -1 gives pink, 0 white, 1 yellow, 2
                                // purple_200 and 3 blueLite2. Any other value, such as 4 or -2,
                                // falls to greenLite.
                                if (trip.getStatus() == -1) {
                                    ((LinearLayout) binding.llCurrentTrip).setBackgroundColor(getResources().getColor(ColorIds.pink));
                                } else if (trip.getStatus() == 0) {
                                    ((LinearLayout) binding.llCurrentTrip).setBackgroundColor(getResources().getColor(ColorIds.white));
                                } else if (trip.getStatus() == 1) {
                                    ((LinearLayout) binding.llCurrentTrip).setBackgroundColor(getResources().getColor(ColorIds.yellow));
                                } else if (trip.getStatus() == 2) {
                                    ((LinearLayout) binding.llCurrentTrip).setBackgroundColor(getResources().getColor(ColorIds.purple_200));
                                } else if (trip.getStatus() == 3) {
                                    ((LinearLayout) binding.llCurrentTrip).setBackgroundColor(getResources().getColor(ColorIds.blueLite2));
                                } else {
                                    ((LinearLayout) binding.llCurrentTrip).setBackgroundColor(getResources().getColor(ColorIds.greenLite));
                                }
                                // Gender 0 shows the icon. Any other value hides it with GONE, so
                                // it takes up no space in the row.
                                if (trip.getGender() == 0) {
                                    binding.imgWomen.setVisibility(View.VISIBLE);
                                } else {
                                    binding.imgWomen.setVisibility(View.GONE);
                                }
                                ((LinearLayout) binding.llCurrentTrip).setOnClickListener(new ItemClickListener(15));
                                // The inflated view was not attached to container, so it is
                                // returned here for the fragment to use as its root.
                                return (LinearLayout) binding.root;
                            }
                        }
                    }
                }
            }
        }
        // a required view is missing from the layout
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
