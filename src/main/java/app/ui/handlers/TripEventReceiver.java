/*
 * Receives trip broadcasts for GetTripActivity. Action 0 passes each intent to onNewTripReceived.
 * Any other action removes the trip whose code matches the intent's tripInfo extra. It then
 * refreshes the pager, or finishes the activity once no trips remain.
 */
package app.ui.handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ir.welvotia.driver.model.Trip;
import ir.welvotia.driver.view.activities.GetTripActivity;

 public final class TripEventReceiver extends BroadcastReceiver {
     public final int action;
     public final GetTripActivity activity;

     public TripEventReceiver(GetTripActivity getTripActivity, int action) {
         this.action = action;
         this.activity = getTripActivity;
     }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        switch (this.action) {
            case 0:
                GetTripActivity.onNewTripReceived(this.activity, intent);
                break;
            default:
                // A missing extra gives 0, which is then compared against trip codes.
                int intExtra = intent.getIntExtra("tripInfo", 0);
                // Only the first matching trip is removed; returning right after the removal also
                // avoids walking a list whose indexes just shifted. With no match, nothing
                // changes.
                for (int index = 0; index < this.activity.trips.size(); index++) {
                    if (((Trip) this.activity.trips.get(index)).getTripCode() == intExtra) {
                        this.activity.trips.remove(index);
                        // An empty list closes the activity, so the adapter is never asked to show
                        // zero pages.
                        if (this.activity.trips.size() == 0) {
                            this.activity.finish();
                        } else {
                            this.activity.pagerAdapter.notifyDataSetChanged();
                        }
                        return;
                    }
                }
                break;
        }
    }
}
