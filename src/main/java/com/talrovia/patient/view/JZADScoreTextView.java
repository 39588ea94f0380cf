/*
 * A TextView that draws its content rotated 45 degrees clockwise around a pivot one third across
 * and one third down its measured size. The three constructors only forward to the parent.
 */
package com.talrovia.patient.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class JZADScoreTextView extends AppCompatTextView {
    public JZADScoreTextView(Context context) {
        super(context);
    }

    public JZADScoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JZADScoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //绘制旋转角度
        canvas.rotate(45,getMeasuredWidth() / 3,getMeasuredHeight() / 3);
        // The rotation must be applied before super.onDraw so the text is drawn on the rotated
        // canvas. The pivot uses integer division; for example, a 90 × 60 view pivots at (30, 20).
        super.onDraw(canvas);
    }
}
