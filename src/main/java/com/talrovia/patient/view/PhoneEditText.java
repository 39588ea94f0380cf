/*
 * Keeps a phone-number field in the 3-4-4 grouped form. After every edit, a TextWatcher strips
 * non-digits, keeps the first 11 digits, inserts spaces after the 3rd and 7th, and swaps the
 * result in when it differs. getTextString undoes the grouping. Focus changes are relayed to the
 * optional Listener; calling setOnFocusChangeListener from outside would replace that relay.
 */
package com.talrovia.patient.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Phone number field shown as "138 0000 0000"; getTextString() gives the digits without spaces.
 */
public class PhoneEditText extends AppCompatEditText {

    public interface Listener {
        void onFocusChange(View v, boolean hasFocus);
    }

    private Listener listener;

    public PhoneEditText(Context context) {
        super(context);
        init();
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_PHONE);
        // 13 characters are 11 digits plus the two spaces.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        addTextChangedListener(new TextWatcher() {
            private boolean formatting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The replace below triggers this watcher again, and this flag makes that nested
                // call return at once.
                if (formatting) {
                    return;
                }
                String digits = s.toString().replaceAll("\\D", "");
                StringBuilder formatted = new StringBuilder();
                // Typing the 8th digit turns "138 00000" into "138 0000 0"; any digits beyond the
                // 11th are dropped.
                for (int i = 0; i < digits.length() && i < 11; i++) {
                    if (i == 3 || i == 7) {
                        formatted.append(' ');
                    }
                    formatted.append(digits.charAt(i));
                }
                // Replaces only when the grouping changed, so already formatted text is left as it
                // is.
                if (!formatted.toString().equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                }
            }
        });
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (listener != null) {
                    listener.onFocusChange(v, hasFocus);
                }
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public String getTextString() {
        // Only spaces are removed; since the watcher lets nothing but digits and spaces through,
        // this gives the bare digits.
        return getText() == null ? "" : getText().toString().replace(" ", "");
    }
}
