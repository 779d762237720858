/*
 * Handles the driver socket's "message" and "error" events in one listener class, with kind
 * choosing which. A message is shown on the main thread, then passed as the "pushMessage" input of
 * a one-time WorkManager job that needs a connected network, and is then acknowledged by emitting
 * "receipt" with the event's second argument. An error payload is parsed as JSON, and a 401 status
 * goes on to SocketManager.triggerReconnect. SocketManager.registerListeners creates both handlers
 * and passes itself, so receipts go out on that manager's client.
 */
package app.socket;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.WorkRequest;

import workmanager.ShowMessageRunnable;
import androidx.work.WorkManager;

import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.model.WorkSpec;

import ticker.Ticker;

import appstate.AppState;

import android.os.Build;

import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.controller.webSocket.DingiWorkerBack2Front;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import socketio.SocketClient;

import emitter.SocketListener;

public final class MessageEventHandler implements SocketListener {

    // 0 handles "message", anything else handles "error"
    public final int kind;
    public final SocketManager manager;

    public MessageEventHandler(SocketManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void call(Object... args) {
        SocketManager socketManager = this.manager;
        switch (this.kind) {
            case 0:
                String url = ((SocketClient) SocketManager.instance.target).url;
                // The event must carry at least two arguments: the message text at index 0 and the
                // acknowledgement value at index 1.
                Object ack = args[1];
                String message = args[0].toString();
                try {
                    // The display step has its own try, so a failure there is only logged and the
                    // worker is still enqueued.
                    try {
                        Ticker ticker = new Ticker(25);
                        AppState appState = MyApp.appState;
                        MyApp.mainHandler.post(new ShowMessageRunnable(ticker, message, appState, 7, false));
                    } catch (Exception e6) {
                        e6.printStackTrace();
                    }
                    // hand the pushed message to a one-off worker that needs a network connection
                    NetworkType networkType = NetworkType.NOT_REQUIRED;
                    LinkedHashSet linkedHashSet = new LinkedHashSet();
                    NetworkType networkType3 = NetworkType.CONNECTED;
                    // Nothing is ever added to linkedHashSet, so the content-trigger set is empty
                    // on every API level.
                    Set set = (Build.VERSION.SDK_INT >= 24 ? CollectionsKt.toSet(linkedHashSet) : SetsKt.emptySet());
                    Constraints constraints = new Constraints(networkType3, false, false, false, false, -1L, -1L, set);
                    HashMap hashMap = new HashMap();
                    hashMap.put("pushMessage", message);
                    Data data = new Data(hashMap);
                    // The returned bytes are discarded; the call only runs WorkManager's
                    // serialization on the payload, so a payload it rejects throws here and is
                    // caught below.
                    Data.toByteArrayInternal(data);
                    OneTimeWorkRequest.Builder oneTimeWorkRequest = new OneTimeWorkRequest.Builder(DingiWorkerBack2Front.class);
                    // The constraints and input are written straight into the builder's WorkSpec
                    // before build() copies it into the request.
                    WorkSpec workSpec = oneTimeWorkRequest.getWorkSpec$work_runtime_release();
                    workSpec.constraints = constraints;
                    workSpec.input = data;
                    WorkRequest build = oneTimeWorkRequest.build();
                    WorkManager.getInstance(MyApp.appContext).enqueue(build);
                } catch (Exception e7) {
                    e7.printStackTrace();
                }
                ((SocketClient) socketManager.target).emit("receipt", args[1]);
                break;
            default:
                args[0].toString();
                try {
                    JSONObject jSONObject = new JSONObject(args[0].toString());
                    // Only a 401 status starts the token refresh path; other error payloads are
                    // ignored. A payload that is not JSON is only logged.
                    if (!jSONObject.isNull("statusCode") && jSONObject.getInt("statusCode") == 401) {
                        // The retry task is only enqueued when a non-blank refresh token is
                        // stored.
                        SocketManager.triggerReconnect(socketManager);
                        return;
                    }
                    return;
                } catch (JSONException e8) {
                    e8.printStackTrace();
                    return;
                }
        }
    }
}
