/*
 * Builds a trip bill screen. It inflates a layout, looks up every required child view and wraps
 * them in an EditProfileBinding, then fills the price texts and a details list from the bill
 * field. It also wires the good-trip and bad-trip buttons: a short tap goes to ActionClickListener
 * with codes 10 and 11, and a long press goes to TripBillLongClickListener with kinds 0 and 1,
 * which read tripId from this fragment. The bill must be assigned before the view is created.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.EditProfileBinding;
import textinput.ClickListener;
import res.R.LayoutIds;
import res.R.ViewIds;
import app.ui.ActionClickListener;
import app.ui.TripAdapter;
import app.util.Views;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.Bill;

public final class TripBillFragment extends Fragment {

    /**
     * Holds the views built in onCreateView; every later setter and listener in that method reads
     * them through this binding.
     */
    public EditProfileBinding binding;
    /**
     * Read without a null check in onCreateView, so it must be set before the fragment's view is
     * created.
     */
    public Bill bill;
    /**
     * Sent with the score requests made on long press; stays 0 if never assigned.
     */
    public int tripId;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with attachToRoot false, because the fragment returns the root itself and the
        // framework attaches it.
        View view = layoutInflater.inflate(LayoutIds.dialog_trip_bill_v2, viewGroup, false);
        // The id variable is reassigned before each lookup, so when a lookup fails it still holds
        // the ID of that first missing view for the exception at the end.
        int id = ViewIds.btnBadTrip;
        AppCompatButton btnBadTrip = (AppCompatButton) Views.findChild(id, view);
        if (btnBadTrip != null) {
            id = ViewIds.btnGoodTrip;
            AppCompatButton btnGoodTrip = (AppCompatButton) Views.findChild(id, view);
            if (btnGoodTrip != null) {
                id = ViewIds.imgQrCode;
                AppCompatImageView imgQrCode = (AppCompatImageView) Views.findChild(id, view);
                if (imgQrCode != null) {
                    id = ViewIds.llExpandMoreDetails;
                    LinearLayout llExpandMoreDetails = (LinearLayout) Views.findChild(id, view);
                    if (llExpandMoreDetails != null) {
                        id = ViewIds.llMoreDetails;
                        LinearLayout llMoreDetails = (LinearLayout) Views.findChild(id, view);
                        if (llMoreDetails != null) {
                            id = ViewIds.rcvDetails;
                            RecyclerView rcvDetails = (RecyclerView) Views.findChild(id, view);
                            if (rcvDetails != null) {
                                id = ViewIds.txtPriceDesc;
                                AppCompatTextView txtPriceDesc = (AppCompatTextView) Views.findChild(id, view);
                                if (txtPriceDesc != null) {
                                    id = ViewIds.txtTotalPrice;
                                    AppCompatTextView txtTotalPrice = (AppCompatTextView) Views.findChild(id, view);
                                    if (txtTotalPrice != null) {
                                        id = ViewIds.txtTxtDetails;
                                        AppCompatTextView txtTxtDetails = (AppCompatTextView) Views.findChild(id, view);
                                        if (txtTxtDetails != null) {
                                            id = ViewIds.txtUnit;
                                            AppCompatTextView txtUnit = (AppCompatTextView) Views.findChild(id, view);
                                            if (txtUnit != null) {
                                                // The root view is cast to RelativeLayout, so the
                                                // layout's top element must be one or this line
                                                // throws ClassCastException.
                                                this.binding = new EditProfileBinding(
                                                        (RelativeLayout) view,
                                                        btnBadTrip,
                                                        btnGoodTrip,
                                                        llExpandMoreDetails,
                                                        llMoreDetails,
                                                        rcvDetails,
                                                        txtPriceDesc,
                                                        txtTotalPrice,
                                                        txtTxtDetails,
                                                        txtUnit
                                                );
                                                // Tapping the expander row is handled by
                                                // ClickListener with code 14 and this fragment.
                                                llExpandMoreDetails.setOnClickListener(new ClickListener(14, this));
                                                ((AppCompatTextView) binding.txtTotalPrice).setText(bill.getPriceStr());
                                                ((AppCompatTextView) binding.txtPriceDesc).setText(bill.getPriceDesc());
                                                ((AppCompatTextView) binding.txtUnit).setText(bill.getUnit());
                                                // The bill's detail items are assigned before the
                                                // adapter is attached, and the list uses a
                                                // LinearLayoutManager with orientation 1 (vertical)
                                                // and no reversed layout.
                                                TripAdapter tripAdapter = new TripAdapter(2);
                                                tripAdapter.items = bill.getDetails();
                                                ((RecyclerView) binding.rcvDetails).setAdapter(tripAdapter);
                                                ((RecyclerView) binding.rcvDetails).setLayoutManager(new LinearLayoutManager(MyApp.currentActivity, 1, false));
                                                ((AppCompatButton) binding.btnGoodTrip).setOnClickListener(new ActionClickListener(10));
                                                ((AppCompatButton) binding.btnGoodTrip).setOnLongClickListener(new TripBillLongClickListener(this, 0));
                                                ((AppCompatButton) binding.btnBadTrip).setOnClickListener(new ActionClickListener(11));
                                                ((AppCompatButton) binding.btnBadTrip).setOnLongClickListener(new TripBillLongClickListener(this, 1));
                                                // Success returns here, so the code below runs only
                                                // when one of the nested lookups came back null.
                                                return (RelativeLayout) binding.root;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The id holds the missing view's ID, which getResourceName turns into its resource name
        // for the message. For example, if rcvDetails is absent, every lookup before it succeeds,
        // id equals ViewIds.rcvDetails, and the exception names that view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
