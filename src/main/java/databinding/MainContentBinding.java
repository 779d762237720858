/*
 * The part of the home screen's main_content binding that the current-trip switch reads:
 * mainLayout is the current-trip pager (vpCurrentTrip) and introLayout the small icon that
 * stands in for it while the pager is collapsed (imgCurrentTripShow). MainBinding extends it,
 * so MainClickListener's cast of activity.binding.content holds.
 */
package databinding;

import android.view.View;

import binding.MainViewHolder;

public class MainContentBinding extends MainViewHolder {

    /** The current-trip pager, vpCurrentTrip. */
    public View mainLayout;

    /** The "show current trips" icon, imgCurrentTripShow. */
    public View introLayout;
}
