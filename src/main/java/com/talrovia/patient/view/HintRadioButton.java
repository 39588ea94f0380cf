/*
 * Draws a red rounded badge with white centred text over the top of a radio button whenever
 * non-empty text has been set. setContent stores the text and calls invalidate, which leads to an
 * onDraw. onDraw paints the normal button first and then the badge, which starts a little right of
 * the horizontal centre. All sizes go through CommentUtil.dpToPx. The badge grows wider with each
 * character, and null or empty text draws no badge.
 */
package com.talrovia.patient.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.App.App;

public class HintRadioButton extends AppCompatRadioButton {
    private RectF rect = new RectF();
    private String content = "";
    private Paint mPaint = new Paint();
    private Paint textPaint = new Paint();
    private static final int HEIGHT = 12;
    private static final int RIGHT = 5;
    private static final int TextSize = 8;
    private static final int TOP = 4;
    private static final int round = 6;

    /**
     * Calling invalidate makes the new text show on the next draw. Passing null or an empty string
     * hides the badge.
     */
    public void setContent(String value) {
        this.content = value;
        invalidate();
    }

    public HintRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stock button is drawn first so the badge is painted over it.
        super.onDraw(canvas);

        if (TextUtils.isEmpty(content))
            return;
        // 画背景
        mPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeWidth(5);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(CommentUtil.dpToPx(App.getInstance(), TextSize));
        rect.left = getWidth()/2 + CommentUtil.dpToPx(App.getInstance(), RIGHT);
        rect.top = CommentUtil.dpToPx(App.getInstance(), TOP);
        // The width is one TextSize unit per character. For example, "12" gives 2 × 8 = 16 units,
        // starting RIGHT (5) units past the centre.
        rect.right = rect.left + content.length() * CommentUtil.dpToPx(App.getInstance(), TextSize);
        rect.bottom = rect.top + CommentUtil.dpToPx(App.getInstance(), HEIGHT);


        // 画文字
        int x = (int) (rect.left + content.length() * CommentUtil.dpToPx(App.getInstance(), TextSize) / 2.0F);
        // The baseline is TOP + (HEIGHT + 6) / 2 = 4 + 9 = 13 units. That is below the badge's
        // middle at 10 units, because text is drawn upward from its baseline.
        int y = (int) (CommentUtil.dpToPx(App.getInstance(), TOP) + CommentUtil.dpToPx(App.getInstance(), HEIGHT+6) / 2.0F);
        canvas.drawRoundRect(rect,CommentUtil.dpToPx(App.getInstance(), round),CommentUtil.dpToPx(App.getInstance(), round),mPaint);
        canvas.drawText(content, x, y, textPaint);
    }
}
