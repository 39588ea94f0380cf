// Stand-in for the SleepDeviceProgressBar module (not served): a ring whose arc and centre number animate to the heart rate, with bed and network labels.
package com.widget.circleprogressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SleepDeviceProgressBar extends View {
    /** Heart rate that fills the ring. */
    private static final int MAX = 150;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private String bedOrNot = "";
    private String netStatus = "";
    private ValueAnimator animator;

    public SleepDeviceProgressBar(Context context) {
        this(context, null);
    }

    public SleepDeviceProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(8 * density);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void animationToProgress(int value) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(progress, value);
        animator.setDuration(800);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void setBedOrNot(String text) {
        bedOrNot = text == null ? "" : text;
        invalidate();
    }

    public void setNetStatus(String text) {
        netStatus = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (200 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = ringPaint.getStrokeWidth();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - size / 2 + stroke, cy - size / 2 + stroke, cx + size / 2 - stroke, cy + size / 2 - stroke);
        ringPaint.setColor(0xFFE5E5F0);
        canvas.drawArc(oval, 135, 270, false, ringPaint);
        ringPaint.setColor(0xFF7A80FA);
        canvas.drawArc(oval, 135, 270 * Math.min(1f, progress / MAX), false, ringPaint);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(size / 5);
        canvas.drawText(String.valueOf(Math.round(progress)), cx, cy + size / 15, textPaint);
        textPaint.setTextSize(size / 14);
        textPaint.setColor(Color.GRAY);
        canvas.drawText(bedOrNot, cx, cy + size / 4, textPaint);
        canvas.drawText(netStatus, cx, cy - size / 4, textPaint);
    }
}
