/*
 * Detects drag and swipe gestures on top of ListView's normal touch handling and reports them to
 * listeners; the list never moves or removes rows itself. ACTION_DOWN records the touched row, its
 * x position and whether the touch landed on that row's drag_handle. ACTION_UP turns that into a
 * removal or a drop, and ListView still receives every event afterwards.
 */
package com.talrovia.patient.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.talrovia.patient.R;

/**
 * A list whose rows can be dragged by their drag_handle to a new place (DropListener) or swiped
 * sideways off the list (RemoveListener). Other touches scroll and click as in a plain list.
 */
public class DragSortListView extends ListView {

    public interface DropListener {
        void drop(int from, int to);
    }

    public interface RemoveListener {
        void remove(int which);
    }

    private DropListener dropListener;
    private RemoveListener removeListener;
    private boolean dragEnabled = true;
    /**
     * The row under the last ACTION_DOWN, or INVALID_POSITION when none is pending.
     */
    private int downPosition = INVALID_POSITION;
    private float downX;
    private boolean downOnHandle;

    public DragSortListView(Context context) {
        super(context);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    public void setRemoveListener(RemoveListener listener) {
        removeListener = listener;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragEnabled) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                downX = ev.getX();
                View handle = downPosition == INVALID_POSITION ? null
                        : getChildAt(downPosition - getFirstVisiblePosition()).findViewById(R.id.drag_handle);
                Rect handleRect = new Rect();
                if (handle != null && handle.isShown()) {
                    handle.getDrawingRect(handleRect);
                    // The drawing rect is in the handle's own coordinates; this moves it into the
                    // list's coordinates so it can be compared with the event. Without a visible
                    // handle the rect stays empty and contains() is false.
                    offsetDescendantRectToMyCoords(handle, handleRect);
                }
                downOnHandle = handleRect.contains((int) ev.getX(), (int) ev.getY());
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && downPosition != INVALID_POSITION) {
                int upPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                int from = downPosition;
                // Cleared before either listener runs, so a later UP without its own DOWN reports
                // nothing.
                downPosition = INVALID_POSITION;
                // A swipe is checked before a drop and needs no handle. The horizontal travel must
                // exceed half the list's width: in a 600-pixel list that is more than 300 pixels.
                if (removeListener != null && Math.abs(ev.getX() - downX) > getWidth() / 2f) {
                    removeListener.remove(from);
                    return super.onTouchEvent(ev);
                }
                // A drop needs a press that began on the handle and a release over a different,
                // valid row.
                if (dropListener != null && downOnHandle && upPosition != INVALID_POSITION && upPosition != from) {
                    dropListener.drop(from, upPosition);
                    return super.onTouchEvent(ev);
                }
            }
        }
        return super.onTouchEvent(ev);
    }
}
