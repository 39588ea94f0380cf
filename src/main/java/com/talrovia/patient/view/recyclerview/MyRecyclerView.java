/*
 * Makes a RecyclerView measure to the height of all its items when its height is not fixed, for
 * use inside an outer scrolling container; the constructor with attributes also turns off nested
 * scrolling.
 */
package com.talrovia.patient.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 放在 ScrollView 里的 RecyclerView：高度不固定时取全部条目的高度，滚动交给外层。
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY) {
            // A MeasureSpec keeps its mode in the top two bits, so the size is shifted right by
            // two to fit. AT_MOST with this large bound lets every item be laid out and counted.
            heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
