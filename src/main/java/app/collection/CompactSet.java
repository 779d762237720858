package app.collection;

import androidx.collection.ArraySet;

import java.util.AbstractSet;
import java.util.Iterator;

/*
 * A small set kept in arrays (backed by androidx ArraySet), used for sign-in scopes.
 */
public class CompactSet<E> extends AbstractSet<E> {
    private final ArraySet<E> items = new ArraySet<>();

    @Override
    public boolean add(E element) {
        return items.add(element);
    }

    @Override
    public Iterator<E> iterator() {
        return items.iterator();
    }

    @Override
    public int size() {
        return items.size();
    }
}
