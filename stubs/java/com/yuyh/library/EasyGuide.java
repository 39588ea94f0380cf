// Stand-in for EasyGuide (not served): a dimmed overlay on the activity with highlighted views, indicator images and extra views.
package com.yuyh.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.yuyh.library.bean.HightLightArea;

import java.util.ArrayList;
import java.util.List;

public class EasyGuide {
    private final Activity activity;
    private final List<HightLightArea> areas;
    private final List<Placed> placed;
    private final boolean performViewClick;
    private final boolean dismissAnyWhere;
    private FrameLayout root;

    private EasyGuide(Builder builder) {
        activity = builder.activity;
        areas = new ArrayList<>(builder.areas);
        placed = new ArrayList<>(builder.placed);
        performViewClick = builder.performViewClick;
        dismissAnyWhere = builder.dismissAnyWhere;
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        root = new FrameLayout(activity);
        root.addView(new Mask(activity), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        RelativeLayout layer = new RelativeLayout(activity);
        for (Placed p : placed) {
            RelativeLayout.LayoutParams lp = p.params != null ? p.params
                    : new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = p.x;
            lp.topMargin = p.y;
            if (p.view.getParent() instanceof ViewGroup) {
                ((ViewGroup) p.view.getParent()).removeView(p.view);
            }
            layer.addView(p.view, lp);
        }
        root.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        decor.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (root != null && root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        root = null;
    }

    public boolean isShowing() {
        return root != null && root.getParent() != null;
    }

    /** Screen coordinates of the overlay's top-left, to turn screen positions into overlay ones. */
    private int[] origin() {
        int[] loc = new int[2];
        if (root != null) {
            root.getLocationOnScreen(loc);
        }
        return loc;
    }

    private class Mask extends View {
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Mask(Context context) {
            super(context);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int[] origin = origin();
            canvas.drawColor(0xB3000000);
            for (HightLightArea area : areas) {
                area.draw(canvas, area.viewRect(origin), clearPaint, getContext());
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return true;
            }
            if (performViewClick) {
                int[] origin = origin();
                for (HightLightArea area : areas) {
                    RectF hole = area.hole(area.viewRect(origin));
                    if (hole != null && hole.contains(event.getX(), event.getY())) {
                        dismiss();
                        area.getView().performClick();
                        return true;
                    }
                }
            }
            if (dismissAnyWhere) {
                dismiss();
            }
            return true;
        }
    }

    private static class Placed {
        final View view;
        final int x;
        final int y;
        final RelativeLayout.LayoutParams params;

        Placed(View view, int x, int y, RelativeLayout.LayoutParams params) {
            this.view = view;
            this.x = x;
            this.y = y;
            this.params = params;
        }
    }

    public static class Builder {
        private final Activity activity;
        private final List<HightLightArea> areas = new ArrayList<>();
        private final List<Placed> placed = new ArrayList<>();
        private boolean performViewClick = true;
        private boolean dismissAnyWhere = true;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder addHightLightArea(HightLightArea area) {
            areas.add(area);
            return this;
        }

        /** An image at screen position x, y. */
        public Builder addIndicator(int drawableRes, int x, int y) {
            ImageView image = new ImageView(activity);
            image.setImageResource(drawableRes);
            placed.add(new Placed(image, x, y, null));
            return this;
        }

        /** A view at screen position x, y. */
        public Builder addIndicator(View view, int x, int y) {
            placed.add(new Placed(view, x, y, null));
            return this;
        }

        public Builder addView(View view, int x, int y, RelativeLayout.LayoutParams params) {
            placed.add(new Placed(view, x, y, params));
            return this;
        }

        /** A tap on a highlighted view clicks it and closes the guide. */
        public Builder performViewClick(boolean perform) {
            performViewClick = perform;
            return this;
        }

        /** A tap anywhere else closes the guide. */
        public Builder dismissAnyWhere(boolean dismiss) {
            dismissAnyWhere = dismiss;
            return this;
        }

        public EasyGuide build() {
            return new EasyGuide(this);
        }
    }
}
