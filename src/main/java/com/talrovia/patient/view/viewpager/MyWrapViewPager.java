/*
 * Turns a non-exact height spec into an exact one before ViewPager's own measuring, because
 * ViewPager fills whatever height it is offered.
 */
package com.talrovia.patient.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 高度随内容变化的 ViewPager：wrap_content 时取已创建页面中最高的一页。
 */
public class MyWrapViewPager extends ViewPager {

    public MyWrapViewPager(Context context) {
        super(context);
    }

    public MyWrapViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Each page is measured with the pager's width spec and unlimited height to get
                // its natural height; only pages the pager currently holds count, so the height
                // can change as pages are created or destroyed.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // E.g. tallest page 300px with top and bottom padding 10 each: the pager becomes
            // exactly 320px.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
