/*
 * Builds the financial screen. onCreateView inflates the layout, checks that each required child
 * view exists, and groups the header views in a FinancialViews nested with a report binding inside
 * the fragment's ActivityBinding. It then wires the turnover list to an adapter and attaches
 * payment, bottom-sheet and back listeners. It shows the stored balance through updateBalance and
 * starts the financial info request behind a loading dialog. FinancialClickListener later reads
 * the financial and bottomSheet fields from this fragment.
 */
package app.screens;

import android.content.Context;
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.dependency.ActivityBinding;
import app.dialogs.LoadingDialog;
import app.helper.AppUtils;
import app.dialog.ActionClickListener;
import api.ApiClient;
import app.res.ColorIds;
import res.R.LayoutIds;
import res.R.ViewIds;
import app.ui.CallbackDispatcher;
import app.ui.MultiTypeAdapter;
import views.ViewFinder;
import app.views.FinancialViews;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.Financial;

import java.util.ArrayList;

public class FinancialFragment extends Fragment {

    /**
     * first is the root CoordinatorLayout, second the FinancialViews header, and third a nested
     * ActivityBinding whose first, second and third are the arrow image, the report LinearLayout
     * and the turnover RecyclerView.
     */
    public ActivityBinding binding;
    /**
     * The same list object is the adapter's items, so entries added here are what the RecyclerView
     * shows once the adapter is notified.
     */
    public ArrayList turnovers;
    public MultiTypeAdapter adapter;
    public Financial financial;
    public BottomSheetBehavior bottomSheet;

	/**
	 * The sign picks colour and flipper child, and the absolute value is shown. For -1500 the
	 * flipper shows child 0, both texts turn green, and the text is the formatted "1500". Zero
	 * turns the texts green but leaves the flipper on whichever child it already shows.
	 */
	public final void updateBalance(int value) {
		try {
			// A positive balance is shown in red with the second child of the debit status flipper
			if (value == 0) {
				((AppCompatTextView)((FinancialViews)binding.second).txtBalance).setTextColor(getResources().getColor(ColorIds.green));
				((AppCompatTextView)((FinancialViews)binding.second).txtUnit).setTextColor(getResources().getColor(ColorIds.green));
			} else if (value > 0) {
				((ViewFlipper)((FinancialViews)binding.second).vfDebitStatus).setDisplayedChild(1);
				((AppCompatTextView)((FinancialViews)binding.second).txtBalance).setTextColor(getResources().getColor(ColorIds.red));
				((AppCompatTextView)((FinancialViews)binding.second).txtUnit).setTextColor(getResources().getColor(ColorIds.red));
			} else {
				((ViewFlipper)((FinancialViews)binding.second).vfDebitStatus).setDisplayedChild(0);
				((AppCompatTextView)((FinancialViews)binding.second).txtBalance).setTextColor(getResources().getColor(ColorIds.green));
				((AppCompatTextView)((FinancialViews)binding.second).txtUnit).setTextColor(getResources().getColor(ColorIds.green));
			}
			((AppCompatTextView)((FinancialViews)binding.second).txtBalance).setText(AppUtils.formatNumber("" + Math.abs(value)));
			((AppCompatTextView)((FinancialViews)binding.second).txtUnit).setText(MyApp.prefManager.getCurrencyUnit());
		} catch (Exception e) {
			// Any failure is only logged, including the IllegalStateException getResources throws
			// when the fragment is not attached, so the views keep their old state.
			e.printStackTrace();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Each lookup is nested inside the previous one's null check. On the first missing view its id
	 * is stored in id$ and control falls through to the throw, so only complete layouts reach the
	 * return.
	 */
	@Override
	public final View onCreateView(
		LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState
	) {
		View inflate = inflater.inflate(LayoutIds.fragment_financial, container, false);
		int id;
		int id$;
		// The header group ViewIds.main is searched in the inflated root, and every header view
		// below is searched inside it.
		View __ = ViewFinder.findChildViewById(id = ViewIds.main, inflate);
		if (__ != null) {
			int btnAddIBAN;
			AppCompatButton btnAddIBAN$ = (AppCompatButton) ViewFinder.findChildViewById(btnAddIBAN = ViewIds.btnAddIBAN, __);
			if (btnAddIBAN$ != null) {
				int btnBack;
				AppCompatImageView btnBack$ = (AppCompatImageView) ViewFinder.findChildViewById(btnBack = ViewIds.btnBack, __);
				if (btnBack$ != null) {
					int btnCard2Card;
					AppCompatButton btnCard2Card$ = (AppCompatButton) ViewFinder.findChildViewById(btnCard2Card = ViewIds.btnCard2Card, __);
					if (btnCard2Card$ != null) {
						int btnOnlineDebitPayment;
						AppCompatButton btnOnlineDebitPayment$ = (AppCompatButton) ViewFinder.findChildViewById(btnOnlineDebitPayment = ViewIds.btnOnlineDebitPayment, __);
						if (btnOnlineDebitPayment$ != null) {
							int btnOnlinePayment;
							AppCompatButton btnOnlinePayment$ = (AppCompatButton) ViewFinder.findChildViewById(btnOnlinePayment = ViewIds.btnOnlinePayment, __);
							if (btnOnlinePayment$ != null) {
								int rlHeader;
								RelativeLayout rlHeader$ = (RelativeLayout) ViewFinder.findChildViewById(rlHeader = ViewIds.rlHeader, __);
								if (rlHeader$ != null) {
									int txtBalance;
									AppCompatTextView txtBalance$ = (AppCompatTextView) ViewFinder.findChildViewById(txtBalance = ViewIds.txtBalance, __);
									if (txtBalance$ != null) {
										int txtBalanceStatus;
										// txtBalanceStatus and rlHeader must exist but are not
										// passed into FinancialViews.
										AppCompatTextView txtBalanceStatus$ = (AppCompatTextView) ViewFinder.findChildViewById(txtBalanceStatus = ViewIds.txtBalanceStatus, __);
										if (txtBalanceStatus$ != null) {
											int txtUnit;
											AppCompatTextView txtUnit$ = (AppCompatTextView) ViewFinder.findChildViewById(txtUnit = ViewIds.txtUnit, __);
											if (txtUnit$ != null) {
												int vfDebitStatus;
												ViewFlipper vfDebitStatus$ = (ViewFlipper) ViewFinder.findChildViewById(vfDebitStatus = ViewIds.vfDebitStatus, __);
												if (vfDebitStatus$ != null) {
													RelativeLayout main = (RelativeLayout) __;
													FinancialViews headerViews = new FinancialViews(btnAddIBAN$, btnBack$, btnCard2Card$, btnOnlineDebitPayment$, btnOnlinePayment$, txtBalance$, txtUnit$, vfDebitStatus$);
													View report;
													// id$ is assigned inside the condition, so if the
													// report group is missing it already holds
													// ViewIds.report when the throw runs.
													if ((report = ViewFinder.findChildViewById(id$ = ViewIds.report, inflate)) != null) {
														int imgArrow;
														AppCompatImageView imgArrow$ = (AppCompatImageView) ViewFinder.findChildViewById(imgArrow = ViewIds.imgArrow, report);
														if (imgArrow$ != null) {
															LinearLayout report$ = (LinearLayout) report;
															int rcvTurnover;
															RecyclerView rcvTurnover$ = (RecyclerView) ViewFinder.findChildViewById(rcvTurnover = ViewIds.rcvTurnover, report);
															if (rcvTurnover$ != null) {
																// The report views are bound before the outer
																// binding, which needs this object as its third
																// part.
																ActivityBinding reportBinding = new ActivityBinding(imgArrow$, report$, rcvTurnover$, 23);
																CoordinatorLayout body = (CoordinatorLayout) inflate;
																this.binding = new ActivityBinding(body, headerViews, reportBinding, 24);
																ArrayList turnovers1;
																// Both this.turnovers and adapter.items refer to
																// this one list.
																this.turnovers = turnovers1 = new ArrayList();
																Context context;
																MultiTypeAdapter adapter = new MultiTypeAdapter(3);
																// The adapter inflates with the application context
																// from MyApp, not the activity.
																adapter.inflater = LayoutInflater.from(context = MyApp.context);
																adapter.items = turnovers1;
																this.adapter = adapter;
																((RecyclerView)((ActivityBinding)binding.third).third).setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
																((RecyclerView)((ActivityBinding)binding.third).third).setAdapter(adapter);
																((AppCompatButton)((FinancialViews)binding.second).btnCard2Card).setOnClickListener(new FinancialClickListener(this, 0));
																((AppCompatButton)((FinancialViews)binding.second).btnOnlinePayment).setOnClickListener(new FinancialClickListener(this, 1));
																((AppCompatImageView)((ActivityBinding)binding.third).first).setOnClickListener(new FinancialClickListener(this, 2));
																((AppCompatImageView)((FinancialViews)binding.second).btnBack).setOnClickListener(new FinancialClickListener(this, 3));
																((AppCompatButton)((FinancialViews)binding.second).btnOnlineDebitPayment).setOnClickListener(new ActionClickListener(10, this));
																// The stored balance is shown at once, before the
																// info request has answered.
																updateBalance(MyApp.prefManager.getBalance());
																// The loading dialog is shown before the request is
																// queued; the response goes to a CallbackDispatcher
																// built with this fragment.
																LoadingDialog.show();
																new ApiClient().createService(true).getFinancialInfo().enqueue(new CallbackDispatcher(28, this));
																// The bottom sheet wraps the report LinearLayout;
																// this is assigned after the listeners, which is
																// fine because mode 2 reads it only on click.
																this.bottomSheet = BottomSheetBehavior.from((LinearLayout) ((ActivityBinding)binding.third).second);
																// The returned view is the inflated
																// CoordinatorLayout root kept in binding.first.
																return (CoordinatorLayout)binding.first;
															}
															// Reaching here means the RecyclerView was missing,
															// so its id is reported.
															id$ = rcvTurnover;
														} else id$ = imgArrow;
													}
												} else id$ = vfDebitStatus;
											} else id$ = txtUnit;
										} else id$ = txtBalanceStatus;
									} else id$ = txtBalance;
								} else id$ = rlHeader;
							} else id$ = btnOnlinePayment;
						} else id$ = btnOnlineDebitPayment;
					} else id$ = btnCard2Card;
				} else id$ = btnBack;
			} else id$ = btnAddIBAN;
		} else id$ = id;
		// getResourceName turns the missing id into its resource name for the message.
		throw new NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(id$));
	}
}
