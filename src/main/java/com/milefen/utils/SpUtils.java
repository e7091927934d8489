package com.milefen.utils;

import android.content.Context;

/**
 * String preferences, all kept in one SharedPreferences file.
 */
public class SpUtils {

    private static final String FILE_NAME = "milefen_sp";

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    /** Written with commit: the hot-fix flag is written right before the process is killed. */
    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
