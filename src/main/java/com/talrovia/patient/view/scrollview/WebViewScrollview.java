/*
 * Adds scroll-position callbacks to MyScrollview, so it keeps the sideways-drag pass-through and
 * also reports each change, with new and old offsets, to one optional listener.
 */
package com.talrovia.patient.view.scrollview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 包着网页和图表的报告页滚动容器：只拦截竖直滑动（横向留给图表），并通知滚动位置。
 */
public class WebViewScrollview extends MyScrollview {

    /**
     * A separate interface from ObservableScrollView's, with the same method, so a listener
     * written for one does not fit the other.
     */
    public interface OnScrollChangedListener {
        void onScrollChanged(int x, int y, int oldx, int oldy);
    }

    private OnScrollChangedListener onScrollChangedListener;

    public WebViewScrollview(Context context) {
        super(context);
    }

    public WebViewScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(x, y, oldx, oldy);
        }
    }
}
