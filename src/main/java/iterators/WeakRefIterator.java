/*
 * Iterator of app.collect.WeakCollection's weak list: walks the WeakReference wrappers and yields
 * what each still refers to (null once collected); remove() drops the current wrapper.
 */
package iterators;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public final class WeakRefIterator implements Iterator<Object> {
    public final Iterator<WeakReference<Object>> references;

    public WeakRefIterator(Iterator<WeakReference<Object>> references) {
        this.references = references;
    }

    @Override
    public boolean hasNext() {
        return references.hasNext();
    }

    @Override
    public Object next() {
        return references.next().get();
    }

    @Override
    public void remove() {
        references.remove();
    }
}
