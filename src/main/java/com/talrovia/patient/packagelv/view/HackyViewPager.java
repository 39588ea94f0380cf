/*
 * Both touch entry points wrap the ViewPager's own handling. When it throws
 * IllegalArgumentException, the event is reported as not intercepted or not consumed instead of
 * crashing. Other exceptions still propagate.
 */
package com.talrovia.patient.packagelv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 看大图用的 ViewPager：多指缩放时 ViewPager 可能抛出 IllegalArgumentException（pointerIndex out of range），这里吞掉它。
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Not intercepting leaves the event with the child page, such as a zooming image view.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // The event counts as unhandled; the pager simply skips it.
            return false;
        }
    }
}
