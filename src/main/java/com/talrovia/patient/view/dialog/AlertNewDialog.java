/*
 * Variant of the AlertDialog that, when built with the one-button style, ignores every negative
 * button so only the positive one is added.
 */
package com.talrovia.patient.view.dialog;

import android.content.Context;
import android.view.View;

/**
 * 新样式提示框，按钮在右侧突出。
 * style："dialog_one_button" 只显示确定按钮；"dialog_two_button" 显示取消和确定。
 */
public class AlertNewDialog extends AlertDialog {

    private final boolean oneButton;

    public AlertNewDialog(Context context, String style) {
        super(context, 1);
        // Any style other than the exact one-button string, including null, keeps both buttons.
        oneButton = "dialog_one_button".equals(style);
    }

    @Override
    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        return oneButton ? this : super.setNegativeButton(text, listener);
    }
}
