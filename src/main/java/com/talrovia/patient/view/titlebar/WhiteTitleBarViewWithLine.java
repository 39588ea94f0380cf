/*
 * Reapplies the base bar's background, title color and back arrow with only a different line
 * color, through setColors after the parent constructor's own call.
 */
package com.talrovia.patient.view.titlebar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.talrovia.patient.R;

/**
 * 白色标题栏（深色字、黑色返回键），带底部分割线。
 */
public class WhiteTitleBarViewWithLine extends MyTitleBarView {

    public WhiteTitleBarViewWithLine(Context context) {
        this(context, null);
    }

    public WhiteTitleBarViewWithLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColors(Color.WHITE, Color.parseColor("#333333"), R.drawable.ic_back_arrow_black, Color.parseColor("#EEEEEE"));
    }
}
