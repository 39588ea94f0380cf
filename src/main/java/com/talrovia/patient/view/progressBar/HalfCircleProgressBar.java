/*
 * Draws a score gauge: 33 short tick arcs laid around a circle starting at 150 degrees, a leading
 * share of them redrawn in the progress color, and a score number, unit string and caption
 * centered inside. Callers set the maximum and target through setMaxProgress and setCurrent, then
 * call startProgress. A single-thread scheduler then posts a message every 4 ms, and the handler
 * advances currentProgress, rewrites scoreValue as its floor and requests a redraw. onMeasure
 * fixes the ring geometry from the view height, and onDraw reads the shared progress and text
 * fields.
 */
package com.talrovia.patient.view.progressBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.App.App;
import com.talrovia.patient.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class HalfCircleProgressBar extends View {
    private float maxProgress = 0;

    /**
     * Target that the animation climbs toward; the handler's last step copies it into
     * currentProgress.
     */
    private float currentNum = 0;
    //每次改变的进度
    private float spaceProgress = 0;
    //当前的进度
    private float currentProgress = 0;

    private int measuredWidth;
    private int measuredHeight;

    //进度条宽度
    private float PbWidth = CommentUtil.dpToPx(App.getInstance(), 4.5f);
    private float mRadius;
    private float circleX;
    private float circleY;
    private Paint mPaint = new Paint();
    private final Paint progressPaint;

    private Paint textPaint;
    private float scoreSize = CommentUtil.dpToPx(App.getInstance(), 20);
    private int scoreColor = getResources().getColor(R.color.sleep_diary_yellow);
    private int constantColor = getResources().getColor(R.color.sleep_diary_gray3);
    private String scoreValue = "95";
    private String scoreUnit = "分";
    private String content = "睡眠得分";
    private float textConstantSize = CommentUtil.dpToPx(App.getInstance(), 12);
    private Paint textConstantPaint;

    public HalfCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(PbWidth);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(constantColor);

        progressPaint = new Paint();
        progressPaint.setStrokeWidth(PbWidth);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(scoreColor);

        textPaint = new Paint();
        textPaint.setTextSize(scoreSize);
        textPaint.setColor(scoreColor);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setStrokeCap(Paint.Cap.ROUND);

        textConstantPaint = new Paint();
        textConstantPaint.setTextSize(textConstantSize);
        textConstantPaint.setAntiAlias(true);
        textConstantPaint.setStyle(Paint.Style.STROKE);
        textConstantPaint.setAntiAlias(true);
        textConstantPaint.setDither(true);
        textConstantPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredHeight = getMeasuredHeight();
        measuredWidth = getMeasuredWidth();

        // The integer expression 2 * measuredHeight / 3 is truncated before the stroke width is
        // subtracted. Example: height 300 px and stroke 13.5 px give radius 186.5 and circleY 200,
        // so the ring center sits at two thirds of the height with room for the stroke above the
        // top tick.
        mRadius = (2 * measuredHeight / 3) - PbWidth;//半径
        circleX = getMeasuredWidth() / 2;
        circleY = PbWidth + mRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Ticks start every 7.5 degrees and each spans 2 degrees, so 33 ticks run from 150 to 150
        // + 7.5 * 32 + 2 = 392 degrees, a 242-degree sweep with the gap at the bottom.
        float qualityWidth_Each = 7.5f;
        //矩形区域
        RectF oval = new RectF(circleX - mRadius, circleY - mRadius, circleX + mRadius, circleY + mRadius);
        for (int i = 0; i < 33; i++) {
            canvas.drawArc(oval, 150 + qualityWidth_Each * i, 2, false, mPaint);
        }
        // The count of highlighted ticks is the progress fraction of 33, rounded down. Example:
        // progress 50 of max 100 gives floor(16.5) = 16 ticks redrawn with progressPaint over the
        // background ticks.
        int count = (int) Math.floor((currentProgress * 33f / maxProgress));
        for (int i = 0; i < count; i++) {
            canvas.drawArc(oval, 150 + qualityWidth_Each * i, 2, false, progressPaint);
        }

        Rect textRect = new Rect();
        textPaint.getTextBounds(scoreValue, 0, scoreValue.length(), textRect);
        Rect textConstantRect = new Rect();
        textConstantPaint.getTextBounds(scoreUnit, 0, scoreUnit.length(), textConstantRect);
        // The number and unit are centered as one block on circleX, with their baseline at the
        // ring center; the 3 dp gap added below is not part of this width.
        float leftX = circleX - (textRect.width() + textConstantRect.width()) / 2;
        float baseY = circleY;
        canvas.drawText(scoreValue, leftX, baseY, textPaint);
        // The unit borrows the score color for this one call; resetting afterwards makes the
        // caption use the constant color.
        textConstantPaint.setColor(scoreColor);
        float padding = CommentUtil.dpToPx(App.getInstance(), 3);
        canvas.drawText(scoreUnit, textRect.width() + leftX + padding, baseY, textConstantPaint);
        textConstantPaint.setColor(constantColor);

        Rect textConstantContentRect = new Rect();
        textConstantPaint.getTextBounds(content, 0, content.length(), textConstantContentRect);
        // The caption is centered horizontally, and its baseline sits one text height plus 6 dp
        // below the ring center, under the score.
        canvas.drawText(content, circleX - textConstantContentRect.width() / 2, circleY + textConstantContentRect.height() + CommentUtil.dpToPx(App.getInstance(), 6), textConstantPaint);
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setCurrent(float currentNum) {
        this.currentNum = currentNum;
    }

    /**
     * Only the handler calls this, with the floored progress as text.
     */
    private void setScoreValue(String value) {
        this.scoreValue = value;
    }

    public void startProgress() {
        currentProgress = 0;
        // Each step is one thousandth of the maximum, so a full climb from 0 to max takes 1000
        // ticks of 4 ms, about 4 seconds; a lower target finishes proportionally sooner.
        spaceProgress = maxProgress / 1000;
        // Shutting down the previous scheduler cancels its periodic task before a new one is
        // created, so repeated starts do not stack tickers.
        if (executorService != null) {
            executorService.shutdown();
        }
        executorService = Executors.newScheduledThreadPool(1);
        executorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // Runs on the scheduler thread; it only posts a message, so the fields are changed
                // on the handler's thread.
                Message msg = handler.obtainMessage();
                msg.what = 0;
                handler.sendMessage(msg);
            }
        }, 0, 4, TimeUnit.MILLISECONDS);
    }

    private ScheduledExecutorService executorService;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Steps only while a whole step still fits below the target, then snaps to it.
                // Example: max 100, target 95, step 0.1; once progress passes 94.9 the else branch
                // sets exactly 95, so float drift never overshoots.
                if (currentProgress <= (currentNum - spaceProgress)) {
                    currentProgress += spaceProgress;
                    setScoreValue((int) Math.floor(currentProgress) + "");
                    postInvalidate();
                } else {
                    executorService.shutdown();
                    currentProgress = currentNum;
                    setScoreValue((int) Math.floor(currentProgress) + "");
                    postInvalidate();
                }
            }
        }
    };

}
