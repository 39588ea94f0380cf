/*
 * ViewGroup that places visible children left to right in rows, wrapping when the next child's
 * width plus margins would pass the right padding. onMeasure measures the children with unbounded
 * height, then runs arrange in measure-only mode to get the content height. onLayout runs the same
 * arrange to position the children, so both passes agree on where rows break. When a row limit is
 * set, children on later rows are laid out with zero size and add no height.
 */
package com.talrovia.patient.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子 View（标签）从左到右排列，一行放不下就换行；子 View 的 margin 作为间距。
 * setHeightStatus(n)：n > 0 时只显示前 n 行，0 为全部显示。
 */
public class FlowLayout extends ViewGroup {

    /**
     * Row limit; zero or negative shows every row.
     */
    private int heightStatus = 0;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeightStatus(int heightStatus) {
        this.heightStatus = heightStatus;
        requestLayout();
    }

    /**
     * 排布子 View；layout 为 false 时只计算。返回内容高度。
     */
    private int arrange(int width, boolean layout) {
        int maxRight = width - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int line = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The x check keeps a child wider than the row on the current empty row instead of
            // leaving a blank row above it. For example, width 300 with 120-wide children fits two
            // per row: the third would start at x 240, reach 360 and wrap.
            if (x + childWidth > maxRight && x > getPaddingLeft()) {
                line++;
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            boolean shown = heightStatus <= 0 || line <= heightStatus;
            if (layout) {
                if (shown) {
                    int left = x + lp.leftMargin;
                    int top = y + lp.topMargin;
                    child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                } else {
                    // Hidden children get an empty rectangle, so bounds from an earlier layout
                    // aren't drawn.
                    child.layout(0, 0, 0, 0);
                }
            }
            if (shown) {
                // Only shown rows add height, so rows past the limit advance y by zero.
                lineHeight = Math.max(lineHeight, childHeight);
            }
            x += childWidth;
        }
        return y + lineHeight + getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // Without a width bound, a large value that still fits a MeasureSpec size lets every
            // child sit on one row.
            width = Integer.MAX_VALUE >> 2;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            }
        }
        setMeasuredDimension(width, resolveSize(arrange(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        arrange(r - l, true);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
