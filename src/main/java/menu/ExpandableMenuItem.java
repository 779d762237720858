package menu;

import androidx.appcompat.widget.Toolbar;

/**
 * The expanded action view of a toolbar; collapsing it closes the view (Toolbar.collapseActionView).
 */
public class ExpandableMenuItem {

    public final Toolbar toolbar;

    public ExpandableMenuItem(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public boolean collapseActionView() {
        toolbar.collapseActionView();
        return true;
    }
}
