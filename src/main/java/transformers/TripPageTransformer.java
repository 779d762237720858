/*
 * Page transformers of the app's pagers, by kind. Kind 28: the offer pager of GetTripActivity;
 * the offers beside the current one are drawn a little smaller and fainter, so the selected
 * offer stands out while its neighbours peek in.
 */
package transformers;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public final class TripPageTransformer implements ViewPager2.PageTransformer {

    public final int kind;

    public TripPageTransformer(int kind) {
        this.kind = kind;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        switch (kind) {
            case 28:
            default: {
                // position is 0 for the page in front and -1/1 for its neighbours.
                float distance = Math.min(1f, Math.abs(position));
                float scale = 1f - 0.1f * distance;
                page.setScaleX(scale);
                page.setScaleY(scale);
                page.setAlpha(1f - 0.4f * distance);
                break;
            }
        }
    }
}
