package appstate;

import java.util.LinkedHashSet;
import java.util.Iterator;

/**
 * Process-wide state of the push handling, kept in MyApp.appState. Every pushed message reaches
 * the presenter twice (straight from the socket listener and again from the one-off
 * DingiWorkerBack2Front worker); the presenter acts on a push only the first time, and this set
 * of recently handled push keys tells the two apart.
 */
public class AppState {

    // how many recent push keys are remembered
    public static final int MAX_RECENT = 100;

    public final LinkedHashSet<String> handledPushes = new LinkedHashSet<>();

    /**
     * Records a push key; true if it was not seen before (the push must be handled now), false if
     * it was already handled.
     */
    public synchronized boolean markHandled(String key) {
        if (key == null || !handledPushes.add(key)) {
            return key == null;
        }
        if (handledPushes.size() > MAX_RECENT) {
            Iterator<String> oldest = handledPushes.iterator();
            oldest.next();
            oldest.remove();
        }
        return true;
    }
}
