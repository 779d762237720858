package ticker;

/**
 * A countdown of ticks. The push presenter (workmanager.ShowMessageRunnable) gets one per pushed
 * message and spends a tick each time it re-posts itself while it waits for the trip offer screen
 * to come to the front; when the ticks are used up it stops waiting.
 */
public class Ticker {

    // ticks still left
    public int ticks;

    public Ticker(int ticks) {
        this.ticks = ticks;
    }

    /** Spends one tick; false once none is left. */
    public boolean tick() {
        if (ticks <= 0) {
            return false;
        }
        ticks--;
        return true;
    }
}
