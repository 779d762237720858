package app.lifecycle;

/*
 * Wraps an object (the map fragment) for the map creator.
 */
public final class ObjectWrapper {
    public final Object object;

    public ObjectWrapper(Object object) {
        this.object = object;
    }
}
