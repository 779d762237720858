/*
 * Shows one kind of row per adapter instance, chosen by viewType at construction: 1 for Message
 * rows, 0 for cancel Reason rows with a remaining-count badge, and any other value for TaxiMeter
 * tariff rows. onCreateViewHolder calls f, which inflates the layout for that kind and checks each
 * needed child. onBindViewHolder casts items and the holder to the matching types and attaches
 * click listeners that carry this adapter and the row's model. items must be filled before
 * binding, and c() refreshes the whole list afterwards.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import views.ViewFinder;
import res.R;
import listeners.TripItemClickListener;
import ir.welvotia.driver.model.Message;
import ir.welvotia.driver.model.Reason;
import ir.welvotia.driver.model.TaxiMeter;

import java.util.ArrayList;
import java.util.List;

public final class TypedListAdapter extends RecyclerView.Adapter {
    /**
     * Holds Message, Reason or TaxiMeter objects according to viewType. For the tariff kind it
     * must be an ArrayList, since getItemCount and onBindViewHolder cast it.
     */
    public List items;
    public Object extra;
    /**
     * Read by f, getItemCount and onBindViewHolder instead of RecyclerView's per-position type, so
     * all rows share one layout.
     */
    public final int viewType;

    public TypedListAdapter(int viewType) {
        super();
        this.viewType = viewType;
    }

    /**
     * In each branch the ID variable is updated before each lookup, so the NullPointerException
     * names the first missing child. Java matches cases by value, so the default placed between
     * case 1 and case 0 still catches only values other than 0 and 1.
     */
    public final RecyclerView.ViewHolder f(RecyclerView recyclerView) {
        switch (this.viewType) {
            case 1:
                LayoutInflater from = LayoutInflater.from(recyclerView.getContext());
                int messageLayoutId = R.LayoutIds.item_def_message;
                View view = from.inflate(messageLayoutId, recyclerView, false);

                int messageViewId = R.ViewIds.txtMessage;

                AppCompatTextView messageText = (AppCompatTextView) ViewFinder.findView(messageViewId, view);
                if (messageText == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(messageViewId)));
                }

                // The message layout's root must be a LinearLayout.
                MessageViewHolder messageHolder = new MessageViewHolder((LinearLayout) view);
                messageHolder.messageText = messageText;

                return messageHolder;

            default:
                LayoutInflater from2 = LayoutInflater.from(recyclerView.getContext());
                int tariffLayoutId = R.LayoutIds.item_tariff;
                View view2 = from2.inflate(tariffLayoutId, recyclerView, false);

                int tariffViewId = R.ViewIds.llRoot;
                LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findView(tariffViewId, view2);
                if (linearLayout2 != null) {
                    tariffViewId = R.ViewIds.txtCarTypeName;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findView(tariffViewId, view2);
                    if (appCompatTextView != null) {
                        tariffViewId = R.ViewIds.txtTypeName;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewFinder.findView(tariffViewId, view2);
                        if (appCompatTextView2 != null) {
                            // The tariff root must be a RelativeLayout; txtCarTypeName fills
                            // titleText, txtTypeName fills subtitleText, and llRoot takes the
                            // click.
                            TariffViewHolder tariffViewHolder = new TariffViewHolder((RelativeLayout) view2);
                            tariffViewHolder.titleText = appCompatTextView;
                            tariffViewHolder.subtitleText = appCompatTextView2;
                            tariffViewHolder.root = linearLayout2;
                            return tariffViewHolder;
                        }
                    }
                }
                // Reached when any of llRoot, txtCarTypeName or txtTypeName is missing.
                throw new NullPointerException("Missing required view with ID: ".concat(view2.getResources().getResourceName(tariffViewId)));
            case 0:
                LayoutInflater from3 = LayoutInflater.from(recyclerView.getContext());
                int reasonLayoutId = R.LayoutIds.item_cancel_reason;
                View view3 = from3.inflate(reasonLayoutId, recyclerView, false);

                int reasonViewId = R.ViewIds.llCancelType;

                LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findView(reasonViewId, view3);
                if (linearLayout3 != null) {
                    reasonViewId = R.ViewIds.txtCancelType;

                    AppCompatTextView cancelTypeText = (AppCompatTextView) ViewFinder.findView(reasonViewId, view3);
                    if (cancelTypeText != null) {
                        reasonViewId = R.ViewIds.txtRemainingCount;

                        AppCompatTextView remainingCountText = (AppCompatTextView) ViewFinder.findView(reasonViewId, view3);
                        if (remainingCountText != null) {

                            // txtCancelType is the title, txtRemainingCount the subtitle, and
                            // llCancelType receives both click listeners in binding.
                            SectionHolder sectionHolder = new SectionHolder((LinearLayout) view3);
                            sectionHolder.headerLayout = linearLayout3;
                            sectionHolder.subtitleText = remainingCountText;
                            sectionHolder.titleText = cancelTypeText;
                            return sectionHolder;
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view3.getResources().getResourceName(reasonViewId)));
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 1:
                return this.items.size();
            case 0:
                return this.items.size();
            default:
                return ((ArrayList) this.items).size();
        }
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int visibility;
        switch (this.viewType) {
            case 1:
                MessageViewHolder messageHolder = (MessageViewHolder) viewHolder;
                Message message = (Message) this.items.get(position);
                messageHolder.messageText.setText(message.getMsg());
                // The listener gets this adapter, the message, the code 3 and false; tariff rows
                // below pass 5 instead.
                messageHolder.messageText.setOnClickListener(new TripItemClickListener(this, message, 3, false));
                return;

            default:
                TariffViewHolder tariffHolder = (TariffViewHolder) viewHolder;
                TaxiMeter taxiMeterModel = (TaxiMeter) ((ArrayList) this.items).get(position);
                tariffHolder.titleText.setText(taxiMeterModel.getCarTypeName());
                tariffHolder.subtitleText.setText(taxiMeterModel.getTypeName());
                // The whole llRoot row is the tap target here, not just the text.
                tariffHolder.root.setOnClickListener(new TripItemClickListener(this, taxiMeterModel, 5, false));
                return;
            case 0:
                SectionHolder sectionHolder = (SectionHolder) viewHolder;
                Reason reason = (Reason) this.items.get(position);

                sectionHolder.titleText.setText(reason.getTitle());
                // The count is set as text even when it will be hidden below.
                sectionHolder.subtitleText.setText(reason.getCancelCountRemaining() + "");
                AppCompatTextView remainingText = sectionHolder.subtitleText;

                // The badge shows only a positive count: 2 appears as "2", while 0 or below hides
                // it. Visibility is set on both paths, which resets recycled rows.
                if (reason.getCancelCountRemaining() > 0) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }
                remainingText.setVisibility(visibility);
                // Long press and tap on the header go to different listeners: the long press
                // carries the reason, the tap only the fixed argument 0.
                sectionHolder.headerLayout.setOnLongClickListener(new ReasonLongClickListener(this, reason));
                sectionHolder.headerLayout.setOnClickListener(new ActionClickListener(0));
                return;
        }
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
     * notifyDataSetChanged under the short name the callers use after filling items.
     */
    public final void c() {
        notifyDataSetChanged();
    }
}
