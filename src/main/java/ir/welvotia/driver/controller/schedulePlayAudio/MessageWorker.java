/*
 * Opens a full-screen message screen when this background work runs. The screen gets the
 * "filePath" and "imageUrl" strings from the work's input data.
 */
package ir.welvotia.driver.controller.schedulePlayAudio;

import androidx.work.ListenableWorker.Result;

import android.content.Context;
import android.content.Intent;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import ir.welvotia.driver.view.activities.FullScreenMessageActivity;

public class MessageWorker extends Worker {
    public MessageWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public final Result doWork() {
        // Retrieve the data
        String filePath = getInputData().getString("filePath");
        String imageUrl = getInputData().getString("imageUrl");

        // Open the fullscreen activity
        Context context = getApplicationContext();
        Intent intent = new Intent(context, FullScreenMessageActivity.class);
        intent.putExtra("filePath", filePath);
        intent.putExtra("imageUrl", imageUrl);
        // NEW_TASK is required because the start comes from the application context rather than an
        // activity. CLEAR_TOP finishes any activities above an existing instance of the screen in
        // its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);

        return Result.success();
    }
}
