package os.sdk.adv.utils;

import android.os.Handler;
import android.os.Looper;

public class JobSchedule {
    private static final Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs the task on the main thread after delayMs milliseconds.
     */
    public static void postDelayedInUI(Runnable task, int delayMs) {
        uiHandler.postDelayed(task, delayMs);
    }
}
