package com.milefen.utils;

import android.os.Handler;
import android.os.Looper;

public class DelayUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /** Runs the task on the main thread after the delay in milliseconds. */
    public static void postDelayed(Runnable task, long delayMillis) {
        HANDLER.postDelayed(task, delayMillis);
    }
}
