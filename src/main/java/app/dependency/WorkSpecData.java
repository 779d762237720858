package app.dependency;

import androidx.work.impl.model.WorkSpec;

/*
 * The stored description of one piece of work (WorkManager's WorkSpec).
 */
public final class WorkSpecData {
    public final WorkSpec workSpec;

    public WorkSpecData(WorkSpec workSpec) {
        this.workSpec = workSpec;
    }
}
