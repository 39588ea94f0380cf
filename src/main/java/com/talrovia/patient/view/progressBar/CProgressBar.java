/*
 * Draws a ring: a full circle in the background paint, then an arc from 12 o'clock running
 * clockwise for progress out of max in the primary paint. Every setter only changes a paint or a
 * number and calls invalidate(), so onDraw() rebuilds the geometry from the current size and
 * stroke width each time.
 */
package com.talrovia.patient.view.progressBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条：底环颜色（setBackgroundColor）上，从 12 点钟方向顺时针画出 progress / max 的进度弧（setPrimaryColor）。
 */
public class CProgressBar extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint primaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;

    public CProgressBar(Context context) {
        this(context, null);
    }

    public CProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        primaryPaint.setStyle(Paint.Style.STROKE);
        primaryPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setColor(Color.LTGRAY);
        primaryPaint.setColor(Color.BLUE);
        // Stroke width defaults to 4 dp, and both paints always share one width so the arc lies
        // exactly on the ring.
        setCircleWidth(4 * getResources().getDisplayMetrics().density);
    }

    /** 底环颜色 */
    @Override
    public void setBackgroundColor(int color) {
        // Overrides View's method without calling it, so this colours only the ring and leaves the
        // view's own background unchanged.
        backgroundPaint.setColor(color);
        invalidate();
    }

    public void setPrimaryColor(int color) {
        primaryPaint.setColor(color);
        invalidate();
    }

    public void setCircleWidth(float width) {
        backgroundPaint.setStrokeWidth(width);
        primaryPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is the largest centred square inset by half the stroke, so the stroke stays
        // inside the view; e.g. a 100x80 view with a 4 px stroke gives the oval 12,2 to 88,78.
        float half = backgroundPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        oval.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(oval, 0, 360, false, backgroundPaint);
        // Progress above max draws a full circle, while progress or max of zero or less draws only
        // the ring; e.g. progress 30 of max 120 sweeps 90 degrees.
        if (max > 0 && progress > 0) {
            canvas.drawArc(oval, -90, 360f * Math.min(progress, max) / max, false, primaryPaint);
        }
    }
}
