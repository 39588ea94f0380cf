/*
 * Keeps up to three adapter views as children, with the last child drawn on top, while fillStack
 * inserts new views at index 0 so they land underneath. nextPosition counts how many adapter items
 * have been taken, so the top card's adapter position is nextPosition minus the child count.
 * swipingView marks a card that is animating away: while it is set, layout skips it, touches are
 * ignored and a second swipe is refused. When the animation ends, the card is removed, the stack
 * is refilled, and the listener is told the side and position.
 */
package com.talrovia.patient.view.swipecard;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * 叠放的卡片：适配器的前几项叠在一起，顶上一张最大，下面的每层缩小 getScaleFactor() 倍并下移 viewSpacing。
 * 顶部卡片可以左右划走（手指拖动，或 swipeTopViewToLeft/Right），划走后通知监听者并从适配器补上下一张；
 * 全部划完时回调 onStackEmpty。setEnabled(false) 时不响应手指拖动。
 */
public class SwipeStack extends ViewGroup {

    /**
     * Callbacks run from the swipe animation's end action, after the card is removed and the stack
     * refilled; position is the adapter index of the swiped card.
     */
    public interface SwipeStackListener {
        void onViewSwipedToLeft(int position);

        void onViewSwipedToRight(int position);

        void onStackEmpty();
    }

    private static final int STACK_SIZE = 3;
    private static final float SCALE_FACTOR = 0.95f;
    private static final int ANIMATION_DURATION = 300;
    private static final float ROTATION_DEGREES = 15f;

    private final int touchSlop;
    private Adapter adapter;
    private SwipeStackListener listener;
    /**
     * Index of the next adapter item to add; it only grows until setAdapter resets it to 0.
     */
    private int nextPosition;
    /**
     * Vertical offset per stack level in px, 8dp by screen density unless setViewSpacing changes
     * it.
     */
    private int viewSpacing;
    /**
     * Card being animated off screen, or null; while non-null, touches and further swipes are
     * refused until the end action clears it.
     */
    private View swipingView;
    /**
     * X of the last ACTION_DOWN, shared by the intercept and touch handlers to measure drag
     * distance.
     */
    private float downX;
    /**
     * Set once a horizontal move passes touchSlop, which makes onInterceptTouchEvent take the
     * gesture from the children.
     */
    private boolean dragging;

    /**
     * Any adapter change only tops up missing cards; cards already shown are not rebuilt or
     * rebound.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillStack();
        }
    };

    public SwipeStack(Context context) {
        this(context, null);
    }

    public SwipeStack(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        viewSpacing = (int) (8 * context.getResources().getDisplayMetrics().density);
        // Scaled, shifted and rotated cards can extend past the bounds, and would be cut off
        // otherwise.
        setClipChildren(false);
    }

    public void setAdapter(Adapter adapter) {
        // Detach from the old adapter so its later changes no longer refill this stack.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        // The adapter must not be null, since the observer is registered on it directly.
        adapter.registerDataSetObserver(dataSetObserver);
        nextPosition = 0;
        removeAllViews();
        fillStack();
    }

    public void setListener(SwipeStackListener listener) {
        this.listener = listener;
    }

    public float getScaleFactor() {
        return SCALE_FACTOR;
    }

    /** 相邻两层卡片的竖直间距（px） */
    public void setViewSpacing(int viewSpacing) {
        this.viewSpacing = viewSpacing;
        requestLayout();
    }

    public View getTopView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public void swipeTopViewToLeft() {
        swipeTopView(-1);
    }

    public void swipeTopViewToRight() {
        swipeTopView(1);
    }

    /**
     * Adds views under the existing ones until three are shown or the adapter runs out, passing no
     * convertView. E.g. count 5, two children left, nextPosition 4: item 4 is added and
     * nextPosition becomes 5.
     */
    private void fillStack() {
        while (adapter != null && getChildCount() < STACK_SIZE && nextPosition < adapter.getCount()) {
            addView(adapter.getView(nextPosition, null, this), 0);
            nextPosition++;
        }
        requestLayout();
    }

    private void swipeTopView(final int direction) {
        final View top = getTopView();
        if (top == null || swipingView != null) {
            return;
        }
        swipingView = top;
        // The top card is the oldest child still present: with nextPosition 5 and 3 children, it
        // is item 2.
        final int position = nextPosition - getChildCount();
        // Slides the card one and a half widths out to the chosen side and tilts it 15 degrees
        // that way.
        top.animate()
                .translationX(direction * getWidth() * 1.5f)
                .rotation(direction * ROTATION_DEGREES)
                .setDuration(ANIMATION_DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // Removing first lets fillStack see the free slot, and makes the empty
                        // check below see the final child count.
                        removeView(top);
                        swipingView = null;
                        fillStack();
                        if (listener != null) {
                            if (direction < 0) {
                                listener.onViewSwipedToLeft(position);
                            } else {
                                listener.onViewSwipedToRight(position);
                            }
                            if (getChildCount() == 0) {
                                listener.onStackEmpty();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Every card gets the same exact size, the view size minus padding, clamped at zero.
        int childWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // All cards share one frame; the stacked look comes only from the scale and
            // translation animated below.
            child.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            // The leaving card keeps its own animation; starting a new one here would replace its
            // slide-out.
            if (child == swipingView) {
                continue;
            }
            // 顶层 level 0，往下依次 1、2
            int level = count - 1 - i - (swipingView != null ? 1 : 0);
            // Level 2 scales to 0.95 squared, about 0.9025, and drops by 2 × viewSpacing.
            float scale = (float) Math.pow(SCALE_FACTOR, Math.max(0, level));
            // Also animates translationX and rotation back to 0, so every layout pass returns the
            // resting cards to rest.
            child.animate().scaleX(scale).scaleY(scale).translationY(Math.max(0, level) * viewSpacing)
                    .translationX(0).rotation(0).setDuration(ANIMATION_DURATION);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No gesture is taken while disabled, with no cards, or during a swipe animation.
        if (!isEnabled() || getTopView() == null || swipingView != null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View top = getTopView();
        if (!isEnabled() || top == null || swipingView != null) {
            return false;
        }
        // dx is measured from the last down; on ACTION_DOWN itself it is unused because downX is
        // reset below.
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Needed when no child consumed the down, so interception never saw it.
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                top.setTranslationX(dx);
                // Tilt grows with drag: half the width gives 7.5 degrees.
                top.setRotation(ROTATION_DEGREES * dx / Math.max(1, getWidth()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A release past a third of the width swipes that way; e.g. width 900 needs more
                // than 300px, or else the card springs back. CANCEL is judged the same as UP.
                if (Math.abs(dx) > getWidth() / 3f) {
                    swipeTopView(dx < 0 ? -1 : 1);
                } else {
                    top.animate().translationX(0).rotation(0).setDuration(ANIMATION_DURATION);
                }
                return true;
        }
        return false;
    }
}
