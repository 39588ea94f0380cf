// Stand-in for EasyGuide (not served): a drawable placed above (Gravity.TOP) or below (Gravity.BOTTOM) a view, offset px away, centred on it.
package com.yuyh.library.bean;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

public class RelativeHighlightArea extends HightLightArea {
    private final int drawableRes;
    private final int gravity;
    private final int offset;

    public RelativeHighlightArea(View view, int drawableRes, int gravity, int offset) {
        super(view);
        this.drawableRes = drawableRes;
        this.gravity = gravity;
        this.offset = offset;
    }

    @Override
    public void draw(Canvas canvas, RectF viewRect, Paint clearPaint, Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable == null) {
            return;
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        int left = (int) (viewRect.centerX() - w / 2f);
        int top = gravity == Gravity.TOP ? (int) (viewRect.top - offset - h) : (int) (viewRect.bottom + offset);
        drawable.setBounds(left, top, left + w, top + h);
        drawable.draw(canvas);
    }
}
