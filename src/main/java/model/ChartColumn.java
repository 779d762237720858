package model;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.SubcolumnValue;

/*
 * One column of the app's column chart: hellocharts' Column with public fields: its values
 * (ChartValue), whether the values are written on it (visible) and whether only for a touched
 * column (stacked). apply() copies them into the hellocharts column.
 */
public class ChartColumn extends Column {

    public List values;
    public boolean visible;
    public boolean stacked;

    public ChartColumn(List values) {
        this.values = values;
    }

    public void apply() {
        List<SubcolumnValue> subcolumns = new ArrayList<>();
        if (values != null) {
            for (Object value : values) {
                ((ChartValue) value).apply();
                subcolumns.add((SubcolumnValue) value);
            }
        }
        setValues(subcolumns);
        setHasLabels(visible);
        setHasLabelsOnlyForSelected(stacked);
    }
}
