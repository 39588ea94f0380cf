/*
 * A list row that slides left to reveal buttons. The first child fills the width and the rest sit
 * off the right edge, shown by scrolling the row from 0 up to the total button width.
 * OnSwipeItemTouchListener, added to the RecyclerView, finds the row under the finger, intercepts
 * horizontal drags, drives dragTo() while dragging and smoothTo() on release, and remembers the
 * one open row so that touching anywhere else closes it first.
 */
package com.talrovia.patient.view.recyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 可左滑露出菜单的列表条目：第一个子 View 是内容（占满宽度），其余子 View 是排在右边的菜单（如“删除”）。
 * 把 OnSwipeItemTouchListener 加到 RecyclerView 上后，横向拖动条目即可打开/关闭菜单，同时只开一个。
 */
public class SwipeItemLayout extends ViewGroup {

    private ValueAnimator animator;

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i == 0) {
                // Content is forced to the row's full width; its measured height becomes the row
                // height and the exact height of every button.
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
                height = child.getMeasuredHeight();
            }
        }
        for (int i = 1; i < getChildCount(); i++) {
            // Buttons take their natural width, so getMenuWidth() follows their content.
            measureChild(getChildAt(i), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children sit end to end from x 0, so the buttons begin past the row's right edge.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    boolean isOpen() {
        // Any partial reveal counts as open.
        return getScrollX() > 0;
    }

    void dragTo(int x) {
        if (animator != null) {
            animator.cancel();
        }
        // Clamps to 0..menu width and cancels any animation, so a drag takes over at once from a
        // running open or close.
        scrollTo(Math.max(0, Math.min(getMenuWidth(), x)), 0);
    }

    void smoothTo(int x) {
        if (animator != null) {
            animator.cancel();
        }
        // Animates from the current scroll, not from a fixed end, so a release partway through a
        // drag continues from where the finger left it.
        animator = ValueAnimator.ofInt(getScrollX(), x);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }

    void close() {
        smoothTo(0);
    }

    /**
     * 加到 RecyclerView 上，处理条目的横向拖动。
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        private final int touchSlop;
        private SwipeItemLayout touched;
        private SwipeItemLayout opened;
        private float downX;
        private float downY;
        private int startScroll;
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        /**
         * Depth-first: returns the view itself or the first SwipeItemLayout among its descendants,
         * or null if there is none.
         */
        private static SwipeItemLayout findSwipeItem(View view) {
            if (view instanceof SwipeItemLayout) {
                return (SwipeItemLayout) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    SwipeItemLayout item = findSwipeItem(group.getChildAt(i));
                    if (item != null) {
                        return item;
                    }
                }
            }
            return null;
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    touched = child == null ? null : findSwipeItem(child);
                    // While another row is open, the first touch elsewhere only closes that row
                    // and is consumed; touched is cleared so onTouchEvent ignores the rest of the
                    // gesture.
                    if (opened != null && opened != touched) {
                        opened.close();
                        opened = null;
                        touched = null;
                        return true;
                    }
                    if (touched != null) {
                        // startScroll lets a drag continue from an already open row. The visible
                        // content ends at the child's right edge minus the menu width in
                        // RecyclerView coordinates; e.g. with right 1080 and a 240 px menu, taps
                        // left of 840 close the row.
                        startScroll = touched.getScrollX();
                        // 菜单打开时点在内容上：只关闭菜单
                        if (touched.isOpen() && e.getX() < child.getRight() - touched.getMenuWidth()) {
                            touched.close();
                            opened = null;
                            touched = null;
                            return true;
                        }
                    }
                    // Not intercepting lets taps reach the row's own views, such as its buttons.
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (touched != null && !dragging) {
                        float dx = Math.abs(e.getX() - downX);
                        // A drag starts only after horizontal movement passes the touch slop and
                        // exceeds vertical movement, so vertical list scrolling still works, and
                        // the parent is told not to take the gesture. Returning true from then on
                        // sends the following events to onTouchEvent().
                        if (dx > touchSlop && dx > Math.abs(e.getY() - downY)) {
                            dragging = true;
                            rv.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    return dragging;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (touched == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Moving the finger left increases the scroll; e.g. start 0, down at 300, now
                    // at 220 gives 80, which dragTo() clamps to the menu width.
                    touched.dragTo(startScroll + (int) (downX - e.getX()));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A release past half the menu width opens the row fully and remembers it as
                    // open, otherwise the row closes; with a 160 px menu, 90 opens and 70 closes.
                    if (touched.getScrollX() > touched.getMenuWidth() / 2) {
                        touched.smoothTo(touched.getMenuWidth());
                        opened = touched;
                    } else {
                        touched.close();
                        opened = null;
                    }
                    dragging = false;
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
