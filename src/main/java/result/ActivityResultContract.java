/*
 * Declares a contract that builds an Intent from a context and an input and parses a result code
 * and Intent into an output. Its synchronous result defaults to null unless a subclass overrides
 * it.
 */
package result;

import android.content.Intent;

import android.content.Context;

import androidx.activity.result.contract.ActivityResultContract.SynchronousResult;

public abstract class ActivityResultContract {
    public abstract Intent createIntent(Context context, Object input);

    public abstract Object parseResult(Intent intent, int resultCode);

    public SynchronousResult getSynchronousResult(Context context, Object input) {
        return null;
    }
}
