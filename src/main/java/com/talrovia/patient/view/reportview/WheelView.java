/*
 * Keeps the scroll state as totalScrollY, the pixels scrolled away from initPosition, and derives
 * both the drawn rows and the selected index from it. Touches go first to a GestureDetector whose
 * listener handles flings; plain drags change totalScrollY directly, and any other end of a touch
 * starts the settle. Timed scrolling runs on a single-thread scheduled executor, while redraws,
 * the settle and the report go through a handler on the main thread. The executor is shut down on
 * detach and recreated on attach.
 */
package com.talrovia.patient.view.reportview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.talrovia.patient.whellview.WheelAdapter;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A wheel picker: the adapter's items in a column, the middle one selected. Dragging moves it,
 * a fling keeps it turning (InertiaTimerTask), and it then settles on an item
 * (SmoothScrollTimerTask) and reports it. Cyclic wheels wrap around.
 */
public class WheelView extends View {
    /**
     * The measured height holds five rows; onDraw paints one more at each end so rows slide in
     * while scrolling.
     */
    private static final int VISIBLE_ITEMS = 5;

    /** 1000 redraw, 2000 settle on the nearest item, 3000 report the selected item */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1000) {
                invalidate();
            } else if (msg.what == 2000) {
                smoothScroll();
            } else if (msg.what == 3000) {
                itemSelected();
            }
        }
    };

    /**
     * Positive when the content has moved up, toward later items; reset to 0 when the adapter or
     * the current item changes.
     */
    int totalScrollY;
    /**
     * Index shown at totalScrollY 0; setAdapter leaves it unchanged.
     */
    int initPosition;
    boolean isLoop = true;
    float itemHeight;

    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    /**
     * Replaced in onAttachedToWindow after a detach has shut it down.
     */
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> future;
    private float textSize;
    private float rate = 1f;
    private float lastY;
    private int selectedItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new LoopViewGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        setTextSize(18);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        totalScrollY = 0;
        invalidate();
    }

    /** text size in sp */
    public void setTextSize(float size) {
        // Also resets the row height to twice the text size without the rate, so setRate has to be
        // called after this.
        textSize = size * getResources().getDisplayMetrics().scaledDensity;
        itemHeight = textSize * 2f;
        invalidate();
    }

    /** the height of a row against the text */
    public void setRate(float rate) {
        this.rate = rate;
        itemHeight = textSize * 2f * rate;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int index) {
        initPosition = index;
        selectedItem = index;
        totalScrollY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return selectedItem;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int position() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        // Example: initPosition 2, itemHeight 60 and totalScrollY -200 round to -3 rows, giving
        // -1, which wraps to 9 on a cyclic wheel of 10 items and clamps to 0 otherwise.
        int pos = initPosition + Math.round(totalScrollY / itemHeight);
        if (isLoop) {
            pos %= count;
            if (pos < 0) {
                pos += count;
            }
        } else {
            pos = Math.max(0, Math.min(count - 1, pos));
        }
        return pos;
    }

    void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            // cancel(true) also interrupts a task that is running.
            future.cancel(true);
            future = null;
        }
    }

    /** keeps turning after a fling of the given speed */
    void scrollBy(float velocityY) {
        cancelFuture();
        // Runs the inertia task every 5 ms from now until it is cancelled or replaced.
        future = executor.scheduleWithFixedDelay(new InertiaTimerTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    private void smoothScroll() {
        cancelFuture();
        // After detach the executor is shut down and would reject a new task.
        if (executor.isShutdown()) {
            return;
        }
        // Normalises the remainder into [0, itemHeight) even when totalScrollY is negative; past
        // half a row it moves forward to the next row, otherwise back. Example with itemHeight 60:
        // 130 gives -10 (to 120), 160 gives 20 (to 180), -20 gives 20 (to 0).
        int offset = (int) ((totalScrollY % itemHeight + itemHeight) % itemHeight);
        offset = offset > itemHeight / 2 ? (int) (itemHeight - offset) : -offset;
        future = executor.scheduleWithFixedDelay(new SmoothScrollTimerTask(this, offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    private void itemSelected() {
        selectedItem = position();
        invalidate();
        if (listener != null) {
            listener.onItemSelected(selectedItem);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A fling consumed by the detector skips the switch; otherwise a down stops any running
        // scroll, a move drags by raw screen y so the view's own position does not matter, and up
        // or cancel settles.
        if (!gestureDetector.onTouchEvent(event)) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    cancelFuture();
                    lastY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    totalScrollY += (int) (lastY - event.getRawY());
                    lastY = event.getRawY();
                    invalidate();
                    break;
                default:
                    smoothScroll();
                    break;
            }
        }
        // Always true so the view keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelFuture();
        executor.shutdownNow();
        // Drops pending redraw, settle and report messages so none reach a detached view.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps this height unless the parent forces an exact size or caps it lower.
        int height = (int) (itemHeight * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float center = getHeight() / 2f;
        // shift keeps the sign of totalScrollY and base truncates toward zero, so both describe
        // the same offset. Example with itemHeight 60 and totalScrollY 20: base is initPosition
        // and row 0 sits 20 px above the centre.
        float shift = totalScrollY % itemHeight;
        int base = initPosition + (int) (totalScrollY / itemHeight);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = base + i;
            if (isLoop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = center + i * itemHeight - shift;
            // Only the row within half a row of the centre is white; the others are half
            // transparent.
            boolean middle = Math.abs(y - center) < itemHeight / 2;
            paint.setColor(middle ? Color.WHITE : 0x80ffffff);
            // textSize / 3 lowers the baseline so the text sits roughly centred on y.
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, y + textSize / 3, paint);
        }
    }
}
