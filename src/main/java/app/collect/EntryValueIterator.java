/*
 * Iterator of WeakCollection's map-values view: walks the map's entries and yields their values;
 * remove() takes the current entry out of the map.
 */
package app.collect;

import java.util.Iterator;
import java.util.Map;

public final class EntryValueIterator implements Iterator<Object> {
    public final Iterator<Map.Entry> entries;

    public EntryValueIterator(Iterator entries) {
        this.entries = entries;
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Object next() {
        return entries.next().getValue();
    }

    @Override
    public void remove() {
        entries.remove();
    }
}
