// Stand-in for SmartRefreshLayout 1.0.x (not served): refresh header with a progress circle, a state text and the last update time.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    public static String REFRESH_HEADER_PULLDOWN = "Pull down to refresh";
    public static String REFRESH_HEADER_REFRESHING = "Refreshing...";
    public static String REFRESH_HEADER_LOADING = "Loading...";
    public static String REFRESH_HEADER_RELEASE = "Release to refresh";
    public static String REFRESH_HEADER_FINISH = "Refresh finished";
    public static String REFRESH_HEADER_FAILED = "Refresh failed";
    /** A SimpleDateFormat pattern. */
    public static String REFRESH_HEADER_LASTTIME = "'Last update' M-d HH:mm";

    private final ProgressBar mProgress;
    private final TextView mTitle;
    private final TextView mLastTime;
    private SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mProgress = new ProgressBar(context);
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        addView(mProgress, new LayoutParams(size, size));
        mProgress.setVisibility(GONE);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        mTitle = new TextView(context);
        mTitle.setText(REFRESH_HEADER_PULLDOWN);
        mLastTime = new TextView(context);
        mLastTime.setTextSize(12);
        mLastTime.setVisibility(GONE);
        texts.addView(mTitle);
        texts.addView(mLastTime);
        addView(texts, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The style is only stored, and no code here reads it. This stub has no getSpinnerStyle, which
     * SmartRefreshLayout's ClassicsHeader has and which the layout uses to decide how the header
     * moves.
     */
    public ClassicsHeader setSpinnerStyle(SpinnerStyle style) {
        mSpinnerStyle = style;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPulling(float percent, int offset, int height) {
        mProgress.setVisibility(GONE);
        mTitle.setText(percent >= 1f ? REFRESH_HEADER_RELEASE : REFRESH_HEADER_PULLDOWN);
    }

    @Override
    public void onRefreshStarted() {
        mProgress.setVisibility(VISIBLE);
        mTitle.setText(REFRESH_HEADER_REFRESHING);
    }

    @Override
    public void onFinish(boolean success) {
        mProgress.setVisibility(GONE);
        mTitle.setText(success ? REFRESH_HEADER_FINISH : REFRESH_HEADER_FAILED);
        if (success) {
            // The last update time appears only after the first successful refresh and is not kept
            // anywhere. SmartRefreshLayout's ClassicsHeader shows it from the start and keeps it
            // in SharedPreferences between runs.
            mLastTime.setText(new SimpleDateFormat(REFRESH_HEADER_LASTTIME).format(new Date()));
            mLastTime.setVisibility(VISIBLE);
        }
    }
}
