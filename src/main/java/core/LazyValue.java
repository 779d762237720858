package core;

import action.DeferredAction;

/**
 * A value worked out on first use by a DeferredAction and kept afterwards.
 */
public class LazyValue {

    public final DeferredAction initializer;
    public Object value;
    public boolean initialized;

    public LazyValue(DeferredAction initializer) {
        this.initializer = initializer;
    }

    public Object get() {
        if (!initialized) {
            value = initializer.run();
            initialized = true;
        }
        return value;
    }
}
