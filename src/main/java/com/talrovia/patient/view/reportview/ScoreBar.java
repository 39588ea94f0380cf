/*
 * Draws a ring whose arc grows clockwise from the top in proportion to a 0–100 progress, over a
 * faint full circle; setting the progress or the colour redraws it.
 */
package com.talrovia.patient.view.reportview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The night score ring: a circle whose arc fills to the score (0–100); the screen shows the score inside it.
 */
public class ScoreBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private int progressColor = Color.WHITE;

    public ScoreBar(Context context) {
        this(context, null);
    }

    public ScoreBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCricleProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public void setProgress(int progress) {
        // Values outside 0–100 are clamped, so 130 draws a full ring and -5 an empty one.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The ring scales with the smaller side: a 140 px view gets a 10 px stroke and an oval
        // from 10 to 130.
        float stroke = size / 14f;
        RectF oval = new RectF(stroke, stroke, size - stroke, size - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0x33ffffff);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(progressColor);
        // Starts at -90 degrees, the top; a progress of 75 sweeps 270 degrees.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
    }
}
