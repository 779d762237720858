package transport;

import io.socket.emitter.Emitter;
import okhttp3.Response;

/**
 * One engine.io polling HTTP request: an emitter of its "responseHeaders", "data", "success" and
 * "error" events, keeping the response it got.
 */
public class PollingRequest extends Emitter {

    public Response response;
}
