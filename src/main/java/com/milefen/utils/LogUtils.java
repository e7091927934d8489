package com.milefen.utils;

import android.util.Log;

/**
 * Debug log with one switch; MyApplication turns it off.
 */
public class LogUtils {

    public static boolean enabled = true;

    private static final String TAG = "milefen";

    public static void log(String tag, Object msg) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void log(Object msg) {
        log(TAG, msg);
    }
}
