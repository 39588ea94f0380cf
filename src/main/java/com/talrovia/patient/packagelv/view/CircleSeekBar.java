/*
 * Draws the ring, the arc and the thumb from progress / progressMax, and maps touches back to
 * progress from their angle around the centre. Down starts tracking, and every down, move, up or
 * cancel goes through moveTo. moveTo clamps the value with setProgress and reports it to the
 * listener. A call to setProgress from code redraws without notifying the listener; only touches
 * notify.
 */
package com.talrovia.patient.packagelv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Round seek bar: a ring with the played part drawn as an arc from angle 0 (3 o'clock, clockwise)
 * and a thumb at its end. Dragging the thumb around the ring sets the progress.
 */
public class CircleSeekBar extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * 4 dp, fixed at construction; the ring inset and thumb size derive from it.
     */
    private final float strokeWidth;
    private int progressMax = 100;
    private int progress;
    private OnSeekBarChangeListener listener;

    public interface OnSeekBarChangeListener {
        void onProgressChanged(int progress);

        void onStartTrackingTouch();

        void onStopTrackingTouch();
    }

    public CircleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = 4 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setColor(Color.parseColor("#33FFFFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
        thumbPaint.setColor(Color.WHITE);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setProgressMax(int progressMax) {
        // Kept at least 1 so the sweep computed in onDraw never divides by zero.
        this.progressMax = Math.max(1, progressMax);
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamped to 0..progressMax, e.g. 150 with a max of 100 becomes 100.
        this.progress = Math.max(0, Math.min(progress, progressMax));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by two stroke widths, the thumb's radius, so the thumb stays inside the view.
        float radius = Math.min(getWidth(), getHeight()) / 2f - strokeWidth * 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // E.g. progress 25 of 100 sweeps 90 degrees, which on screen puts the thumb at 6 o'clock,
        // since y grows downward.
        float sweep = 360f * progress / progressMax;
        canvas.drawArc(oval, 0, sweep, false, progressPaint);
        double angle = Math.toRadians(sweep);
        // Positive angles turn clockwise on screen, matching drawArc, so the thumb sits at the
        // arc's end.
        canvas.drawCircle(cx + (float) (radius * Math.cos(angle)), cy + (float) (radius * Math.sin(angle)), strokeWidth * 2, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the drag while the thumb is moved.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch();
                }
                moveTo(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveTo(event);
                if (listener != null) {
                    listener.onStopTrackingTouch();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The touch angle is taken in the view's own (possibly rotated) frame, as the arc is drawn.
     */
    private void moveTo(MotionEvent event) {
        // atan2 gives -180..180 degrees measured clockwise from 3 o'clock; negatives shift to
        // 180..360.
        double angle = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
        if (angle < 0) {
            angle += 360;
        }
        // E.g. a touch straight left of the centre is 180 degrees, which gives 50 of 100.
        setProgress((int) (angle / 360 * progressMax));
        if (listener != null) {
            listener.onProgressChanged(progress);
        }
    }
}
