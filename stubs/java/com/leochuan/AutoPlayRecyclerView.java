// Stand-in for ViewPagerLayoutManager (not served): a RecyclerView that moves to the next item every few seconds while shown and not touched.
package com.leochuan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoPlayRecyclerView extends RecyclerView {
    private static final long INTERVAL = 3000;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (getLayoutManager() instanceof LinearLayoutManager && getAdapter() != null && getAdapter().getItemCount() > 1) {
                int current = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
                if (current != NO_POSITION && current + 1 < getAdapter().getItemCount()) {
                    smoothScrollToPosition(current + 1);
                }
            }
            postDelayed(this, INTERVAL);
        }
    };

    public AutoPlayRecyclerView(Context context) {
        this(context, null);
    }

    public AutoPlayRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(next);
        postDelayed(next, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(next);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(next);
            postDelayed(next, INTERVAL);
        }
        return super.dispatchTouchEvent(ev);
    }
}
