/*
 * Gives every RecyclerView item except the first a fixed left gap, so items in a row are spaced
 * apart.
 */
package com.talrovia.patient.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 水平方向每个item之间间隔
 */

public class SpaceItemHDecoration extends RecyclerView.ItemDecoration {
    private int space;
    public SpaceItemHDecoration(int space) {
        this.space = space;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //除第一个外，每个item左侧留出间隔
            int mPosition = parent.getChildPosition(view);
            // Only the left edge is set; position 0 gets no gap, so n items get n - 1 gaps.
            if (mPosition != 0) {
                outRect.left = space;
            }
    }
}
