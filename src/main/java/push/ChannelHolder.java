package push;

import ticker.Ticker;

/**
 * The tick countdown under the name the push worker (DingiWorkerBack2Front) uses; it is handed to
 * workmanager.PushTask the same way the socket listener hands a Ticker to ShowMessageRunnable.
 */
public class ChannelHolder extends Ticker {

    public ChannelHolder(int ticks) {
        super(ticks);
    }
}
