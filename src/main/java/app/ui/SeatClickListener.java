/*
 * Handles clicks on a seat item of a ChairAdapter, with the behaviour chosen by action. Action 0
 * changes the seat selection: it toggles when any seat is already marked or when the clicked one
 * is the stored position, and otherwise stores the new position and calls TaxiMeterFragment.tick
 * through the adapter's callback. Every path in action 0 ends with refresh. Any other action opens
 * a cancelable gender choice dialog in MyApp.currentActivity, with one listener for each option.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import views.ViewFinder;
import app.dependency.BottomDialogHelper;
import dialogs.ChoiceDialog;
import ir.welvotia.driver.R;
import app.screens.MeterResponseCallback;
import app.screens.TaxiMeterFragment;
import app.ui.handlers.AppCompatBaseActivity;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.TaxiMeter;
import ui.trip.ChoiceClickListener;

public final class SeatClickListener implements View.OnClickListener {
    /**
     * 0 means a selection click; any other value opens the gender dialog.
     */
    public final int action;
    public final ChairAdapter holder;
    public final int position;

    public SeatClickListener(ChairAdapter holder, int position, int action) {
        this.action = action;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                ChairAdapter adapter = this.holder;
                boolean[] selected = adapter.selected;
                boolean anySelected = false;
                // OR-ing every flag gives true if at least one seat in the array is marked.
                for (boolean isSelected : selected) {
                    anySelected |= isSelected;
                }

                int position = this.position;
                if (anySelected) {
                    adapter.toggleSelection(position);
                } else if (adapter.selectedPosition == position) {
                    adapter.toggleSelection(position);
                } else {
                    // This runs only when nothing is marked and the click is on a different seat
                    // than the stored one; the callback is skipped when it is null.
                    adapter.persistSelectedPosition(position);
                    MeterResponseCallback callback = adapter.callback;
                    if (callback != null) {
                        TaxiMeter meter = (TaxiMeter) adapter.meters.get(adapter.selectedPosition);
                        TaxiMeterFragment.tick(callback.fragment, true);
                    }
                }

                // Runs after every action 0 path, so the list redraws whether the seat was toggled
                // or newly stored.
                adapter.refresh();
                return;
            }
            default: {
                ChoiceDialog dialogHolder = new ChoiceDialog(12, false);
                CallbackDispatcher dispatcher = new CallbackDispatcher(0, this);
                Activity activity = MyApp.currentActivity;
                // When there is no current activity, or it is finishing, no dialog is built and
                // the click does nothing.
                if (activity != null && !activity.isFinishing()) {
                    AppCompatBaseActivity baseActivity = MyApp.currentActivity;
                    Dialog dialog = new Dialog(baseActivity);
                    dialogHolder.dialog = dialog;
                    // Window features must be requested before setContentView below.
                    dialog.getWindow().requestFeature(1);
                    View view = LayoutInflater.from(MyApp.currentActivity).inflate(R.layout.dialog_gender, null, false);
                    int viewId = R.id.txtMen;
                    AppCompatTextView txtMen = (AppCompatTextView) ViewFinder.find(viewId, view);
                    // Both option views must exist; if either is missing, the code falls through
                    // to the exception below.
                    if (txtMen != null) {
                        viewId = R.id.txtWomen;
                        AppCompatTextView txtWomen = (AppCompatTextView) ViewFinder.find(viewId, view);
                        if (txtWomen != null) {
                            RelativeLayout layout = (RelativeLayout) view;
                            BottomDialogHelper helper = new BottomDialogHelper();
                            helper.men = txtMen;
                            helper.women = txtWomen;
                            dialogHolder.helper = helper;
                            ((Dialog) dialogHolder.dialog).setContentView(layout);
                            ((Dialog) dialogHolder.dialog).setCancelable(true);
                            ((Dialog) dialogHolder.dialog).getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            WindowManager.LayoutParams attributes = ((Dialog) dialogHolder.dialog).getWindow().getAttributes();
                            ((Dialog) dialogHolder.dialog).getWindow().setAttributes(attributes);
                            ((AppCompatTextView) ((BottomDialogHelper) dialogHolder.helper).women).setOnClickListener(new ChoiceClickListener(dialogHolder, dispatcher, 0));
                            ((AppCompatTextView) ((BottomDialogHelper) dialogHolder.helper).men).setOnClickListener(new ChoiceClickListener(dialogHolder, dispatcher, 1));
                            ((Dialog) dialogHolder.dialog).show();
                            return;
                        }
                    }
                    // viewId still holds the id of whichever lookup failed, so the message names
                    // that view.
                    throw new NullPointerException("Missing required view with ID: "
                            .concat(view.getResources().getResourceName(viewId)));
                }
                return;
            }
        }
    }
}
