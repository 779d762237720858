/*
 * Runs one of two jobs on an AsyncTask worker, chosen by the mode given at construction. Mode 0
 * reports whether the app's own process is in the foreground, and isAppInForeground wraps it in a
 * blocking call. Any other mode stores the cache directory path in FileSource.d while holding the
 * ReentrantLock FileSource.b, and the first stored path stays.
 */
package app.helper;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.locks.ReentrantLock;

import org.maplibre.android.storage.FileSource;

public final class ForegroundCheckTask extends AsyncTask
{

    public static boolean isAppInForeground(Context context)
    {
        // Stays false if the wait is interrupted or the background job throws, so failures read as
        // not in foreground.
        Boolean result = false;
        try
        {
            // get() blocks the calling thread until doInBackground returns its Boolean.
            result = (Boolean) new ForegroundCheckTask(0).execute(new Context[]{context}).get();
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        catch (ExecutionException e)
        {
            e.printStackTrace();
        }
        return result;
    }

    public final int mode;

    public ForegroundCheckTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object doInBackground(Object[] contexts) {
        switch (mode) {
            case 0:
                boolean isInForeground = false;
                Context context = ((Context[]) contexts)[0].getApplicationContext();
                android.app.ActivityManager am =
                        (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<android.app.ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
                // A null process list is treated the same as having no foreground match.
                if (infos != null)
                {
                    String packageName = context.getPackageName();
                    for (android.app.ActivityManager.RunningAppProcessInfo info : infos)
                    {
                        // Only a process whose name equals the package name counts, so app
                        // processes running under other names are ignored.
                        if (info.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                                info.processName.equals(packageName))
                        {
                            isInForeground = true;
                            break;
                        }
                    }
                }
                return isInForeground;
            default:
                FileSource.getResourcesCachePath(((Context[]) contexts)[0]);
                Context context_ = ((Context[]) contexts)[0];

                // MapLibre stores the cache directory path under its lock once; later runs
                // leave it unchanged.
                FileSource.getInternalCachePath(context_);

                return null;
        }
    }
}
