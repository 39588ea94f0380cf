/*
 * Supplies fragments to a FragmentPagerAdapter, with titles kept in a separate list at matching
 * positions. The title list serves both getPageTitle and getTabView. getTabView builds a custom
 * tab from the discover title layout. Only the fragment list sets the page count, so a title list
 * shorter than the fragment list makes those two methods throw for the missing positions.
 */
package com.talrovia.patient.adapter.viewpager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;

import java.util.List;

public class DiscoverTabAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;
    private Context context;
    private List<String> titleList;

    public DiscoverTabAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, Context context, List<String> titles) {
        super(fm);
        fragmentList = fragments;
        this.context = context;
        this.titleList = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // An empty fragment list, as judged by CommentUtil.isEmpty, gives a count of 0 and no
        // pages.
        return CommentUtil.isEmpty(fragmentList) ? 0 : fragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    public View getTabView(int position) {
        // A new, unattached tab view per call; nothing here caches or reuses it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_tab_discover_title, null);
        final TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(titleList.get(position));
        return view;
    }
}
