// Stand-in for QMUIPopup's 1.x API over QMUI 2.0.1 (served): replaces 2.0.1's QMUIPopup, keeps its constructor for QMUIPopups and hands the 1.x setters on to QMUINormalPopup.
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class QMUIPopup extends QMUINormalPopup<QMUIPopup> {

    public QMUIPopup(Context context, int width, int height) {
        super(context, width, height);
    }

    /** 1.x: a wrap-content popup; direction 0 above the anchor, otherwise below it (QMUI moves it when there is no room). */
    public QMUIPopup(Context context, int direction) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setPreferredDirection(direction);
    }

    public void setContentView(View view) {
        view(view);
    }

    /** 1.x animation styles have the values of QMUINormalPopup's ANIM_* constants. */
    public void setAnimStyle(int animStyle) {
        animStyle(animStyle);
    }

    public void setPreferredDirection(int direction) {
        preferredDirection(direction == DIRECTION_TOP ? DIRECTION_TOP : DIRECTION_BOTTOM);
    }

    public void setPositionOffsetX(int offsetX) {
        offsetX(offsetX);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        onDismiss(listener);
    }
}
