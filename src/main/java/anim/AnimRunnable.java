/*
 * Runnables posted for later, dispatched by kind:
 *   9: FragmentNavigator.scheduleRefresh's delayed step: commits the navigator (its fragment goes
 *      into its container).
 *   6: a bottom sheet's settle step (target app.dialog.SheetAnimator kind 0).
 *   7: app.thread.EventThread's task wrapper (target the Runnable).
 */
package anim;

import app.helper.FragmentNavigator;

public final class AnimRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public AnimRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 9:
                ((FragmentNavigator) this.target).commitNow();
                break;
            case 6: {
                // BottomSheetBehavior's settle step (app.dialog.SheetAnimator kind 0): the post is
                // done; while the sheet still settles, the behavior is sent on to the recorded state
                // (its own drag helper animates it there).
                app.dialog.SheetAnimator settle = (app.dialog.SheetAnimator) this.target;
                settle.scheduled = false;
                com.google.android.material.bottomsheet.BottomSheetBehavior behavior =
                        (com.google.android.material.bottomsheet.BottomSheetBehavior) settle.owner;
                if (behavior.getState() == com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_SETTLING) {
                    behavior.setState(settle.state);
                }
                break;
            }
            case 7: {
                // app.thread.EventThread's task wrapper (engine.io EventThread.nextTick): runs the
                // task, logs a failure, and when no task is pending any more shuts the executor
                // down so the event thread ends.
                try {
                    ((Runnable) this.target).run();
                } catch (RuntimeException | Error e) {
                    app.thread.EventThread.logger.log(java.util.logging.Level.SEVERE, "Task threw exception", e);
                    throw e;
                } finally {
                    synchronized (app.thread.EventThread.class) {
                        app.thread.EventThread.pendingCount--;
                        if (app.thread.EventThread.pendingCount == 0) {
                            app.thread.EventThread.executor.shutdown();
                            app.thread.EventThread.executor = null;
                            app.thread.EventThread.thread = null;
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
