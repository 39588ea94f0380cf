/*
 * Converts between dp and px with the display density of the given context. E.g. 10.5 dp at
 * density 1.5 is 15.75 px, which dip2px gives as 15 and dip2px1 as 16.
 */
package com.talrovia.patient.packagelv.tools;

import android.content.Context;

/**
 * dp / px 换算。
 */
public class Tools {

    /** dp 转 px（截断） */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density);
    }

    /** dp 转 px（四舍五入） */
    public static int dip2px1(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** px 转 dp（四舍五入） */
    public static int px2dp(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
