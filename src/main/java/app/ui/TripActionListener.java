/*
 * Handles a click on a trip row in one of two ways: it opens a dialog that presents the trip for
 * acceptance, or it handles the trip's price. The accept path inflates the dialog layout and
 * checks each looked-up view in nested lookups. It then fills a binding kept on a
 * DelayedClickListener with the price, price description, origin, description, tags and non-blank
 * destinations, tints by passenger star level, and wires the accept and close buttons. The price
 * path opens an editable price dialog when the trip allows price changes; otherwise it passes the
 * current price straight to the adapter's fetchTripDuration.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.TextInputEditText;

import app.helper.AppUtils;
import app.helper.NumberTextWatcher;
import res.R;
import app.res.ColorIds;
import app.ui.handlers.TaskRunnable;
import ui.trip.AcceptTripListener;
import app.binding.EditMobileBinding;
import views.ViewFinder;
import textinput.ClickListener;
import app.common.AboutUsBinding;
import app.dependency.DelayedClickListener;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.Address;
import ir.welvotia.driver.model.Trip;

import java.util.Iterator;

public final class TripActionListener implements View.OnClickListener {
    /**
     * Selects the path in onClick: 0 opens the accept dialog, and every other value goes to the
     * price handling.
     */
    public final int actionType;
    /**
     * Only the non-editable price path uses this, and it casts it to MultiViewAdapter.
     */
    public final androidx.recyclerview.widget.I_2 adapter;
    public final Trip trip;
    /**
     * The row position, passed on to fetchTripDuration together with the trip and its price.
     */
    public final int position;

    public TripActionListener(androidx.recyclerview.widget.I_2 adapter, Trip trip, int position, int actionType) {
        this.actionType = actionType;
        this.adapter = adapter;
        this.trip = trip;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // 0 shows the accept dialog; any other type handles the trip price
        switch (this.actionType) {
            case 0:
                // Index for the tag loop further down; it starts at the first tag.
                int i = 0;
                // Carries the dialog and its binding, and is handed to the accept and close
                // listeners so that both act on this same dialog.
                DelayedClickListener delayedClickListener = new DelayedClickListener(9, false);
                // Wraps this listener and is passed to AcceptTripListener together with the trip.
                TaskRunnable taskRunnable = new TaskRunnable(6, this);
                // Without a current activity no dialog is built, and the click ends at the return
                // after this block.
                if (MyApp.currentActivity != null) {
                    // The layout is inflated with the application context, while the Dialog itself
                    // is tied to the current activity.
                    Context context = MyApp.appContext;
                    Dialog dialog = new Dialog(MyApp.currentActivity);
                    delayedClickListener.dialog = dialog;
                    // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before
                    // setContentView; content is set only after every lookup has passed.
                    dialog.getWindow().requestFeature(1);
                    View inflate = LayoutInflater.from(context).inflate(R.LayoutIds.dialog_get_trip_accept, null, false);
                    // i2 holds the id of the view being looked up, reported if it is missing
                    int i2 = R.ViewIds.btnAccept;
                    // Each lookup is nested inside the previous null check, so the first missing
                    // view leaves i2 holding its id and control falls through to the throw.
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findView(i2, inflate);
                    if (appCompatTextView != null) {
                        i2 = R.ViewIds.btnAcceptTimer;
                        if (((AppCompatTextView) ViewFinder.findView(i2, inflate)) != null) {
                            i2 = R.ViewIds.btnClose;
                            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findView(i2, inflate);
                            if (appCompatImageView != null) {
                                i2 = R.ViewIds.flexBoxTags;
                                FlexboxLayout flexboxLayout = (FlexboxLayout) ViewFinder.findView(i2, inflate);
                                if (flexboxLayout != null) {
                                    i2 = R.ViewIds.layoutRoot;
                                    if (((LinearLayout) ViewFinder.findView(i2, inflate)) != null) {
                                        i2 = R.ViewIds.llDests;
                                        LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findView(i2, inflate);
                                        if (linearLayout2 != null) {
                                            i2 = R.ViewIds.llPassengerColor;
                                            LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findView(i2, inflate);
                                            if (linearLayout3 != null) {
                                                i2 = R.ViewIds.rlAccept;
                                                RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findView(i2, inflate);
                                                if (relativeLayout != null) {
                                                    i2 = R.ViewIds.txtDesc;
                                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewFinder.findView(i2, inflate);
                                                    if (appCompatTextView3 != null) {
                                                        i2 = R.ViewIds.txtOriginAddress;
                                                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewFinder.findView(i2, inflate);
                                                        if (appCompatTextView4 != null) {
                                                            i2 = R.ViewIds.txtPrice;
                                                            AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewFinder.findView(i2, inflate);
                                                            if (appCompatTextView5 != null) {
                                                                i2 = R.ViewIds.txtPriceDesc;
                                                                AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewFinder.findView(i2, inflate);
                                                                if (appCompatTextView6 != null) {
                                                                    // The inflated root must be a LinearLayout,
                                                                    // otherwise this cast throws.
                                                                    LinearLayout linearLayout4 = (LinearLayout) inflate;
                                                                    // btnAcceptTimer and layoutRoot are only checked for
                                                                    // presence; the binding receives the other views.
                                                                    delayedClickListener.binding = new EditMobileBinding(linearLayout4, appCompatTextView, appCompatImageView, flexboxLayout, linearLayout2, linearLayout3, relativeLayout, appCompatTextView3, appCompatTextView4, appCompatTextView5, appCompatTextView6);
                                                                    ((Dialog) delayedClickListener.dialog).setContentView(linearLayout4);
                                                                    ((Dialog) delayedClickListener.dialog).getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                                                    WindowManager.LayoutParams attributes = ((Dialog) delayedClickListener.dialog).getWindow().getAttributes();
                                                                    ((Dialog) delayedClickListener.dialog).getWindow().setAttributes(attributes);
                                                                    ((AppCompatTextView) ((EditMobileBinding) delayedClickListener.binding).titleView).setText(this.trip.getPriceStr());
                                                                    ((AppCompatTextView) ((EditMobileBinding) delayedClickListener.binding).priceDescView).setText(this.trip.getPriceDesc());
                                                                    ((EditMobileBinding) delayedClickListener.binding).originView.setText(this.trip.getOrigin().getAddress());
                                                                    ((EditMobileBinding) delayedClickListener.binding).descView.setText(this.trip.getDescription());
                                                                    ((AppCompatTextView) ((EditMobileBinding) delayedClickListener.binding).priceDescView).setVisibility(View.VISIBLE);
                                                                    ((EditMobileBinding) delayedClickListener.binding).descView.setVisibility(View.VISIBLE);
                                                                    ((AppCompatTextView) ((EditMobileBinding) delayedClickListener.binding).titleView).setVisibility(View.VISIBLE);
                                                                    // Each text view was set VISIBLE just above and is
                                                                    // hidden here only when its value is blank; for
                                                                    // example, a trip with a price but an empty
                                                                    // description keeps the price shown and hides the
                                                                    // description.
                                                                    if (AppUtils.isBlank(this.trip.getPriceDesc())) {
                                                                        ((AppCompatTextView) ((EditMobileBinding) delayedClickListener.binding).priceDescView).setVisibility(View.GONE);
                                                                    }
                                                                    if (AppUtils.isBlank(this.trip.getPriceStr())) {
                                                                        ((AppCompatTextView) ((EditMobileBinding) delayedClickListener.binding).titleView).setVisibility(View.GONE);
                                                                    }
                                                                    if (AppUtils.isBlank(this.trip.getDescription())) {
                                                                        ((EditMobileBinding) delayedClickListener.binding).descView.setVisibility(View.GONE);
                                                                    }
                                                                    // Star level 0 tints blue, 1 bronze, 2 silver and 3
                                                                    // gold; any other value calls no tint at all.
                                                                    int passengerStar = this.trip.getPassengerStar();
                                                                    if (passengerStar != 0) {
                                                                        if (passengerStar != 1) {
                                                                            if (passengerStar != 2) {
                                                                                if (passengerStar == 3) {
                                                                                    delayedClickListener.tint(context, ColorIds.gold);
                                                                                }
                                                                            } else {
                                                                                delayedClickListener.tint(context, ColorIds.silver);
                                                                            }
                                                                        } else {
                                                                            delayedClickListener.tint(context, ColorIds.bronze);
                                                                        }
                                                                    } else {
                                                                        delayedClickListener.tint(context, ColorIds.blue);
                                                                    }
                                                                    // One inflater serves both the tag chips and the
                                                                    // destination rows below.
                                                                    LayoutInflater from = LayoutInflater.from(context);
                                                                    // Tags come as one comma-separated string; an empty
                                                                    // string shows no tag chips. A null tag string throws
                                                                    // here.
                                                                    String[] split = this.trip.getTags().isEmpty() ? new String[0] : this.trip.getTags().split(",");
                                                                    ((FlexboxLayout) ((EditMobileBinding) delayedClickListener.binding).tagsLayout).removeAllViews();
                                                                    // Tags are shown exactly as split. "a, b" gives
                                                                    // chips "a" and " b", and "a,b," gives two chips
                                                                    // because String.split drops trailing empty strings.
                                                                    while (i < split.length) {
                                                                        String str = split[i];
                                                                        // Inflating with the flexbox as parent but without
                                                                        // attaching gives the chip the right layout params;
                                                                        // addView then adds it exactly once.
                                                                        View inflate2 = from.inflate(R.LayoutIds.item_trip_tags, (FlexboxLayout) ((EditMobileBinding) delayedClickListener.binding).tagsLayout, false);
                                                                        ((AppCompatTextView) inflate2.findViewById(R.ViewIds.txtTag)).setText(str);
                                                                        ((FlexboxLayout) ((EditMobileBinding) delayedClickListener.binding).tagsLayout).addView(inflate2);
                                                                        i++;
                                                                    }
                                                                    ((LinearLayout) ((EditMobileBinding) delayedClickListener.binding).destsLayout).removeAllViews();
                                                                    // Destination rows are rebuilt from an emptied
                                                                    // layout, and a null destination list throws here.
                                                                    Iterator it = this.trip.getDests().iterator();
                                                                    while (it.hasNext()) {
                                                                        Address address = (Address) it.next();
                                                                        // Destinations with a blank address are skipped;
                                                                        // three destinations with one blank show two rows.
                                                                        if (!AppUtils.isBlank(address.getAddress())) {
                                                                            View inflate3 = from.inflate(R.LayoutIds.item_dest_address, (LinearLayout) ((EditMobileBinding) delayedClickListener.binding).destsLayout, false);
                                                                            ((AppCompatTextView) inflate3.findViewById(R.ViewIds.txtDestAddress)).setText(address.getAddress());
                                                                            ((LinearLayout) ((EditMobileBinding) delayedClickListener.binding).destsLayout).addView(inflate3);
                                                                        }
                                                                    }
                                                                    ((EditMobileBinding) delayedClickListener.binding).acceptButton.setOnClickListener(new AcceptTripListener(delayedClickListener, this.trip, taskRunnable));
                                                                    ((AppCompatImageView) ((EditMobileBinding) delayedClickListener.binding).closeButton).setOnClickListener(new ClickListener(7, delayedClickListener));
                                                                    ((Dialog) delayedClickListener.dialog).show();
                                                                    // Returning here after show skips the missing-view
                                                                    // throw that follows the nested checks.
                                                                    return;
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
                    // Reached only when a lookup returned null; the message names the resource for
                    // the id left in i2.
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
                }
                // No current activity, so nothing is shown.
                return;
            default:
                // Only a value of exactly 1 allows editing; any other value goes straight to
                // fetchTripDuration with the unchanged price.
                if (this.trip.getEnableChangePrice() == 1) {
                    // Holds the price dialog and its AboutUsBinding, and is passed to the submit
                    // button's ClickHandler.
                    DelayedClickListener delayedClickListener2 = new DelayedClickListener(11, false);
                    // Wraps this listener and is given to ClickHandler together with the dialog
                    // holder, for use when the price is submitted.
                    CallbackDispatcher callbackDispatcher = new CallbackDispatcher(1, this);
                    // The trip's price is read once here, and the input field starts from this
                    // value.
                    int price = this.trip.getPrice();
                    // Any exception thrown while building or showing the dialog is caught below,
                    // and the click then ends.
                    try {
                        delayedClickListener2.dialog = new Dialog(MyApp.currentActivity);
                        ((Dialog) delayedClickListener2.dialog).getWindow().requestFeature(1);
                        // Unlike the accept path, this layout is inflated from the current
                        // activity.
                        delayedClickListener2.binding = AboutUsBinding.inflate(LayoutInflater.from(MyApp.currentActivity));
                        ((Dialog) delayedClickListener2.dialog).setContentView((RelativeLayout) ((AboutUsBinding) delayedClickListener2.binding).root);
                        ((Dialog) delayedClickListener2.dialog).getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        WindowManager.LayoutParams attributes2 = ((Dialog) delayedClickListener2.dialog).getWindow().getAttributes();
                        ((Dialog) delayedClickListener2.dialog).getWindow().setAttributes(attributes2);
                        ((Dialog) delayedClickListener2.dialog).setCancelable(true);
                        ((TextInputEditText) ((AboutUsBinding) delayedClickListener2.binding).input).setText(AppUtils.formatNumber("" + price));
                        // The watcher is attached after the formatted starting price has been set,
                        // so only later edits pass through it.
                        TextInputEditText textInputEditText = (TextInputEditText) ((AboutUsBinding) delayedClickListener2.binding).input;
                        textInputEditText.addTextChangedListener(new NumberTextWatcher(textInputEditText));
                        ((AppCompatTextView) ((AboutUsBinding) delayedClickListener2.binding).label).setText(MyApp.settings.getPriceLabel());
                        ((AppCompatButton) ((AboutUsBinding) delayedClickListener2.binding).button).setOnClickListener(new ClickHandler(3, delayedClickListener2, callbackDispatcher));
                        ((Dialog) delayedClickListener2.dialog).show();
                    } catch (Exception e) {
                        // The failure is only printed; nothing else happens for this click.
                        e.printStackTrace();
                    }
                } else {
                    // The adapter must be a MultiViewAdapter, otherwise the cast throws; the
                    // trip's current price is passed unchanged.
                    MultiViewAdapter.fetchTripDuration((MultiViewAdapter) this.adapter, this.trip, this.position, this.trip.getPrice());
                }
                return;
        }
    }
}
