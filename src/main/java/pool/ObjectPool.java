package pool;

import java.util.ArrayDeque;

/*
 * A small pool of reusable scratch objects with a fixed capacity (the chart computator keeps one).
 */
public class ObjectPool {

    public final int capacity;
    private final ArrayDeque<Object> free = new ArrayDeque<>();

    public ObjectPool(int capacity) {
        this.capacity = capacity;
    }

    /** A pooled object, or null when the pool is empty. */
    public Object acquire() {
        return free.poll();
    }

    /** Gives an object back; it is dropped when the pool is full. */
    public boolean release(Object object) {
        if (object == null || free.size() >= capacity) {
            return false;
        }
        free.push(object);
        return true;
    }
}
