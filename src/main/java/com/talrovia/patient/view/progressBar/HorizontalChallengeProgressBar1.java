/*
 * Draws a horizontal bar whose length is currentProgress's share of the view width, as a two-color
 * gradient line with a round dot at each end. setCurrentProgress sets both the shown value and the
 * target, then redraws. startProgress starts a single-thread scheduler that posts a message every
 * 4 ms; for each message the handler steps currentProgress toward currentNum by one thousandth of
 * maxProgress and redraws, or snaps to the target and stops the scheduler. onMeasure records the
 * size that onDraw scales against.
 */
package com.talrovia.patient.view.progressBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.talrovia.common_lib.CommentUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class HorizontalChallengeProgressBar1 extends View {

    //最大进度
    private float maxProgress = 100;
    //目标进度
    private float currentNum;
    //每次改变的进度
    private float spaceProgress;
    private float currentProgress = 0;

    private int measuredWidth;
    private int measuredHeight;
    //进度条宽度
    private float PbWidth = CommentUtil.dpToPx(getContext(), 5);

    private float lineWidth = CommentUtil.dpToPx(getContext(), 0.5f);

    //当前进度条右边留白的长度
    private float paddingRightLength = CommentUtil.dpToPx(getContext(), 0);
    private float x1, y1, x2, y2, m1, n1, m2, n2;
    private Paint paint = new Paint();
    private Paint textPaint = new Paint();
    private LinearGradient mLinearGradient;
    private final Paint progressPaint;

    public HorizontalChallengeProgressBar1(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredHeight = getMeasuredHeight();
        measuredWidth = getMeasuredWidth();
        x1 = 0;
        y1 = (measuredHeight - PbWidth) / 2 - 1;
        x2 = measuredWidth;
        y2 = (measuredHeight - PbWidth) / 2 - 1;
        m1 = 0;
        n1 = y1 + PbWidth +1;
        m2 = measuredWidth;
        n2 = y1 + PbWidth +1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //当前进度条的长度
        float currentWidth = (measuredWidth - paddingRightLength) * currentProgress / maxProgress;
        // The gradient is rebuilt on every draw so its two colors run exactly from 0 to the
        // current end, whatever the bar length.
        mLinearGradient = new LinearGradient(0,
                0, currentWidth,
                0,
                new int[]{0xFF5d5d5d, 0xFFe0e0e0},
                null,
                Shader.TileMode.REPEAT);
        progressPaint.setShader(mLinearGradient);
        progressPaint.setStrokeWidth(PbWidth);
        // A zero-length bar draws nothing, not even the end dots.
        if (currentWidth != 0) {
            //绘制左右两个端点
            //起点
            paint.setColor(Color.parseColor("#5d5d5d"));
            // Dots of diameter PbWidth act as round ends, colored like the gradient's ends; the
            // line joins their centers, so the bar covers x = 0 to currentWidth.
            canvas.drawCircle(PbWidth / 2, measuredHeight / 2, PbWidth / 2, paint);
            //结尾

            paint.setColor(Color.parseColor("#e0e0e0"));
            canvas.drawCircle(currentWidth - PbWidth / 2, measuredHeight / 2, PbWidth / 2, paint);
            canvas.drawLine(PbWidth / 2, measuredHeight / 2, currentWidth - PbWidth / 2, measuredHeight / 2, progressPaint);

        }
    }

    /**
     * 设置最大进度
     *
     * @param maxProgress
     */
    public void setMaxProgress(float maxProgress) {
        // Does not redraw; the new maximum applies at the next draw or startProgress.
        this.maxProgress = maxProgress;
    }

    /**
     * 设置当前进度
     *
     * @param currentProgress
     */
    public void setCurrentProgress(float currentProgress) {
        // The displayed value and the target become equal, and the bar redraws at once.
        this.currentProgress = currentProgress;
        this.currentNum = currentProgress;
        postInvalidate();
    }

    /**
     * 开启进度
     */
    public void startProgress() {
        // With 1000 steps of 4 ms, a climb across the whole range takes about 4 seconds.
        spaceProgress = maxProgress / 1000;
        // Shutting down the old scheduler cancels its periodic task, so restarting does not leave
        // two tickers posting.
        if (executorService != null) {
            executorService.shutdown();
        }
        executorService = Executors.newScheduledThreadPool(1);
        executorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                msg.what = 0;
                handler.sendMessage(msg);
            }
        }, 0, 4, TimeUnit.MILLISECONDS);
    }

    private ScheduledExecutorService executorService;
    /**
     * The no-argument Handler runs on the looper of the thread that constructs the view.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // A step is taken only while a whole step fits below the target; otherwise the
                // value snaps to currentNum, so float steps never overshoot it.
                if (currentProgress <= (currentNum - spaceProgress)) {
                    currentProgress += spaceProgress;
                    postInvalidate();
                } else {
                    executorService.shutdown();
                    currentProgress = currentNum;
                    postInvalidate();
                }
            }
        }
    };
}
