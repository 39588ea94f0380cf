/*
 * Draws six equal-width boxes in a row and lays a transparent MyEditText of the same height over
 * them, with no cursor. Taps and typing reach the edit text, while the boxes show its characters.
 * After every change the watcher copies the characters into the boxes from left to right, blanks
 * the rest, and then tells the listener. getEditContent reads the edit text, not the boxes.
 */
package com.talrovia.patient.activity.videodoctor;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Entry of an activation code: one box per character over an invisible MyEditText that takes the
 * typing. The listener hears when every box is filled, and when a character is deleted.
 */
public class VerifyCodeView extends FrameLayout {
    /**
     * This sets both the box count and the LengthFilter cap, so every accepted character has a box
     * to show it.
     */
    private static final int CODE_LENGTH = 6;
    private TextView[] boxes = new TextView[CODE_LENGTH];
    private MyEditText editText;
    private InputCompleteListener inputCompleteListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Box height in pixels from 44dp. For example, at a density of 2.0 this is 88, and each
        // side margin is 88 / 8 = 11.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            // Width 0 with weight 1 splits the row width evenly among the six boxes.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, size, 1);
            params.setMargins(size / 8, 0, size / 8, 0);
            box.setLayoutParams(params);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.parseColor("#333333"));
            box.setBackgroundColor(Color.parseColor("#F2F1FF"));
            boxes[i] = box;
            row.addView(box);
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        editText = new MyEditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        // The caps flag only asks the keyboard for capitals. It does not convert lowercase letters
        // that are typed or pasted.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < CODE_LENGTH; i++) {
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // The boxes are refreshed even when there is no listener; only the callbacks are
                // skipped.
                if (inputCompleteListener == null) {
                    return;
                }
                if (s.length() == CODE_LENGTH) {
                    inputCompleteListener.inputComplete();
                } else {
                    // This fires on every length short of six, when typing the first characters as
                    // well as after a deletion.
                    inputCompleteListener.invalidContent();
                }
            }
        });
        // The edit text is added after the row, so it lies on top in the FrameLayout and receives
        // the touches.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, size));
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public String getEditContent() {
        return editText.getText().toString();
    }

    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }
}
