/*
 * Draws an assessment score as a ring: a light background circle, a gradient arc for the shown
 * value out of max starting at 12 o'clock, and the shown value as text in the centre. setMax() and
 * setCurrent() only store numbers and do not redraw. The ring changes only when startProgress()
 * animates the shown value up to current or drawProgress() copies it at once, so set both values
 * first. Both entry points cancel a running animation, so only one writer updates the shown value.
 */
package com.talrovia.patient.view.progressBar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * 评测结果的圆环得分：灰色底环上画 current / max 的进度弧，中间写得分。
 * startProgress() 用 1 秒从 0 涨到当前分，drawProgress() 直接画出结果。
 */
public class CircleProgressBar extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Start and end colours are equal by default, so the arc looks solid until setColor() supplies
     * two different ones; the text also starts in this colour.
     */
    private int startColor = Color.parseColor("#4A5BD6");
    private int endColor = Color.parseColor("#4A5BD6");
    private float max = 100;
    /**
     * Target score; onDraw() never reads it directly.
     */
    private float current;
    /**
     * Value actually drawn, both as the arc and as the number.
     */
    private float shown;
    private ValueAnimator animator;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(5 * density);
        backgroundPaint.setColor(Color.parseColor("#EEEEEE"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(5 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * density);
        textPaint.setColor(startColor);
    }

    public void setMax(float max) {
        this.max = max;
    }

    public void setCurrent(float current) {
        this.current = current;
    }

    /**
     * 颜色（如 "#FF5A5A"），为空的保持原样：底环、进度起始色、进度结束色、分数文字。
     */
    public void setColor(String backgroundColor, String progressStartColor, String progressEndColor, String textColor) {
        // Each non-empty argument goes through Color.parseColor, which throws on a string it
        // cannot parse, while empty or null keeps the current colour. Start and end colours take
        // effect on the next draw, when the gradient is rebuilt.
        if (!TextUtils.isEmpty(backgroundColor)) {
            backgroundPaint.setColor(Color.parseColor(backgroundColor));
        }
        if (!TextUtils.isEmpty(progressStartColor)) {
            startColor = Color.parseColor(progressStartColor);
        }
        if (!TextUtils.isEmpty(progressEndColor)) {
            endColor = Color.parseColor(progressEndColor);
        }
        if (!TextUtils.isEmpty(textColor)) {
            textPaint.setColor(Color.parseColor(textColor));
        }
        invalidate();
    }

    public void startProgress() {
        if (animator != null) {
            animator.cancel();
        }
        // Animates shown from 0 to current over one second, redrawing every frame, so the number
        // passes through fractional values on the way.
        animator = ValueAnimator.ofFloat(0, current);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shown = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void drawProgress() {
        if (animator != null) {
            animator.cancel();
        }
        shown = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = backgroundPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - size / 2 + half, cy - size / 2 + half, cx + size / 2 - half, cy + size / 2 - half);
        canvas.drawArc(oval, 0, 360, false, backgroundPaint);
        if (max > 0 && shown > 0) {
            // A SweepGradient begins at 3 o'clock, so the canvas is rotated -90 degrees about the
            // centre and the arc is drawn from 0; both the arc and the colour ramp then start at
            // 12 o'clock. save() and restore() keep the rotation off the text.
            progressPaint.setShader(new SweepGradient(cx, cy, startColor, endColor));
            canvas.save();
            canvas.rotate(-90, cx, cy);
            canvas.drawArc(oval, 0, 360f * Math.min(shown, max) / max, false, progressPaint);
            canvas.restore();
        }
        // Whole values print without decimals and others with one decimal in the default locale,
        // e.g. 85.0 shows as 85 and 72.46 as 72.5. Subtracting half of descent plus the negative
        // ascent centres the text vertically on cy.
        String text = shown == (int) shown ? String.valueOf((int) shown) : String.format("%.1f", shown);
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
