/*
 * Page indicator for MagicIndicator, drawn as a centered row of dots. The pager callbacks store
 * the current page modulo circleCount plus the scroll offset. onDraw turns these into a per-dot
 * fraction that blends the radius from 3dp to 4dp and the color from normal to selected, so size
 * and color change smoothly during a swipe. With a listener set, a tap selects the dot whose
 * center is nearest horizontally.
 */
package com.talrovia.patient.view.myview;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * MagicIndicator 的圆点导航：当前页的圆点放大并换成选中色，翻页时大小和颜色随滑动渐变；可点圆点跳页。
 */
public class ScaleCircleNavigator extends View implements IPagerNavigator {

    public interface OnCircleClickListener {
        void onClick(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private final float minRadius;
    private final float maxRadius;
    private int circleCount;
    private int circleSpacing;
    private int normalCircleColor = Color.LTGRAY;
    private int selectedCircleColor = Color.GRAY;
    private int currentIndex;
    /**
     * Scroll progress from currentIndex toward the next page; 0 when settled.
     */
    private float offset;
    private OnCircleClickListener circleClickListener;

    public ScaleCircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        minRadius = 3 * density;
        maxRadius = 4 * density;
        circleSpacing = (int) (8 * density);
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        requestLayout();
        invalidate();
    }

    public void setCircleSpacing(int circleSpacing) {
        this.circleSpacing = circleSpacing;
        requestLayout();
        invalidate();
    }

    public void setNormalCircleColor(int color) {
        normalCircleColor = color;
        invalidate();
    }

    public void setSelectedCircleColor(int color) {
        selectedCircleColor = color;
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        circleClickListener = listener;
        setClickable(listener != null);
    }

    /**
     * Centers the full row in the view width, ignoring padding. For example, density 2 gives radii
     * 6 to 8 and spacing 16, so three dots span 80px; in a 200px view their centers sit at 68, 100
     * and 132.
     */
    private float centerX(int index) {
        float rowWidth = circleCount * 2 * maxRadius + Math.max(0, circleCount - 1) * circleSpacing;
        return (getWidth() - rowWidth) / 2f + maxRadius + index * (2 * maxRadius + circleSpacing);
    }

    /** 0 = 普通圆点，1 = 完全选中 */
    private float selectedFraction(int index) {
        if (index == currentIndex) {
            // The current dot shrinks as offset grows, and the next one, wrapping to 0 after the
            // last, grows by the same amount. For example, index 1 at offset 0.25 gives dot 1 a
            // fraction of 0.75 and dot 2 a fraction of 0.25.
            return 1 - offset;
        }
        if (circleCount > 0 && index == (currentIndex + 1) % circleCount) {
            return offset;
        }
        return 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Desired size fits a row of the largest dots plus padding; the height is one largest
        // diameter.
        int width = (int) (circleCount * 2 * maxRadius + Math.max(0, circleCount - 1) * circleSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * maxRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        for (int i = 0; i < circleCount; i++) {
            float fraction = selectedFraction(i);
            paint.setColor((Integer) argbEvaluator.evaluate(fraction, normalCircleColor, selectedCircleColor));
            // Radius goes linearly from minRadius to maxRadius with the fraction.
            canvas.drawCircle(centerX(i), cy, minRadius + (maxRadius - minRadius) * fraction, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (circleClickListener != null && event.getAction() == MotionEvent.ACTION_UP && circleCount > 0) {
            int nearest = 0;
            for (int i = 1; i < circleCount; i++) {
                // Ties keep the lower index.
                if (Math.abs(centerX(i) - event.getX()) < Math.abs(centerX(nearest) - event.getX())) {
                    nearest = i;
                }
            }
            circleClickListener.onClick(nearest);
            return true;
        }
        // A set listener makes the view consume the down event, so it receives the later up.
        return circleClickListener != null || super.onTouchEvent(event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (circleCount > 0) {
            // The modulo keeps indexes in range for pagers with more pages than dots; a zero count
            // is skipped to avoid dividing by zero.
            currentIndex = position % circleCount;
            offset = positionOffset;
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (circleCount > 0) {
            currentIndex = position % circleCount;
            offset = 0;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
        requestLayout();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }
}
