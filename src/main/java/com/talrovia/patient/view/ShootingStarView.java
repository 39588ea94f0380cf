/*
 * Draws a star drawable gliding diagonally down-left across the view while it fades out, repeated
 * on each event of a PauseResumeTimer. Each timer event picks a random start on the top or right
 * edge, alternates between two star images and restarts an AnimatorSet. The animators' fractions
 * drive position and alpha, and each change of fraction requests a redraw. Pause, resume and stop
 * act on the timer and the set together, and a non-null animatorSet marks the animation as
 * started.
 */
package com.talrovia.patient.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.talrovia.patient.R;
import com.talrovia.patient.utils.PauseResumeTimer;

import java.util.Arrays;
import java.util.List;

public class ShootingStarView extends View {

    private static final String TAG = ShootingStarView.class.getSimpleName();
    private static final long ANIMATION_DURATION = 4000;
    private static final long INITIAL_DELAY = 500;
    private static final long SHOOT_DURATION = 3000;
    private static final int SHOOT_ANGLE = 25;
    private static final float FADING_START = 0.3f;

    private int startX, startY, endX, endY;
    private int startAlpha = 255, endAlpha = 0;
    private AnimatorSet animatorSet;
    private ValueAnimator xyAnimator;
    private ValueAnimator alphaAnimator;
    private List<Drawable> starDrawables;
    private PauseResumeTimer timer;
    private Drawable currentStar;
    /**
     * Last position fraction that triggered a redraw, so frames that repeat the same fraction do
     * not invalidate again.
     */
    private float prevAnimatedFraction;
    private boolean animationPaused = false;


    public ShootingStarView(Context context) {
        this(context, null);
    }

    public ShootingStarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        starDrawables = Arrays.asList(
                ContextCompat.getDrawable(context, R.drawable.star),
                ContextCompat.getDrawable(context, R.drawable.star_two)
        );

        currentStar = starDrawables.get(0);

        timer = new PauseResumeTimer(INITIAL_DELAY, ANIMATION_DURATION);
    }

    public void startAnimation() {
        // A repeat call while running is ignored; stopAnimation() clears animatorSet, so a later
        // call builds everything afresh.
        if (animatorSet != null) return;

        // Both animators only supply fractions; their animated values are never read.
        xyAnimator = ValueAnimator.ofInt(0, 1);
        alphaAnimator = ValueAnimator.ofFloat(0, 1);
        alphaAnimator.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                if (input < FADING_START)
                    return 0;

                return (input - FADING_START) / (1 - FADING_START);
            }
        });
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(SHOOT_DURATION);
        animatorSet.playTogether(xyAnimator, alphaAnimator);
        xyAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Before KitKat the set cannot be paused, so this flag is what stops redraws while
                // paused.
                if (animationPaused)
                    return;

                float animatedFraction = animation.getAnimatedFraction();
                if (animatedFraction != prevAnimatedFraction) {
                    prevAnimatedFraction = animatedFraction;

                    ViewCompat.postInvalidateOnAnimation(ShootingStarView.this);
                }
            }
        });
        timer.setListener(new PauseResumeTimer.Listener() {
            @Override
            public void onEvent(int iteration) {
                prepareRandomPosition();
                // With two drawables, odd and even iterations alternate between them.
                currentStar = starDrawables.get(iteration % starDrawables.size());
                animatorSet.start();
            }
        });
        timer.start();

    }

    public void pauseAnimation() {
        if (animatorSet != null) {
            if (animationPaused)
                return;

            animationPaused = true;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                animatorSet.pause();

            timer.pause();
        }
    }

    public void resumeAnimation() {
        if (animatorSet == null)
            return;

        if (animationPaused) {
            animationPaused = false;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                animatorSet.resume();
            timer.resume();
        }
    }

    public void stopAnimation() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }

        timer.stop();
        animationPaused = false;
        invalidate();
    }

    public boolean isPaused() {
        return animatorSet != null && animationPaused;
    }

    private void prepareRandomPosition() {
        // Starts on the top edge in the right quarter when random is below 0.5, otherwise on the
        // right edge within a quarter width of the top, then aims 25° down-left. Width 1000 with
        // random 0.25 gives start (875, 0); width becomes 875, so the end is (81, 369). Random
        // 0.75 gives start (1000, 125) and end (93, 547).
        int width = getWidth();
        int quarterWidth = width / 4;

        double random = Math.random();
        if (random < 0.5) {
            startX = (int) (width + (random * 2 - 1) * quarterWidth);
            startY = 0;
            width = startX;
        } else {
            startX = width;
            startY = (int) ((random * 2 - 1) * quarterWidth);
        }

        endX = (int) (startX - width * Math.cos(Math.toRadians(SHOOT_ANGLE)));
        endY = (int) (startY + width * Math.sin(Math.toRadians(SHOOT_ANGLE)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn once stopped, so the invalidate() in stopAnimation() clears the star.
        if (animatorSet != null) {
            drawStar(canvas, currentStar, getCurrentX(), getCurrentY(), getCurrentAlpha());
        }
    }

    private int getCurrentAlpha() {
        return computeCurrentValue(startAlpha, endAlpha, alphaAnimator.getAnimatedFraction());
    }

    private int getCurrentY() {
        return computeCurrentValue(startY, endY, xyAnimator.getAnimatedFraction());
    }

    private int getCurrentX() {
        return computeCurrentValue(startX, endX, xyAnimator.getAnimatedFraction());
    }


    private int computeCurrentValue(int from, int to, float percent) {
        // Linear blend truncated toward zero: from 255 to 0 at 0.5 gives 127.
        return (int) (from + (to - from) * percent);
    }

    private void drawStar(Canvas canvas, Drawable drawable, int x, int y, int alpha) {
        // Puts the drawable's bottom-left corner at (x, y) and tilts it around that point by the
        // shoot angle; bounds and alpha are set on the shared drawable each frame.
        drawable.setBounds(x, y - drawable.getIntrinsicHeight(), x + drawable.getIntrinsicWidth(), y);
        drawable.setAlpha(alpha);
        canvas.save();
        canvas.rotate(-SHOOT_ANGLE, x, y);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        stopAnimation();
    }

}
