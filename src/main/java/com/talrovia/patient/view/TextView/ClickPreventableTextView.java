/*
 * A one-shot flag set by preventNextClick makes the next performClick return false without running
 * the click listener, then clears itself so that later clicks work normally.
 */
package com.talrovia.patient.view.TextView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 点中文字里的可点击片段（如用户名）时，不再触发整个 TextView 的点击（由 CustomLinkMovementMethod 调 preventNextClick）。
 */
public class ClickPreventableTextView extends AppCompatTextView {

    private boolean preventClick;

    public ClickPreventableTextView(Context context) {
        super(context);
    }

    public ClickPreventableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 跳过下一次 performClick */
    public void preventNextClick() {
        preventClick = true;
    }

    @Override
    public boolean performClick() {
        // If no click follows, the flag stays set and swallows whichever click comes next.
        if (preventClick) {
            preventClick = false;
            return false;
        }
        return super.performClick();
    }
}
