/*
 * Hands out the drag helper of a Material SwipeDismissBehavior, which the behavior keeps
 * package-private (it is what its settle runnable steps; location.TaskRunnable kind 13 is a copy
 * of that runnable). It stands in Material's own package for that reason.
 */
package com.google.android.material.behavior;

import androidx.customview.widget.ViewDragHelper;

public final class SwipeDismissInternals {
    private SwipeDismissInternals() {
    }

    /** The behavior's drag helper; null until the behavior has handled a touch. */
    public static ViewDragHelper viewDragHelper(SwipeDismissBehavior<?> behavior) {
        return behavior.viewDragHelper;
    }
}
