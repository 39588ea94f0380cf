/*
 * Dialog on a transparent window that ignores taps outside it and shows a centered indeterminate
 * indicator. setLoadStyle rebuilds the indicator as a spinner or a horizontal bar, and
 * setProgressColor tints whichever indicator is current. The chosen color is kept in a field, so a
 * rebuilt indicator takes the same tint.
 */
package com.talrovia.patient.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.talrovia.patient.R;

/**
 * 等待对话框：透明背景上的转圈进度。
 * loadStyle：0 = 转圈（默认），1 = 横条。
 */
public class WaitDialog extends Dialog {

    private final FrameLayout root;
    private ProgressBar progressBar;
    private int progressColor = Color.WHITE;

    public WaitDialog(Context context) {
        super(context, R.style.myDialog);
        root = new FrameLayout(context);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
        // Must run before any setProgressColor call, since that method dereferences progressBar.
        setLoadStyle(0);
    }

    public void setProgressColor(int rgb) {
        progressColor = rgb;
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(rgb));
    }

    public void setLoadStyle(int loadStyle) {
        // Removes the previous indicator so only one is ever attached.
        root.removeAllViews();
        // Base size is 48dp in pixels, and the bar is four times that wide; e.g. at density 2 this
        // gives 96px, so the bar is 384px wide.
        int size = (int) (48 * getContext().getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params;
        if (loadStyle == 1) {
            progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            params = new FrameLayout.LayoutParams(size * 4, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        } else {
            progressBar = new ProgressBar(getContext());
            params = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
        }
        progressBar.setIndeterminate(true);
        root.addView(progressBar, params);
        setProgressColor(progressColor);
    }
}
