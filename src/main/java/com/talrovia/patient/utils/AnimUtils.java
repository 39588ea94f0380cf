/*
 * Static helpers drive small view animations on the patient screens: width tweens that recolour a
 * view when they finish, a scale-and-shift toggle that swaps a button's icon and background,
 * slide-in and slide-out translations that set visibility at the end, a fading diagonal star run
 * from a random edge point, and setup of a three-layer wave view. Each method builds and starts
 * its own animator and keeps no shared state, so calls are independent and any lasting effect
 * lives only in the views passed in. Methods that read the screen width cast the Context to
 * Activity, so they need an Activity context.
 */
package com.talrovia.patient.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;
import com.talrovia.patient.view.waveview.WaveView;

import java.util.Random;

/**
 * describe：动画工具类
 */

public class AnimUtils {
    /**
     * 展开动画（拉伸动画）
     */

    public static void showScalePropertyAnim(final View view, int start, int end, int paddingText, final int color) {
        // Tweens the layout width from start to end in whole pixels; paddingText is not read. The
        // ValueAnimator has no duration of its own, so the 200 ms set on the AnimatorSet is what
        // it runs for.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Reassigning the params through setLayoutParams requests a new layout on every
                // frame, which changing the params object in place would not do.
                int animatorValue = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = animatorValue;
                view.setLayoutParams(params);
                // The last frame of an int animator lands exactly on end, so the colour is applied
                // once the width has fully reached its target; a CardView takes it through its
                // card-specific setter, other views through the plain background.
                if (animatorValue == end) {
                    if (view instanceof CardView) {
                        ((CardView) view).setCardBackgroundColor(color);
                    } else {
                        view.setBackgroundColor(color);
                    }
                }
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(200);
        animatorSet.playTogether(valueAnimator);
        animatorSet.start();
    }

    /**
     * 收缩动画动画（压缩动画）
     */

    public static void showShrinkPropertyAnim(final View view, int start, final int end, int paddingText, final int color) {
        // Same mechanics as showScalePropertyAnim; the caller's start and end values decide that
        // the width shrinks, and paddingText is again unused.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatorValue = (int) animation.getAnimatedValue();

                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = animatorValue;
                view.setLayoutParams(params);
                // Recolours only at the final width, e.g. a 300 to 120 px shrink shows the new
                // colour when the width reaches 120.
                if (animatorValue == end) {
                    if (view instanceof CardView) {
                        ((CardView) view).setCardBackgroundColor(color);
                    } else {
                        view.setBackgroundColor(color);
                    }
                }
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(200);
        animatorSet.playTogether(valueAnimator);
        animatorSet.start();
    }

    /**
     * view伸缩切换动画
     *
     * @param context
     * @param mainFragmentMessageLeft       伸缩的view
     * @param mainFragmentMessageRightClick 右侧按钮背景
     * @param mainFragmentMessageRightImg   右侧按钮图标
     * @param start                         展开或收回
     */
    public static void stretchContractionAnimation(final Context context, final View mainFragmentMessageLeft, final
    View mainFragmentMessageRightClick, final ImageView mainFragmentMessageRightImg, final boolean start) {
        // With start true the value runs 1 to 0, which the update listener turns into scaleX 0 to
        // 1, opening the panel; start false runs 0 to 1 and closes it. The AccelerateInterpolator
        // makes the motion begin slowly and finish fast.
        ValueAnimator valueAnimator = null;
        if (start) {
            valueAnimator = ValueAnimator.ofFloat(1, 0);  //展开动画
        } else {
            valueAnimator = ValueAnimator.ofFloat(0, 1);  //收回动画
        }
        valueAnimator.setDuration(200);
        valueAnimator.start();
        valueAnimator.setStartDelay(1);
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                // The panel is made visible on every frame so an expand from an INVISIBLE state
                // can be seen; when expanding, the right button switches to the half-circle
                // background from the first frame.
                mainFragmentMessageLeft.setVisibility(View.VISIBLE);
                if (start) {
                    mainFragmentMessageRightClick.setBackgroundDrawable(context.getResources().getDrawable(R.drawable
                            .main_message_circle_half));

                }
                // With scaleX = 1 - v and translationX = v * width / 2, the right edge stays fixed
                // under the default centre pivot: on a 400 px panel at v = 0.5 the scale is 0.5
                // and the shift is 100 px, so the visible 200 px span ends where the full panel
                // ends.
                mainFragmentMessageLeft.setScaleX(1 - currentValue);//横向缩放
                mainFragmentMessageLeft.setTranslationX(currentValue * mainFragmentMessageLeft.getWidth() / 2
                );//实时配置位置，随缩放偏移半个宽度
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // An expand only swaps the icon to the close image at the end; a collapse restores
                // the full-circle background and message icon and hides the panel, which at scale
                // 0 is already empty on screen.
                if (start) {
                    mainFragmentMessageRightImg.setImageResource(R.drawable.main_fragment_close);
                } else {
                    mainFragmentMessageRightClick.setBackgroundDrawable(context.getResources().getDrawable(R
                            .drawable.main_message_circle));
                    mainFragmentMessageRightImg.setImageResource(R.drawable.main_little_message);
                    mainFragmentMessageLeft.setVisibility(View.INVISIBLE);
                }
            }
        });
    }


    /**
     * 数据显示动画
     *
     * @param view
     */
    public static void showTranslateAnim(final View view) {
        // The slide runs from one own-height below the view's place to its place (y delta 1 to 0
        // relative to itself) over 200 ms, and the view is set VISIBLE only once the slide ends.
        view.clearAnimation();
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation
                .RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(200);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
        view.startAnimation(translateAnimation);
    }

    /**
     * 界面滑动动画
     *
     * @param view
     */
    public static void hideTranslateAnim(final View view) {
        // Mirror of the show slide: the view moves from its place to one own-height down. Without
        // fillAfter the view snaps back to its place when the animation ends, and the INVISIBLE
        // set in the end callback keeps it from reappearing there.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation
                .RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        translateAnimation.setDuration(200);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
        view.startAnimation(translateAnimation);
    }

    public static void startStarAnim(Context context, final ImageView starView, long duration) {
        // realWidth is the star width times sin 45°, about 0.707 × w; the vertical track is lifted
        // by this amount so the star begins just above its computed start point. Before layout
        // getWidth is 0, which makes the lift 0.
        int w = starView.getWidth();
        final int realWidth = (int) ((w) * Math.sin(Math.toRadians(45)));
        int phoneWidth = CommentUtil.getDisplayWidth((Activity) context);

        // q is a quarter of the screen width and oneThirdWidth three quarters of it; i picks one
        // of 20 start slots, 0–9 along the top from three quarters of the width toward the right
        // edge, 10–19 down the right edge over the first quarter-width.
        int q = phoneWidth / 4;
        int oneThirdWidth = phoneWidth * 3 / 4;

        int i = new Random().nextInt(20);
        int startX = 0;
        int startY = 0;
        int endX = 0;
        int endY = 0;
        if (i < 10) {
            //从顶部出发
            startX = oneThirdWidth + i * q / 10;
            startY = 0;
            // Top start: endX works out to startX × (1 − sin 45°) and endY to startX − endX, so
            // the star moves the same distance left and down. With a 1080 px screen and i = 0:
            // startX 810, endX 237, endY 573.
            endX = (int) (((float) (startX / Math.sin(Math.toRadians(45))) - startX) * Math.sin(Math.toRadians(45)));
            endY = startX - endX;
        } else {
            //从右侧出发
            startX = phoneWidth;
            // Right-edge start: startX is the full width and the star travels width × sin 45° both
            // left and down. With 1080 px and i = 15: startY 135, endX 316, endY 898.
            startY = (i - 10) * q / 10;
            endX = (int) (startX - startX * Math.sin(Math.toRadians(45)));
            endY = (int) (startY + startX * Math.sin(Math.toRadians(45)));
        }

        ObjectAnimator animatorStarX = ObjectAnimator.ofFloat(starView, "translationX", startX, endX);
        animatorStarX.setDuration(duration);

        ObjectAnimator animatorStarY = ObjectAnimator.ofFloat(starView, "translationY", startY - realWidth, endY -
                realWidth);
        animatorStarY.setDuration(duration);

        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(starView, "alpha", 1f, 0f);

        animatorAlpha.setDuration(duration);
        // Keeps alpha at 1 for the first 80% of the run, then fades linearly: 5x − 4 maps x = 0.8
        // to 0 and x = 1.0 to 1, so at x = 0.9 the alpha is 0.5.
        animatorAlpha.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                if (input >= 0.8F) {
                    return 5F * input - 4F;
                }
                return 0.0F;
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorStarX, animatorStarY, animatorAlpha);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Setting alpha to 1 on start and to 0 on end makes each call begin fully visible
                // and leaves the star hidden between runs.
                starView.setAlpha(1f);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (starView != null) starView.setAlpha(0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }


    public static void initWaveView(Context ctx, WaveView waveView) {
        // The display width sets the horizontal wave scale and 8 dp the base height; layer one's
        // length is 2 × width × 0.76, about 1.52 screen widths.
        int phoneWidth = CommentUtil.getDisplayWidth((Activity) ctx);
        float waveW, waveH;
        waveW = phoneWidth * 2f;
        waveH = CommentUtil.dpToPx(ctx, 8f);

        // Three layers are added in order: a tinted gradient layer at 75% alpha with a 3600 ms
        // duration, a white layer at 40% alpha with about 4147 ms, and an opaque gradient layer
        // fading to white with no fixed height and about 2534 ms; all three set right to true.
        waveView.addWaveData(new WaveView.WaveData[]{new WaveView.WaveData()
                        .setWaveLength(waveW * 0.76f).setWaveHeight(waveH * 1.12f)
                        .setFixedHeight(CommentUtil.dpToPx(ctx, 3) * 1.52f)
                        .setOffset(phoneWidth * 0.1f)
                        .setStartColor(ContextCompat.getColor(ctx, R.color.wave_one_start))
                        .setEndColor(ContextCompat.getColor(ctx, R.color.wave_one_end))
                        .setAlpha(0.75f)
                        .setDuration((long) (8000 * 0.5 * 0.9))
                        .setRight(true)
                        .setGradientOrientation(1),
                new WaveView.WaveData()
                        .setWaveLength(phoneWidth * 1.2f).setWaveHeight(waveH)
                        .setFixedHeight(CommentUtil.dpToPx(ctx, 2) * 0.57f)
                        .setOffset(0f)
                        .setStartColor(ContextCompat.getColor(ctx, android.R.color.white))
                        .setEndColor(ContextCompat.getColor(ctx, android.R.color.white))
                        .setAlpha(0.4f)
                        .setDuration((long) (8000 * 0.72 * 0.72))
                        .setRight(true),
                new WaveView.WaveData()
                        .setWaveLength(phoneWidth * 0.7f * 1.06f)
                        .setWaveHeight(waveH * 0.6f * 1.43f)
                        .setFixedHeight(0f)
                        .setOffset(phoneWidth * 0.1f)
                        .setStartColor(ContextCompat.getColor(ctx, R.color.wave_three_start))
                        .setEndColor(ContextCompat.getColor(ctx, android.R.color.white))
                        .setAlpha(1.00f)
                        .setDuration((long) (8000 * 0.72 * 0.44f))
                        .setRight(true)
                        .setGradientOrientation(1)});
        // Started only after addWaveData, so the layers are in place when the animation begins.
        waveView.startAnimation();
    }
}
