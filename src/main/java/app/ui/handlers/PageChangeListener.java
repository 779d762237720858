/*
 * Page-change listener whose scroll callback onPageScrolled ignores the position, offset and pixel values it
 * receives.
 */
package app.ui.handlers;

public final class PageChangeListener extends androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback {

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
}
