/*
 * All behaviour comes from DiscoverTabAdapter; the constructor only moves context ahead of
 * fragments and passes fm, fragments, context and titles on unchanged.
 */
package com.talrovia.patient.adapter.viewpager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * 带标题的 Fragment 适配器（供 XTabLayout.setupWithViewPager 取标题）；与 DiscoverTabAdapter 相同，只是参数顺序不同。
 */
public class XTabPagerAdapter extends DiscoverTabAdapter {

    public XTabPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, context, titles);
    }
}
