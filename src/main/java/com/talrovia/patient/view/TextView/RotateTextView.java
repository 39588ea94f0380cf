/*
 * Draws a TextView's normal content rotated 45 degrees counter-clockwise about the view's centre.
 * When the move flag is set, the content is first shifted right by a quarter of the view's width.
 * setMove stores the flag and invalidates, so the next onDraw picks it up.
 */
package com.talrovia.patient.view.TextView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 柱状图横轴上斜着写的名称（逆时针 45°）。setMove(true) 时整体右移四分之一宽度，让短名称落在柱子下方正中。
 */
public class RotateTextView extends AppCompatTextView {

    private static final float DEGREES = -45f;
    private boolean move;

    public RotateTextView(Context context) {
        super(context);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMove(boolean move) {
        this.move = move;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        if (move) {
            canvas.translate(getWidth() / 4f, 0);
        }
        // The rotation comes after the translate, so it pivots on the view centre in the
        // already-shifted coordinates. save and restore keep both transforms from leaking into
        // later drawing on the same canvas.
        canvas.rotate(DEGREES, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
