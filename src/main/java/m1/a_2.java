/*
 * Play Services' GoogleApi (the fused location client's API entry) as the shrunk code names it:
 * b(listenerKey, methodKey) unregisters the listener registered under that key.
 */
package m1;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.tasks.Task;

public abstract class a_2 extends GoogleApi {
    protected a_2(Context context, Api api, Api.ApiOptions options, GoogleApi.Settings settings) {
        super(context, api, options, settings);
    }

    public Task b(ListenerHolder.ListenerKey listenerKey, int methodKey) {
        return doUnregisterEventListener(listenerKey, methodKey);
    }
}
