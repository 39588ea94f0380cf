/*
 * Hosts a tabbed pager with two pages, OnLineFragment and ActiveListFragment, each wrapped through
 * LazyLoadFragment.newInstance, and moves between pages on EventBus messages. initView registers
 * for events, hides the title bar, fills the title and fragment lists, and then builds the adapter
 * and tabs. The lists must be filled before initViewPager because the adapter and the off-screen
 * page limit read them. Each tab shows a custom view whose background selection and text style
 * follow the selected tab. The event subscription is dropped in onDestroyView.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.viewpager.DiscoverTabAdapter;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.fragment.LazyLoadFragment;
import com.talrovia.patient.fragment.OnLineFragment;
import com.talrovia.patient.model.EventBusModel;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class DiscoverFragment extends BaseFragment {
    /**
     * Kept so tab setup can ask it for each tab's custom view.
     */
    private DiscoverTabAdapter pagerAdapter;
    @BindView(R.id.tab_discover)
    XTabLayout tabDiscover;
    @BindView(R.id.viewpager_discover)
    ViewPager viewpager;
    /**
     * Titles and fragments are parallel lists: index i in each describes the same page.
     */
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_discover_and_market;
    }

    @Override
    protected void initHttpData() {
    }

    @Override
    protected void initView(View view) {
        // Registration is tied to the view's lifetime: onDestroyView unregisters, so a recreated
        // view registers again here.
        EventBus.getDefault().register(this);
        hideTitleBar();
        initList();
        initViewPager();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.newcolorPrimary).titleBar(R.id.rootView).init();
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    private void initList() {
        this.titleList.add("线上服务");
        this.titleList.add("活动");
        this.fragmentList.add(LazyLoadFragment.newInstance(OnLineFragment.class));
        this.fragmentList.add(LazyLoadFragment.newInstance(ActiveListFragment.class));
    }

    private void initViewPager() {
        this.pagerAdapter = new DiscoverTabAdapter(getChildFragmentManager(), this.fragmentList, getFragmentContext(), this.titleList);
        // With the limit equal to the page count, 2 here, the pager keeps every page alive instead
        // of destroying the off-screen one.
        this.viewpager.setOffscreenPageLimit(this.fragmentList.size());
        this.viewpager.setAdapter(this.pagerAdapter);
        this.tabDiscover.setTabMode(1);
        // setupWithViewPager creates one tab per adapter page, so the loop below walks the same
        // indices and gives each tab the adapter's custom view for that position.
        this.tabDiscover.setupWithViewPager(this.viewpager);
        for (int i = 0; i < this.tabDiscover.getTabCount(); i++) {
            XTabLayout.Tab tabAt = this.tabDiscover.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(this.pagerAdapter.getTabView(i));
            }
        }
        this.tabDiscover.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // The selected tab's fr_bg is marked selected and its title gets the selected text
                // style; onTabUnselected reverses both, so the look follows the selection.
                int position = tab.getPosition();
                View customView = DiscoverFragment.this.tabDiscover.getTabAt(position).getCustomView();
                customView.findViewById(R.id.fr_bg).setSelected(true);
                ((TextView) customView.findViewById(R.id.tv_title)).setTextAppearance(DiscoverFragment.this.getActivity(), R.style.TabLayoutTextStyleSelect);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                int position = tab.getPosition();
                View customView = DiscoverFragment.this.tabDiscover.getTabAt(position).getCustomView();
                customView.findViewById(R.id.fr_bg).setSelected(false);
                ((TextView) customView.findViewById(R.id.tv_title)).setTextAppearance(DiscoverFragment.this.getActivity(), R.style.TabLayoutTextStyleUnSelect);
            }
        });
        // The listener is added after setupWithViewPager, so the first tab's selected look is
        // applied here directly rather than through onTabSelected.
        View customView = this.tabDiscover.getTabAt(0).getCustomView();
        customView.findViewById(R.id.fr_bg).setSelected(true);
        ((TextView) customView.findViewById(R.id.tv_title)).setTextAppearance(getActivity(), R.style.TabLayoutTextStyleSelect);
    }

    /**
     * Runs on the main thread because it changes the pager's page; each known code maps to a page
     * index, and other codes leave the current page as it is.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void eventChoicenessFrReceive(EventBusModel eventBusModel) {
        String code = eventBusModel.getCode();
        if ("goto_market".equals(code)) {
            this.viewpager.setCurrentItem(2);
        } else if (code.equals("goto_active")) {
            this.viewpager.setCurrentItem(1);
        } else if (code.equals("goto_topic")) {
            this.viewpager.setCurrentItem(0);
        } else if (code.equals("yl_goto_hd")) {
            this.viewpager.setCurrentItem(2);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the register call in initView; the check skips unregistering when this
        // fragment is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
