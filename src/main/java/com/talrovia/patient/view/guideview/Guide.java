/*
 * Builds and shows a one-off overlay from a GuideBuilder's settings. show computes the target's
 * rectangle relative to the decor view and creates a MaskView that darkens the window and clears
 * that rectangle. It then stacks every component's view below the target and attaches the mask to
 * the decor view. Touching the mask removes it through dismiss, after which show may run again.
 */
package com.talrovia.patient.view.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 新手引导层：盖在整个页面上的半透明遮罩，目标 View 处挖空高亮，说明组件显示在目标下方；点击遮罩关闭。
 * setShouldCheckLocInWindow(true) 时按屏幕坐标换算目标位置（遮罩不在窗口原点时用），false 直接用窗口坐标。
 */
public class Guide {

    private final GuideBuilder builder;
    private boolean shouldCheckLocInWindow = true;
    private MaskView maskView;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    public void setShouldCheckLocInWindow(boolean shouldCheckLocInWindow) {
        this.shouldCheckLocInWindow = shouldCheckLocInWindow;
    }

    public void show(Activity activity) {
        // A second show while the mask is attached does nothing.
        if (activity == null || builder.targetView == null || maskView != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        Rect target = new Rect();
        int[] location = new int[2];
        // Subtracting the decor's own screen position turns screen coordinates into ones relative
        // to the decor, where the mask is drawn.
        if (shouldCheckLocInWindow) {
            builder.targetView.getLocationOnScreen(location);
            int[] decorLocation = new int[2];
            decor.getLocationOnScreen(decorLocation);
            location[0] -= decorLocation[0];
            location[1] -= decorLocation[1];
        } else {
            builder.targetView.getLocationInWindow(location);
        }
        target.set(location[0], location[1], location[0] + builder.targetView.getWidth(), location[1] + builder.targetView.getHeight());

        maskView = new MaskView(activity, target);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : builder.components) {
            View view = component.getView(inflater);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every component gets the same top margin and gravity, so several components overlap
            // at the target's bottom edge.
            params.topMargin = target.bottom;
            params.gravity = android.view.Gravity.CENTER_HORIZONTAL | android.view.Gravity.TOP;
            maskView.addView(view, params);
        }
        decor.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void dismiss() {
        if (maskView != null && maskView.getParent() instanceof ViewGroup) {
            ((ViewGroup) maskView.getParent()).removeView(maskView);
        }
        maskView = null;
    }

    private class MaskView extends FrameLayout {

        private final Rect target;
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context, Rect target) {
            super(context);
            this.target = target;
            setWillNotDraw(false);
            // A software layer lets the CLEAR paint erase the mask's own pixels inside the target,
            // so the page underneath shows through.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Black at the builder's alpha; e.g. the default 150 darkens the page by about
            // 150/255, roughly 59 percent.
            canvas.drawColor(Color.argb(builder.alpha, 0, 0, 0));
            if (!builder.overlayTarget) {
                canvas.drawRect(target, clearPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Without passthrough, the mask consumes every touch and closes on the finger lift.
            // With passthrough, it closes on the first press and returns false, so the touch goes
            // on to the page.
            if (event.getAction() == MotionEvent.ACTION_UP
                    || (builder.outsideTouchable && event.getAction() == MotionEvent.ACTION_DOWN)) {
                dismiss();
            }
            // 可穿透时触摸交给下面的页面
            return !builder.outsideTouchable;
        }
    }
}
