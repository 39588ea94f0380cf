/*
 * Horizontal card carousel. Fling velocity is cut to 40%, so a fling travels less far. Each time
 * scrolling stops, it finds the attached child nearest the horizontal centre and tells every
 * listener when that adapter position differs from the last one reported.
 */
package com.talrovia.patient.view.recyclerview.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向卡片轮播的 RecyclerView：滚动停下时把居中的卡片位置通知给 OnPageChangeListener；甩动减速，一次大约翻一页。
 */
public class BannerRecyclerView extends RecyclerView {

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    private static final float FLING_SCALE = 0.4f;
    private final List<OnPageChangeListener> pageChangeListeners = new ArrayList<>();
    /**
     * Starts unset, so the first idle state with any child always reports.
     */
    private int lastPosition = NO_POSITION;

    public BannerRecyclerView(Context context) {
        super(context);
    }

    public BannerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListeners.add(listener);
    }

    public void clearOnPageChangeListeners() {
        pageChangeListeners.clear();
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling((int) (velocityX * FLING_SCALE), (int) (velocityY * FLING_SCALE));
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE) {
            return;
        }
        int position = getCenterPosition();
        if (position != NO_POSITION && position != lastPosition) {
            lastPosition = position;
            // Iterates a copy, so a listener may add or clear listeners during the callback
            // without a ConcurrentModificationException.
            for (OnPageChangeListener listener : new ArrayList<>(pageChangeListeners)) {
                listener.onPageSelected(position);
            }
        }
    }

    /** 中心离本控件中心最近的条目的位置 */
    int getCenterPosition() {
        // Compares only horizontal centres of attached children; a tie keeps the earlier child,
        // and no children gives NO_POSITION. E.g. with width 1080 and children centred at 90 and
        // 540, the second wins with distance 0.
        int center = getWidth() / 2;
        int best = NO_POSITION;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((child.getLeft() + child.getRight()) / 2 - center);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = getChildAdapterPosition(child);
            }
        }
        return best;
    }
}
