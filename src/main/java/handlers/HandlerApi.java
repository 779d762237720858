package handlers;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler.createAsync (API 28+): a handler whose messages are not held back by sync barriers.
 */
public final class HandlerApi {

    private HandlerApi() {
    }

    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
