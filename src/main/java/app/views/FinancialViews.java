package app.views;

import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputEditText;

/*
 * One view holder class for two layouts, each with its own constructor:
 *
 * Views of the header of fragment_financial (the "main" part above the turnover sheet): the
 * balance, its unit and debit/credit flipper, and the payment buttons. FinancialFragment reads the
 * buttons by their view ids; the financial reply handler (CallbackDispatcher 28) enables them as
 * cardToCardButton, onlinePaymentButton and addIbanButton, which hold the same buttons.
 *
 * Views of fragment_verify (VerifyCodeFragment, the SMS code step of the login): code input, the
 * phone number text, the resend text (txtRetry) and countdown (txtTimer/txtResendTimer) switched by
 * vfLoaderResend (also vfResend), the accept and back buttons. The SMS receiver fills the code
 * input as codeInput.
 */
public final class FinancialViews {

    public AppCompatImageView btnBack;

    // fragment_financial header
    public AppCompatButton btnAddIBAN;
    public AppCompatButton btnCard2Card;
    public AppCompatButton btnOnlineDebitPayment;
    public AppCompatButton btnOnlinePayment;
    public AppCompatTextView txtBalance;
    public AppCompatTextView txtUnit;
    public ViewFlipper vfDebitStatus;
    public AppCompatButton cardToCardButton;
    public AppCompatButton onlinePaymentButton;
    public AppCompatButton addIbanButton;

    // fragment_verify
    public RelativeLayout root;
    public AppCompatButton btnAccept;
    public TextInputEditText edtVerifyCode;
    public TextInputEditText codeInput;
    public AppCompatTextView txtPhoneNumber;
    public AppCompatTextView txtRetry;
    public AppCompatTextView txtTimer;
    public AppCompatTextView txtResendTimer;
    public ViewFlipper vfLoaderResend;
    public ViewFlipper vfResend;

    public FinancialViews(AppCompatButton btnAddIBAN, AppCompatImageView btnBack, AppCompatButton btnCard2Card,
                          AppCompatButton btnOnlineDebitPayment, AppCompatButton btnOnlinePayment,
                          AppCompatTextView txtBalance, AppCompatTextView txtUnit, ViewFlipper vfDebitStatus) {
        this.btnAddIBAN = this.addIbanButton = btnAddIBAN;
        this.btnBack = btnBack;
        this.btnCard2Card = this.cardToCardButton = btnCard2Card;
        this.btnOnlineDebitPayment = btnOnlineDebitPayment;
        this.btnOnlinePayment = this.onlinePaymentButton = btnOnlinePayment;
        this.txtBalance = txtBalance;
        this.txtUnit = txtUnit;
        this.vfDebitStatus = vfDebitStatus;
    }

    public FinancialViews(RelativeLayout root, AppCompatButton btnAccept, AppCompatImageView btnBack,
                          TextInputEditText edtVerifyCode, AppCompatTextView txtPhoneNumber, AppCompatTextView txtResend,
                          AppCompatTextView txtTimer, ViewFlipper vfLoaderResend) {
        this.root = root;
        this.btnAccept = btnAccept;
        this.btnBack = btnBack;
        this.edtVerifyCode = this.codeInput = edtVerifyCode;
        this.txtPhoneNumber = txtPhoneNumber;
        this.txtRetry = txtResend;
        this.txtTimer = this.txtResendTimer = txtTimer;
        this.vfLoaderResend = this.vfResend = vfLoaderResend;
    }
}
