/*
 * Lets horizontal drags pass through to the children while keeping normal vertical scrolling: it
 * records where a touch starts and, once a move leans more sideways than down, refuses to
 * intercept.
 */
package com.talrovia.patient.view.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * 只拦截竖直滑动的 ScrollView：横向拖动留给里面的图表、ViewPager 等。
 */
public class MyScrollview extends ScrollView {

    private final int touchSlop;
    private float downX;
    private float downY;

    public MyScrollview(Context context) {
        this(context, null);
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Example: with a slop of 8 px, a move of 20 px across and 5 px down is left to
                // the child, while 5 across and 20 down goes to ScrollView's own test.
                if (dx > touchSlop && dx > dy) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
