/*
 * Shows one revisit's detail pages in a swipeable pager, with data loaded by revisit id through a
 * view model owned by this fragment. start stores the id in the arguments. initView reads the id
 * back, creates the view model and observes its list. initHttpData and FragmentRefreshView request
 * the data for that id. On success, setData builds one inner page per model and attaches them
 * through a child-fragment adapter, and initIndicator binds a circle indicator sized to the same
 * count. Tapping the customer text opens a private chat using a key from user preferences.
 */
package com.talrovia.patient.MVP.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.model.MedicalStep4Model;
import com.talrovia.patient.MVP.viewmodel.MedicalStep4ViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.viewpager.MyFragmentAdapter;
import com.talrovia.patient.chat.RongYunUtil;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.utils.UserSPUtil;
import com.talrovia.patient.view.myview.ScaleCircleNavigator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class MedicalRevisitStep4Fragment extends BaseFragment {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    private MedicalStep4ViewModel viewModel;
    private List<Fragment> fragmentList = new ArrayList<>();
    private String revisitid;

    /**
     * Build the fragment through this factory so initView finds the id under "value_of_revisitid",
     * the same key it reads back.
     */
    public static MedicalRevisitStep4Fragment start(String revisitid) {
        MedicalRevisitStep4Fragment fragment = new MedicalRevisitStep4Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("value_of_revisitid", revisitid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setUnifyHttpError(true);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_medical_revisit_step4;
    }

    @Override
    protected void initHttpData() {
        // viewModel is assigned only in initView, so this must not run before initView has.
        viewModel.getHttpData(revisitid);
    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        Bundle arguments = getArguments();
        // Without arguments, revisitid stays null and is passed to the request as is.
        if (arguments != null) {
            revisitid = arguments.getString("value_of_revisitid");
        }
        viewModel = ViewModelProviders.of(this).get(MedicalStep4ViewModel.class);
        viewModel.getData().observe(this, new Observer<List<MedicalStep4Model>>() {
            @Override
            public void onChanged(List<MedicalStep4Model> list) {
                // The status comes from the view model at delivery time, not from the list itself;
                // any status other than SUCCESS or FAILED changes nothing on screen.
                switch (viewModel.getStatus()) {
                    case SUCCESS:
                        showHaveDateView();
                        // A successful but empty result shows the data view and leaves pages from
                        // an earlier load in place.
                        if (!CommentUtil.isEmpty(list)) {
                            setData(list);
                        }
                        break;
                    case FAILED:
                        showNoDateView();
                        break;
                }
            }
        });
    }

    @Override
    protected void FragmentRefreshView() {
        super.FragmentRefreshView();
        // A refresh reuses the same request, so its result arrives through the observer registered
        // in initView.
        initHttpData();
    }

    private void setData(List<MedicalStep4Model> list) {
        // The list is cleared first so a reload replaces the pages instead of adding to them; two
        // loads of three models give three pages, not six.
        fragmentList.clear();
        for (int i = 0; i < list.size(); i++) {
            RevisitStep4InsideFragment revisitStep4InsideFragment = RevisitStep4InsideFragment.start(list.get(i));
            fragmentList.add(revisitStep4InsideFragment);
        }
        MyFragmentAdapter myFragmentAdapter = new MyFragmentAdapter(getChildFragmentManager(), fragmentList);
        // The limit equals the page count, so every page stays attached once created instead of
        // being recreated on swipe.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(myFragmentAdapter);
        // This runs after setAdapter so the circle count matches fragmentList and the binding sees
        // the new adapter.
        initIndicator();
    }

    private void initIndicator() {
        ScaleCircleNavigator scaleCircleNavigator = new ScaleCircleNavigator(getFragmentContext());
        scaleCircleNavigator.setCircleCount(fragmentList.size());
        scaleCircleNavigator.setNormalCircleColor(Color.parseColor("#FFE5E5E5"));
        // The 15 dp spacing is converted to pixels for the current display.
        scaleCircleNavigator.setCircleSpacing((int) CommentUtil.dpToPx(getFragmentContext(), 15));
        scaleCircleNavigator.setSelectedCircleColor(Color.parseColor("#FF776BFF"));
        indicator.setNavigator(scaleCircleNavigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @OnClick(R.id.tv_customer)
    void onViewClicked(View view) {
        if (view.getId() == R.id.tv_customer) {
            // The key is read from stored preferences on each tap, so a changed value takes effect
            // without rebuilding the fragment.
            String kfRongKey = UserSPUtil.getString("kf_rongkey");
            RongYunUtil.startPrivateChat(getFragmentContext(), kfRongKey);
        }
    }

}
