/*
 * RecyclerView adapter that shows a list of Ringtone entries. inflater, ringtones and listener are
 * public fields the caller sets before the list is shown. f inflates a row and caches its views in
 * a RingtoneViewHolder. e fills a bound row's title and gives it three click listeners: play,
 * pause through ClickHandler kind 0, and title selection through ClickHandler kind 1.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.I_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.l0_2;

import app.helper.ActivityUtils;
import res.R;
import ir.welvotia.driver.model.Ringtone;

import java.util.ArrayList;

public final class RingtoneAdapter extends I_2 {

    public LayoutInflater inflater;
    public ArrayList ringtones;
    public ActivityUtils player;
    public RingtoneListener listener;

    @Override
    public final int a() {
        return ringtones.size();
    }

    @Override
    public final void e(l0_2 holder, int i) {
        RingtoneViewHolder viewHolder = (RingtoneViewHolder) holder;
        Ringtone entity = (Ringtone) ringtones.get(i);
        viewHolder.titleView.setText(entity.getTitle());
        // Listeners are made on every bind so that a recycled holder acts on the ringtone it now
        // shows, not on one bound earlier.
        viewHolder.playButton.setOnClickListener(new RingtoneClickListener(this, entity, viewHolder));
        viewHolder.pauseButton.setOnClickListener(new ClickHandler(0, this, viewHolder));
        viewHolder.titleView.setOnClickListener(new ClickHandler(1, this, entity));
    }

    @Override
    public final l0_2 f(RecyclerView parent) {
        View view = inflater.inflate(R.LayoutIds.item_ringtone, parent, false);
        RingtoneViewHolder holder = new RingtoneViewHolder(view);
        // The views are looked up once per holder here, so binding a row needs no lookups.
        holder.titleView = view.findViewById(R.ViewIds.txtTitle);
        holder.playButton = view.findViewById(R.ViewIds.btnPlay);
        holder.pauseButton = view.findViewById(R.ViewIds.btnPause);
        holder.actionFlipper = view.findViewById(R.ViewIds.vfAction);
        return holder;
    }
}
