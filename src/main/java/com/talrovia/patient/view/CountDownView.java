/*
 * Draws a round countdown badge: a white disc with a fixed label and a 3/2/1 digit, plus a ring
 * that shrinks as a ValueAnimator advances. The constructor reads the colours, sizes and duration
 * in seconds from XML attributes and builds the animator once. startCountDown attaches listeners
 * that turn animator values into degrees in mCurrentProgress and redraw. When the run ends, the
 * finish listener is called unless stopCountDown cleared the shouldBack flag first. onLayout must
 * run before onDraw so that mRectF holds the circle bounds.
 */
package com.talrovia.patient.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;

public class CountDownView extends View {
    /**
     * 圆环颜色
     */
    private int mRingColor;
    /**
     * 圆环中文字颜色
     */
    private int mProgessTextColor;
    /**
     * 圆环宽度
     */
    private float mRingWidth;
    /**
     * 圆环中文字大小
     */
    private int mRingProgessTextSize;
    /**
     * 画笔
     */
    private Paint mPaint;
    /**
     * 计时总时长
     */
    private int mCountdownTime;
    /**
     * 文字矩形
     */
    private Rect textRect;
    /**
     * Bounds of the disc and ring, filled in onLayout; onDraw uses it for the fill, for the text
     * centre and baseline, and for the arc.
     */
    private RectF mRectF;

    private static final String TAG = "CountDownView";
    /**
     * 记录当前进度的变量
     */
    private float mCurrentProgress;
    /**
     * 圆宽高
     */
    private int mWidth;
    private int mHeight;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Pixels per dp, used to turn the default ring width of 3 dp into pixels.
        final float scale = getResources().getDisplayMetrics().density;
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.CountDownView);
        mRingColor = t.getColor(R.styleable.CountDownView_ring_color, context.getResources().getColor(R.color.white));
        mRingWidth = t.getDimension(R.styleable.CountDownView_ring_width, 3 * scale);
        mRingProgessTextSize = t.getDimensionPixelSize(R.styleable.CountDownView_ring_progressText_size, CommentUtil.sp2px(context, 10));
        mProgessTextColor = t.getColor(R.styleable.CountDownView_ringProgress_textColor, context.getResources().getColor(R.color.white));
        // The attribute is in seconds, default 3; getValA below multiplies it by 1000 to get the
        // animator duration in milliseconds.
        mCountdownTime = t.getInteger(R.styleable.CountDownView_count_down_time, 3);
        t.recycle();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);

        // Without this onDraw may not run at all.
        setWillNotDraw(false);
        // Builds the single animator here, e.g. 3 s gives a 3000 ms run; startCountDown reuses it.
        getValA(mCountdownTime * 1000);

        mRectF = new RectF();
        textRect = new Rect();
    }

    public void setCountdownTime(int countdownTime) {
        mCountdownTime = countdownTime;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mWidth = getWidth();
        mHeight = getHeight();
        // Insets the rect by half the stroke width so the ring stays inside the view: with a 6 px
        // ring on a 100 px view the oval runs from 3 to 97.
        mRectF.left = mRingWidth / 2;
        mRectF.top = mRingWidth / 2;
        mRectF.right = mWidth - mRingWidth / 2; // 右下角的位置
        mRectF.bottom = mHeight - mRingWidth / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.WHITE);
        // The white disc goes first, so the text and ring are painted on top of it.
        canvas.drawOval(mRectF, circlePaint);

        /*
         * 画中间的文本
         */
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        String text;
        // mCurrentProgress runs 0 to 360 in degrees: 0–119 shows "3", 120–240 shows "2" and
        // 241–360 shows "1". Exactly 0, the value before the first update, falls to the else
        // branch and shows "1".
        if (mCurrentProgress > 0 && mCurrentProgress < 120) {
            text = "3";
        } else if (mCurrentProgress >= 120 && mCurrentProgress <= 240) {
            text = "2";
        } else {
            text = "1";
        }

        textPaint.setTextSize(mRingProgessTextSize);
        textPaint.setColor(mProgessTextColor);
        textPaint.getTextBounds("跳过", 0, text.length(), textRect);
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // Baseline that centres a line of text vertically in mRectF, taken from the font's top and
        // bottom metrics.
        int baseline = (int) ((mRectF.bottom + mRectF.top - fontMetrics.bottom - fontMetrics.top) / 2);

        // The fixed label sits two thirds of a glyph height below the centred baseline and the
        // digit two thirds above it, so the two lines stack around the centre.
        canvas.drawText("跳过", mRectF.centerX(), baseline + textRect.height() * 2 / 3, textPaint);
        canvas.drawText(text, mRectF.centerX(), baseline - textRect.height() * 2 / 3, textPaint);

        /*
         * 画圆环
         */
        mPaint.setColor(mRingColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mRingWidth);
        // The sweep is negative, so the ring is drawn counter-clockwise from 12 o'clock: progress
        // 0 gives -360 (a full ring), 90 gives -270, and 360 gives 0 (no ring).
        canvas.drawArc(mRectF, -90, mCurrentProgress - 360, false, mPaint);
    }

    private ValueAnimator valueAnimator;
    /**
     * When false, the end callback is suppressed; stopCountDown sets it and startCountDown resets
     * it.
     */
    private boolean shouldBack = true;

    private void getValA(long duration) {
        //生成从0到100变化的ValueAnimator
        valueAnimator = ValueAnimator.ofFloat(0, 100);
        //设置动画的时间
        valueAnimator.setDuration(duration);
        //设置插值器（匀速运动）
        valueAnimator.setInterpolator(new LinearInterpolator());
        //不重复播放动画
        valueAnimator.setRepeatCount(0);
    }

    private OnCountDownFinishListener mListener;

    /**
     * Every call replaces the animator's update listener and end listener before starting.
     */
    public void startCountDown() {
        // Clearing both listener lists first keeps repeated starts from stacking callbacks on the
        // shared animator.
        valueAnimator.removeAllUpdateListeners();
        valueAnimator.removeAllListeners();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //动态获取当前进度
                Float currentAngle = Float.valueOf(String.valueOf(animation.getAnimatedValue()));
                // Maps the animated 0–100 value to whole degrees, e.g. 50 becomes 180; the int
                // cast drops fractions.
                mCurrentProgress = (int) ((currentAngle / 100) * 360);
                //刷新视图
                CountDownView.this.invalidate();
            }
        });
        // Reset so that a stopCountDown from an earlier run does not suppress this run's callback.
        shouldBack = true;
        valueAnimator.start();
        // The end listener is attached right after start; it still receives the end of this run.
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mListener != null && shouldBack) {
                    mListener.countDownFinished();
                }
            }
        });
    }

    public void stopCountDown() {
        // The flag is cleared before cancel because ValueAnimator.cancel also fires
        // onAnimationEnd, and the listener would otherwise report a finished countdown.
        shouldBack = false;
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
    }

    public void setAddCountDownListener(OnCountDownFinishListener listener) {
        mListener = listener;
    }

    public interface OnCountDownFinishListener {
        public void countDownFinished();
    }
}
