package segment;

/**
 * Topology label of a graph element (JTS Label): for each of the two input geometries, the
 * locations (interior 0, boundary 1, exterior 2, none -1) on the element and its sides.
 */
public class SegmentTable {

    public final Entry[] entries = {new Entry(), new Entry()};

    public SegmentTable(int index, int location) {
        entries[index].locations = new int[]{location};
    }

    public int getLocation(int index) {
        return ((int[]) entries[index].locations)[0];
    }

    public void setLocation(int index, int location) {
        ((int[]) entries[index].locations)[0] = location;
    }

    /** The locations for one input geometry. */
    public static class Entry {
        public Object locations = new int[]{-1};
    }
}
