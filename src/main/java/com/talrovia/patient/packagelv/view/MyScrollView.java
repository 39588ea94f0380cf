/*
 * Forwards each scroll change to one registered listener after the ScrollView has handled it; only
 * the new vertical offset is passed on.
 */
package com.talrovia.patient.packagelv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 把竖直滚动位置通知出去的 ScrollView（“我的”页随滚动改变顶部栏）。
 */
public class MyScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    private OnScrollListener onScrollListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Holds one listener; a new one replaces the previous, and null stops the notifications.
     */
    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // t is the new scrollY in pixels.
            onScrollListener.onScroll(t);
        }
    }
}
