/*
 * Measures and places the visible children in one row, each starting two-thirds of the previous
 * child's width after it, so later children overlap earlier ones. Both passes use the same step
 * rule and skip GONE children, so the measured width matches the laid-out row.
 */
package com.talrovia.patient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 头像堆叠：子 View 从左到右排成一行，每个压住前一个的三分之一。
 */
public class PileLayout extends ViewGroup {

    public PileLayout(Context context) {
        super(context);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int step(View child) {
        return child.getMeasuredWidth() * 2 / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        View last = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The width is the sum of every step plus the last child's remaining third: three 60
            // px children give 40 + 40 + 40 + (60 - 40) = 140 px.
            width += step(child);
            height = Math.max(height, child.getMeasuredHeight());
            last = child;
        }
        if (last != null) {
            width += last.getMeasuredWidth() - step(last);
        }
        // resolveSize lets an exact or at-most size from the parent override the computed content
        // size.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is top-aligned at the padding, and a later child appears on top because
            // children draw in index order.
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            left += step(child);
        }
    }
}
