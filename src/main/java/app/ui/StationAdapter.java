/*
 * Feeds a RecyclerView with one of two row kinds, chosen by the constructor's viewType. For 0,
 * items holds driver-code strings shown as numbered turns; any other value makes items a list of
 * Station rows showing station name, code, getLwTime value, driver count and a strip of
 * driver-code chips. onCreateViewHolder hands off to f, which inflates and checks the layout for
 * that kind, and onBindViewHolder fills it. items must be set before the list is shown and context
 * before rows are bound. The static requestStationEntry sends a station entry request for a
 * station code, unless a session check blocks it.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

import views.ViewFinder;
import res.R;
import app.res.ColorIds;
import app.dialog.CancelTripHandler;
import api.ApiClient;
import textutil.StringBuilderFactory;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.Station;
import app.support.AppPreferences;

import java.util.Calendar;
import java.util.List;

public final class StationAdapter extends RecyclerView.Adapter {
    /**
     * The element type depends on viewType: String for 0, Station otherwise; getItemCount reads
     * its size directly.
     */
    public List items;
    /**
     * Used to inflate chip views and look up highlight colours while binding; the constructor does
     * not set it.
     */
    public Context context;
    /**
     * Fixed at construction and read by getItemCount, onBindViewHolder and f instead of the type
     * argument RecyclerView passes, so one adapter shows only one kind of row.
     */
    public final int viewType;

    public StationAdapter(int viewType) {
        super();
        this.viewType = viewType;
    }

    @Override
    public final int getItemCount() {
        // Both branches give the same count; the switch only mirrors the other methods.
        switch (this.viewType) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        switch (this.viewType) {
            default:
                // A non-zero viewType means f built a DetailViewHolder, so this cast matches.
                DetailViewHolder stationHolder = (DetailViewHolder) viewHolder;
                final Station station = (Station) this.items.get(position);
                stationHolder.titleView.setText(station.getStCode() + "");
                stationHolder.subtitleView.setText(station.getLwTime() + "");
                // The label is a fixed Persian prefix, then " : ", then getDrCount().
                stationHolder.labelView.setText("تعداد رانندگان" + " : " + station.getDrCount());
                stationHolder.valueView.setText(station.getStName());
                // Three separate listeners share this adapter and station and differ only in the
                // index 0, 1 or 2, one per tapped area: right layout, chip strip, left layout.
                stationHolder.rightLayout.setOnClickListener(new StationClickListener(this, station, 0));
                stationHolder.tagsLayout.setOnClickListener(new StationClickListener(this, station, 1));
                stationHolder.leftLayout.setOnClickListener(new StationClickListener(this, station, 2));
                // With key24 on (its default when unset), the chip strip replaces the count label;
                // with it off, the label is shown and the strip hidden.
                if (MyApp.appPreferences.prefs.getBoolean("key24", true)) {
                    stationHolder.labelView.setVisibility(View.GONE);
                    stationHolder.tagsLayout.setVisibility(View.VISIBLE);
                    if (!station.getDrCodeList().trim().isEmpty()) {
                        // Comma-separated codes become one chip each, numbered from 1: "12,7"
                        // yields chip 1 with 12 and chip 2 with 7. Codes are not trimmed, so "12,
                        // 7" keeps the space before 7.
                        String[] split = station.getDrCodeList().split(",");
                        LayoutInflater from = LayoutInflater.from(this.context);
                        // Clearing first matters because holders are recycled; without it, chips
                        // from an earlier station would stay and the new ones would be appended
                        // after them.
                        stationHolder.tagsLayout.removeAllViews();
                        for (int index = 0; index < split.length; index++) {
                            // Chips reuse the same item_turn layout that f inflates for viewType 0
                            // rows.
                            View itemView = from.inflate(R.LayoutIds.item_turn, stationHolder.tagsLayout, false);
                            ((AppCompatTextView) itemView.findViewById(R.ViewIds.txtDriverCode)).setText(split[index]);
                            ((AppCompatTextView) itemView.findViewById(R.ViewIds.txtTurn)).setText((index + 1) + "");
                            stationHolder.tagsLayout.addView(itemView);
                        }
                        return;
                    }
                    // A blank code list hides the strip entirely rather than leaving old chips
                    // visible.
                    stationHolder.tagsLayout.setVisibility(View.GONE);
                    return;
                }
                stationHolder.labelView.setVisibility(View.VISIBLE);
                stationHolder.tagsLayout.setVisibility(View.GONE);
                return;
            case 0:
                NumberedTurnViewHolder turnHolder = (NumberedTurnViewHolder) viewHolder;
                String code = (String) this.items.get(position);
                // The turn number is the 1-based row position, so the first code shows 1.
                turnHolder.numberText.setText((position + 1) + "");
                turnHolder.nameText.setText(StringBuilderFactory.build(new StringBuilder(), code, ""));

                // The code that equals getDriverCode() as text is shown blue on white. Every
                // other code must reset its colours, or a recycled view would keep the highlight.
                if (code.equals(MyApp.appPreferences.getDriverCode() + "")) {
                    turnHolder.nameText.setBackgroundTintList(this.context.getResources().getColorStateList(ColorIds.blue));
                    turnHolder.nameText.setTextColor(this.context.getResources().getColor(ColorIds.white));
                    return;
                }

                turnHolder.nameText.setBackgroundTintList(this.context.getResources().getColorStateList(ColorIds.colorBG));
                turnHolder.nameText.setTextColor(this.context.getResources().getColor(ColorIds.colorOnBG));
                return;
        }
    }

    /**
     * Builds the holder for the current viewType by inflating its layout and looking up each child
     * by ID. viewId is reassigned before each lookup, so when one is missing, the thrown
     * NullPointerException names the first absent ID. The lookups stop at the first null.
     */
    public final RecyclerView.ViewHolder f(RecyclerView recyclerView) {
        switch (this.viewType) {
            default:
                View view = LayoutInflater.from(
                        recyclerView.getContext()).inflate(R.LayoutIds.item_turns_station, recyclerView, false);
                int viewId = R.ViewIds.flexBoxTurn;
                FlexboxLayout flexboxLayout = (FlexboxLayout) ViewFinder.findView(viewId, view);
                if (flexboxLayout != null) {
                    viewId = R.ViewIds.llStView;

                    LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findView(viewId, view);
                    if (linearLayout2 != null) {
                        viewId = R.ViewIds.llStation;

                        LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findView(viewId, view);
                        if (linearLayout3 != null) {
                            // llView must exist for the holder to be built, but it is not stored
                            // in the holder.
                            viewId = R.ViewIds.llView;

                            LinearLayout linearLayout4 = (LinearLayout) ViewFinder.findView(viewId, view);
                            if (linearLayout4 != null) {
                                viewId = R.ViewIds.txtLWTime;
                                AppCompatTextView lwTimeText = (AppCompatTextView) ViewFinder.findView(viewId, view);
                                if (lwTimeText != null) {
                                    viewId = R.ViewIds.txtStCode;
                                    AppCompatTextView stCodeText = (AppCompatTextView) ViewFinder.findView(viewId, view);
                                    if (stCodeText != null) {
                                        viewId = R.ViewIds.txtStDrvCount;
                                        AppCompatTextView drvCountText = (AppCompatTextView) ViewFinder.findView(viewId, view);
                                        if (drvCountText != null) {
                                            viewId = R.ViewIds.txtStName;
                                            AppCompatTextView stNameText = (AppCompatTextView) ViewFinder.findView(viewId, view);
                                            if (stNameText != null) {

                                                // The layout's root must be a LinearLayout for this
                                                // cast.
                                                DetailViewHolder stationHolder = new DetailViewHolder((LinearLayout) view);
                                                stationHolder.titleView = stCodeText;
                                                stationHolder.subtitleView = lwTimeText;
                                                stationHolder.tagsLayout = flexboxLayout;
                                                stationHolder.leftLayout = linearLayout2;
                                                stationHolder.rightLayout = linearLayout3;
                                                stationHolder.valueView = stNameText;
                                                stationHolder.labelView = drvCountText;

                                                return stationHolder;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            case 0:
                View view2 = LayoutInflater.from(recyclerView.getContext()).inflate(R.LayoutIds.item_turn, recyclerView, false);

                int turnViewId = R.ViewIds.txtDriverCode;
                AppCompatTextView driverCodeText = (AppCompatTextView) ViewFinder.findView(turnViewId, view2);
                if (driverCodeText != null) {
                    turnViewId = R.ViewIds.txtTurn;
                    AppCompatTextView turnText = (AppCompatTextView) ViewFinder.findView(turnViewId, view2);
                    if (turnText != null) {
                        // The turn layout's root must be a RelativeLayout; txtDriverCode feeds
                        // nameText and txtTurn feeds numberText.
                        NumberedTurnViewHolder turnHolder = new NumberedTurnViewHolder((RelativeLayout) view2);
                        turnHolder.nameText = driverCodeText;
                        turnHolder.numberText = turnText;
                        return turnHolder;
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view2.getResources().getResourceName(turnViewId)));
        }
    }

    /**
     * Sends a station entry request unless isSessionValid() is true. In that case only a message
     * built from the key82 value, in seconds, is shown and nothing is sent.
     */
    public static void requestStationEntry(StationAdapter adapter, int stationCode) {
        if (MyApp.appPreferences.isSessionValid()) {
            MyApp.showMessage("امکان درخواست پس از " + MyApp.appPreferences.prefs.getLong("key82", 0L) + " ثانیه");
            return;
        }

        AppPreferences preferences = MyApp.appPreferences;
        // The current time is written to key81 with commit(), which writes synchronously, so it is
        // stored before the request below is queued.
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        SharedPreferences.Editor editor = preferences.editor;
        editor.putLong("key81", timeInMillis);
        editor.commit();

        // enterExitStation gets the argument 1 and the station code, with withLoading(true) set.
        // The response goes to a CancelTripHandler holding this code and adapter.
        new ApiClient().withLoading(true).enterExitStation(1, stationCode).enqueue(new CancelTripHandler(stationCode, adapter));
    }

    /**
     * The row holder is made by f; the parent RecyclerView is all it needs (the row kind is
     * viewType, fixed at construction).
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return f((RecyclerView) parent);
    }

    /**
     * notifyDataSetChanged under the short name the main screen uses.
     */
    public final void c() {
        notifyDataSetChanged();
    }

    /**
     * Redraws the list after items were replaced.
     */
    public final void refresh() {
        notifyDataSetChanged();
    }
}
