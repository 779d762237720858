package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.TextInputEditText;

import ir.welvotia.ae_chart.view.ColumnChartView;

/*
 * One view holder class shared by four layouts, each with its own constructor (the argument types
 * tell them apart):
 *  - fragment_edit_mobile (EditMobileFragment, its click listener, CodeCountdownTimer and the
 *    dispatcher that handles the code request, and the register button's listener); the same view is
 *    read there under two names (btnVerify/confirmButton, edtMobile/mobileInput, vfVerify/stepFlipper,
 *    ...), so both names are filled;
 *  - dialog_get_trip_accept (TripActionListener's accept dialog);
 *  - fragment_report_summary (ReportSummaryFragment and its summary callback);
 *  - the bottom-sheet menu of fragment_taximeter (TaxiMeterFragment).
 * Fields that hold different view classes in different layouts are typed View or Object; the
 * readers cast them.
 */
public final class EditMobileBinding {

    public View root;
    public View btnBack;

    // fragment_edit_mobile
    public View btnRegister;
    public View sendButton;
    public View btnVerify;
    public View confirmButton;
    public TextInputEditText edtMobile;
    public TextInputEditText mobileInput;
    public TextInputEditText edtVerifyCode;
    public TextInputEditText edtCode;
    public TextView txtMobileVerify;
    public TextView messageText;
    public TextView txtRetry;
    public TextView txtTimer;
    public TextView txtResendTimer;
    public ViewFlipper vfLoaderResend;
    public ViewFlipper vfResend;
    public ViewFlipper resendFlipper;
    public ViewFlipper vfVerify;
    public ViewFlipper stepFlipper;

    // dialog_get_trip_accept
    public TextView acceptButton;
    public Object closeButton;
    public Object tagsLayout;
    public Object destsLayout;
    public LinearLayout passengerColorLayout;
    public View acceptLayout;
    public TextView descView;
    public TextView originView;
    public Object titleView;
    public Object priceDescView;

    // fragment_report_summary
    public Object chart;
    public Object llCurrentTrip;
    public Object llPerformance;
    public AppCompatTextView txtActivityTime;
    public AppCompatTextView txtDistanceKM;
    public AppCompatTextView txtGrossIncome;
    public AppCompatTextView txtTripCount;
    public ViewFlipper vfLoader;

    // bottom-sheet menu of the taxi meter
    public LinearLayout bottomSheetRoot;
    public View imgMenuArrow;
    public View llCloseTrip;
    public View llTaxiMeterTariff;
    public View llTripShareHistory;
    public TextView txtDrName;
    public TextView txtP2;
    public TextView txtP3;
    public TextView txtPIran;
    public TextView txtPh;

    /**
     * fragment_edit_mobile: the mobile step (register button) and the code step (verify button),
     * switched by vfVerify; vfLoaderResend switches between the resend countdown and the retry
     * text.
     */
    public EditMobileBinding(RelativeLayout root, AppCompatImageButton btnBack, AppCompatButton btnRegister,
                             AppCompatButton btnVerify, TextInputEditText edtMobile, TextInputEditText edtVerifyCode,
                             AppCompatTextView txtMobileVerify, AppCompatTextView txtRetry, AppCompatTextView txtTimer,
                             ViewFlipper vfLoaderResend, ViewFlipper vfVerify) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnRegister = this.sendButton = btnRegister;
        this.btnVerify = this.confirmButton = btnVerify;
        this.edtMobile = this.mobileInput = edtMobile;
        this.edtVerifyCode = this.edtCode = edtVerifyCode;
        this.txtMobileVerify = this.messageText = txtMobileVerify;
        this.txtRetry = txtRetry;
        this.txtTimer = this.txtResendTimer = txtTimer;
        this.vfLoaderResend = this.vfResend = this.resendFlipper = vfLoaderResend;
        this.vfVerify = this.stepFlipper = vfVerify;
    }

    /**
     * dialog_get_trip_accept: price, price note, origin and description texts, the tag and
     * destination containers, the passenger colour strip and the accept/close buttons.
     */
    public EditMobileBinding(LinearLayout root, AppCompatTextView btnAccept, AppCompatImageView btnClose,
                             FlexboxLayout flexBoxTags, LinearLayout llDests, LinearLayout llPassengerColor,
                             RelativeLayout rlAccept, AppCompatTextView txtDesc, AppCompatTextView txtOriginAddress,
                             AppCompatTextView txtPrice, AppCompatTextView txtPriceDesc) {
        this.root = root;
        this.acceptButton = btnAccept;
        this.closeButton = btnClose;
        this.tagsLayout = flexBoxTags;
        this.destsLayout = llDests;
        this.passengerColorLayout = llPassengerColor;
        this.acceptLayout = rlAccept;
        this.descView = txtDesc;
        this.originView = txtOriginAddress;
        this.titleView = txtPrice;
        this.priceDescView = txtPriceDesc;
    }

    /**
     * fragment_report_summary: the income chart, the two links and the four summary texts.
     */
    public EditMobileBinding(RelativeLayout root, AppCompatImageView btnBack, ColumnChartView chart,
                             LinearLayout llCurrentTrip, LinearLayout llPerformance, AppCompatTextView txtActivityTime,
                             AppCompatTextView txtDistanceKM, AppCompatTextView txtGrossIncome,
                             AppCompatTextView txtTripCount, ViewFlipper vfLoader) {
        this.root = root;
        this.btnBack = btnBack;
        this.chart = chart;
        this.llCurrentTrip = llCurrentTrip;
        this.llPerformance = llPerformance;
        this.txtActivityTime = txtActivityTime;
        this.txtDistanceKM = txtDistanceKM;
        this.txtGrossIncome = txtGrossIncome;
        this.txtTripCount = txtTripCount;
        this.vfLoader = vfLoader;
    }

    /**
     * The taxi meter's bottom-sheet menu: plate parts and driver name, and the rows for tariffs,
     * share history and closing the trip.
     */
    public EditMobileBinding(LinearLayout bottomSheetRoot, AppCompatImageView imgMenuArrow, LinearLayout llCloseTrip,
                             LinearLayout llTaxiMeterTariff, LinearLayout llTripShareHistory, AppCompatTextView txtDrName,
                             AppCompatTextView txtP2, AppCompatTextView txtP3, AppCompatTextView txtPIran,
                             AppCompatTextView txtPh) {
        this.root = bottomSheetRoot;
        this.bottomSheetRoot = bottomSheetRoot;
        this.imgMenuArrow = imgMenuArrow;
        this.llCloseTrip = llCloseTrip;
        this.llTaxiMeterTariff = llTaxiMeterTariff;
        this.llTripShareHistory = llTripShareHistory;
        this.txtDrName = txtDrName;
        this.txtP2 = txtP2;
        this.txtP3 = txtP3;
        this.txtPIran = txtPIran;
        this.txtPh = txtPh;
    }
}
