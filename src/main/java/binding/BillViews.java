package binding;

import android.view.View;

import layouts.TripDialogBinding;

/**
 * Views of the full-screen taxi-meter bill dialog (dialog_trip_bill), filled in by
 * TripDialogHolder.showTripBill: end-trip button, close/more/refresh icons, the QR image (also
 * `imageView`), the details toggle row and section (also `detailsToggle`/`detailsLayout`), the
 * meter list, and the price texts.
 */
public class BillViews extends TripDialogBinding {

    public final int kind;
    public View btnEndShareTrip;
    public View imgClose;
    public View imgMore;
    public View imgQrCode;
    public View imgRefresh;
    public View llExpandMoreDetails;
    public View llMoreDetails;
    public View rcvTrip;
    public View txtPriceDesc;
    public View txtTotalPrice;
    public View txtTxtDetails;
    public View txtUnit;

    public BillViews(int kind) {
        this.kind = kind;
    }
}
