/*
 * Repaints the base bar with its own background, white title, white back arrow and line color
 * through setColors, run after the parent constructor's defaults so these values win.
 */
package com.talrovia.patient.view.titlebar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.talrovia.patient.R;

/**
 * 深色标题栏（白字、白色返回键），带底部分割线。
 */
public class MyTitleBarViewWithLine extends MyTitleBarView {

    public MyTitleBarViewWithLine(Context context) {
        this(context, null);
    }

    public MyTitleBarViewWithLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColors(Color.parseColor("#1E203E"), Color.WHITE, R.drawable.white_arrow_left_back, Color.parseColor("#1AFFFFFF"));
    }
}
