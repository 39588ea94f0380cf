/*
 * Holds a centred 36 dp indeterminate spinner and shows it either at once or after 500 ms. Every
 * show, hide and detach first removes any pending delayed show, so the last call wins and no
 * callback runs after the view is detached.
 */
package com.talrovia.patient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 页面内的加载圈。show() 在 500ms 后才显示（期间 hide() 则不再显示，避免一闪而过），
 * showImmediate() 立即显示，hide() 隐藏。
 */
public class LoadingView extends FrameLayout {

    private static final long SHOW_DELAY = 500;

    private final Runnable delayedShow = new Runnable() {
        @Override
        public void run() {
            setVisibility(VISIBLE);
        }
    };

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        int size = (int) (36 * context.getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(size, size, Gravity.CENTER));
        // As a clickable view it consumes taps while it covers content, so views behind it don't
        // receive them.
        setClickable(true);
    }

    public void show() {
        // Removing first means repeated show() calls restart the 500 ms wait instead of queuing
        // several callbacks.
        removeCallbacks(delayedShow);
        postDelayed(delayedShow, SHOW_DELAY);
    }

    public void showImmediate() {
        removeCallbacks(delayedShow);
        setVisibility(VISIBLE);
    }

    public void hide() {
        removeCallbacks(delayedShow);
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(delayedShow);
        super.onDetachedFromWindow();
    }
}
