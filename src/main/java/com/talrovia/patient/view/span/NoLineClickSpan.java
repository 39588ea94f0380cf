/*
 * Resolves a colour resource once at construction and applies it to the span's text with the
 * underline turned off; subclasses pass their own colour through the protected constructor.
 */
package com.talrovia.patient.view.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.talrovia.patient.R;

/**
 * 评论里的用户名：主题色、无下划线；点中它只会阻止整条评论的点击（回复），本身不做别的事。
 */
public class NoLineClickSpan extends ClickableSpan {

    private final int color;

    public NoLineClickSpan(Context context) {
        this(context, R.color.colorPrimary);
    }

    protected NoLineClickSpan(Context context, int colorRes) {
        // The colour is read once here, so a later change to the resources does not reach spans
        // already built.
        color = context.getResources().getColor(colorRes);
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
