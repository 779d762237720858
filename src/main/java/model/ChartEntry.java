package model;

import lecho.lib.hellocharts.model.AxisValue;

/*
 * One labelled place on an axis: hellocharts' AxisValue with public fields: the index of the
 * column it names and its label. apply() copies them.
 */
public class ChartEntry extends AxisValue {

    public int index;
    public char[] label;

    public ChartEntry() {
        super(0);
    }

    public void apply() {
        setValue(index);
        if (label != null) {
            setLabel(label);
        }
    }
}
