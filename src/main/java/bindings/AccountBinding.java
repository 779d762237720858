/*
 * Holds the top-up form's views, which the caller has already found and passes in one by one. The
 * constructor looks nothing up and only stores them in final fields, so each field points at the
 * same view for the binding's whole life.
 */
package bindings;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputEditText;

/*
 * Views of fragment_payment, the online top-up form of CardPaymentFragment (any kind but 0): the
 * balance row, the amount input with its clear icon, three preset amounts and the pay button. The
 * payment listener (CardPaymentClickListener) reads the amount input as amount.
 */
public final class AccountBinding {

    public final RelativeLayout root;
    public final AppCompatImageView btnBack;
    public final AppCompatButton btnOpt1;
    public final AppCompatButton btnOpt2;
    public final AppCompatButton btnOpt3;
    public final AppCompatButton btnPayment;
    public final TextInputEditText edtAmount;
    /**
     * Not a second view: the constructor assigns it the same object as edtAmount, so text set or
     * read through either name belongs to one input.
     */
    public final TextInputEditText amount;
    public final AppCompatImageView imgClean;
    public final RelativeLayout rlBalance;
    public final AppCompatTextView txtBalance;
    public final AppCompatTextView txtBalanceStatus;
    public final AppCompatTextView txtCurrency;
    public final AppCompatTextView txtUnit;

    /**
     * Arguments are positional, and several neighbours share a type: four buttons in a row, and
     * four text views at the end. Passing them in another order still compiles but wires the wrong
     * views.
     */
    public AccountBinding(RelativeLayout root, AppCompatImageView btnBack, AppCompatButton btnOpt1,
                          AppCompatButton btnOpt2, AppCompatButton btnOpt3, AppCompatButton btnPayment,
                          TextInputEditText edtAmount, AppCompatImageView imgClean, RelativeLayout rlBalance,
                          AppCompatTextView txtBalance, AppCompatTextView txtBalanceStatus,
                          AppCompatTextView txtCurrency, AppCompatTextView txtUnit) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnOpt1 = btnOpt1;
        this.btnOpt2 = btnOpt2;
        this.btnOpt3 = btnOpt3;
        this.btnPayment = btnPayment;
        this.edtAmount = this.amount = edtAmount;
        this.imgClean = imgClean;
        this.rlBalance = rlBalance;
        this.txtBalance = txtBalance;
        this.txtBalanceStatus = txtBalanceStatus;
        this.txtCurrency = txtCurrency;
        this.txtUnit = txtUnit;
    }
}
