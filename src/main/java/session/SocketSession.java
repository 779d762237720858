package session;

import okhttp3.Call;

/**
 * A websocket session as its writer task sees it (OkHttp's RealWebSocket): its name, the call it
 * runs on, writing the next queued frame, and failing the socket.
 */
public class SocketSession {

    public final String name;
    public final Call call;
    public final java.util.ArrayDeque<Runnable> frames = new java.util.ArrayDeque<>();
    public Exception failure;

    public SocketSession(String name, Call call) {
        this.name = name;
        this.call = call;
    }

    /** Writes one queued frame; false when nothing is queued or the socket failed. */
    public boolean writeNextFrame() throws java.io.IOException {
        Runnable frame = failure == null ? frames.poll() : null;
        if (frame == null) {
            return false;
        }
        frame.run();
        return true;
    }

    public void failWith(Exception e) {
        failure = e;
        frames.clear();
        call.cancel();
    }
}
