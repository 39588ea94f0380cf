/*
 * Sizes carousel cards so that one sits centred with a strip of each neighbour showing. Call the
 * setters first (values in dp), then onCreateViewHolder() to set the width and onBindViewHolder()
 * to set the margins. Both need the item view to already have layout parameters, and binding needs
 * RecyclerView.LayoutParams.
 */
package com.talrovia.patient.view.recyclerview.banner;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 卡片轮播条目的尺寸：相邻卡片之间间隔 pagePadding（dp），居中时两侧各露出 showLeftCardWidth（dp）宽的相邻卡片。
 */
public class BannerAdapterHelper {

    private int pagePadding = 15;
    private int showLeftCardWidth = 15;

    public void setPagePadding(int pagePadding) {
        this.pagePadding = pagePadding;
    }

    public void setShowLeftCardWidth(int showLeftCardWidth) {
        this.showLeftCardWidth = showLeftCardWidth;
    }

    private int dp(View view, int dp) {
        return (int) (dp * view.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        // Before the parent is laid out its width is 0, so the screen width is used instead; e.g.
        // at density 3 with the defaults, 1080 - 180 = 900 px.
        int parentWidth = parent.getWidth() > 0 ? parent.getWidth() : parent.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width = parentWidth - dp(itemView, 2 * (pagePadding + showLeftCardWidth));
        itemView.setLayoutParams(params);
    }

    /** 首尾卡片多留出露边的宽度，使它们也能居中 */
    public void onBindViewHolder(View itemView, int position, int itemCount) {
        // Middle cards get half the gap on each side (45 / 2 = 22 px at density 3), so neighbours
        // sit 44 px apart. First and last cards get 90 px, matching the space beside a centred 900
        // px card.
        int padding = dp(itemView, pagePadding) / 2;
        int edge = dp(itemView, pagePadding + showLeftCardWidth);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        params.leftMargin = position == 0 ? edge : padding;
        params.rightMargin = position == itemCount - 1 ? edge : padding;
        itemView.setLayoutParams(params);
    }
}
