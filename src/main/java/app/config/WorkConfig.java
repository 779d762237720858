package app.config;

import androidx.work.Configuration;

/*
 * WorkManager configuration handed to a worker run.
 */
public final class WorkConfig {
    public final Configuration configuration;

    public WorkConfig(Configuration configuration) {
        this.configuration = configuration;
    }
}
