package app.task;

/**
 * Defaults of the background connection tasks: an idle connection is kept 5 minutes (OkHttp's
 * default keep-alive).
 */
public final class TaskDefaults {

    public static final long DEFAULT_TIMEOUT = 5L;

    private TaskDefaults() {
    }
}
