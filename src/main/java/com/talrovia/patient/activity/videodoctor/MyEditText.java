/*
 * An EditText that keeps the cursor at the end of the text and swallows a touch-down that comes
 * within 500 ms of the previous one.
 */
package com.talrovia.patient.activity.videodoctor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class MyEditText extends AppCompatEditText {

    private long lastTime = 0;

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {//光标位置监听
        super.onSelectionChanged(selStart, selEnd);
        // Every selection change, including a tap that puts the cursor mid-text, is moved back to
        // the end, so typing and deleting happen only at the end.
        setSelection(getText().length());//就是光标始终在最后
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //防止双击出现放大缩小
            long now = System.currentTimeMillis();
            // The gap is measured from the last touch-down, accepted or not. Example: downs at
            // 1000, 1300 and 1700 ms, so the last two are both consumed. lastTime starts at 0, so
            // the first touch always passes.
            if (now - lastTime < 500) {
                lastTime = now;
                return true;
            }
            lastTime = now;
        }
        return super.onTouchEvent(event);
    }
}
