/*
 * Converts sp to pixels with the display metrics, so the user's font-scale setting is included in
 * the result.
 */
package com.milefen.utils;

import android.content.Context;
import android.util.TypedValue;

public class UnitUtils {

    public static float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
