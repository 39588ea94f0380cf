/*
 * Header for SmartRefreshLayout built in code: a small spinner and one line of text, switched by
 * the layout's callbacks. While pulling, only the text shows; it changes to the release prompt
 * once percent reaches 1. On start the spinner appears, and on finish the text reports success or
 * failure.
 */
package com.talrovia.patient.packagelv.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * SmartRefreshLayout 的下拉头（聊天页向上翻历史消息用）：转圈加提示文字。
 */
public class CustomRefreshHeader extends LinearLayout implements RefreshHeader {

    private final ProgressBar progressBar;
    private final TextView textView;

    public CustomRefreshHeader(Context context) {
        this(context, null);
    }

    public CustomRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // 20 dp, truncated; used as the spinner's size and, halved, as the text's left gap.
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        progressBar = new ProgressBar(context);
        // Hidden until a refresh starts.
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setPadding(size / 2, 0, 0, 0);
        textView.setText("下拉加载更多");
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPulling(float percent, int offset, int height) {
        // Hides the spinner again, since a new pull can follow a finished refresh.
        progressBar.setVisibility(GONE);
        textView.setText(percent >= 1f ? "释放加载" : "下拉加载更多");
    }

    @Override
    public void onRefreshStarted() {
        progressBar.setVisibility(VISIBLE);
        textView.setText("正在加载");
    }

    @Override
    public void onFinish(boolean success) {
        progressBar.setVisibility(GONE);
        textView.setText(success ? "加载完成" : "加载失败");
    }
}
