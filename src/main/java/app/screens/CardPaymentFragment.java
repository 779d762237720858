/*
 * Shows one of two payment screens, chosen by kind. The card-to-card form fills its bank details,
 * description and balance from the Financial object. The online payment form takes its three
 * preset amounts from Financial, but its balance and currency from the app preferences. kind and
 * financial are saved to and restored from the instance-state bundle, so a recreated fragment
 * rebuilds the same screen. onCreateView inflates the matching layout, requires each child view it
 * looks up, stores them in a binding and fills the labels. It then attaches click listeners, or
 * throws naming the first missing view.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;

import bindings.AccountBinding;
import bindings.CardPaymentBinding;
import app.ui.handlers.ActionClickListener;
import app.helper.NumberTextWatcher;
import app.helper.AppUtils;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.Financial;
import app.res.ColorIds;
import res.R.LayoutIds;
import res.R.ViewIds;
import views.ViewFinder;

public final class CardPaymentFragment extends Fragment {

    // 0: card-to-card form, anything else: online payment form
    public int kind;
    /**
     * Holds a CardPaymentBinding when kind is 0 and an AccountBinding otherwise. Every access
     * casts it to the type of the current branch, so kind must not change after onCreateView has
     * run.
     */
    public Object binding;
    /**
     * Data for both forms. The card-to-card branch reads it outside any try block, so it must be
     * non-null before onCreateView runs with kind 0. In the other branch its reads sit inside a
     * try block.
     */
    public Financial financial;

    /**
     * No-argument constructor used when the framework recreates the fragment. kind then stays 0
     * until onCreate restores it from the saved bundle.
     */
    public CardPaymentFragment() {
    }

    /**
     * Picks the form up front: 0 for card-to-card, any other value for online payment. The value
     * survives recreation only through onSaveInstanceState.
     */
    public CardPaymentFragment(int i) {
        this.kind = i;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // A recreated fragment comes from the no-argument constructor, so kind and financial start
        // empty. They are read back only when the bundle holds the kind key written by
        // onSaveInstanceState. Checking containsKey keeps the constructor's value on a first
        // start, when there is no saved state.
        if (savedInstanceState != null && savedInstanceState.containsKey("kind")) {
            this.kind = savedInstanceState.getInt("kind");
            // Financial is stored as a Serializable. If null was saved, the field becomes null
            // here.
            this.financial = (Financial) savedInstanceState.getSerializable("financial");
        }
        // Both branches only call super.onCreate, so kind has no effect at this point and matters
        // only in onCreateView.
        switch (this.kind) {
            case 0:
                super.onCreate(savedInstanceState);
                return;
            default:
                super.onCreate(savedInstanceState);
                return;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These key names must match the ones read in onCreate. putSerializable accepts financial
        // because Financial implements Serializable, and a null financial is saved as null.
        outState.putInt("kind", this.kind);
        outState.putSerializable("financial", this.financial);
    }

    /**
     * Builds the view for the current kind. Before each lookup the id about to be searched is
     * stored, so when ViewFinder returns null the nesting unwinds to the throw with that id still
     * set.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        switch (this.kind) {
            case 0:
                // Card-to-card layout, inflated without attaching to the container because the
                // returned root is added by the fragment machinery.
                View v = layoutInflater.inflate(LayoutIds.fragment_card_2_card, viewGroup, false);
                int id = ViewIds.btnAccept;
                // Lookups run in a fixed order, each nested inside the success of the one before,
                // so every looked-up view must exist in the layout.
                AppCompatButton appCompatButton = (AppCompatButton) ViewFinder.findChildView(id, v);
                if (appCompatButton != null) {
                    id = ViewIds.btnBack;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildView(id, v);
                    if (appCompatImageView != null) {
                        id = ViewIds.btnMoreInfo;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewFinder.findChildView(id, v);
                        if (appCompatImageView2 != null) {
                            id = ViewIds.btnTrackingPayment;
                            AppCompatButton appCompatButton2 = (AppCompatButton) ViewFinder.findChildView(id, v);
                            if (appCompatButton2 != null) {
                                id = ViewIds.edtAmount;
                                TextInputEditText textInputEditText = (TextInputEditText) ViewFinder.findChildView(id, v);
                                if (textInputEditText != null) {
                                    id = ViewIds.edtBankName;
                                    TextInputEditText textInputEditText2 = (TextInputEditText) ViewFinder.findChildView(id, v);
                                    if (textInputEditText2 != null) {
                                        id = ViewIds.edtDesc;
                                        TextInputEditText textInputEditText3 = (TextInputEditText) ViewFinder.findChildView(id, v);
                                        if (textInputEditText3 != null) {
                                            id = ViewIds.edtLast4CardNum;
                                            TextInputEditText textInputEditText4 = (TextInputEditText) ViewFinder.findChildView(id, v);
                                            if (textInputEditText4 != null) {
                                                id = ViewIds.edtTrackingCode;
                                                TextInputEditText textInputEditText5 = (TextInputEditText) ViewFinder.findChildView(id, v);
                                                if (textInputEditText5 != null) {
                                                    id = ViewIds.llActionButton;
                                                    LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildView(id, v);
                                                    if (linearLayout != null) {
                                                        id = ViewIds.llForm;
                                                        LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildView(id, v);
                                                        if (linearLayout2 != null) {
                                                            id = ViewIds.rlHeader;
                                                            RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildView(id, v);
                                                            if (relativeLayout != null) {
                                                                id = ViewIds.txtAccBankName;
                                                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findChildView(id, v);
                                                                if (appCompatTextView != null) {
                                                                    id = ViewIds.txtAccName;
                                                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewFinder.findChildView(id, v);
                                                                    if (appCompatTextView2 != null) {
                                                                        id = ViewIds.txtAccNum;
                                                                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewFinder.findChildView(id, v);
                                                                        if (appCompatTextView3 != null) {
                                                                            id = ViewIds.txtBalance;
                                                                            AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewFinder.findChildView(id, v);
                                                                            if (appCompatTextView4 != null) {
                                                                                id = ViewIds.txtCardAccName;
                                                                                AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewFinder.findChildView(id, v);
                                                                                if (appCompatTextView5 != null) {
                                                                                    id = ViewIds.txtCardAccNum;
                                                                                    AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewFinder.findChildView(id, v);
                                                                                    if (appCompatTextView6 != null) {
                                                                                        id = ViewIds.txtCardBankName;
                                                                                        AppCompatTextView appCompatTextView7 = (AppCompatTextView) ViewFinder.findChildView(id, v);
                                                                                        if (appCompatTextView7 != null) {
                                                                                            id = ViewIds.txtDesc;
                                                                                            AppCompatTextView appCompatTextView8 = (AppCompatTextView) ViewFinder.findChildView(id, v);
                                                                                            if (appCompatTextView8 != null) {
                                                                                                id = ViewIds.txtUnit;
                                                                                                AppCompatTextView appCompatTextView9 = (AppCompatTextView) ViewFinder.findChildView(id, v);
                                                                                                if (appCompatTextView9 != null) {
                                                                                                    id = ViewIds.vfDebitStatus;
                                                                                                    ViewFlipper viewFlipper = (ViewFlipper) ViewFinder.findChildView(id, v);
                                                                                                    if (viewFlipper != null) {
                                                                                                        // The inflated root is cast to RelativeLayout, so
                                                                                                        // the layout's top element must be one, or this
                                                                                                        // throws ClassCastException.
                                                                                                        this.binding = new CardPaymentBinding((RelativeLayout) v,
                                                                                                                appCompatButton,
                                                                                                                appCompatImageView,
                                                                                                                appCompatImageView2,
                                                                                                                textInputEditText, textInputEditText2, textInputEditText3,
                                                                                                                textInputEditText4, textInputEditText5, linearLayout,
                                                                                                                linearLayout2, appCompatTextView, appCompatTextView2,
                                                                                                                appCompatTextView3, appCompatTextView4, appCompatTextView5,
                                                                                                                appCompatTextView6, appCompatTextView7, appCompatTextView8,
                                                                                                                appCompatTextView9, viewFlipper);

                                                                                                        // A canAddReceipt value of exactly 1 shows both the
                                                                                                        // receipt form and its action buttons. Any other
                                                                                                        // value hides both with GONE, so they also take no
                                                                                                        // space.
                                                                                                        if (this.financial.getCanAddReceipt() == 1) {
                                                                                                            ((CardPaymentBinding) this.binding).llActionButton.setVisibility(View.VISIBLE);
                                                                                                            ((CardPaymentBinding) this.binding).llForm.setVisibility(View.VISIBLE);
                                                                                                        } else {
                                                                                                            ((CardPaymentBinding) this.binding).llActionButton.setVisibility(View.GONE);
                                                                                                            ((CardPaymentBinding) this.binding).llForm.setVisibility(View.GONE);
                                                                                                        }

                                                                                                        ((CardPaymentBinding) this.binding).txtAccNum.setText(this.financial.getAccountNumber());
                                                                                                        ((CardPaymentBinding) this.binding).txtAccBankName.setText(this.financial.getAccountBankName());
                                                                                                        ((CardPaymentBinding) this.binding).txtAccName.setText(this.financial.getAccountOwnerName());
                                                                                                        ((CardPaymentBinding) this.binding).txtCardAccName.setText(this.financial.getOwnerName());
                                                                                                        ((CardPaymentBinding) this.binding).txtCardAccNum.setText(this.financial.getCardNumber());
                                                                                                        ((CardPaymentBinding) this.binding).txtCardBankName.setText(this.financial.getCardBankName());
                                                                                                        // The amount field gets a NumberTextWatcher that
                                                                                                        // reacts to each edit. Unlike the online form, this
                                                                                                        // branch sets no initial amount.
                                                                                                        TextInputEditText textInputEditText6 = ((CardPaymentBinding) this.binding).edtAmount;
                                                                                                        NumberTextWatcher amountTextWatcher = new NumberTextWatcher(textInputEditText6);
                                                                                                        textInputEditText6.addTextChangedListener(amountTextWatcher);
                                                                                                        ((CardPaymentBinding) this.binding).txtDesc.setText(this.financial.getCard2CardInfo());
                                                                                                        ((CardPaymentBinding) this.binding).btnBack.setOnClickListener(new CardActionClickListener(this, 0));
                                                                                                        ((CardPaymentBinding) this.binding).btnAccept.setOnClickListener(new CardActionClickListener(this, 1));
                                                                                                        ((CardPaymentBinding) this.binding).btnMoreInfo.setOnClickListener(new CardActionClickListener(this, 2));
                                                                                                        // In this branch the balance comes from Financial.
                                                                                                        // Its sign picks the colours and the vfDebitStatus
                                                                                                        // child, and only its magnitude is printed.
                                                                                                        int balance = this.financial.getBalance();

                                                                                                        // Resource lookups and number formatting are
                                                                                                        // wrapped, so a failure only leaves the balance
                                                                                                        // labels partly filled; the view is still returned.
                                                                                                        try {
                                                                                                            // Zero colours the amount green and leaves
                                                                                                            // vfDebitStatus on its default child. A positive
                                                                                                            // balance shows child 1 in red, and a negative one
                                                                                                            // shows child 0 in green. For example, -2500 selects
                                                                                                            // child 0, turns green and prints the formatted
                                                                                                            // 2500.
                                                                                                            if (balance == 0) {
                                                                                                                ((CardPaymentBinding) this.binding).txtBalance.setTextColor(getResources().getColor(ColorIds.green));
                                                                                                                ((CardPaymentBinding) this.binding).txtUnit.setTextColor(getResources().getColor(ColorIds.green));
                                                                                                            } else if (balance > 0) {
                                                                                                                ((CardPaymentBinding) this.binding).vfDebitStatus.setDisplayedChild(1);
                                                                                                                ((CardPaymentBinding) this.binding).txtBalance.setTextColor(getResources().getColor(ColorIds.red));
                                                                                                                ((CardPaymentBinding) this.binding).txtUnit.setTextColor(getResources().getColor(ColorIds.red));
                                                                                                            } else {
                                                                                                                ((CardPaymentBinding) this.binding).vfDebitStatus.setDisplayedChild(0);
                                                                                                                ((CardPaymentBinding) this.binding).txtBalance.setTextColor(getResources().getColor(ColorIds.green));
                                                                                                                ((CardPaymentBinding) this.binding).txtUnit.setTextColor(getResources().getColor(ColorIds.green));
                                                                                                            }
                                                                                                            ((CardPaymentBinding) this.binding).txtBalance.setText(AppUtils.formatNumber("" + Math.abs(balance)));
                                                                                                            ((CardPaymentBinding) this.binding).txtUnit.setText(MyApp.preferences.getCurrencyUnit());
                                                                                                        } catch (Exception exception) {
                                                                                                            // The exception is only printed, with no message to
                                                                                                            // the user.
                                                                                                            exception.printStackTrace();
                                                                                                        }

                                                                                                        // Returns the root held by the binding, which is the
                                                                                                        // inflated view itself.
                                                                                                        return ((CardPaymentBinding) this.binding).root;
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
                    }
                }
                // Reached only when a lookup returned null. id still holds that view's id, so
                // getResourceName reports which view the layout lacks.
                throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
            default:
                // Any kind other than 0 gets the online payment layout.
                View vb = layoutInflater.inflate(LayoutIds.fragment_payment, viewGroup, false);
                int id2 = ViewIds.btnBack;
                AppCompatImageView backBtn;
                AppCompatButton opt1Btn;
                AppCompatButton opt2Btn;
                AppCompatButton opt3Btn;
                AppCompatButton payBtn;
                TextInputEditText amountEdit;
                AppCompatImageView cleanImg;
                RelativeLayout rlBalance;
                RelativeLayout rlHeader;
                AppCompatTextView balanceTxt;
                AppCompatTextView balanceStatusTxt;
                AppCompatTextView currencyTxt;
                AppCompatTextView unitTxt;

                // Same required-view chain as the card branch, with id2 tracking the id being
                // looked up so the throw below can name it.
                backBtn = (AppCompatImageView) ViewFinder.findChildView(id2, vb);
                if (backBtn != null) {
                    id2 = ViewIds.btnOpt1;
                    opt1Btn = (AppCompatButton) ViewFinder.findChildView(id2, vb);
                    if (opt1Btn != null) {
                        id2 = ViewIds.btnOpt2;
                        opt2Btn = (AppCompatButton) ViewFinder.findChildView(id2, vb);
                        if (opt2Btn != null) {
                            id2 = ViewIds.btnOpt3;
                            opt3Btn = (AppCompatButton) ViewFinder.findChildView(id2, vb);
                            if (opt3Btn != null) {
                                id2 = ViewIds.btnPayment;
                                payBtn = (AppCompatButton) ViewFinder.findChildView(id2, vb);
                                if (payBtn != null) {
                                    id2 = ViewIds.edtAmount;
                                    amountEdit = (TextInputEditText) ViewFinder.findChildView(id2, vb);
                                    if (amountEdit != null) {
                                        id2 = ViewIds.imgClean;
                                        cleanImg = (AppCompatImageView) ViewFinder.findChildView(id2, vb);
                                        if (cleanImg != null) {
                                            id2 = ViewIds.rlBalance;
                                            rlBalance = (RelativeLayout) ViewFinder.findChildView(id2, vb);
                                            if (rlBalance != null) {
                                                id2 = ViewIds.rlHeader;
                                                rlHeader = (RelativeLayout) ViewFinder.findChildView(id2, vb);
                                                if (rlHeader != null) {
                                                    id2 = ViewIds.txtBalance;
                                                    balanceTxt = (AppCompatTextView) ViewFinder.findChildView(id2, vb);
                                                    if (balanceTxt != null) {
                                                        id2 = ViewIds.txtBalanceStatus;
                                                        balanceStatusTxt = (AppCompatTextView) ViewFinder.findChildView(id2, vb);
                                                        if (balanceStatusTxt != null) {
                                                            id2 = ViewIds.txtCurrency;
                                                            currencyTxt = (AppCompatTextView) ViewFinder.findChildView(id2, vb);
                                                            if (currencyTxt != null) {
                                                                id2 = ViewIds.txtUnit;
                                                                unitTxt = (AppCompatTextView) ViewFinder.findChildView(id2, vb);
                                                                if (unitTxt != null) {
                                                                    // The root is cast to RelativeLayout here as well,
                                                                    // so this layout's top element must also be one.
                                                                    this.binding = new AccountBinding((RelativeLayout) vb, backBtn, opt1Btn, opt2Btn, opt3Btn, payBtn, amountEdit, cleanImg, rlBalance, balanceTxt, balanceStatusTxt, currencyTxt, unitTxt);
                                                                    // Unlike the card branch, this balance comes from
                                                                    // the app preferences, not from financial.
                                                                    int balance2 = MyApp.preferences.getBalance();
                                                                    // f is dereferenced only inside the try below. A
                                                                    // null financial therefore ends that block early,
                                                                    // leaving the preset and balance labels unset, and
                                                                    // the exception is only printed.
                                                                    Financial f = this.financial;

                                                                    // Each preset button shows its amount formatted,
                                                                    // with the currency unit appended directly and no
                                                                    // separator between them.
                                                                    try {
                                                                        ((AppCompatButton) ((AccountBinding) this.binding).btnOpt1).setText(AppUtils.formatNumber("" + f.getOpt1()) + MyApp.preferences.getCurrencyUnit());
                                                                        ((AppCompatButton) ((AccountBinding) this.binding).btnOpt2).setText(AppUtils.formatNumber("" + f.getOpt2()) + MyApp.preferences.getCurrencyUnit());
                                                                        ((AppCompatButton) ((AccountBinding) this.binding).btnOpt3).setText(AppUtils.formatNumber("" + f.getOpt3()) + MyApp.preferences.getCurrencyUnit());
                                                                        ((AccountBinding) this.binding).txtCurrency.setText(MyApp.preferences.getCurrencyUnit());
                                                                        String str;
                                                                        // The balance sign picks the status word and the
                                                                        // colour. Zero gets the settled word in green, a
                                                                        // positive balance the debtor word in red, and a
                                                                        // negative one the creditor word in green. The
                                                                        // printed amount has no sign, so -4000 shows as the
                                                                        // formatted 4000.
                                                                        if (balance2 == 0) {
                                                                            str = "بی حساب";
                                                                            ((AccountBinding) this.binding).txtBalance.setTextColor(getResources().getColor(ColorIds.green));
                                                                            ((AppCompatTextView) ((AccountBinding) this.binding).txtUnit).setTextColor(getResources().getColor(ColorIds.green));
                                                                        } else if (balance2 > 0) {
                                                                            str = "بدهکار";
                                                                            ((AccountBinding) this.binding).txtBalance.setTextColor(getResources().getColor(ColorIds.red));
                                                                            ((AppCompatTextView) ((AccountBinding) this.binding).txtUnit).setTextColor(getResources().getColor(ColorIds.red));
                                                                        } else {
                                                                            str = "بستانکار";
                                                                            ((AccountBinding) this.binding).txtBalance.setTextColor(getResources().getColor(ColorIds.green));
                                                                            ((AppCompatTextView) ((AccountBinding) this.binding).txtUnit).setTextColor(getResources().getColor(ColorIds.green));
                                                                        }
                                                                        ((AccountBinding) this.binding).txtBalance.setText(AppUtils.formatNumber("" + Math.abs(balance2)));
                                                                        ((AppCompatTextView) ((AccountBinding) this.binding).txtUnit).setText(MyApp.preferences.getCurrencyUnit());
                                                                        ((AccountBinding) this.binding).txtBalanceStatus.setText(str);
                                                                    } catch (Exception exception2) {
                                                                        // Only printed. The watcher, the prefill and every
                                                                        // listener below are still set up.
                                                                        exception2.printStackTrace();
                                                                    }

                                                                    // The watcher is attached before the field is
                                                                    // prefilled on the next line, so the prefilled
                                                                    // balance also passes through it. The prefill reads
                                                                    // the preference balance again and drops its sign,
                                                                    // so -3000 prefills 3000.
                                                                    TextInputEditText textInputEditText7 = (TextInputEditText) ((AccountBinding) this.binding).edtAmount;
                                                                    NumberTextWatcher amountTextWatcher2 = new NumberTextWatcher(textInputEditText7);
                                                                    textInputEditText7.addTextChangedListener(amountTextWatcher2);
                                                                    ((TextInputEditText) ((AccountBinding) this.binding).edtAmount).setText(AppUtils.formatNumber("" + Math.abs(MyApp.preferences.getBalance())));
                                                                    ((AppCompatButton) ((AccountBinding) this.binding).btnOpt1).setOnClickListener(new CardPaymentClickListener(this, 0));
                                                                    ((AppCompatButton) ((AccountBinding) this.binding).btnOpt2).setOnClickListener(new CardPaymentClickListener(this, 1));
                                                                    ((AppCompatButton) ((AccountBinding) this.binding).btnOpt3).setOnClickListener(new CardPaymentClickListener(this, 2));
                                                                    ((AppCompatImageView) ((AccountBinding) this.binding).imgClean).setOnClickListener(new CardPaymentClickListener(this, 3));
                                                                    ((RelativeLayout) ((AccountBinding) this.binding).rlBalance).setOnClickListener(new CardPaymentClickListener(this, 4));
                                                                    ((AccountBinding) this.binding).btnBack.setOnClickListener(new ActionClickListener(13));
                                                                    ((AppCompatButton) ((AccountBinding) this.binding).btnPayment).setOnClickListener(new CardPaymentClickListener(this, 5));
                                                                    // By this point every listener is attached. Indices
                                                                    // 0 to 5 tell the shared payment listener which
                                                                    // control was tapped.
                                                                    return ((AccountBinding) this.binding).root;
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
                        }
                    }
                }
                // As in the card branch, id2 names the first view that the payment layout lacks.
                throw new NullPointerException("Missing required view with ID: ".concat(vb.getResources().getResourceName(id2)));
        }
    }
}
