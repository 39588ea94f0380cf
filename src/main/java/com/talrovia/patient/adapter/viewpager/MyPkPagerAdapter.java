/*
 * Pages a list of views in a ViewPager, where setting isShowPrevAndNext leaves the first and last
 * view out of the page count. Pages still take views from the full list at the same position. With
 * five views and the flag set, the count is 3, and pages 0 to 2 show views 0 to 2.
 */
package com.talrovia.patient.adapter.viewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyPkPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * A copy of the list, so trimming it leaves the caller's list and realListView untouched.
     */
    private List<View> mListViews = new ArrayList<>();// views counted as pages; head and tail dropped when flagged
    private List<View> realListView;// all views as passed in

    public MyPkPagerAdapter(Context context, List<View> mListViews, boolean isShowPrevAndNext) {
        this.context = context;
        this.realListView = mListViews;
        this.mListViews.clear();
        this.mListViews.addAll(mListViews);

        // With the flag set the list needs at least two views: remove(0) on an empty list, or
        // remove(-1) after removing a single view, throws IndexOutOfBoundsException.
        if (isShowPrevAndNext){
            this.mListViews.remove(0);
            this.mListViews.remove(this.mListViews.size() - 1);
        }


    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(realListView.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(realListView.get(position));
        return realListView.get(position);
    }

    @Override
    public int getCount() {
        return mListViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
