package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

/*
 * One view holder class shared by four screens, each with its own constructor (the argument types
 * tell them apart):
 *  - fragment_edit_profile (EditProfileFragment) and fragment_fake_gps (FakeGpsFragment, PinAnimator)
 *    both read the generic fields root, backOrPinLayout, primaryButton, editPhoneButton,
 *    birthdayOrMapLibre, carTypeOrNeshanMap, mobileOrOsmMap, nameOrMapFlipper and plaqueOrPointer;
 *    each constructor puts its own views into them by meaning (driver name or map flipper, ...);
 *    markerImage is the fake-GPS centre pointer whose position gives the chosen location;
 *  - dialog_trip_bill_v2 (TripBillFragment) and fragment_in_person (InPersonFragment) read fields
 *    named after their view ids.
 * Fields are typed Object or View, as the readers cast them to the view class they expect.
 */
public final class EditProfileBinding {

    public Object root;

    // Profile and fake-GPS screens.
    public Object backOrPinLayout;
    public Object primaryButton;
    public Object editPhoneButton;
    public Object birthdayOrMapLibre;
    public Object carTypeOrNeshanMap;
    public Object mobileOrOsmMap;
    public Object nameOrMapFlipper;
    public Object plaqueOrPointer;
    public Object markerImage;

    // Trip bill dialog.
    public Object btnBadTrip;
    public Object btnGoodTrip;
    public Object llExpandMoreDetails;
    public Object llMoreDetails;
    public Object rcvDetails;
    public Object txtPriceDesc;
    public Object txtTotalPrice;
    public Object txtTxtDetails;
    public Object txtUnit;

    // In-person trip form.
    public Object btnAccept;
    public Object btnBack;
    public Object chbFreeRoute;
    public Object edtCustName;
    public Object edtDestAddress;
    public Object edtMobile;
    public Object edtOriginAddress;
    public Object edtOstCode;

    /**
     * fragment_edit_profile: the back button, the birthday and phone edit buttons and the six
     * profile texts.
     */
    public EditProfileBinding(RelativeLayout root, AppCompatImageView btnBack, AppCompatButton btnEditBirthday,
                              AppCompatButton btnEditPhone, AppCompatTextView txtBirthday,
                              AppCompatTextView txtCarTypeColor, AppCompatTextView txtDriverCode,
                              AppCompatTextView txtDriverMobile, AppCompatTextView txtDriverName,
                              AppCompatTextView txtDriverPlaque) {
        this.root = root;
        this.backOrPinLayout = btnBack;
        this.primaryButton = btnEditBirthday;
        this.editPhoneButton = btnEditPhone;
        this.birthdayOrMapLibre = txtBirthday;
        this.carTypeOrNeshanMap = txtCarTypeColor;
        this.mobileOrOsmMap = txtDriverMobile;
        this.nameOrMapFlipper = txtDriverName;
        this.plaqueOrPointer = txtDriverPlaque;
        this.btnBack = btnBack;
    }

    /**
     * fragment_fake_gps: the pin layout and its pulsing stroke pointer, the register button, the
     * four map views and the flipper that shows one of them. The Neshan map is taken as a plain
     * View, as its class comes from the map stand-in.
     */
    public EditProfileBinding(RelativeLayout root, AppCompatImageView btnBack, AppCompatButton btnRegister,
                              AppCompatImageView imgCenterPointer, AppCompatImageView imgStrokePointer,
                              LinearLayout llPin, org.maplibre.android.maps.MapView mapLibre, View neshanMap,
                              org.osmdroid.views.MapView osmMap, ViewFlipper vfMainMap) {
        this.root = root;
        this.btnBack = btnBack;
        this.primaryButton = btnRegister;
        this.backOrPinLayout = llPin;
        this.plaqueOrPointer = imgStrokePointer;
        this.markerImage = imgCenterPointer;
        this.birthdayOrMapLibre = mapLibre;
        this.carTypeOrNeshanMap = neshanMap;
        this.mobileOrOsmMap = osmMap;
        this.nameOrMapFlipper = vfMainMap;
    }

    /**
     * dialog_trip_bill_v2: the good/bad trip buttons, the expandable details list and the price
     * texts.
     */
    public EditProfileBinding(RelativeLayout root, AppCompatButton btnBadTrip, AppCompatButton btnGoodTrip,
                              LinearLayout llExpandMoreDetails, LinearLayout llMoreDetails, RecyclerView rcvDetails,
                              AppCompatTextView txtPriceDesc, AppCompatTextView txtTotalPrice,
                              AppCompatTextView txtTxtDetails, AppCompatTextView txtUnit) {
        this.root = root;
        this.btnBadTrip = btnBadTrip;
        this.btnGoodTrip = btnGoodTrip;
        this.llExpandMoreDetails = llExpandMoreDetails;
        this.llMoreDetails = llMoreDetails;
        this.rcvDetails = rcvDetails;
        this.txtPriceDesc = txtPriceDesc;
        this.txtTotalPrice = txtTotalPrice;
        this.txtTxtDetails = txtTxtDetails;
        this.txtUnit = txtUnit;
    }

    /**
     * fragment_in_person: the in-person trip form.
     */
    public EditProfileBinding(RelativeLayout root, AppCompatButton btnAccept, AppCompatImageView btnBack,
                              AppCompatCheckBox chbFreeRoute, AppCompatEditText edtCustName,
                              AppCompatEditText edtDestAddress, AppCompatEditText edtMobile,
                              AppCompatEditText edtOriginAddress, AppCompatEditText edtOstCode) {
        this.root = root;
        this.btnAccept = btnAccept;
        this.btnBack = btnBack;
        this.chbFreeRoute = chbFreeRoute;
        this.edtCustName = edtCustName;
        this.edtDestAddress = edtDestAddress;
        this.edtMobile = edtMobile;
        this.edtOriginAddress = edtOriginAddress;
        this.edtOstCode = edtOstCode;
    }
}
