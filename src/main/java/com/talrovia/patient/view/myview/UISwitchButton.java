/*
 * Thin SwitchCompat subclass that adds no behavior of its own and can be created from code or XML
 * through its two constructors.
 */
package com.talrovia.patient.view.myview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * 开关按钮（点击切换开/关）。
 */
public class UISwitchButton extends SwitchCompat {

    public UISwitchButton(Context context) {
        super(context);
    }

    public UISwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
