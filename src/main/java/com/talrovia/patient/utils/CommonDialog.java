/*
 * Builds a themed dialog around one inflated layout, sized to a fraction of the screen width.
 */
package com.talrovia.patient.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog showing one layout at a share of the screen width; setMethod lets the caller wire up
 * the layout's views.
 */
public class CommonDialog extends Dialog {

    public interface ViewMethod {
        void onView(CommonDialog dialog, View view);
    }

    private final View mView;

    public CommonDialog(Context context, int themeResId, int layoutResId, float widthRatio) {
        super(context, themeResId);
        mView = LayoutInflater.from(context).inflate(layoutResId, null);
        setContentView(mView);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // widthRatio is a fraction: 0.8 on a 1080px-wide screen gives 864px. The height is
            // left to the window.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthRatio);
            window.setAttributes(lp);
        }
    }

    public void setMethod(ViewMethod method) {
        // Runs at once with the inflated view, so the caller can find and wire its children after
        // construction.
        method.onView(this, mView);
    }
}
