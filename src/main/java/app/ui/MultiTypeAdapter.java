/*
 * Shows one of four row kinds, chosen once per adapter by the viewType given to the constructor:
 * accessibility switches, current trips, news or account turnover. a() reports the size of items.
 * f() inflates the layout for that kind and stores its views in the matching holder. e() casts the
 * holder and the item at a position to that kind and fills the views. Callers must set items and
 * inflater before rows are counted or created. Binding a news row also marks that news item as
 * seen in the local news database.
 */
package app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.l0_2;

import com.squareup.picasso.Picasso;

import actions.DispatchClickListener;
import app.taxi.util.ActionListener;
import database.NewsDbHelper;
import app.helper.AppUtils;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.Accessibility;
import ir.welvotia.driver.model.CurrentTrip;
import ir.welvotia.driver.model.News;
import ir.welvotia.driver.model.Turnover;
import listeners.TripItemClickListener;
import app.res.ColorIds;
import res.R.LayoutIds;
import res.R.ViewIds;

import java.util.ArrayList;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * آداپتر چندنوعی؛ نوع آیتم‌ها با viewType تعیین می‌شود.
 */
public final class MultiTypeAdapter extends androidx.recyclerview.widget.I_2 {

    /**
     * Must hold only the model type for this adapter's viewType; e() casts each element, so a
     * mixed list throws ClassCastException.
     */
    public ArrayList items;

    /**
     * Must be set before f() runs, since every branch inflates through it.
     */
    public LayoutInflater inflater;
    /** 0: دسترسی‌ها، 1: سفرهای جاری، 2: اخبار، بقیه: گردش حساب */
    public final int viewType;

    /**
     * The news image loader, built on the first news row and shared by all rows after it.
     */
    private static Picasso imageLoader;

    public MultiTypeAdapter(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public final int a() {
        return items.size();
    }

    /**
     * The holder type depends only on viewType, never on position. Each layout is inflated against
     * parent for its layout params but not attached, leaving that to the caller.
     */
    @Override
    public final l0_2 f(RecyclerView parent) {

        // ─── Accessibility ────────────────────────────────────────────────────
        if (viewType == 0) {
            View v = inflater.inflate(LayoutIds.item_accessibility, parent,
                    false);
            AccessibilityHolder h = new AccessibilityHolder(v);
            h.toggle = v.findViewById(ViewIds.swItem);
            h.labelText = v.findViewById(ViewIds.txtItem);
            return h;
        }

        // ─── CurrentTrip ──────────────────────────────────────────────────────
        if (viewType == 1) {
            View v = inflater.inflate(LayoutIds.item_trip_current, parent,
                    false);
            TripDetailViewHolder h = new TripDetailViewHolder(v);
            // Holder field names differ from their views: countText is the txtStCode view,
            // priceText the trip-time view, typeName the address view and carType the driver-code
            // view. e() fills them by view, not by name.
            h.countText = v.findViewById(ViewIds.txtStCode);
            h.priceText = v.findViewById(ViewIds.txtTripTime);
            h.image = v.findViewById(ViewIds.imgWomen);
            h.typeName = v.findViewById(ViewIds.txtAddress);
            h.carType = v.findViewById(ViewIds.txtDriverCode);
            h.root = v.findViewById(ViewIds.llCurrentTrip);
            return h;
        }

        // ─── News ─────────────────────────────────────────────────────────────
        if (viewType == 2) {
            View v = inflater.inflate(LayoutIds.item_news, parent,
                    false);
            ItemViewHolder h = new ItemViewHolder(v);
            h.titleText = v.findViewById(ViewIds.txtTitle);
            h.subtitleText = v.findViewById(ViewIds.txtContent);
            h.valueText = v.findViewById(ViewIds.txtLink);
            h.icon = v.findViewById(ViewIds.img);
            return h;
        } else {
            View v = inflater.inflate(LayoutIds.item_turnover, parent,
                    false);
            TurnoverHolder h = new TurnoverHolder(v);
            h.trackingText = v.findViewById(ViewIds.txtTrackingCode);
            h.commentText = v.findViewById(ViewIds.txtComment);
            h.amountText = v.findViewById(ViewIds.txtAmount);
            h.turnTimeText = v.findViewById(ViewIds.txtTime);
            h.unitText = v.findViewById(ViewIds.txtUnit);
            return h;
        }
    }

    /**
     * The casts below hold only for holders made by this adapter's f() and for items that match
     * viewType.
     */
    @Override
    public final void e(l0_2 holder, int pos) {

        // ─── Accessibility ────────────────────────────────────────────────────
        if (viewType == 0) {
            AccessibilityHolder h = (AccessibilityHolder) holder;
            Accessibility item = (Accessibility) items.get(pos);

            h.labelText.setText("" + item.getTitle());

            // The old listener is cleared before setChecked so that restoring a recycled switch
            // does not fire the listener left from the previous item.
            h.toggle.setOnCheckedChangeListener(null);
            h.toggle.setChecked(item.getIsEnable());
            h.toggle.setOnCheckedChangeListener(
                    new AccessibilityCheckedListener(this, item));
            return;
        }

        // ─── CurrentTrip ──────────────────────────────────────────────────────
        if (viewType == 1) {
            TripDetailViewHolder h = (TripDetailViewHolder) holder;
            CurrentTrip item = (CurrentTrip) items.get(pos);

            // Concatenating with an empty string turns a numeric code into text, so setText does
            // not treat it as a string resource id.
            h.carType.setText(item.getDriverCode() + "");
            String p = "" + item.getStCode();
            h.countText.setText(p);
            h.typeName.setText(item.getAddress());
            h.priceText.setText(item.getSaveTime());

            // The background follows status: -1 pink, 0 white, 1 yellow, 2 purple_200, 3
            // blueLite2, and any other value, for example 4 or 7, greenLite.
            if (item.getStatus() == -1) {
                h.root.setBackgroundColor(MyApp.context.getColor(
                        ColorIds.pink));
            } else if (item.getStatus() == 0) {
                h.root.setBackgroundColor(MyApp.context.getColor(
                        ColorIds.white));
            } else if (item.getStatus() == 1) {
                h.root.setBackgroundColor(MyApp.context.getColor(
                        ColorIds.yellow));
            } else if (item.getStatus() == 2) {
                h.root.setBackgroundColor(MyApp.context.getColor(
                        ColorIds.purple_200));
            } else if (item.getStatus() == 3) {
                h.root.setBackgroundColor(MyApp.context.getColor(
                        ColorIds.blueLite2));
            } else {
                h.root.setBackgroundColor(MyApp.context.getColor(
                        ColorIds.greenLite));
            }

            // Only gender 0 shows the image. Every other value sets it to GONE, so it takes no
            // space in the row.
            if (item.getGender() == 0) {
                h.image.setVisibility(View.VISIBLE);
            } else {
                h.image.setVisibility(View.GONE);
            }

            h.root.setOnClickListener(
                    new TripItemClickListener(this, item, pos));
            return;
        }

        // ─── News ─────────────────────────────────────────────────────────────
        if (viewType == 2) {
            ItemViewHolder h = (ItemViewHolder) holder;
            News item = (News) items.get(pos);

            // تکست‌ها
            h.titleText.setText(item.getTitle());
            h.subtitleText.setText(item.getContent());

            // لینک
            if (item.getLink() == null) {
                h.valueText.setVisibility(View.GONE);
            } else if (item.getLink().isEmpty()) {
                h.valueText.setVisibility(View.GONE);
            } else {
                h.valueText.setVisibility(View.VISIBLE);
            }
            // The listener is attached even when a null or empty link has hidden the view.
            h.valueText.setOnClickListener(new DispatchClickListener(6, item));

            // ثبت خواندن در DB
            Context context = MyApp.context;
            // Every bind of a news row sets _seen to 1 on the newsDB row whose id matches. The id
            // is passed as text for the ? placeholder.
            int newsId = item.getId();
            // The try-with-resources block closes the database after the update. Any failure is
            // printed and does not stop the image from being bound.
            try (SQLiteDatabase readableDatabase = NewsDbHelper.getInstance(context).getReadableDatabase()) {
                ContentValues values = new ContentValues();
                values.put("_seen", Integer.valueOf(1));
                readableDatabase.update("newsDB", values, "id = ?", new String[]{"" + newsId});
            } catch (Exception e) {
                e.printStackTrace();
            }

            // تصویر
            if (item.getImageUrl() == null) {
                h.icon.setVisibility(View.GONE);
            } else if (item.getImageUrl().isEmpty()) {
                h.icon.setVisibility(View.GONE);
            } else {
                // One image loader (Picasso with its default memory cache and disk-cached
                // downloader) serves every row; it loads the URL into the icon, and its callback
                // receives the holder.
                Context appContext = MyApp.context;
                // MyApp.context is checked first, so a missing context fails with
                // IllegalArgumentException before getApplicationContext is called.
                if (appContext == null) {
                    throw new IllegalArgumentException("Context must not be null.");
                }
                // The static loader is given the application context, which outlives any one
                // screen.
                Context applicationContext = appContext.getApplicationContext();
                if (imageLoader == null) {
                    imageLoader = new Picasso.Builder(applicationContext).build();
                }
                // Picasso's into() also cancels any earlier request aimed at this same icon, so a
                // recycled row does not receive the old row's image.
                imageLoader.load(item.getImageUrl())
                        .into(h.icon, new ActionListener(26, h));
            }
            return;
        }

        // ─── Turnover ─────────────────────────────────────────────────────────
        TurnoverHolder h = (TurnoverHolder) holder;
        Turnover item = (Turnover) items.get(pos);
        // Any exception while filling the row is printed and swallowed, which can leave the fields
        // after it unset.
        try {

            // The amount is cleared first, so a row with neither credit nor debit above zero shows
            // a blank amount and keeps its current text color.
            h.amountText.setText("");
            if (item.getCredit() > 0) {
                h.amountText.setText(AppUtils.formatNumber(item.getCredit() + ""));
                h.amountText.setTextColor(MyApp.context
                        .getResources().getColor(ColorIds.green));
            }
            // Debit is written after credit, so when both are positive, say credit 500 and debit
            // 200, the row shows 200 in red.
            if (item.getDebit() > 0) {
                h.amountText.setText(AppUtils.formatNumber(item.getDebit() + ""));
                h.amountText.setTextColor(MyApp.context
                        .getResources().getColor(ColorIds.red));
            }
            h.commentText.setText(item.getComment());
            h.trackingText.setText(item.getTrackingCode());
            h.turnTimeText.setText(AppUtils.formatDateWithRelativeDay(item.getSaveTime()));
            h.unitText.setText(MyApp.prefs.getUnit());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
