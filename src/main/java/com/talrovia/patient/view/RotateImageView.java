/*
 * Spins an image view continuously at a fixed speed, starting from whatever angle it already has,
 * and keeps the spin in step with window attachment, the hosting lifecycle and saved state. The
 * isRotating flag drives all of it: startRotation and stopRotation set it. Detaching cancels the
 * animator but keeps the flag, so reattaching restarts the spin. Pause and resume events freeze
 * and continue the animator, and the flag survives recreation through the saved-state bundle.
 */
package com.talrovia.patient.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * An ImageView that can be rotated. The rotation is paused when the hosting lifecycle owner is paused
 * and resumed when it is resumed.
 */
public class RotateImageView extends AppCompatImageView implements LifecycleObserver {
    private static final String EXTRA_SUPER_STATE = "EXTRA_SUPER_STATE";
    private static final String EXTRA_IS_ROTATING = "EXTRA_IS_ROTATING";

    /**
     * At 7200 ms per turn the view turns 360 / 7.2 = 50 degrees per second.
     */
    private static final long ROTATION_DURATION = 7200; // duration of one full turn in milliseconds
    private boolean isRotating;
    private ValueAnimator rotationAnimator;

    public RotateImageView(Context context) {
        this(context, null);
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Pause and resume handling only happens when the context is a LifecycleOwner; otherwise
        // the view is never told about pauses.
        if (context instanceof LifecycleOwner) {
            LifecycleOwner lifecycleOwner = (LifecycleOwner) context;
            lifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    public void startRotation() {
        // Cancelling any previous animator first keeps two update listeners from setting the
        // rotation at the same time.
        stopRotation();

        isRotating = true;
        // Captured once, so every repeat of the 0 to 360 sweep adds to the same base; for example,
        // a base of 90 and an animated value of 300 give 390, which wraps to 30.
        final float currentRotation = getRotation();
        rotationAnimator = ValueAnimator.ofFloat(0f, 360f);
        rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setDuration(ROTATION_DURATION);
        rotationAnimator.setInterpolator(new LinearInterpolator());

        rotationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float angle = (float) animation.getAnimatedValue();
                // continue from the rotation the view had when started
                angle = currentRotation + angle;
                if (angle > 360) {
                    angle -= 360;
                }

                setRotation(angle);
            }
        });

        rotationAnimator.start();
    }

    public void stopRotation() {
        isRotating = false;

        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only when the flag is set but the animator was never created or was cancelled,
        // as on detach; an animator that is still running is left alone.
        if (isRotating && (rotationAnimator == null || !rotationAnimator.isStarted())) {
            startRotation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // Animator.pause and resume exist only from API 19, so on older versions the spin
        // continues through a pause.
        if(isRotating && rotationAnimator != null && Build.VERSION.SDK_INT >= 19) {
            rotationAnimator.pause();
        }
    }

    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if(isRotating && rotationAnimator != null && Build.VERSION.SDK_INT >= 19) {
            rotationAnimator.resume();
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        Bundle bundle = new Bundle();
        // The view's own state is wrapped together with the flag, and onRestoreInstanceState
        // unwraps it before passing the inner state to the superclass.
        bundle.putBoolean(EXTRA_IS_ROTATING, isRotating);
        bundle.putParcelable(EXTRA_SUPER_STATE, superState);

        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A state that is not a Bundle goes to the superclass unchanged, and the current flag is
        // kept.
        if(state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            isRotating = bundle.getBoolean(EXTRA_IS_ROTATING);
            state = bundle.getParcelable(EXTRA_SUPER_STATE);
        }

        super.onRestoreInstanceState(state);
        if(isRotating) {
            startRotation();
        }
    }

}
