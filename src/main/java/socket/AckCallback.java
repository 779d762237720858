/*
 * The acknowledgement a socket.io Socket hands to an event listener whose event asked for one.
 * Calling it sends the ack (packet type 3 with the call's arguments and the event's id) once, on
 * the socket.io event thread (location.TaskRunnable kind 12); `sent` keeps later calls from
 * sending it again.
 */
package socket;

import io.socket.client.Ack;
import io.socket.thread.EventThread;

import location.TaskRunnable;

public class AckCallback implements Ack {
    public final boolean[] sent = {false};
    public final ClientSocket socket;
    public final int ackId;

    public AckCallback(ClientSocket socket, int ackId) {
        this.socket = socket;
        this.ackId = ackId;
    }

    @Override
    public void call(Object... args) {
        EventThread.exec(new TaskRunnable(12, this, args));
    }
}
