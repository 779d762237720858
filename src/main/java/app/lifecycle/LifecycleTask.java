package app.lifecycle;

/*
 * A step queued until the map delegate exists, tagged with the lifecycle state it brings the map
 * to (created, started, resumed ...), so steps at or above a state can be dropped when the
 * fragment falls back below it.
 */
public abstract class LifecycleTask implements Runnable {
    public abstract int getState();
}
