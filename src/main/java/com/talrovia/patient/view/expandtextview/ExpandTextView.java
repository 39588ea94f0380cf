/*
 * Vertical layout of a text block with a toggle label beneath it. updateText measures the full
 * text after layout and shows the toggle only when the text runs past three lines. refresh then
 * applies the expanded flag to both the max line count and the label text.
 */
package com.talrovia.patient.view.expandtextview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrovia.patient.R;

/**
 * 可展开的长文本：默认显示前 3 行，超出时下方出现“展开”/“收起”。
 */
public class ExpandTextView extends LinearLayout {

    private static final int COLLAPSED_LINES = 3;
    private final TextView contentView;
    private final TextView toggleView;
    /**
     * Flipped by each toggle tap and reset to collapsed by updateText.
     */
    private boolean expanded;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentView = new TextView(context);
        contentView.setTextColor(Color.parseColor("#666666"));
        contentView.setLineSpacing(0, 1.2f);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggleView = new TextView(context);
        toggleView.setTextColor(getResources().getColor(R.color.colorPrimary));
        toggleView.setGravity(Gravity.END);
        toggleView.setVisibility(GONE);
        addView(toggleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                refresh();
            }
        });
    }

    public void updateText(String text) {
        expanded = false;
        // Lifts the limit first, so the later line count reflects the whole text rather than the
        // previous clip.
        contentView.setMaxLines(Integer.MAX_VALUE);
        contentView.setText(text);
        // Line count is only valid after layout, so the check is posted; e.g. five lines of text
        // makes the toggle visible and collapses the text to three.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                toggleView.setVisibility(contentView.getLineCount() > COLLAPSED_LINES ? VISIBLE : GONE);
                refresh();
            }
        });
    }

    private void refresh() {
        // Short text leaves the toggle gone, so the unlimited max lines set by updateText stay in
        // place.
        if (toggleView.getVisibility() != VISIBLE) {
            return;
        }
        contentView.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        toggleView.setText(expanded ? "收起" : "展开");
    }
}
