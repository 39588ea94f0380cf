// Stand-in for MagicIndicator (not served): a row of dots, one per page, the current one in the selected colour.
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class CircleNavigator extends View implements IPagerNavigator {
    private int mCircleCount;
    private int mRadius;
    private int mCircleSpacing;
    private int mCircleColor = 0xFFCCCCCC;
    private int mSelectedCircleColor = 0xFF333333;
    private boolean mHollow;
    private boolean mFollowTouch = true;
    private int mCurrentIndex;
    private float mOffset;
    private OnCircleClickListener mCircleClickListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleNavigator(Context context) {
        super(context);
        mRadius = UIUtil.dip2px(context, 3);
        mCircleSpacing = UIUtil.dip2px(context, 8);
        mPaint.setStrokeWidth(UIUtil.dip2px(context, 1));
    }

    public void setCircleCount(int circleCount) {
        mCircleCount = circleCount;
        requestLayout();
        invalidate();
    }

    public void setRadius(int radius) {
        mRadius = radius;
        requestLayout();
        invalidate();
    }

    public void setCircleSpacing(int circleSpacing) {
        mCircleSpacing = circleSpacing;
        requestLayout();
        invalidate();
    }

    public void setCircleColor(int circleColor) {
        mCircleColor = circleColor;
        invalidate();
    }

    public void setUnSelectedCircleColor(int color) {
        mCircleColor = color;
        invalidate();
    }

    public void setSelectedCircleColor(int color) {
        mSelectedCircleColor = color;
        invalidate();
    }

    /** Draws the dots that are not selected as rings. */
    public void setHollow() {
        mHollow = true;
        invalidate();
    }

    public void setFollowTouch(boolean followTouch) {
        mFollowTouch = followTouch;
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        mCircleClickListener = listener;
        setClickable(listener != null);
    }

    private int rowWidth() {
        return mCircleCount <= 0 ? 0 : mCircleCount * 2 * mRadius + (mCircleCount - 1) * mCircleSpacing;
    }

    private float centerX(int index) {
        float start = (getWidth() - rowWidth()) / 2f + mRadius;
        return start + index * (2 * mRadius + mCircleSpacing);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int stroke = (int) Math.ceil(mPaint.getStrokeWidth());
        int w = rowWidth() + getPaddingLeft() + getPaddingRight() + 2 * stroke;
        int h = 2 * mRadius + getPaddingTop() + getPaddingBottom() + 2 * stroke;
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        for (int i = 0; i < mCircleCount; i++) {
            mPaint.setColor(mCircleColor);
            // Dots that are not selected are filled unless setHollow is called, while the
            // library's navigator always draws them as rings.
            mPaint.setStyle(mHollow ? Paint.Style.STROKE : Paint.Style.FILL);
            canvas.drawCircle(centerX(i), cy, mRadius, mPaint);
        }
        if (mCircleCount > 0) {
            float x = centerX(mCurrentIndex);
            if (mFollowTouch && mCurrentIndex + 1 < mCircleCount) {
                x += (centerX(mCurrentIndex + 1) - x) * mOffset;
            }
            mPaint.setColor(mSelectedCircleColor);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x, cy, mRadius, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCircleClickListener != null && event.getAction() == MotionEvent.ACTION_UP && mCircleCount > 0) {
            int nearest = 0;
            for (int i = 1; i < mCircleCount; i++) {
                if (Math.abs(centerX(i) - event.getX()) < Math.abs(centerX(nearest) - event.getX())) {
                    nearest = i;
                }
            }
            mCircleClickListener.onClick(nearest);
            return true;
        }
        return mCircleClickListener != null || super.onTouchEvent(event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mFollowTouch && mCircleCount > 0) {
            mCurrentIndex = position % mCircleCount;
            mOffset = positionOffset;
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mCircleCount > 0) {
            mCurrentIndex = position % mCircleCount;
            mOffset = 0f;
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

    public interface OnCircleClickListener {
        void onClick(int index);
    }
}
