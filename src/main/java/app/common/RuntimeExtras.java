package app.common;

import androidx.work.WorkerParameters;

/*
 * WorkManager's runtime extras of a worker run (triggering content URIs, network).
 */
public class RuntimeExtras extends WorkerParameters.RuntimeExtras {
}
