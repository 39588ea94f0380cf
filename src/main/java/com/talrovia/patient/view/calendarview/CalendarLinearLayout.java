/*
 * Behaves exactly like LinearLayout. Both constructors only forward to it, so the type exists to
 * be named in layouts and code.
 */
package com.talrovia.patient.view.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 日历（CalendarLayout）下方包着内容的布局。
 */
public class CalendarLinearLayout extends LinearLayout {

    public CalendarLinearLayout(Context context) {
        super(context);
    }

    public CalendarLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
