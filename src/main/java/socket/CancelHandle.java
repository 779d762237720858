/*
 * A subscription handle of a socket.io Manager that is not a listener (location.TaskRunnable kind
 * 11). Kind 0: the open attempt's timeout timer; destroying the handle cancels the timer.
 */
package socket;

import io.socket.client.On;

import java.util.Timer;

public class CancelHandle implements On.Handle {
    public final Object target;
    public final int kind;

    public CancelHandle(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void destroy() {
        switch (kind) {
            case 0:
                ((Timer) target).cancel();
                break;
        }
    }
}
