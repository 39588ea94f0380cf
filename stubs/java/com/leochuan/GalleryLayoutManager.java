// Stand-in for ViewPagerLayoutManager (not served): a horizontal/vertical list that snaps page by page, showing a given number of items.
package com.leochuan;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class GalleryLayoutManager extends LinearLayoutManager {
    private int maxVisibleItemCount = 1;

    public GalleryLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    /** Each item gets 1/count of the list's width (or height). */
    public void setMaxVisibleItemCount(int count) {
        // Here the count sets each item to 1/count of the list's size; in ViewPagerLayoutManager
        // it only caps how many items are laid out.
        maxVisibleItemCount = Math.max(1, count);
        requestLayout();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        if (view.getOnFlingListener() == null) {
            new PagerSnapHelper().attachToRecyclerView(view);
        }
    }

    @Override
    public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
        if (getOrientation() == HORIZONTAL && getWidth() > 0) {
            widthUsed += getWidth() - getPaddingLeft() - getPaddingRight()
                    - (getWidth() - getPaddingLeft() - getPaddingRight()) / maxVisibleItemCount;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            lp.width = RecyclerView.LayoutParams.MATCH_PARENT;
        } else if (getOrientation() == VERTICAL && getHeight() > 0) {
            heightUsed += getHeight() - getPaddingTop() - getPaddingBottom()
                    - (getHeight() - getPaddingTop() - getPaddingBottom()) / maxVisibleItemCount;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            lp.height = RecyclerView.LayoutParams.MATCH_PARENT;
        }
        super.measureChildWithMargins(child, widthUsed, heightUsed);
    }
}
