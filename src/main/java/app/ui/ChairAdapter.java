/*
 * Shows a car's seats as a grid of cells, for choosing one seat and ticking several. Cell position
 * 0 holds seat index 0, and positions 1 and 2 are hidden spacers. Any position p ≥ 3 holds seat
 * index p − 2, so the cell count is the seat count plus two. Each bind reads the seat list, the
 * selected index and the tick flags, which persistSelectedPosition, toggleSelection and callers
 * change before they ask for a rebind. Ticking or swapping seats hands the ticked seats to the
 * callback through a runnable posted on MyApp.handler after 100 ms.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.I_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.l0_2;

import com.skyfishjy.library.RippleBackground;

import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.TaxiMeter;

import views.ViewFinder;
import app.helper.AppUtils;
import app.res.ColorIds;
import app.res.DrawableRes;
import res.R.LayoutIds;
import res.R.ViewIds;
import app.screens.MeterResponseCallback;
import location.TaskRunnable;

import java.util.ArrayList;

public final class ChairAdapter extends I_2 {
    /**
     * Seats in seat order; each entry is a TaxiMeter, or null for an empty seat. The constructor
     * sets it to the same list object as items, so a change made through either name shows in
     * both.
     */
    public ArrayList meters;

    /**
     * Gets the ticked seats through a TaskRunnable built with code 6. It stays null until
     * setCallbackSelect is called.
     */
    public MeterResponseCallback callback;

    /**
     * A seat index, not a cell position, whose cell shows the ripple and the bg_tm_select
     * background. It is restored from key21 and written by persistSelectedPosition.
     */
    public int selectedPosition;

    /**
     * Used only to resolve colour resources while binding.
     */
    public Context context;

    /**
     * One tick flag per seat index, read by bind, getSelectedMeters and toggleSelection. Its
     * length is fixed when the adapter is built.
     */
    public boolean[] selected;

    public int endOffset;

    public int startOffset;

    /**
     * The same list as meters, under the name the taxi-meter screen and the seat-start reply read.
     */
    public ArrayList items;

    /**
     * The same callback as callback, under the name the seat-start reply reads.
     */
    public MeterResponseCallback meterCallback;

    /**
     * Shows the given seat list (null entries are empty seats). The selected seat is the one
     * stored under key21, and no seat is ticked at first. The list is still empty when the
     * taxi-meter screen builds the adapter (its seats are loaded afterwards), so the tick flags
     * get one slot per seat of the car (key33, default 4, as the screen counts them).
     */
    public ChairAdapter(Context context, ArrayList meters) {
        this.context = context;
        this.meters = meters;
        this.items = meters;
        // For example, an empty list with key33 unset gives max(0, 4) = 4 flags, and a list of 6
        // seats with key33 = 4 gives 6 flags.
        this.selected = new boolean[Math.max(meters.size(), MyApp.settings.prefs.getInt("key33", 4))];
        // Default 0 selects the first seat when no index was stored.
        this.selectedPosition = MyApp.settings.prefs.getInt("key21", 0);
    }

    /**
     * Sets the callback that hears about seat selection (kept under both of its names).
     */
    public final void setCallbackSelect(MeterResponseCallback callback) {
        this.callback = callback;
        this.meterCallback = callback;
    }

    /**
     * Rebinds every cell, after the selection or the seats changed.
     */
    public final void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Rebinds the cell of one meter index (index 0 is position 0; index i > 0 is position i + 2,
     * behind the two spacer cells).
     */
    public final void refreshItem(int index) {
        // For example, index 3 maps to position 5, and index 0 stays at position 0.
        notifyItemChanged(index == 0 ? 0 : index + 2);
    }

    /**
     * Rebinds every cell so each seat shows its fare computed afresh (after a seat got a meter).
     */
    public final void updateTotals() {
        notifyDataSetChanged();
    }

    /**
     * After two seats were swapped: rebinds the grid and hands the (moved) selection to the
     * callback, as a toggle does.
     */
    public final void updateSelection() {
        notifyDataSetChanged();
        // The ticked list is built now, when the task is posted, and delivered 100 ms later.
        MyApp.handler.postDelayed(new TaskRunnable(6, this.callback, getSelectedMeters()), 100);
    }

    /**
     * Fills a reused cell for one position. View state is reset on each pass because a holder can
     * still carry the look of another seat from its last use.
     */
    @Override
    public final void e(
            l0_2 holder,
            int position) {
        TripViewHolder viewHolder = (TripViewHolder) holder;
        // Positions 1 and 2 are empty cells; position 0 shows the first meter.
        int index = position - 2;
        if (position == 0) {
            index = 0;
        }

        // Spacer cells only hide their root view; nothing else is bound for them.
        if (position == 1 || position == 2) {
            viewHolder.rootLayout.setVisibility(View.GONE);
        } else {
            viewHolder.rootLayout.setVisibility(View.VISIBLE);
            viewHolder.idText.setText("" + (index + 1));
            // Hidden by default and shown again below only for a ticked seat, so a reused holder
            // does not keep an old tick.
            viewHolder.selectLayout.setVisibility(View.GONE);

            if (this.meters.size() > index) {
                TaxiMeter taxiMeter = (TaxiMeter) this.meters.get(index);
                // Stopped first because a reused holder may still be animating from the seat that
                // was selected in it before.
                if (viewHolder.rippleBackground.isRippleAnimationRunning()) {
                    viewHolder.rippleBackground.stopRippleAnimation();
                }

                if (taxiMeter != null) {
                    // Gender 1 gets the blue colour and the man background; any other value gets
                    // pink and the woman background.
                    if (taxiMeter.getGender() == 1) {
                        viewHolder.genderImage.setBackgroundResource(ColorIds.blue);
                        viewHolder.backgroundLayout.setBackgroundResource(DrawableRes.bg_tm_man);
                    } else {
                        viewHolder.genderImage.setBackgroundResource(ColorIds.pink);
                        viewHolder.backgroundLayout.setBackgroundResource(DrawableRes.bg_tm_woman);
                    }

                    viewHolder.genderImage.setVisibility(View.VISIBLE);
                    // Reset to black because the selected branch below turns the text white.
                    viewHolder.priceText.setTextColor(this.context.getResources().getColor(ColorIds.black));
                    viewHolder.priceText.setVisibility(View.VISIBLE);
                    viewHolder.emptyText.setVisibility(View.GONE);
                    // The fare is computed afresh on every bind, which updateTotals relies on.
                    viewHolder.priceText.setText(AppUtils.formatNumber("" + taxiMeter.calculateFare()));

                    // Applied after the gender styling, so the selected look replaces that
                    // background and text colour.
                    if (this.selectedPosition == index) {
                        viewHolder.rippleBackground.startRippleAnimation();
                        viewHolder.backgroundLayout.setBackgroundResource(DrawableRes.bg_tm_select);
                        viewHolder.priceText.setTextColor(this.context.getResources().getColor(ColorIds.white));
                    }

                    boolean[] zArr = this.selected;
                    // The length check skips the tick mark when the seat index lies beyond the
                    // flag array.
                    if (zArr.length > index && zArr[index]) {
                        viewHolder.selectLayout.setVisibility(View.VISIBLE);
                    }

                    // Occupied seats pass mode 0 and empty seats pass mode 1, together with the
                    // seat index, to the same listener class.
                    viewHolder.backgroundLayout.setOnClickListener(new SeatClickListener(this, index, 0));
                } else {
                    // Empty seat: gray background and the empty label, with no fare or gender. It
                    // never gets the selected look, even when selectedPosition equals its index.
                    viewHolder.backgroundLayout.setBackgroundResource(ColorIds.gray);
                    viewHolder.priceText.setTextColor(this.context.getResources().getColor(ColorIds.black));
                    viewHolder.priceText.setVisibility(View.GONE);
                    viewHolder.emptyText.setVisibility(View.VISIBLE);
                    viewHolder.genderImage.setVisibility(View.GONE);
                    viewHolder.backgroundLayout.setOnClickListener(new SeatClickListener(this, index, 1));
                }
            }
        }
    }

    /**
     * Stores the selected seat index under key21 with a synchronous commit, then updates the
     * field. It does not rebind, so the grid shows the change only after refresh or refreshItem.
     */
    public final void persistSelectedPosition(int position) {
        SharedPreferences.Editor editor = MyApp.prefManager.editor;
        editor.putInt("key21", position);
        editor.commit();
        this.selectedPosition = position;
    }

    /**
     * Inflates one seat cell without attaching it to the list and gathers its seven child views
     * into a TripViewHolder. A child missing from item_chair_taximeter stops the method with a
     * NullPointerException that names that child's resource.
     */
    @Override
    public final l0_2 f(RecyclerView recyclerView) {
        View inflate =
                LayoutInflater.from(
                                recyclerView.getContext())
                        .inflate(LayoutIds.item_chair_taximeter, recyclerView, false);
        int i2 = ViewIds.imgGender;
        AppCompatImageView findViewById = (AppCompatImageView) ViewFinder.findChildViewById(i2, inflate);
        if (findViewById == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + inflate.getResources().getResourceName(i2));
        } else {
            i2 = ViewIds.llBackground;
            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(i2, inflate);
            if (linearLayout == null) {
                throw new NullPointerException(
                        "Missing required view with ID: " + inflate.getResources().getResourceName(i2));
            } else {
                i2 = ViewIds.rbContent;
                RippleBackground findViewById2 = (RippleBackground) ViewFinder.findChildViewById(i2, inflate);
                if (findViewById2 == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: " + inflate.getResources().getResourceName(i2));
                } else {
                    // The inflated root must be a RelativeLayout. It becomes rootLayout, which
                    // bind hides for the spacer cells.
                    RelativeLayout relativeLayout = (RelativeLayout) inflate;
                    i2 = ViewIds.rlSelect;
                    RelativeLayout findViewById3 = (RelativeLayout) ViewFinder.findChildViewById(i2, inflate);
                    if (findViewById3 == null) {
                        throw new NullPointerException(
                                "Missing required view with ID: " + inflate.getResources().getResourceName(i2));
                    } else {
                        i2 = ViewIds.txtEmpty;
                        AppCompatTextView findViewById4 = (AppCompatTextView) ViewFinder.findChildViewById(i2, inflate);
                        if (findViewById4 == null) {
                            throw new NullPointerException(
                                    "Missing required view with ID: " + inflate.getResources().getResourceName(i2));
                        } else {
                            i2 = ViewIds.txtId;
                            AppCompatTextView findViewById5 = (AppCompatTextView) ViewFinder.findChildViewById(i2, inflate);
                            if (findViewById5 == null) {
                                throw new NullPointerException(
                                        "Missing required view with ID: " + inflate.getResources().getResourceName(i2));
                            } else {
                                i2 = ViewIds.txtPrice;
                                AppCompatTextView findViewById6 = (AppCompatTextView) ViewFinder.findChildViewById(i2, inflate);
                                if (findViewById6 == null) {
                                    throw new NullPointerException(
                                            "Missing required view with ID: " + inflate.getResources().getResourceName(i2));
                                } else {
                                    TripViewHolder viewHolder = new TripViewHolder(relativeLayout);
                                    viewHolder.priceText = findViewById6;
                                    viewHolder.emptyText = findViewById4;
                                    viewHolder.idText = findViewById5;
                                    viewHolder.backgroundLayout = linearLayout;
                                    viewHolder.rootLayout = relativeLayout;
                                    viewHolder.rippleBackground = findViewById2;
                                    viewHolder.selectLayout = findViewById3;
                                    viewHolder.genderImage = findViewById;
                                    return viewHolder;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects the ticked seats into a new list in seat order. Flags are read only for indices
     * below the current seat count.
     */
    public final ArrayList getSelectedMeters() {
        ArrayList arrayList = new ArrayList();
        int i11 = 0;
        while (i11 < this.meters.size()) {
            if (this.selected[i11]) {
                arrayList.add((TaxiMeter) this.meters.get(i11));
            }
            i11++;
        }
        return arrayList;
    }

    /**
     * The two extra cells are the spacers at positions 1 and 2; for example, 4 seats give 6 cells.
     */
    @Override
    public final int a() {
        return this.meters.size() + 2;
    }

    /**
     * Flips the tick of one seat index and posts the resulting ticked list to the callback, as
     * updateSelection does but without rebinding. An index outside the flag array throws
     * ArrayIndexOutOfBoundsException before anything is posted.
     */
    public final void toggleSelection(int index) {
        boolean[] selectedStates = this.selected;
        selectedStates[index] = !selectedStates[index];

        // Built the same way as getSelectedMeters, in seat order.
        ArrayList selectedMeters = new ArrayList();
        for (int i = 0; i < this.meters.size(); i++) {
            if (selectedStates[i]) {
                selectedMeters.add((TaxiMeter) this.meters.get(i));
            }
        }

        MeterResponseCallback callback = this.callback;
        // The callback runs on MyApp.handler about 100 ms after this method returns, not during
        // the click.
        MyApp.handler
                .postDelayed(
                        new TaskRunnable(6, callback, selectedMeters),
                        100);
    }
}
