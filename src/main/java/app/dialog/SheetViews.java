/*
 * The sheet view a Material bottom or side sheet behavior is attached to, as the copied settle
 * trackers (app.dialog.SheetAnimator kinds 0 and 1) read it: Material keeps it in the behavior's
 * non-public viewRef field and has no getter, so it is read from there (null before the behavior
 * is laid out).
 */
package app.dialog;

import java.lang.ref.Reference;
import java.lang.reflect.Field;

public final class SheetViews {
    private SheetViews() {
    }

    public static Reference viewRef(Object behavior) {
        // The field is declared on Material's class; a subclass of the behavior inherits it.
        for (Class<?> type = behavior.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField("viewRef");
                field.setAccessible(true);
                return (Reference) field.get(behavior);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                // look further up the hierarchy
            }
        }
        return null;
    }
}
