/*
 * Builds a toast whose view is a vertical LinearLayout made in code: a rounded card, 20dp padded,
 * holding up to three centred white lines. makeText hands each line's parts from an
 * AwardToastModel to addLine, which joins them into one styled string with the middle part
 * colored, and skips the line when all parts are empty. The toast sits in the screen centre for
 * the given duration; makeText only builds it and the caller shows it.
 */
package com.talrovia.patient.view.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talrovia.patient.model.AwardToastModel;

/**
 * 奖励提示（居中的深色卡片）：标题；content + contenta（高亮）+ contentb；tipsa + tipsb（高亮）+ tipsc。空的部分不显示。
 */
public class AwardToast extends Toast {

    /**
     * Color for the middle part of each line.
     */
    private static final int HIGHLIGHT = Color.parseColor("#FFD75E");

    /**
     * Private so instances come only from makeText, which always sets a custom view.
     */
    private AwardToast(Context context) {
        super(context);
    }

    public static AwardToast makeText(Context context, AwardToastModel model, int duration) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Padding and corner radius are dp converted by density; e.g. density 2 gives 40px padding
        // and 20px radius.
        int padding = (int) (20 * density);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(10 * density);
        layout.setBackground(background);

        // The title passes empty middle and end parts, so it is never highlighted; it is bold at
        // 18sp.
        addLine(layout, model.title, "", "", 18, true);
        addLine(layout, model.content, model.contenta, model.contentb, 15, false);
        addLine(layout, model.tipsa, model.tipsb, model.tipsc, 13, false);

        AwardToast toast = new AwardToast(context);
        toast.setView(layout);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    private static void addLine(LinearLayout layout, String before, String highlight, String after, int textSize, boolean bold) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        // TextUtils.isEmpty treats null like an empty string, so missing model fields are just
        // left out.
        if (!TextUtils.isEmpty(before)) {
            text.append(before);
        }
        if (!TextUtils.isEmpty(highlight)) {
            int start = text.length();
            text.append(highlight);
            // The span covers only the appended highlight; EXCLUSIVE_EXCLUSIVE keeps the following
            // text out of it.
            text.setSpan(new ForegroundColorSpan(HIGHLIGHT), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(after)) {
            text.append(after);
        }
        // With all three parts empty no TextView is added, so the card holds only lines that have
        // text.
        if (text.length() == 0) {
            return;
        }
        TextView view = new TextView(layout.getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(textSize);
        view.setGravity(Gravity.CENTER);
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // 4dp top padding separates consecutive lines.
        view.setPadding(0, (int) (4 * layout.getResources().getDisplayMetrics().density), 0, 0);
        layout.addView(view);
    }
}
