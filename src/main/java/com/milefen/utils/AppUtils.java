/*
 * Reads the installed app's version name from the package manager, and converts dp to whole
 * pixels.
 */
package com.milefen.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest: 3dp at density 1.5 gives 4.5 + 0.5 = 5.0,
        // cast to 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
