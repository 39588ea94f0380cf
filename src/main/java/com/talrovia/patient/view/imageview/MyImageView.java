/*
 * ImageView that clips its drawing to a shape rebuilt on every draw from the current size. Type 1
 * gets a rectangle with 6dp corners, and any other type gets a circle.
 */
package com.talrovia.patient.view.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 裁剪形状的图片：type 0（默认）为圆形（头像），1 为 6dp 圆角矩形（图片缩略图）。
 */
public class MyImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final float radius;
    private int type = 0;

    public MyImageView(Context context) {
        this(context, null);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Corner radius is fixed in pixels at construction, e.g. 12px at density 2.
        radius = 6 * context.getResources().getDisplayMetrics().density;
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        rect.set(0, 0, getWidth(), getHeight());
        if (type == 1) {
            clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        } else {
            // The circle fits the shorter side; e.g. a 100 by 60 view gets radius 30 centered at
            // 50, 30.
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
