/*
 * A listener a socket.io Manager puts on its engine (location.TaskRunnable kind 11). Kind 0: the
 * engine's "transport" event is passed on as the manager's own "transport" event, with the same
 * arguments.
 */
package socket;

import io.socket.client.Manager;
import io.socket.emitter.Emitter;

public class ManagerListener implements Emitter.Listener {
    public final Manager manager;
    public final int kind;

    public ManagerListener(Manager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void call(Object... args) {
        switch (kind) {
            case 0:
                manager.emit(Manager.EVENT_TRANSPORT, args);
                break;
        }
    }
}
