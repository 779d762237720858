package pool;

/*
 * The capacity of the chart computator's pool of reusable scratch objects.
 */
public class ObjectPool {

    public final int capacity;

    public ObjectPool(int capacity) {
        this.capacity = capacity;
    }
}
