// Stand-in for SuperCalendar (not served): dp conversion, the marked-days table and the list slide that collapses the month to a week.
package com.ldf.calendar;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

public final class Utils {
    private static HashMap<String, String> markData = new HashMap<>();

    public static int dpi2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Keys are CalendarDate.toString() ("yyyy-M-d"). */
    public static HashMap<String, String> loadMarkData() {
        return markData;
    }

    public static void saveMarkData(HashMap<String, String> data) {
        markData = data == null ? new HashMap<String, String>() : data;
    }

    /** Slides child (the list under the calendar) so that its top sits y px below the calendar's top. */
    public static void scrollTo(ViewGroup parent, View child, int y, int duration) {
        ObjectAnimator.ofFloat(child, "translationY", child.getTranslationY(), y - child.getTop() + parent.getPaddingTop())
                .setDuration(duration)
                .start();
    }
}
