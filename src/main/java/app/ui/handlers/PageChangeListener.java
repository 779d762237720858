/*
 * Page-change listener whose scroll callback b ignores the position, offset and pixel values it
 * receives.
 */
package app.ui.handlers;

public final class PageChangeListener extends z0.j_2 {

    @Override
    public final void b(int position, float positionOffset, int positionOffsetPixels) {}
}
