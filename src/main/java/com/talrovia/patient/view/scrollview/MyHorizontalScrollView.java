/*
 * Passes every horizontal scroll change on to one optional listener, after HorizontalScrollView
 * has updated its own position; the listener gets no coordinates, so it has to read them from the
 * view.
 */
package com.talrovia.patient.view.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 横向滚动时通知监听者的 HorizontalScrollView。
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    public interface MyScrollListener {
        void onScrollChanged();
    }

    private MyScrollListener myScrollListener;

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier listener; null stops the callbacks.
     */
    public void setMyScrollListener(MyScrollListener listener) {
        this.myScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (myScrollListener != null) {
            myScrollListener.onScrollChanged();
        }
    }
}
