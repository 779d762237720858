/*
 * Result callback that MainActivity registers for an activity it starts for a result: when the
 * driver comes back, the location is uploaded again so the screen gets a fresh sync.
 */
package common;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import ir.welvotia.driver.view.activities.MainActivity;

public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {

    public final MainActivity activity;

    public ActivityResultHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        MainActivity.refreshLocation();
    }
}
