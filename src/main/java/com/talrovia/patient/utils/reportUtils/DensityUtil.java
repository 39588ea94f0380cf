/*
 * Converts dp and sp sizes into whole pixels by multiplying by the display density or the scaled
 * density, then rounding half up.
 */
package com.talrovia.patient.utils.reportUtils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp/sp to pixel conversion.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5, which casts to 28 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** with the system's display metrics, for callers that have no context */
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
