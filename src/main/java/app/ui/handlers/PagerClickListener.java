/*
 * Navigation buttons for the trip pager in GetTripActivity. Action 0 steps back one page, action 1
 * steps forward, and any other action closes the activity.
 */
package app.ui.handlers;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import ir.welvotia.driver.view.activities.GetTripActivity;

 public final class PagerClickListener implements View.OnClickListener {
     public final int action;
     public final GetTripActivity activity;

     public PagerClickListener(GetTripActivity getTripActivity, int action) {
         this.action = action;
         this.activity = getTripActivity;
     }

    @Override
    public final void onClick(View view) {
        int currentItem;
        GetTripActivity getTripActivity = this.activity;
        switch (this.action) {
            case 0:
                // Going back from page 0 gives -1, which the check below rejects.
                currentItem = getTripActivity.binding.tripPager.getCurrentItem() - 1;
                if (currentItem >= 0) {
                    getTripActivity.binding.tripPager.setCurrentItem(currentItem);
                }
                break;
            case 1:
                // With three trips on page 2, the next index 3 equals the size, so the pager stays
                // on the last page.
                currentItem = getTripActivity.binding.tripPager.getCurrentItem() + 1;
                if (currentItem != getTripActivity.trips.size()) {
                    getTripActivity.binding.tripPager.setCurrentItem(currentItem);
                }
                break;
            default:
                boolean resumed = GetTripActivity.isResumed;
                getTripActivity.finish();
                break;
        }
    }
}
