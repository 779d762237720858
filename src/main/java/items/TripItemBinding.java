package items;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View bindings of two seven-view layouts that the code names alike:
 * item_trip_current (TripItemFragment: a current-trip card) and fragment_messenger
 * (MessengerFragment). The messenger's readers use the names map (root), markerGroups (back),
 * markerData (send button), markerIds (message box), polylines (canned-message list), polygons and
 * messageList (chat list), circles and viewFlipper (loader: 0 loading, 1 chat, 2 empty).
 */
public class TripItemBinding {

    public final View root;

    // item_trip_current
    public AppCompatImageView imgWomen;
    public LinearLayout llCurrentTrip;
    public AppCompatTextView txtAddress;
    public AppCompatTextView txtDriverCode;
    public AppCompatTextView txtStCode;
    public AppCompatTextView txtTripTime;

    // fragment_messenger
    public RelativeLayout map;
    public AppCompatImageView markerGroups;
    public AppCompatImageButton markerData;
    public AppCompatEditText markerIds;
    public RecyclerView polylines;
    public RecyclerView polygons;
    public RecyclerView messageList;
    public ViewFlipper circles;
    public ViewFlipper viewFlipper;

    public TripItemBinding(LinearLayout root, AppCompatImageView imgWomen, LinearLayout llCurrentTrip,
                           AppCompatTextView txtAddress, AppCompatTextView txtDriverCode,
                           AppCompatTextView txtStCode, AppCompatTextView txtTripTime) {
        this.root = root;
        this.imgWomen = imgWomen;
        this.llCurrentTrip = llCurrentTrip;
        this.txtAddress = txtAddress;
        this.txtDriverCode = txtDriverCode;
        this.txtStCode = txtStCode;
        this.txtTripTime = txtTripTime;
    }

    public TripItemBinding(RelativeLayout root, AppCompatImageView btnBack, AppCompatImageButton btnSend,
                           AppCompatEditText edtMessage, RecyclerView rcvDefMsg, RecyclerView rcvMessage,
                           ViewFlipper vfLoader) {
        this.root = root;
        this.map = root;
        this.markerGroups = btnBack;
        this.markerData = btnSend;
        this.markerIds = edtMessage;
        this.polylines = rcvDefMsg;
        this.polygons = rcvMessage;
        this.messageList = rcvMessage;
        this.circles = vfLoader;
        this.viewFlipper = vfLoader;
    }
}
