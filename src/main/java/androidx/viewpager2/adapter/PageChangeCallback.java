/*
 * The app's page-change callbacks for ViewPager2, by kind. Kind 1: the offer pager of
 * GetTripActivity; selecting an offer updates the back/next buttons, the neighbour prices and
 * the map of that offer.
 */
package androidx.viewpager2.adapter;

import androidx.viewpager2.widget.ViewPager2;

import ir.welvotia.driver.view.activities.GetTripActivity;

public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {

    public final int kind;
    public final Object target;

    public PageChangeCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPageSelected(int position) {
        switch (kind) {
            case 1: {
                GetTripActivity activity = (GetTripActivity) target;
                if (position < 0 || position >= activity.trips.size()) {
                    return;
                }
                GetTripActivity.updateNavButtons(activity, position);
                GetTripActivity.updatePriceLabels(activity, position);
                GetTripActivity.showTripOnMap(activity, activity.trips.get(position));
                break;
            }
            default:
                break;
        }
    }
}
