/*
 * A ViewPager whose scrollTo calls are dropped while canScroll is false, so paging can be frozen
 * and restored at runtime through setCanScroll.
 */
package com.talrovia.patient.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    private static  final  String TAG = CustomViewPager.class.getSimpleName();

    //false禁止滚动，true允许滚动
    private boolean canScroll = true;
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every content scroll, drag or programmatic, goes through scrollTo, so skipping the super
        // call freezes the pages in place.
        if(canScroll){
            super.scrollTo(x, y);
        }
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}
