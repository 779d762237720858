/*
 * Handles the financial screen's clicks, choosing the action by the mode passed in. Modes 0 and 1
 * open a card payment screen for the fragment's financial data, mode 2 collapses the turnover
 * bottom sheet, and any other mode goes back. The two payment modes call FragmentNavigator.create,
 * then read the static FragmentNavigator.instance, point it at the main frame and replace.
 */
package app.screens;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.helper.FragmentNavigator;
import res.R.ViewIds;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.Financial;

public final class FinancialClickListener implements View.OnClickListener {

    public final int mode;
    public final FinancialFragment fragment;

    public FinancialClickListener(FinancialFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // The fragment's financial field is read at click time, not at construction, so
                // the payment screen gets whatever value the fragment holds when the button is
                // pressed.
                FinancialFragment financialFragment = this.fragment;
                Financial financial = financialFragment.financial;
                CardPaymentFragment paymentFragment = new CardPaymentFragment(0);
                paymentFragment.financial = financial;
                FragmentNavigator.create(MyApp.currentActivity, paymentFragment);
                FragmentNavigator navigator = FragmentNavigator.instance;
                navigator.containerId = ViewIds.mainFrame;
                navigator.replace();
                return;
            }

            case 1: {
                FinancialFragment financialFragment = this.fragment;
                Financial financial = financialFragment.financial;
                // Differs from mode 0 only in the number passed to CardPaymentFragment.
                CardPaymentFragment paymentFragment = new CardPaymentFragment(1);
                paymentFragment.financial = financial;
                FragmentNavigator.create(MyApp.currentActivity, paymentFragment);
                FragmentNavigator navigator = FragmentNavigator.instance;
                // The container id is set after create and before replace, on the instance read
                // right after create.
                navigator.containerId = ViewIds.mainFrame;
                navigator.replace();
                return;
            }

            case 2: {
                // The bottomSheet field is read here at click time, so it only has to be assigned
                // before the first click, not before this listener is built.
                fragment.bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                return;
            }

            default:
                // getActivity() returns null once the fragment is detached, so a click arriving
                // then would throw.
                fragment.getActivity().onBackPressed();
        }
    }
}
