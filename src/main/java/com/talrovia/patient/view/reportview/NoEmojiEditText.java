/*
 * An AppCompatEditText that undoes any edit whose text matches mEmojiPattern, caps length at
 * textLimit and reports each new length to an optional listener. Every constructor calls
 * initEditText, which installs one TextWatcher and a focus listener that moves the cursor to the
 * end. The watcher snapshots the text before each change. When the changed text matches, it
 * restores that snapshot, and resetText keeps the restore from being snapshotted or checked again.
 */
package com.talrovia.patient.view.reportview;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.regex.Pattern;

public class NoEmojiEditText extends AppCompatEditText {
    private Context mContext;
    OnTextLengthChangeListener mTextLengthChangeListener;
    /**
     * A match anywhere in the new text causes the whole edit to be undone.
     */
    Pattern mEmojiPattern = Pattern.compile(
            "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
            Pattern.CASE_INSENSITIVE);
    /**
     * Integer.MAX_VALUE means no truncation until setTextLimit is called.
     */
    private int textLimit = Integer.MAX_VALUE;
    private int cursorPos;
    private String inputAfterText;
    private boolean resetText;

    public NoEmojiEditText(Context context) {
        super(context);
        mContext = context;
        initEditText();
    }

    public NoEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initEditText();
    }

    public NoEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initEditText();
    }


    /**
     * 检测是否有emoji表情
     */
    public static boolean containsEmoji(String source) {
        // Returns true at the first char outside isEmojiCharacter's accepted ranges; an empty
        // string gives false. A Java char never reaches 0x10000, so every surrogate half falls
        // outside, and any supplementary character makes the result true.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    /**
     * EditText初始化
     */
    private void initEditText() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int i, int i1, int i2) {
                if (!resetText) {
                    cursorPos = getSelectionEnd();
                    inputAfterText = text.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence text, int i, int i1, int i2) {
                if (!resetText) {
                    // setText fires this watcher again. resetText stops that pass from overwriting
                    // the snapshot and is cleared in its onTextChanged; then the cursor goes to
                    // the end of the restored text.
                    if (mEmojiPattern.matcher(text).find()) {
                        resetText = true;
                        setText(inputAfterText);
                        Editable newEditable = getText();
                        if (newEditable instanceof Spannable) {
                            Selection.setSelection(newEditable, newEditable.length());
                        }
                    }
                } else {
                    resetText = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: limit 5 with 7 characters deletes indices 5 to 7; the delete re-enters
                // this watcher, which then finds the length within the limit.
                if (length() > textLimit) {
                    editable.delete(textLimit, editable.length());
                    setSelection(length());
                }

                // Called on every pass, including the nested ones caused by a restore or a
                // truncation.
                if (mTextLengthChangeListener != null) {
                    mTextLengthChangeListener.afterTextChange(editable.length());
                }

            }
        });

        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //将光标置于文本的最后
                if (hasFocus) {
                    setSelection(getText().length());
                }
            }
        });

    }

    /**
     * 获取EditText 中的文本限制
     */
    public int getTextLimit() {
        return textLimit;
    }

    /**
     * 设置文本改变后的长度监听
     */
    public void setOnTextLengthChangeListener(OnTextLengthChangeListener textLengthChangeListener) {
        this.mTextLengthChangeListener = textLengthChangeListener;
    }

    /**
     * 设置EditText最大输入长度
     */
    public void setTextLimit(int textLimit) {
        this.textLimit = textLimit;
    }

    private static boolean isEmojiCharacter(char codePoint) {
        // True for 0x0, tab, newline, carriage return and the listed ranges; the last range can
        // never match a char.
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

    public interface OnTextLengthChangeListener {
        /**
         * 文本改变后的长度
         */
        void afterTextChange(int textLength);
    }

}
