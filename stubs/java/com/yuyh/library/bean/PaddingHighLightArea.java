// Stand-in for EasyGuide (not served): a clear rounded hole in the mask around a view, widened by paddings (px).
package com.yuyh.library.bean;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class PaddingHighLightArea extends HightLightArea {
    private final int shape;
    private final int radius;
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public PaddingHighLightArea(View view, int shape, int radius, int left, int top, int right, int bottom) {
        super(view);
        this.shape = shape;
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
        canvas.drawRoundRect(hole(viewRect), radius, radius, clearPaint);
    }
}
