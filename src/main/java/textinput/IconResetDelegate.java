/*
 * Resets an end icon when it is set up. In mode 0, the long-click listener is removed from both
 * the owning view context and its icon button. Any other mode does nothing.
 */
package textinput;

import com.google.android.material.internal.CheckableImageButton;

import views.IconButtonHelper;

public final class IconResetDelegate extends EndIconDelegate {
    public final int mode;

    public IconResetDelegate(ViewContext viewContext, int mode) {
        super(viewContext);
        this.mode = mode;
    }

    @Override
    public void setUp() {
        switch (this.mode) {
            case 0:
                ViewContext viewContext = this.endLayout;
                // Clears the stored listener as well as the button's own listener, so neither path
                // keeps the old one.
                viewContext.endIconLongClickListener = null;
                CheckableImageButton checkableImageButton = viewContext.endIconButton;
                checkableImageButton.setOnLongClickListener(null);
                IconButtonHelper.applyLongClickListener(checkableImageButton, null);
                return;
            default:
                return;
        }
    }
}
