// Stand-in for LoopView (not served): a vertical wheel of text items; drag it and it snaps to the item in the middle band.
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {
    private static final int VISIBLE_ITEMS = 5;

    private List<String> items = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private int centerTextColor = Color.BLACK;
    private int outerTextColor = Color.GRAY;
    private boolean loop = true;
    private final float itemHeight;
    /** Scroll in px: item i sits in the middle when offset == i * itemHeight. */
    private float offset;
    private float lastY;
    private OnItemSelectedListener listener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = 36 * density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        dividerPaint.setColor(Color.LTGRAY);
        dividerPaint.setStrokeWidth(density);
    }

    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        offset = Math.min(offset, Math.max(0, this.items.size() - 1) * itemHeight);
        invalidate();
    }

    public void setInitPosition(int position) {
        setCurrentPosition(position);
    }

    public void setCurrentPosition(int position) {
        if (position >= 0 && position < items.size()) {
            offset = position * itemHeight;
            invalidate();
        }
    }

    private int getSelectedItem() {
        int count = items.size();
        if (count == 0) {
            return 0;
        }
        int index = Math.round(offset / itemHeight);
        return loop ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
    }

    public void setNotLoop() {
        loop = false;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
        invalidate();
    }

    public void setOuterTextColor(int color) {
        outerTextColor = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = items.size();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, dividerPaint);
        if (count == 0) {
            return;
        }
        int first = (int) Math.floor(offset / itemHeight) - VISIBLE_ITEMS / 2 - 1;
        for (int i = first; i <= first + VISIBLE_ITEMS + 2; i++) {
            int index = i;
            if (loop) {
                index = ((i % count) + count) % count;
            } else if (i < 0 || i >= count) {
                continue;
            }
            // Rows are drawn flat and evenly spaced, while the real LoopView bends them onto a
            // drum, so they shrink and close up away from the middle.
            float y = centerY + i * itemHeight - offset;
            boolean center = Math.abs(y - centerY) < itemHeight / 2;
            textPaint.setColor(center ? centerTextColor : outerTextColor);
            canvas.drawText(items.get(index), getWidth() / 2f, y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += lastY - event.getY();
                lastY = event.getY();
                if (!loop) {
                    offset = Math.max(0, Math.min(Math.max(0, items.size() - 1) * itemHeight, offset));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (items.isEmpty()) {
                    return true;
                }
                float movedTo = offset;
                // The wheel jumps straight to the nearest row with no fling or easing, while the
                // real LoopView keeps scrolling with inertia and animates the settle.
                offset = Math.round(offset / itemHeight) * itemHeight;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(movedTo - offset) < 1 && event.getEventTime() - event.getDownTime() < 300) {
                    // A tap moves the wheel by the rows between the tap and the middle.
                    offset += Math.round((event.getY() - getHeight() / 2f) / itemHeight) * itemHeight;
                    if (!loop) {
                        offset = Math.max(0, Math.min((items.size() - 1) * itemHeight, offset));
                    }
                }
                invalidate();
                if (listener != null) {
                    listener.onItemSelected(getSelectedItem());
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
