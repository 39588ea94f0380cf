/*
 * Hosts a swipeable pager of MainAdFragment pages, one per ActiveBean, with a row of circle
 * indicators and close and more buttons. The host activity must implement Callback, or onAttach
 * throws. setListener can swap the listener later, and onDetach clears it, so button taps after
 * detach do nothing. onViewCreated binds the views first and then calls setAdDatas with the list
 * stored by newInstance. setAdDatas builds one argument bundle per page, using the keys
 * MainAdFragment.onCreate reads, and sizes the indicator to match.
 */
package com.talrovia.patient.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrovia.patient.MVP.model.IndexModel;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.viewpager.MyFragmentAdapter;
import com.talrovia.patient.view.myview.ScaleCircleNavigator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class MainAdPagerFragment extends Fragment {

    /**
     * Bundle key written by newInstance and read back in onViewCreated.
     */
    private static final String EXTRA_MODELS = "EXTRA_MODELS";

    @BindView(R.id.main_ad_vp)
    ViewPager main_ad_vp;
    @BindView(R.id.magic_indicator3)
    MagicIndicator magic_indicator3;

    /**
     * Receives the close and more taps. It is set from the host activity in onAttach and is null
     * after onDetach.
     */
    private Callback listener;

    public interface Callback {
        void onMainAdClickClose();

        void onMainAdClickMore();
    }

    /**
     * The list goes into the fragment arguments rather than a field, so it is still there when the
     * system recreates the fragment.
     */
    public static MainAdPagerFragment newInstance(ArrayList<IndexModel.ActiveBean> list) {
        MainAdPagerFragment fragment = new MainAdPagerFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(EXTRA_MODELS, list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement Callback is an error, so the fragment
        // fails right away instead of ignoring taps.
        if (context instanceof Callback) {
            listener = (Callback) context;
        } else {
            throw new RuntimeException("activity " + context.getClass().getCanonicalName() + " 必须实现接口 " + Callback.class
                    .getCanonicalName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_ad_pager, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before setAdDatas, which uses main_ad_vp and magic_indicator3; both are null
        // until bound.
        ButterKnife.bind(this, view);

        Bundle args = getArguments();
        if (args != null) {
            setAdDatas(args.getParcelableArrayList(EXTRA_MODELS));
        }
    }

    /**
     * Replaces the pager adapter with fresh pages built from the list. The views must already be
     * bound and the list non-null. For example, a list of 3 beans gives 3 pages and 3 circles.
     */
    public void setAdDatas(List<IndexModel.ActiveBean> list) {
        List<Fragment> fragmentList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            MainAdFragment fragment = new MainAdFragment();
            Bundle bundle = new Bundle();
            IndexModel.ActiveBean activeBean = list.get(i);
            bundle.putString("url", activeBean.imgurl);
            bundle.putString("activeid", activeBean.activeid);
            bundle.putString("title", activeBean.title);
            bundle.putParcelable("model", activeBean.sharedata);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }

        // Uses the child fragment manager because the pages are fragments nested in this one.
        MyFragmentAdapter myFragmentAdapter = new MyFragmentAdapter(getChildFragmentManager(), fragmentList);
        main_ad_vp.setAdapter(myFragmentAdapter);

        // The circle count is taken from the same list size as the page count, so the two stay
        // equal.
        initMagicIndicator3(list.size());
    }

    private void initMagicIndicator3(int itemCount) {
        ScaleCircleNavigator scaleCircleNavigator = new ScaleCircleNavigator(getContext());
        scaleCircleNavigator.setCircleCount(itemCount);
        scaleCircleNavigator.setNormalCircleColor(Color.DKGRAY);
        scaleCircleNavigator.setSelectedCircleColor(Color.LTGRAY);
        // Tapping circle n moves the pager to page n.
        scaleCircleNavigator.setCircleClickListener(new ScaleCircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                main_ad_vp.setCurrentItem(index);
            }
        });
        magic_indicator3.setNavigator(scaleCircleNavigator);
        // Keeps the selected circle in step with the pager when the user swipes.
        ViewPagerHelper.bind(magic_indicator3, main_ad_vp);
    }

    @OnClick({R.id.main_ad_close_click, R.id.main_ad_more_click})
    public void onClickView(View view) {
        // No listener means the fragment is detached or none was set, so the tap is dropped.
        if (listener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.main_ad_close_click:
                listener.onMainAdClickClose();
                break;
            case R.id.main_ad_more_click:
                listener.onMainAdClickMore();
                break;
        }
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }
}
