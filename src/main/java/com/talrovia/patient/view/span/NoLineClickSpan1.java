/*
 * Binds the parent NoLineClickSpan to one fixed color resource, so callers pass only a Context.
 */
package com.talrovia.patient.view.span;

import android.content.Context;

import com.talrovia.patient.R;

/**
 * 睡眠课堂评论里的用户名：紫色、无下划线；点中它只会阻止整条评论的点击（回复），本身不做别的事。
 */
public class NoLineClickSpan1 extends NoLineClickSpan {

    public NoLineClickSpan1(Context context) {
        super(context, R.color.doctor_info_purple_text_color);
    }
}
