/*
 * Pages a fixed list of prebuilt views in a ViewPager, adding a position's view to the container
 * when shown and removing it when paged out; each view also serves as its page key.
 */
package com.talrovia.patient.adapter.viewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class BuyVipDetailPagerAdapter extends PagerAdapter {

    private Context context;
    private List<View> mListViews;

    public BuyVipDetailPagerAdapter(Context context, List<View> mListViews) {
        this.context = context;
        this.mListViews = mListViews;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes by position from the list rather than the passed object; both are the same view
        // because instantiateItem returned it.
        container.removeView(mListViews.get(position));

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mListViews.get(position), 0);
        return mListViews.get(position);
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
