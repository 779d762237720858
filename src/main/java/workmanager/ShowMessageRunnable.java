package workmanager;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import app.helper.ActivityUtils;
import app.helper.AppUtils;
import app.res.RawResources;
import app.screens.FreeToastFragment;
import appstate.AppState;
import ticker.Ticker;

import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.controller.schedulePlayAudio.MessageWorker;
import ir.welvotia.driver.model.Message;
import ir.welvotia.driver.model.Trip;
import ir.welvotia.driver.view.activities.CancelTripActivity;
import ir.welvotia.driver.view.activities.GetTripActivity;

/**
 * Presents a message pushed over the socket (posted on the main thread by
 * app.socket.MessageEventHandler, and again by the DingiWorkerBack2Front worker as PushTask).
 * The text is a JSON object whose "type" picks what is done with its other fields - a trip offer
 * ("newTrip", a Trip in "trip") opens GetTripActivity and is handed to it as the "newTrip"
 * broadcast, a taken offer ("closeTrip", "tripCode") is broadcast as "closeTrip", a cancelled trip
 * ("cancelTrip", "message", optional "tripCode") opens the CancelTripActivity alarm, a free trip
 * ("freeTrip", "message") shows the FreeToastFragment toast, a chat line ("chat", a Message in
 * "chat") goes to an open messenger, a full-screen message ("fullScreen", "imageUrl", optional
 * "delaySeconds") is handed to MessageWorker, any other type ("text") shows its "message" as a
 * toast. Each push is acted on once (AppState keeps the handled ids, its optional "id").
 * Kind 7 is the only kind the callers build.
 */
public class ShowMessageRunnable implements Runnable {

    // Trip offers wait this long between checks for the offer screen to be in front.
    public static final long SCREEN_WAIT_MS = 200;

    public final Ticker ticker;
    public final String message;
    public final AppState appState;
    public final int kind;
    // set once the push has been read, so posting the runnable again does not repeat it
    public boolean done;
    public Context context;
    // a trip offer waiting for GetTripActivity to come to the front
    public Trip pendingTrip;

    public ShowMessageRunnable(Ticker ticker, String message, AppState appState, int kind, boolean done) {
        this.ticker = ticker;
        this.message = message;
        this.appState = appState;
        this.kind = kind;
        this.done = done;
        this.context = MyApp.appContext;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7:
            default:
                if (pendingTrip != null) {
                    deliverTrip();
                    return;
                }
                if (done || message == null) {
                    return;
                }
                done = true;
                try {
                    present();
                } catch (Exception e) {
                    // a push that cannot be read or shown must not take the app down
                    e.printStackTrace();
                }
        }
    }

    /** Reads the push and does what its type asks for. */
    public void present() throws JSONException {
        JSONObject push;
        try {
            push = new JSONObject(message);
        } catch (JSONException notJson) {
            if (firstTime(message)) {
                MyApp.showToastLong(message);
            }
            return;
        }
        if (!firstTime(push.optString("id", message))) {
            return;
        }
        String type = push.optString("type");
        switch (type) {
            case "newTrip":
                pendingTrip = gson().fromJson(push.getJSONObject("trip").toString(), Trip.class);
                if (!GetTripActivity.isResumed) {
                    Intent offers = new Intent(context, GetTripActivity.class);
                    offers.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(offers);
                }
                deliverTrip();
                break;
            case "closeTrip":
                closeTrip(push.getInt("tripCode"));
                break;
            case "cancelTrip":
                if (push.has("tripCode")) {
                    closeTrip(push.getInt("tripCode"));
                }
                Intent alarm = new Intent(context, CancelTripActivity.class);
                alarm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                alarm.putExtra("pushMessage", push.optString("message"));
                context.startActivity(alarm);
                break;
            case "freeTrip":
                if (MyApp.preferences.isFreeTripAlarmEnabled()) {
                    playStoredSound("key49", RawResources.short_notification);
                }
                FreeToastFragment.showToast(push.optString("message"));
                break;
            case "chat":
                playStoredSound("key53", RawResources.notification);
                Message chat = gson().fromJson(push.getJSONObject("chat").toString(), Message.class);
                Intent line = new Intent("PUSH_NOTIFICATION");
                line.putExtra("MESSAGE", chat);
                LocalBroadcastManager.getInstance(context).sendBroadcast(line);
                break;
            case "fullScreen":
                Data input = new Data.Builder()
                        .putString("imageUrl", push.optString("imageUrl"))
                        .build();
                OneTimeWorkRequest show = new OneTimeWorkRequest.Builder(MessageWorker.class)
                        .setInitialDelay(push.optLong("delaySeconds", 0), TimeUnit.SECONDS)
                        .setInputData(input)
                        .build();
                WorkManager.getInstance(context).enqueue(show);
                break;
            case "text":
                playStoredSound("key53", RawResources.notification);
                // and shown as any other type below
            default:
                MyApp.showToastLong(push.optString("message", message));
        }
    }

    /**
     * Hands the waiting offer to GetTripActivity once it is in front (its receivers are registered
     * only while resumed); until then it re-posts itself, a tick each time.
     */
    public void deliverTrip() {
        if (GetTripActivity.isResumed) {
            Intent intent = new Intent("newTrip");
            intent.putExtra("tripInfo", pendingTrip);
            pendingTrip = null;
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } else if (ticker.tick()) {
            MyApp.mainHandler.postDelayed(this, SCREEN_WAIT_MS);
        } else {
            pendingTrip = null;
        }
    }

    /** Plays once the sound stored under key in settings, or unset, the one settings shows then. */
    public void playStoredSound(String key, int unset) {
        ActivityUtils.playOnce(context, AppUtils.getResourceUri(context, MyApp.preferences.prefs.getInt(key, unset)));
    }

    public void closeTrip(int tripCode) {
        Intent intent = new Intent("closeTrip");
        intent.putExtra("tripInfo", tripCode);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public boolean firstTime(String key) {
        AppState state = appState != null ? appState : MyApp.appState;
        return state == null || state.markHandled(key);
    }

    public static Gson gson() {
        return new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    }
}
