/*
 * Opens a dialog for one Station when clicked, with the dialog kind and follow-up task chosen by
 * action. Action 0 uses TripDialogHolder kind 12 with TaskRunnable 3, action 1 uses kind 13 with
 * task 4, and any other action uses kind 13 with task 5. Each click builds a fresh dialog holder,
 * gives it a task bound to this listener, and shows it for the station's code.
 */
package app.ui;

import android.view.View;

import app.trip.ui.TripDialogHolder;
import app.ui.handlers.TaskRunnable;
import ir.welvotia.driver.model.Station;

public final class StationClickListener implements View.OnClickListener {

    public final int action;
    public final StationAdapter owner;
    public final Station station;

    /**
     * The same adapter as owner, under the name the dialog's enter task reads.
     */
    public final StationAdapter host;

    public StationClickListener(StationAdapter owner, Station station, int action) {
        this.action = action;
        this.owner = owner;
        this.host = owner;
        this.station = station;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                TripDialogHolder dialog = new TripDialogHolder(12, false);
                // The task is set before the dialog is shown and receives this listener, so it can
                // reach the station and the adapter.
                dialog.listener = new TaskRunnable(3, this);
                dialog.showStationDialog(station.getStCode());
                break;
            case 1:
                TripDialogHolder dialog2 = new TripDialogHolder(13, false);
                dialog2.listener = new TaskRunnable(4, this);
                dialog2.showStationDialog(station.getStCode());
                break;
            default:
                TripDialogHolder dialog3 = new TripDialogHolder(13, false);
                dialog3.listener = new TaskRunnable(5, this);
                dialog3.showStationDialog(station.getStCode());
        }
    }
}
