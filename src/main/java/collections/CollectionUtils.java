/*
 * Kotlin's Iterable.toList (kotlin.collections.CollectionsKt) under the name the copied WorkManager
 * constraint tracker (app.constraints.ConstraintTracker) uses: a snapshot list of the elements.
 */
package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static List toList(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }
}
