/*
 * Runnables posted for later, dispatched by kind:
 *   9: FragmentNavigator.scheduleRefresh's delayed step: commits the navigator (its fragment goes
 *      into its container).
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
                ((FragmentNavigator) this.target).commit();
                break;
            default:
                break;
        }
    }
}
