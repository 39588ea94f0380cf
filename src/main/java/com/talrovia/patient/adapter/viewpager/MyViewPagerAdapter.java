/*
 * Pages a caller-supplied list of views in a ViewPager. Each position's view is inserted at the
 * front of the container when created and removed by the same list entry when destroyed. The view
 * itself is the page key that isViewFromObject compares.
 */
package com.talrovia.patient.adapter.viewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.talrovia.patient.view.viewpager.MyViewPager;

import java.util.List;

public class MyViewPagerAdapter extends PagerAdapter {
    private Context context;
    private List<View> mListViews;
    private MyViewPager mMyViewPager;

    public MyViewPagerAdapter(Context context, List<View> mListViews) {
        this.context = context;
        this.mListViews = mListViews;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mListViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // ViewGroup.addView throws if the view already has a parent, so every entry must be a
        // distinct view not attached anywhere else.
        container.addView(mListViews.get(position), 0);
        return mListViews.get(position);
    }

    @Override
    public int getCount() {
        return mListViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
