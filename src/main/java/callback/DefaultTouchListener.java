package callback;

import lecho.lib.hellocharts.model.SubcolumnValue;
import listener.ValueTouchListener;

/*
 * The chart's listener until another is set: it ignores touches (hellocharts' dummy listener).
 */
public class DefaultTouchListener implements ValueTouchListener {

    public final int kind;

    public DefaultTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
    }

    @Override
    public void onValueDeselected() {
    }
}
