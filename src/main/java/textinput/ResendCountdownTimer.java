/*
 * The drop-down end icon of an exposed drop-down field: textinput.ClickListener kind 1 and
 * TouchListener kind 0 call toggle(), which opens the field's suggestion list or closes it when it
 * is open. TouchListener keeps the time of the last touch (lastTouchTime) and marks the list as just
 * toggled by a touch (recentlyTouched); the next toggle after such a touch only clears the mark,
 * unless it comes within 300 ms of the touch.
 */
package textinput;

import android.widget.AutoCompleteTextView;

public final class ResendCountdownTimer {
    public final AutoCompleteTextView field;
    public long lastTouchTime = Long.MAX_VALUE;
    public boolean recentlyTouched;

    public ResendCountdownTimer(AutoCompleteTextView field) {
        this.field = field;
    }

    public void toggle() {
        long sinceTouch = System.currentTimeMillis() - lastTouchTime;
        if (sinceTouch >= 0 && sinceTouch <= 300) {
            recentlyTouched = false;
        }
        if (recentlyTouched) {
            recentlyTouched = false;
            return;
        }
        if (field.isPopupShowing()) {
            field.dismissDropDown();
        } else {
            field.requestFocus();
            field.showDropDown();
        }
    }
}
