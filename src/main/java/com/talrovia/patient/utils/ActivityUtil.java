/*
 * Small screen helpers: whether an activity can still take UI work, the screen width in pixels,
 * and the full height a list needs.
 */
package com.talrovia.patient.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Activity and layout helpers of the device screens.
 */
public class ActivityUtil {

    /** false once the activity is finishing or destroyed (callbacks arriving late check this) */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Height of all rows and dividers of a list, so a list inside a ScrollView can show them all.
     */
    public static int getListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return 0;
        }
        // Rows may be as wide as the list but any height, so each one reports its natural height.
        int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh, with no view to reuse.
            View item = adapter.getView(i, null, listView);
            item.measure(width, View.MeasureSpec.UNSPECIFIED);
            height += item.getMeasuredHeight();
        }
        // n rows have n-1 dividers. Three 40px rows with a 2px divider give 124, and an empty
        // adapter gives 0.
        return height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
    }
}
