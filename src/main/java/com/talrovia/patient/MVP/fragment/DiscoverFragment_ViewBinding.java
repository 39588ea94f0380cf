/*
 * Binds DiscoverFragment's tab layout and view pager to their fields by ID after the base binding
 * runs; unbind clears them and throws if it is called a second time.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

public class DiscoverFragment_ViewBinding extends BaseFragment_ViewBinding {
    private DiscoverFragment target;

    public DiscoverFragment_ViewBinding(DiscoverFragment discoverFragment, View view) {
        super(discoverFragment, view);
        this.target = discoverFragment;
        // Each lookup throws an IllegalStateException naming the field if the ID is missing or the
        // view is of another type.
        discoverFragment.tabDiscover = Utils.findRequiredViewAsType(view, R.id.tab_discover, "field 'tabDiscover'", XTabLayout.class);
        discoverFragment.viewpager = Utils.findRequiredViewAsType(view, R.id.viewpager_discover, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        DiscoverFragment discoverFragment = this.target;
        // target doubles as the bound flag, so a null here means unbind already ran.
        if (discoverFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        discoverFragment.tabDiscover = null;
        discoverFragment.viewpager = null;
        super.unbind();
    }
}
