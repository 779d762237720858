/*
 * Kotlin's KProperty (the property a delegate serves) under the name the copied
 * kotlin.properties.ObservableProperty (app.observable.EventEmitter kind 0) uses.
 */
package reflect;

import kotlin.reflect.KProperty;

public interface PropertyRef<V> extends KProperty<V> {
}
