package model;

/*
 * A selected value of the column chart: hellocharts' SelectedValue, with the column and the value
 * in it also kept as columnIndex and valueIndex.
 */
public class SelectedValue extends lecho.lib.hellocharts.model.SelectedValue {

    public int columnIndex;
    public int valueIndex;

    public SelectedValue() {
    }

    @Override
    public void set(int firstIndex, int secondIndex, SelectedValueType type) {
        super.set(firstIndex, secondIndex, type);
        columnIndex = firstIndex;
        valueIndex = secondIndex;
    }

    @Override
    public void clear() {
        super.clear();
        columnIndex = valueIndex = Integer.MIN_VALUE;
    }
}
