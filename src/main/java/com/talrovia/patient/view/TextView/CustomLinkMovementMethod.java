/*
 * Finds the ClickableSpan under a touch by converting the touch point into layout coordinates,
 * then into a line and a character offset. On DOWN over a span it selects the span's text. On UP
 * it runs the span and, for a ClickPreventableTextView, blocks the view's own click that the same
 * release would otherwise fire. Other actions, and touches that aren't on a span, return false so
 * the TextView handles them.
 */
package com.talrovia.patient.view.TextView;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 只处理点在 ClickableSpan 上的触摸：点中片段时执行它并阻止 TextView 自身的点击；
 * 点在普通文字上则不消费，TextView 照常响应点击和长按。
 */
public class CustomLinkMovementMethod extends LinkMovementMethod {

    private static CustomLinkMovementMethod instance;

    public static CustomLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new CustomLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        // Only DOWN and UP are examined; every other action is left to the TextView.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return false;
        }
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        // getOffsetForHorizontal snaps to the nearest character, so a touch to the right of a
        // short line could match that line's last span; the line-width check rules that out.
        if (spans.length == 0 || x > layout.getLineWidth(line)) {
            Selection.removeSelection(buffer);
            return false;
        }
        if (action == MotionEvent.ACTION_UP) {
            spans[0].onClick(widget);
            if (widget instanceof ClickPreventableTextView) {
                ((ClickPreventableTextView) widget).preventNextClick();
            }
        } else {
            Selection.setSelection(buffer, buffer.getSpanStart(spans[0]), buffer.getSpanEnd(spans[0]));
        }
        return true;
    }
}
