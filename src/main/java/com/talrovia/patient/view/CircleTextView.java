/*
 * Draws a ring in the primary colour around centred text, sizing the ring to fit the shorter side
 * of the view.
 */
package com.talrovia.patient.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.talrovia.patient.R;

/**
 * 圆圈里的文字（如答题选项 A、B、C）：文字居中，外面画一个主题色圆环。
 */
public class CircleTextView extends AppCompatTextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleTextView(Context context) {
        this(context, null);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        paint.setStyle(Paint.Style.STROKE);
        // One dp as the stroke width, expressed in pixels.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        paint.setColor(getResources().getColor(R.color.colorPrimary));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on the circle's edge, so subtracting the full stroke width keeps the
        // ring inside the bounds: a 48x40 px view at density 2 gives a radius of 20 - 2 = 18.
        float radius = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        // The ring is drawn first so the text paints over it.
        super.onDraw(canvas);
    }
}
