package toolbar;

import androidx.appcompat.widget.Toolbar;

import menu.ExpandableMenuItem;

/**
 * A toolbar's expanded action view as its collapse button (ActionClickListener default kind)
 * sees it: expandedItem is there while the toolbar shows an expanded action view.
 */
public class ToolbarHolder {

    public final ExpandableMenuItem expandedItem;

    public ToolbarHolder(Toolbar toolbar) {
        this.expandedItem = toolbar.hasExpandedActionView() ? new ExpandableMenuItem(toolbar) : null;
    }

    public static ToolbarHolder of(Toolbar toolbar) {
        return new ToolbarHolder(toolbar);
    }
}
