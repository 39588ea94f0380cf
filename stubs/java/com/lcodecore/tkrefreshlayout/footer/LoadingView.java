// Stand-in for TwinklingRefreshLayout (not served): a load-more footer with a spinning progress circle.
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lcodecore.tkrefreshlayout.IBottomView;

public class LoadingView extends FrameLayout implements IBottomView {
    private final ProgressBar mProgress;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgress = new ProgressBar(context);
        int size = (int) (28 * context.getResources().getDisplayMetrics().density);
        addView(mProgress, new LayoutParams(size, size, Gravity.CENTER));
        mProgress.setIndeterminate(true);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingUp(float fraction, float maxHeadHeight, float headHeight) {
        mProgress.setAlpha(Math.min(1f, fraction));
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        mProgress.setAlpha(1f);
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        mProgress.setAlpha(Math.min(1f, fraction));
    }

    @Override
    public void onFinish() {
        mProgress.setAlpha(0f);
    }

    @Override
    public void reset() {
        mProgress.setAlpha(0f);
    }
}
