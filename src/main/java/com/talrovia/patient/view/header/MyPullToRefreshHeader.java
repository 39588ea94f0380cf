/*
 * Header view for TwinklingRefreshLayout that shows a hidden spinner and a status label in a
 * centered row. The layout drives it through IHeaderView callbacks. Pulling updates the label
 * depending on whether fraction has reached 1, and startAnim reveals the spinner while refreshing.
 * onFinish hides the spinner and shows a done label, and reset restores the idle state.
 */
package com.talrovia.patient.view.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;

/**
 * TwinklingRefreshLayout 的下拉刷新头：下拉刷新 → 释放刷新 → 正在刷新（转圈）。
 */
public class MyPullToRefreshHeader extends LinearLayout implements IHeaderView {

    private final ProgressBar progressBar;
    private final TextView textView;

    /**
     * Only the three-argument constructor exists, so the view is created from code rather than
     * inflated from XML.
     */
    public MyPullToRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#999999"));
        // The label is padded by half the 20dp spinner size, 10dp, to separate it from the
        // spinner.
        textView.setPadding(size / 2, 0, 0, 0);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        reset();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        textView.setText(fraction >= 1f ? "释放刷新" : "下拉刷新");
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        // Releasing from at or past the threshold keeps the release label.
        if (fraction < 1f) {
            textView.setText("下拉刷新");
        }
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        progressBar.setVisibility(VISIBLE);
        textView.setText("正在刷新");
    }

    @Override
    public void onFinish() {
        progressBar.setVisibility(GONE);
        textView.setText("刷新完成");
    }

    @Override
    public void reset() {
        progressBar.setVisibility(GONE);
        textView.setText("下拉刷新");
    }
}
