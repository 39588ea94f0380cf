// Stand-in for EasyGuide (not served): a clear hole around a view (paddings in px) with a drawable (a frame) laid over it.
package com.yuyh.library.bean;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

public class DrawableHightlightArea extends HightLightArea {
    private final int drawableRes;
    private final int radius;
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public DrawableHightlightArea(View view, int drawableRes, int radius, int left, int top, int right, int bottom) {
        super(view);
        this.drawableRes = drawableRes;
        this.radius = radius;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public RectF hole(RectF viewRect) {
        return new RectF(viewRect.left - left, viewRect.top - top, viewRect.right + right, viewRect.bottom + bottom);
    }

    @Override
    public void draw(Canvas canvas, RectF viewRect, Paint clearPaint, Context context) {
        RectF hole = hole(viewRect);
        canvas.drawRoundRect(hole, radius, radius, clearPaint);
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null) {
            drawable.setBounds((int) hole.left, (int) hole.top, (int) hole.right, (int) hole.bottom);
            drawable.draw(canvas);
        }
    }
}
