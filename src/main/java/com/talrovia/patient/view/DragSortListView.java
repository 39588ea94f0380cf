/*
 * Reads raw touches to turn a press and release on rows into either a remove or a move. The row
 * under ACTION_DOWN is remembered. On ACTION_UP, a sideways travel of more than half the list
 * width reports a remove; otherwise, releasing over a different row reports a drop. Rows are never
 * moved on screen here, so the listeners must change the data. Events that aren't claimed go on to
 * ListView, which keeps scrolling and item clicks working.
 */
package com.talrovia.patient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A list whose rows can be dragged to a new place (DropListener) or swiped sideways off the list
 * (RemoveListener).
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
     * INVALID_POSITION means no press is being tracked, for example when the press started below
     * the last row.
     */
    private int downPosition = INVALID_POSITION;
    private float downX;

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
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && downPosition != INVALID_POSITION) {
                int upPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                int from = downPosition;
                // Reset before any decision, so a later UP without a new DOWN can't reuse this
                // row.
                downPosition = INVALID_POSITION;
                // Remove takes priority over drop: on a 1080 px wide list, a horizontal move of
                // more than 540 px removes the pressed row wherever the finger is released.
                if (removeListener != null && Math.abs(ev.getX() - downX) > getWidth() / 2f) {
                    removeListener.remove(from);
                    return true;
                }
                if (dropListener != null && upPosition != INVALID_POSITION && upPosition != from) {
                    dropListener.drop(from, upPosition);
                    // Returning true here keeps ListView's own handler from seeing this UP.
                    return true;
                }
            }
        }
        return super.onTouchEvent(ev);
    }
}
