package bindings;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputEditText;

/*
 * Views of fragment_card_2_card, the card-to-card receipt form of CardPaymentFragment (kind 0).
 * The screen fills the fields named after the view ids; the submit listener reads the five inputs
 * as edtLast4Digit/edtBank/edtTracingCode/edtAmount/edtDesc and the reply handler clears them as
 * cardNumberInput/dateInput/trackingCodeInput/amountInput/descriptionInput, so those names point at
 * the same inputs. The form has no date input: dateInput is the bank-name input, the one input of
 * the five the reply handler does not otherwise name.
 */
public final class CardPaymentBinding {

    public final RelativeLayout root;
    public final AppCompatButton btnAccept;
    public final AppCompatImageView btnBack;
    public final AppCompatImageView btnMoreInfo;
    public final TextInputEditText edtAmount;
    public final TextInputEditText edtBankName;
    public final TextInputEditText edtDesc;
    public final TextInputEditText edtLast4CardNum;
    public final TextInputEditText edtTrackingCode;
    public final LinearLayout llActionButton;
    public final LinearLayout llForm;
    public final AppCompatTextView txtAccBankName;
    public final AppCompatTextView txtAccName;
    public final AppCompatTextView txtAccNum;
    public final AppCompatTextView txtBalance;
    public final AppCompatTextView txtCardAccName;
    public final AppCompatTextView txtCardAccNum;
    public final AppCompatTextView txtCardBankName;
    public final AppCompatTextView txtDesc;
    public final AppCompatTextView txtUnit;
    public final ViewFlipper vfDebitStatus;

    // The same inputs under the names the submit listener uses.
    public final TextInputEditText edtLast4Digit;
    public final TextInputEditText edtBank;
    public final TextInputEditText edtTracingCode;

    // The same inputs under the names the reply handler uses.
    public final TextInputEditText amountInput;
    public final TextInputEditText cardNumberInput;
    public final TextInputEditText trackingCodeInput;
    public final TextInputEditText dateInput;
    public final TextInputEditText descriptionInput;

    public CardPaymentBinding(RelativeLayout root, AppCompatButton btnAccept, AppCompatImageView btnBack,
                              AppCompatImageView btnMoreInfo, TextInputEditText edtAmount,
                              TextInputEditText edtBankName, TextInputEditText edtDesc,
                              TextInputEditText edtLast4CardNum, TextInputEditText edtTrackingCode,
                              LinearLayout llActionButton, LinearLayout llForm, AppCompatTextView txtAccBankName,
                              AppCompatTextView txtAccName, AppCompatTextView txtAccNum, AppCompatTextView txtBalance,
                              AppCompatTextView txtCardAccName, AppCompatTextView txtCardAccNum,
                              AppCompatTextView txtCardBankName, AppCompatTextView txtDesc, AppCompatTextView txtUnit,
                              ViewFlipper vfDebitStatus) {
        this.root = root;
        this.btnAccept = btnAccept;
        this.btnBack = btnBack;
        this.btnMoreInfo = btnMoreInfo;
        this.edtAmount = edtAmount;
        this.edtBankName = edtBankName;
        this.edtDesc = edtDesc;
        this.edtLast4CardNum = edtLast4CardNum;
        this.edtTrackingCode = edtTrackingCode;
        this.llActionButton = llActionButton;
        this.llForm = llForm;
        this.txtAccBankName = txtAccBankName;
        this.txtAccName = txtAccName;
        this.txtAccNum = txtAccNum;
        this.txtBalance = txtBalance;
        this.txtCardAccName = txtCardAccName;
        this.txtCardAccNum = txtCardAccNum;
        this.txtCardBankName = txtCardBankName;
        this.txtDesc = txtDesc;
        this.txtUnit = txtUnit;
        this.vfDebitStatus = vfDebitStatus;
        this.edtLast4Digit = this.cardNumberInput = edtLast4CardNum;
        this.edtBank = this.dateInput = edtBankName;
        this.edtTracingCode = this.trackingCodeInput = edtTrackingCode;
        this.amountInput = edtAmount;
        this.descriptionInput = edtDesc;
    }
}
