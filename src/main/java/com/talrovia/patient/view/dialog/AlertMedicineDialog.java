/*
 * Extends AlertDialog with an arrow image at the top of the content area. The chained setters are
 * overridden to return this subclass, so a chain can keep calling setArrowVisible. type is always
 * 1, so its single button, placed in the positive slot, is the emphasised one.
 */
package com.talrovia.patient.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talrovia.patient.R;

/**
 * 用药提示框：提示内容上方的指示箭头（可隐藏）和一个按钮。
 */
public class AlertMedicineDialog extends AlertDialog {

    private final ImageView arrowView;

    public AlertMedicineDialog(Context context) {
        super(context, 1);
        arrowView = new ImageView(context);
        arrowView.setImageResource(R.drawable.ic_guide_arrow);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(24), dp(24));
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.bottomMargin = dp(10);
        // Index 0 places the arrow above the message view that AlertDialog has already added.
        contentLayout.addView(arrowView, 0, params);
    }

    @Override
    public AlertMedicineDialog builder() {
        return this;
    }

    /**
     * Takes a View visibility constant; View.GONE removes the arrow and its 10dp bottom margin
     * from the layout.
     */
    public AlertMedicineDialog setArrowVisible(int visibility) {
        arrowView.setVisibility(visibility);
        return this;
    }

    @Override
    public AlertMedicineDialog setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    @Override
    public AlertMedicineDialog setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        return this;
    }

    @Override
    public AlertMedicineDialog setMsg(String msg) {
        super.setMsg(msg);
        return this;
    }

    /** 唯一的按钮 */
    public AlertMedicineDialog setOnClickListener(String text, View.OnClickListener listener) {
        // Uses the positive slot, so once this is called show adds no default button.
        setPositiveButton(text, listener);
        return this;
    }
}
