/*
 * Adds the same fixed pixel offsets on all four sides of every list item, whatever the orientation
 * or position.
 */
package com.talrovia.patient.view.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表条目四周留白：竖直列表用 top/bottom，横向列表用 left/right（单位 px）。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int top;
    private final int bottom;
    private final int left;
    private final int right;

    public SpaceItemDecoration(int top, int bottom, int left, int right) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets of neighbouring items add up, so the gap between two stacked items is bottom
        // plus top; e.g. 8 and 8 give 16 px.
        outRect.set(left, top, right, bottom);
    }
}
