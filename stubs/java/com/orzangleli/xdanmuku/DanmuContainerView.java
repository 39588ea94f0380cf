// Stand-in for XDanmuku (not served): danmu items fly right to left across the view, one per free line.
package com.orzangleli.xdanmuku;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DanmuContainerView extends FrameLayout {
    private XAdapter adapter;
    /** px per frame at 60 frames a second. */
    private int speed = 3;
    private final List<Animator> running = new ArrayList<>();
    private long[] lineFreeAt = new long[0];

    public DanmuContainerView(Context context) {
        this(context, null);
    }

    public DanmuContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(XAdapter adapter) {
        this.adapter = adapter;
    }

    public void setSpeed(int speed) {
        this.speed = Math.max(1, speed);
    }

    @SuppressWarnings("unchecked")
    public void addDanmu(final Object model) {
        if (adapter == null) {
            return;
        }
        if (getWidth() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (getWidth() > 0) {
                        addDanmu(model);
                    }
                }
            });
            return;
        }
        int lineHeight = Math.max(1, adapter.getSingleLineHeight());
        int lines = Math.max(1, getHeight() / lineHeight);
        if (lineFreeAt.length != lines) {
            lineFreeAt = new long[lines];
        }
        long now = System.currentTimeMillis();
        int line = 0;
        for (int i = 1; i < lines; i++) {
            if (lineFreeAt[i] < lineFreeAt[line]) {
                line = i;
            }
        }
        final View view = adapter.getView(model, null);
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(lineHeight, MeasureSpec.AT_MOST));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = line * lineHeight;
        addView(view, lp);
        int width = view.getMeasuredWidth();
        long duration = (getWidth() + width) * 1000L / (speed * 60L);
        // The next item on this line may start once this one has fully entered the view.
        lineFreeAt[line] = Math.max(now, lineFreeAt[line]) + width * 1000L / (speed * 60L);
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", getWidth(), -width);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration);
        animator.setStartDelay(Math.max(0, lineFreeAt[line] - now - width * 1000L / (speed * 60L)));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                running.remove(animator);
                removeView(view);
            }
        });
        view.setTranslationX(getWidth());
        running.add(animator);
        animator.start();
    }

    public void stopDanmu() {
        for (Animator animator : new ArrayList<>(running)) {
            animator.cancel();
        }
        running.clear();
        removeAllViews();
    }
}
