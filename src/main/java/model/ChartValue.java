package model;

import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.util.ChartUtils;

/*
 * One value of a column: hellocharts' SubcolumnValue with public fields: the value (its bar
 * height), the value written on it when it differs (displayValue), its colour and the darker
 * colour of its label (textColor; hellocharts derives it from the colour). apply() copies them.
 */
public class ChartValue extends SubcolumnValue {

    public float value;
    public float displayValue;
    public int color = ChartUtils.DEFAULT_COLOR;
    public int textColor = ChartUtils.DEFAULT_DARKEN_COLOR;

    public ChartValue() {
    }

    public void apply() {
        setValue(value);
        setColor(color);
        if (displayValue != value) {
            setLabel(String.valueOf(displayValue));
        }
    }
}
