/*
 * Binds one kind of trip row, chosen once by viewType. Type 0 builds share-history cards from
 * TaxiMeter trips, type 1 builds compact bill rows from TaxiMeter trips, and any other value
 * builds title-and-content rows from TitleContent entries. f inflates the layout for that type and
 * wraps its children in a holder. e casts the holder back and fills it from items at the same
 * position, so the two must agree on the type. items must be assigned before the list asks for its
 * count.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.I_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.l0_2;

import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.TaxiMeter;
import ir.welvotia.driver.model.TitleContent;

import views.ViewFinder;
import app.helper.AppUtils;
import app.res.DrawableRes;
import res.R.LayoutIds;
import res.R.ViewIds;

import java.util.ArrayList;

public final class TripAdapter extends I_2 {
    /**
     * Rows in display order: TaxiMeter objects for viewTypes 0 and 1, and TitleContent objects for
     * the rest. An element of the wrong type fails with a ClassCastException in e. The field
     * starts null, and a() reads its size.
     */
    public ArrayList items;
    /**
     * Fixed for the adapter's lifetime, so every row uses the same layout and holder class.
     */
    public final int viewType;

    public TripAdapter(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Fills the holder for one row from the element of items at the same position, following
     * viewType.
     */
    @Override
    public final void e(l0_2 holder, int position) {
        switch (this.viewType) {
            case 0:
                TripShareViewHolder shareViewHolder = (TripShareViewHolder) holder;
                TaxiMeter taxiMeter = (TaxiMeter) this.items.get(position);
                // Any exception while filling a share card is printed and then swallowed. The card
                // keeps only the values set before the failure, and binding of the other rows goes
                // on.
                try {
                    shareViewHolder.startDateText.setText(
                            AppUtils.formatPersianFullDate(taxiMeter.getStartDate()));
                    // Shown as the formatted price, a space, and the currency unit from
                    // prefManager.
                    shareViewHolder.priceText.setText(
                            AppUtils.formatNumber("" + taxiMeter.getPrice())
                                    + " "
                                    + MyApp.prefManager.getCurrencyUnit());
                    // The unit suffix is appended before formatting, so formatNumber receives the
                    // whole string.
                    shareViewHolder.distanceText.setText(
                            AppUtils.formatNumber(taxiMeter.getDistance() + " متر"));
                    // Times are in milliseconds and are cut down to whole minutes: 150000 ms gives
                    // 2.
                    shareViewHolder.stopTimeText.setText(
                            (taxiMeter.getStopTime() / 1000 / 60) + " دقیقه");
                    // Total duration is stop time plus moving time: 150000 + 200000 = 350000 ms,
                    // which gives 5 minutes.
                    shareViewHolder.durationText.setText(
                            ((taxiMeter.getStopTime() + taxiMeter.getMovingTime()) / 1000 / 60)
                                    + " دقیقه");
                    shareViewHolder.uuidText.setText(taxiMeter.getUuid());
                    // Chair position 100 shows a fixed label instead of a seat number. Other
                    // positions are stored from 0 and shown from 1, so 2 shows as 3.
                    if (taxiMeter.getChairPosition() == 100) {
                        shareViewHolder.chairPositionText.setText("دربستی");
                    } else {
                        shareViewHolder.chairPositionText.setText(
                                "" + (taxiMeter.getChairPosition() + 1));
                    }
                    if (taxiMeter.getGender() == 1) {
                        shareViewHolder.genderImage.setImageResource(DrawableRes.ic_man);
                    } else {
                        shareViewHolder.genderImage.setImageResource(DrawableRes.ic_woman);
                    }
                    // Both buttons use MeterClickListener. Action 0 opens the path, and action 1
                    // passes ten times the price on.
                    shareViewHolder.pathButton.setOnClickListener(
                            new MeterClickListener(taxiMeter, 0));
                    shareViewHolder.qrCodeButton.setOnClickListener(
                            new MeterClickListener(taxiMeter, 1));
                    // The QR button is hidden right after it gets its listener, so that listener
                    // cannot be clicked while the card is shown.
                    shareViewHolder.qrCodeButton.setVisibility(View.GONE);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Bill row: the holder's field names differ from what the fields show. titleView holds
            // the price, priceView the distance, countView the stop minutes, and dateView the
            // 1-based chair position. This matches the txtPrice, txtDistance, txtStopTime and
            // txtPosition views that f assigned to them.
            case 1:
                TripInfoViewHolder infoViewHolder = (TripInfoViewHolder) holder;
                TaxiMeter taxiMeter2 = (TaxiMeter) this.items.get(position);
                infoViewHolder.titleView.setText(AppUtils.formatNumber("" + taxiMeter2.getPrice()));
                infoViewHolder.priceView.setText(AppUtils.formatNumber("" + taxiMeter2.getDistance()));
                // Dividing by 60 and then by 1000 gives the same whole minutes as case 0: 150000 /
                // 60 = 2500, and 2500 / 1000 = 2.
                infoViewHolder.countView.setText(
                        "" + ((taxiMeter2.getStopTime() / 60) / 1000));
                infoViewHolder.dateView.setText("" + (taxiMeter2.getChairPosition() + 1));
                return;
            // Title-and-content row: titleView is the txtContent view and gets the content,
            // valueView is txtTitle and gets the title, and subtitleView is txtDesc and gets the
            // description.
            default:
                TripRowViewHolder rowViewHolder = (TripRowViewHolder) holder;
                TitleContent titleContent = (TitleContent) this.items.get(position);
                rowViewHolder.titleView.setText("" + titleContent.getContent());
                rowViewHolder.valueView.setText("" + titleContent.getTitle());
                // Concatenation turns a null description into the text "null", which the
                // visibility rule below keeps hidden.
                rowViewHolder.subtitleView.setText("" + titleContent.getDesc());
                // Hidden first and shown only for a non-empty description, so a reused holder does
                // not keep the previous row's subtitle.
                rowViewHolder.subtitleView.setVisibility(View.GONE);
                if (titleContent.getDesc() != null && !titleContent.getDesc().isEmpty()) {
                    rowViewHolder.subtitleView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
        }
    }

    /**
     * Inflates the layout for viewType without attaching it, checks each required child in turn,
     * and wraps the children in the matching holder. The first missing child ends the checks with
     * a NullPointerException that names that id's resource.
     */
    @Override
    public final l0_2 f(RecyclerView recyclerView) {

        switch (this.viewType) {
            case 0:
                View inflate =
                        LayoutInflater.from(
                                recyclerView.getContext())
                                .inflate(LayoutIds.item_trip_share_history, recyclerView, false);
                // i2 always holds the id of the latest lookup, so when the chain breaks the
                // message names the child that was not found.
                int i2 = ViewIds.btnTripPath;
                AppCompatButton findViewById = (AppCompatButton) ViewFinder.findChildViewById(i2, inflate);
                if (findViewById != null) {
                    i2 = ViewIds.cardDetails;
                    // cardDetails is only required to exist; no holder field keeps it.
                    if (((CardView) ViewFinder.findChildViewById(i2, inflate)) != null) {
                        i2 = ViewIds.imgGender;
                        AppCompatImageView findViewById2 = (AppCompatImageView) ViewFinder.findChildViewById(i2, inflate);
                        if (findViewById2 != null) {
                            i2 = ViewIds.imgQrCode;
                            AppCompatImageButton findViewById3 = (AppCompatImageButton) ViewFinder.findChildViewById(i2, inflate);
                            if (findViewById3 != null) {
                                i2 = ViewIds.txtChairPosition;
                                AppCompatTextView findViewById4 = (AppCompatTextView) ViewFinder.findChildViewById(i2, inflate);
                                if (findViewById4 != null) {
                                    i2 = ViewIds.txtDistance;
                                    AppCompatTextView findViewById5 = (AppCompatTextView) ViewFinder.findChildViewById(i2, inflate);
                                    if (findViewById5 != null) {
                                        i2 = ViewIds.txtDuration;
                                        AppCompatTextView findViewById6 = (AppCompatTextView) ViewFinder.findChildViewById(i2, inflate);
                                        if (findViewById6 != null) {
                                            i2 = ViewIds.txtPrice;
                                            AppCompatTextView findViewById7 = (AppCompatTextView) ViewFinder.findChildViewById(i2, inflate);
                                            if (findViewById7 != null) {
                                                i2 = ViewIds.txtStartDate;
                                                AppCompatTextView findViewById8 = (AppCompatTextView) ViewFinder.findChildViewById(i2, inflate);
                                                if (findViewById8 != null) {
                                                    i2 = ViewIds.txtStopTime;
                                                    AppCompatTextView findViewById9 = (AppCompatTextView) ViewFinder.findChildViewById(i2, inflate);
                                                    if (findViewById9 != null) {
                                                        i2 = ViewIds.txtUUID;
                                                        AppCompatTextView findViewById10 = (AppCompatTextView) ViewFinder.findChildViewById(i2, inflate);
                                                        if (findViewById10 != null) {
                                                            // The share-history root must be a RelativeLayout,
                                                            // or the cast throws ClassCastException.
                                                            RelativeLayout relativeLayout =
                                                                    (RelativeLayout) inflate;
                                                            TripShareViewHolder shareViewHolder =
                                                                    new TripShareViewHolder(
                                                                            relativeLayout);
                                                            shareViewHolder.priceText = findViewById7;
                                                            shareViewHolder.startDateText = findViewById8;
                                                            shareViewHolder.distanceText = findViewById5;
                                                            shareViewHolder.stopTimeText = findViewById9;
                                                            shareViewHolder.durationText = findViewById6;
                                                            shareViewHolder.uuidText = findViewById10;
                                                            shareViewHolder.chairPositionText = findViewById4;
                                                            shareViewHolder.genderImage = findViewById2;
                                                            shareViewHolder.pathButton = findViewById;
                                                            shareViewHolder.qrCodeButton = findViewById3;
                                                            return shareViewHolder;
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
                // Reached only when one of the lookups above returned null.
                throw new NullPointerException(
                        "Missing required view with ID: " + inflate.getResources().getResourceName(i2));
            case 1:
                View inflate2 =
                        LayoutInflater.from(
                                recyclerView.getContext())
                                .inflate(LayoutIds.item_trip_bill, recyclerView, false);
                // Same lookup chain for the bill row, with i3 tracking the id being checked.
                int i3 = ViewIds.txtDistance;
                AppCompatTextView findViewById11 = (AppCompatTextView) ViewFinder.findChildViewById(i3, inflate2);
                if (findViewById11 != null) {
                    i3 = ViewIds.txtPosition;
                    AppCompatTextView findViewById12 = (AppCompatTextView) ViewFinder.findChildViewById(i3, inflate2);
                    if (findViewById12 != null) {
                        i3 = ViewIds.txtPrice;
                        AppCompatTextView findViewById13 = (AppCompatTextView) ViewFinder.findChildViewById(i3, inflate2);
                        if (findViewById13 != null) {
                            i3 = ViewIds.txtStopTime;
                            AppCompatTextView findViewById14 = (AppCompatTextView) ViewFinder.findChildViewById(i3, inflate2);
                            if (findViewById14 != null) {
                                // The bill root must be a LinearLayout.
                                LinearLayout linearLayout = (LinearLayout) inflate2;
                                TripInfoViewHolder infoViewHolder = new TripInfoViewHolder(linearLayout);
                                infoViewHolder.titleView = findViewById13;
                                infoViewHolder.dateView = findViewById12;
                                infoViewHolder.priceView = findViewById11;
                                infoViewHolder.countView = findViewById14;
                                return infoViewHolder;
                            }
                        }
                    }
                }
                throw new NullPointerException(
                        "Missing required view with ID: "
                                + inflate2.getResources().getResourceName(i3));
            default:
                View inflate3 =
                        LayoutInflater.from(
                                recyclerView.getContext())
                                .inflate(LayoutIds.item_trip_bill_v2, recyclerView, false);
                // Same lookup chain for the title-and-content row, with i4 tracking the id being
                // checked.
                int i4 = ViewIds.txtContent;
                AppCompatTextView findViewById15 = (AppCompatTextView) ViewFinder.findChildViewById(i4, inflate3);
                if (findViewById15 != null) {
                    i4 = ViewIds.txtDesc;
                    AppCompatTextView findViewById16 = (AppCompatTextView) ViewFinder.findChildViewById(i4, inflate3);
                    if (findViewById16 != null) {
                        i4 = ViewIds.txtTitle;
                        AppCompatTextView findViewById17 = (AppCompatTextView) ViewFinder.findChildViewById(i4, inflate3);
                        if (findViewById17 != null) {
                            LinearLayout linearLayout2 = (LinearLayout) inflate3;
                            TripRowViewHolder rowViewHolder = new TripRowViewHolder(linearLayout2);
                            rowViewHolder.titleView = findViewById15;
                            rowViewHolder.subtitleView = findViewById16;
                            rowViewHolder.valueView = findViewById17;
                            return rowViewHolder;
                        }
                    }
                }
                throw new NullPointerException(
                        "Missing required view with ID: "
                                + inflate3.getResources().getResourceName(i4));
        }
    }

    /**
     * Each view type has exactly one row per element of items, so every branch returns the same
     * size.
     */
    @Override
    public final int a() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    /**
     * Redraws the list after items changed.
     */
    public final void refresh() {
        notifyDataSetChanged();
    }
}
