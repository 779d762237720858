package result;

import android.content.Intent;

import androidx.activity.k_2;

import support.SyncResult;

public abstract class ActivityResultContract {
    public abstract Intent createIntent(k_2 context, Object input);

    public abstract Object parseResult(Intent intent, int resultCode);

    /**
     * Returning null means no result is available synchronously, so the caller falls back to the
     * intent round trip.
     */
    public SyncResult getSynchronousResult(k_2 context, Object input) {
        return null;
    }
}
