package util;

/*
 * A label slot of the chart's axis renderer: its character count and the text it holds.
 */
public class ChartLabel {

    public int length;
    public char[] text = new char[0];

    public ChartLabel(int length) {
        this.length = length;
    }
}
