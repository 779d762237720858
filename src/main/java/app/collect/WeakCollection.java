/*
 * Provides a Collection that runs in one of two modes, fixed by the constructor that is used. In
 * mode 0 it is a live view over a Map's values: reads, removals and clear go straight to the map.
 * In mode 1 it keeps its own ArrayList of WeakReference wrappers, so the elements it holds can
 * still be garbage collected. Every method switches on mode and casts store to match. The default
 * branches handle mode 1 or fall back to AbstractCollection. In mode 1, size() drops cleared
 * references, and isEmpty and iteration read the list as it stands.
 */
package app.collect;

import java.lang.ref.WeakReference;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import checks.ParamChecks;
import iterators.WeakRefIterator;

public final class WeakCollection extends AbstractCollection {
  // 0: live view over the values of a map; 1: list of weakly held elements
  public final int mode;
  
  /**
   * Holds the Map in mode 0 or the ArrayList of WeakReference in mode 1. Each method casts it
   * according to mode, so the two fields must always agree.
   */
  public final Object store;
  
  public WeakCollection(Map<?, ?> map) {
    this.mode = 0;
    // Calls getClass() so that a null map throws NullPointerException here, at construction,
    // rather than on first use.
    map.getClass();
    this.store = map;
  }
  
  public WeakCollection() {
    this.mode = 1;
    this.store = new ArrayList();
  }
  
  public boolean add(Object element) {
    switch (this.mode) {
      default:
        // Only mode 0 reaches this line. AbstractCollection.add throws
        // UnsupportedOperationException, so values cannot be added through the map view.
        return super.add(element);
      case 1:
        break;
    } 
    // Duplicates are kept. A null element is stored as a reference whose get() returns null, and
    // the next size() call drops it.
    return ((ArrayList<WeakReference<Object>>)this.store).add(new WeakReference<>(element));
  }
  
  public final void clear() {
    switch (this.mode) {
      default:
        ((ArrayList)this.store).clear();
        return;
      case 0:
        break;
    } 
    ((Map<?, ?>)this.store).clear();
  }
  
  public final boolean contains(Object element) {
    switch (this.mode) {
      default:
        // Null is never reported as contained, so a cleared reference, whose get() returns null,
        // cannot count as a match.
        if (element != null) {
          Iterator<WeakReference<Object>> iterator = ((ArrayList<WeakReference<Object>>)this.store).iterator();
          while (iterator.hasNext()) {
            if (ParamChecks.areEqual(element, ((WeakReference)iterator.next()).get()))
              return true; 
          } 
        } 
        return false;
      case 0:
        break;
    } 
    return ((Map<?, ?>)this.store).containsValue(element);
  }
  
  public void forEach(Consumer action) {
    switch (this.mode) {
      default:
        // In mode 1, forEach falls to the Iterable default, which walks iterator(), that is, the
        // WeakRefIterator.
        super.forEach(action);
        return;
      case 0:
        break;
    } 
    // Checks action for null before touching the map.
    action.getClass();
    ((Map<?, ?>)this.store).forEach(new MapValueConsumer(action, 1));
  }
  
  public boolean isEmpty() {
    switch (this.mode) {
      default:
        // AbstractCollection.isEmpty tests size() == 0. In mode 1 that size() call also drops
        // cleared references.
        return super.isEmpty();
      case 0:
        break;
    } 
    return ((Map)this.store).isEmpty();
  }
  
  public final Iterator<Object> iterator() {
    switch (this.mode) {
      default:
        return new WeakRefIterator(((ArrayList<WeakReference<Object>>)this.store).iterator());
      case 0:
        break;
    } 
    return new EntryValueIterator(((Map)this.store).entrySet().iterator());
  }
  
  public final boolean remove(Object element) {
    boolean removed, notFound = false;
    boolean result = notFound;
    switch (this.mode) {
      default:
        result = notFound;
        if (element != null) {
          ArrayList<WeakReference<Object>> arrayList = (ArrayList)this.store;
          // The size is read once. This holds because the loop breaks right after the one removal.
          int i = arrayList.size();
          int index = 0;
          while (true) {
            result = notFound;
            if (index < i) {
              // Only the first matching element is removed. For example, a list holding x twice
              // keeps one x after remove(x).
              if (ParamChecks.areEqual(element, ((WeakReference)arrayList.get(index)).get())) {
                arrayList.remove(index);
                result = true;
                break;
              } 
              index++;
              continue;
            } 
            break;
          } 
        } 
        return result;
      case 0:
        try {
          // AbstractCollection.remove removes through iterator().remove(). If the iterator throws
          // UnsupportedOperationException, the scan below removes the mapping by key instead.
          removed = super.remove(element);
        } catch (UnsupportedOperationException unsupportedOperationException) {
          Map map = (Map)this.store;
          Iterator<Map.Entry> iterator = map.entrySet().iterator();
          while (true) {
            removed = notFound;
            if (iterator.hasNext()) {
              Map.Entry entry = iterator.next();
              Object value = entry.getValue();
              if (element == value || (element != null && element.equals(value))) {
                // The loop breaks right after this map.remove, so the entry-set iterator is never
                // advanced after the map changes. Only one mapping goes: with {a=1, b=1},
                // remove(1) leaves one of the two.
                map.remove(entry.getKey());
                removed = true;
                break;
              } 
              continue;
            } 
            break;
          } 
        } 
        return removed;
    } 
  }
  
  public boolean removeAll(Collection collection) {
    HashSet<Object> hashSet;
    switch (this.mode) {
      case 0:
        try {
          // Checks for null before calling super, so a null argument throws NullPointerException
          // instead of reaching the fallback.
          collection.getClass();
          return super.removeAll(collection);
        } catch (UnsupportedOperationException unsupportedOperationException) {}
        // Collects the keys first and removes them after the loop, so the map is not changed while
        // its entry set is being iterated. Every mapping with a matching value goes: with {a=1,
        // b=1, c=2}, removeAll([1]) leaves {c=2}.
        hashSet = new HashSet();
        for (Map.Entry entry : (Set<Map.Entry>)((Map)this.store).entrySet()) {
          if (collection.contains(entry.getValue()))
            hashSet.add(entry.getKey()); 
        } 
        return ((Map)this.store).keySet().removeAll(hashSet);
      default:
        return super.removeAll(collection);
    } 
  }
  
  public boolean retainAll(Collection collection) {
    HashSet<Object> hashSet;
    switch (this.mode) {
      default:
        return super.retainAll(collection);
      case 0:
        try {
          collection.getClass();
          return super.retainAll(collection);
        } catch (UnsupportedOperationException unsupportedOperationException) {}
        hashSet = new HashSet();
        for (Map.Entry entry : (Set<Map.Entry>)((Map)this.store).entrySet()) {
          if (collection.contains(entry.getValue()))
            hashSet.add(entry.getKey()); 
        } 
        // Keeps only the keys whose values are in the collection. With {a=1, b=2}, retainAll([2])
        // leaves {b=2}.
        return ((Map)this.store).keySet().retainAll(hashSet);
    } 
  }
  
  public final int size() {
    Iterator<WeakReference<Object>> iterator;
    switch (this.mode) {
      default:
        // drop elements that have already been collected
        iterator = ((ArrayList<WeakReference<Object>>)this.store).iterator();
        while (iterator.hasNext()) {
          WeakReference weakReference = iterator.next();
          if (weakReference.get() == null)
            iterator.remove(); 
        } 
        return ((ArrayList)this.store).size();
      case 0:
        break;
    } 
    return ((Map)this.store).size();
  }
}
