/*
 * A Drawable that paints one filled round rectangle with a shadow layer, inset from its bounds on
 * the sides named in ShadowProperty so the shadow has room. The paint's colour and shadow are set
 * once in the constructor; the inset is recomputed on every bounds change, and draw only paints
 * the stored rectangle.
 */
package com.talrovia.patient.view.shadow;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * 带阴影的背景：在 ShadowProperty 指定的边留出阴影宽度，画一块圆角（rx, ry）色块并投下阴影。
 * 阴影靠 Paint.setShadowLayer，所用 View 需要软件绘制层（LAYER_TYPE_SOFTWARE）。
 */
public class ShadowViewDrawable extends Drawable {

    private final ShadowProperty shadowProperty;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF drawRect = new RectF();
    private final float rx;
    private final float ry;

    public ShadowViewDrawable(ShadowProperty shadowProperty, int color, float rx, float ry) {
        this.shadowProperty = shadowProperty;
        this.rx = rx;
        this.ry = ry;
        paint.setColor(color);
        // The shadow values are copied into the paint here, so later changes to the ShadowProperty
        // affect only the insets, not the shadow drawn.
        paint.setShadowLayer(shadowProperty.getShadowRadius(), 0, shadowProperty.getShadowDy(), shadowProperty.getShadowColor());
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        int radius = shadowProperty.getShadowRadius();
        // The bottom inset adds shadowDy because the shadow is moved down by that much. Example:
        // bounds 200 by 100, radius 10, dy 4, with left and bottom sides, give (10, 0, 200, 86).
        drawRect.set(
                bounds.left + (shadowProperty.hasSide(0x1) ? radius : 0),
                bounds.top + (shadowProperty.hasSide(0x10) ? radius : 0),
                bounds.right - (shadowProperty.hasSide(0x100) ? radius : 0),
                bounds.bottom - (shadowProperty.hasSide(0x1000) ? radius + shadowProperty.getShadowDy() : 0));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(drawRect, rx, ry, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the shadow and the rounded corners leave parts of the bounds partly
        // covered or uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
