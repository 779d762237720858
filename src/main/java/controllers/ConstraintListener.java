/*
 * WorkManager's ConstraintListener (told the new state of a tracked constraint) under the name the
 * copied constraint tracker (app.constraints.ConstraintTracker) uses.
 */
package controllers;

public interface ConstraintListener extends androidx.work.impl.constraints.ConstraintListener<Object> {
}
