package app.foreground;

import androidx.work.impl.foreground.ForegroundProcessor;

/*
 * Moves a running worker to the foreground (WorkManager's ForegroundProcessor).
 */
public interface ForegroundHandler extends ForegroundProcessor {
}
