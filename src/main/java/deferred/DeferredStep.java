package deferred;

/**
 * A step queued until its delegate is ready, then run once.
 */
public interface DeferredStep {
    void execute();
}
