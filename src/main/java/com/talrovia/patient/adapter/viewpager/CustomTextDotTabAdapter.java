/*
 * Feeds a list of fragments to a FragmentPagerAdapter, with a parallel list of titles used for
 * page titles and for custom tab views. The page count follows the fragment list only.
 * getPageTitle and getTabView index the title list with the same positions, so it needs at least
 * as many entries as there are fragments.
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

public class CustomTextDotTabAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<Fragment> fragmentList;
    private List<String> titleList;

    public View getTabView(int position){
        // Inflates a new tab view with no parent on every call; the caller attaches it wherever
        // the tab goes.
        View view = LayoutInflater.from(context).inflate(R.layout.view_tab_adapter_item, null);
        final TextView textView = (TextView) view.findViewById(R.id.my_tab_text);

        textView.setText(titleList.get(position));

        return view;
    }

    public CustomTextDotTabAdapter(@NonNull FragmentManager fm, Context context, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.context = context;
        fragmentList = fragments;
        this.titleList = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // When CommentUtil.isEmpty reports the fragment list empty the count is 0, so getItem and
        // getPageTitle are never reached.
        return  CommentUtil.isEmpty(fragmentList) ? 0 : fragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
