package app.calls;

/**
 * Confirm action of the wrong-station dialog of a current trip (app.ui.ClickHandler kind 2): it
 * carries the row listener that opened the dialog, whose `data` is the trip.
 */
public class ActionListener {

    public final Object source;

    public ActionListener(Object source) {
        this.source = source;
    }
}
