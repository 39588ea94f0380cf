/*
 * Builds a bottom-anchored menu in code: a rounded white block of stacked options above a separate
 * rounded cancel button. The constructor creates the dialog and an empty option container. Each
 * addSheetItem appends a divider (except before the first option) and then a 50dp option, and show
 * displays the result. Setters return this for chaining. The number handed to a listener is
 * derived from the container's child count when that option is added.
 */
package com.talrovia.patient.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrovia.patient.R;

/**
 * 底部弹出的操作菜单：若干选项加一个“取消”。点击选项先关闭再回调。
 */
public class ActionSheetDialog {

    /**
     * The only colour offered, and addSheetItem falls back to it when given null.
     */
    public enum SheetItemColor {
        Blue("#037BFF");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private final Dialog dialog;
    private final LinearLayout itemLayout;

    public ActionSheetDialog(Context context) {
        this.context = context;
        // R.style.myDialog supplies the window theme; the whole layout is built in code below.
        dialog = new Dialog(context, R.style.myDialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(8), 0, dp(8), dp(8));

        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        itemLayout.setBackground(roundBg());
        root.addView(itemLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = makeItem("取消", Color.parseColor("#333333"));
        cancel.setBackground(roundBg());
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses the dialog; no listener is told about it.
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
        // An 8dp gap separates the option block from the cancel button.
        cancelParams.topMargin = dp(8);
        root.addView(cancel, cancelParams);

        // Content width is the full screen width in pixels, so the sheet spans edge to edge apart
        // from the root's 8dp side padding.
        dialog.setContentView(root, new ViewGroup.LayoutParams(context.getResources().getDisplayMetrics().widthPixels,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Gravity.BOTTOM pins the window to the bottom of the screen, and the animation style
            // sets how it enters and leaves.
            window.setWindowAnimations(R.style.dialogstyle);
        }
    }

    private GradientDrawable roundBg() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        return bg;
    }

    private TextView makeItem(String text, int color) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextColor(color);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        item.setGravity(Gravity.CENTER);
        return item;
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Does no work and returns this, so it can start a call chain.
     */
    public ActionSheetDialog builder() {
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** which：选项的序号（从 1 开始） */
    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // The container alternates options and dividers, so k options occupy 2k-1 children.
        // Example: the first option sees 0 children and gets (0+1)/2+1 = 1, and the third sees 3
        // children and gets (3+1)/2+1 = 3.
        final int which = (itemLayout.getChildCount() + 1) / 2 + 1;
        if (itemLayout.getChildCount() > 0) {
            View line = new View(context);
            line.setBackgroundColor(Color.parseColor("#E5E5E5"));
            itemLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        TextView item = makeItem(text, Color.parseColor((color == null ? SheetItemColor.Blue : color).color));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the listener runs, so the listener runs with the
                // sheet already closed. which was fixed when the option was added.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(which);
                }
            }
        });
        itemLayout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        return this;
    }

    public void show() {
        dialog.show();
    }
}
