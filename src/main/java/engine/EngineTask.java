/*
 * A step run on an engine.io socket from the socket.io event thread (location.TaskRunnable kind 11
 * queues it). Kind 5 opens the socket's connection.
 */
package engine;

import io.socket.engineio.client.Socket;

public class EngineTask implements Runnable {
    public final Socket engine;
    public final int kind;

    public EngineTask(Socket engine, int kind) {
        this.engine = engine;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                engine.open();
                break;
        }
    }
}
