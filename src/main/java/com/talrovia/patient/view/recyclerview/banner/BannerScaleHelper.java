/*
 * Turns a BannerRecyclerView into a paged carousel. A PagerSnapHelper stops each scroll on one
 * centred card, and a scroll listener shrinks each card's height by its distance from the centre.
 * The starting card is scrolled in and snapped once after the first layout. setFirstItemPos() must
 * be called before attachToRecyclerView().
 */
package com.talrovia.patient.view.recyclerview.banner;

import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 卡片轮播效果：每次停在一张居中的卡片上，离中心越远的卡片越矮（最小 0.85 倍），起始显示 setFirstItemPos 的位置。
 */
public class BannerScaleHelper {

    private static final float MIN_SCALE = 0.85f;
    private int firstItemPos;

    public void setFirstItemPos(int firstItemPos) {
        this.firstItemPos = firstItemPos;
    }

    public void attachToRecyclerView(final BannerRecyclerView recyclerView) {
        final PagerSnapHelper snapHelper = new PagerSnapHelper();
        // SnapHelper refuses to attach when the RecyclerView already has a fling listener, so
        // attach only once per RecyclerView.
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                scaleChildren(rv);
            }
        });
        recyclerView.scrollToPosition(firstItemPos);
        // Posted so it runs after the pending layout, when the view for firstItemPos exists. The
        // snap distance moves that view to where the snap helper would stop. Children are then
        // scaled once, because no scroll callback may have fired yet.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                View first = layoutManager == null ? null : layoutManager.findViewByPosition(firstItemPos);
                if (first != null) {
                    int[] distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, first);
                    if (distance != null) {
                        recyclerView.scrollBy(distance[0], distance[1]);
                    }
                }
                scaleChildren(recyclerView);
            }
        });
    }

    private void scaleChildren(RecyclerView recyclerView) {
        int center = recyclerView.getWidth() / 2;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (child.getWidth() == 0) {
                continue;
            }
            // Offset is the centre distance measured in card widths, and scaleY falls linearly
            // from 1 at the centre to 0.85 at one width or more; e.g. half a width gives 0.925.
            // Zero-width children are skipped to avoid dividing by zero.
            float offset = Math.abs((child.getLeft() + child.getRight()) / 2f - center) / child.getWidth();
            child.setScaleY(1f - (1f - MIN_SCALE) * Math.min(1f, offset));
        }
    }
}
