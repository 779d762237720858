/*
 * The (key, value) action WeakCollection's map-values view hands to Map.forEach: kind 1 passes
 * each value on to the element action the caller gave.
 */
package app.collect;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class MapValueConsumer implements BiConsumer {
    public final Consumer action;
    public final int kind;

    public MapValueConsumer(Consumer action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void accept(Object key, Object value) {
        switch (this.kind) {
            case 1:
                this.action.accept(value);
                break;
            default:
                break;
        }
    }
}
