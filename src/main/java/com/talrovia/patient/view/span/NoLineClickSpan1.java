package com.talrovia.patient.view.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.talrovia.patient.R;

/**
 * 睡眠课堂评论里的用户名：紫色、无下划线；点中它只会阻止整条评论的点击（回复），本身不做别的事。
 */
public class NoLineClickSpan1 extends ClickableSpan {

    private final int color;

    public NoLineClickSpan1(Context context) {
        color = context.getResources().getColor(R.color.doctor_info_purple_text_color);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
    }
}
