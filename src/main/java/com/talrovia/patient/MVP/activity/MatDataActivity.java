/*
 * Shows mat data one day per page for a single device, with the device type and equipment arriving
 * as launch extras. initView feeds those two values into a view model, wraps it in a presenter,
 * and passes this activity as the MatDataView the presenter calls back. setDateList must run
 * before any paging method: it builds the Adapter, and that adapter's date list backs the date
 * label, switchToDate and getCurrentDate. The left and right buttons only ask the presenter to
 * move a day; the presenter answers through the view methods, including the tips shown when no
 * page is left.
 */
package com.talrovia.patient.MVP.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.fragment.MatDataFragment;
import com.talrovia.patient.MVP.presenter.MatDataPresenter;
import com.talrovia.patient.MVP.presenter.MatDataPresenterImpl;
import com.talrovia.patient.MVP.view.MatDataView;
import com.talrovia.patient.MVP.viewmodel.MatDataViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.view.LoadingView;
import com.talrovia.patient.view.NoDataView;
import com.talrovia.patient.view.titlebar.MyTitleBarView;
import com.talrovia.patient.view.viewpager.MyViewPager;

import java.util.List;

public class MatDataActivity extends BaseActivity implements MatDataView {
    private static final String EXTRA_DEVICE_TYPE = "EXTRA_DEVICE_TYPE";
    private static final String EXTRA_EQUIPMENT = "EXTRA_EQUIPMENT";

    @BindView(R.id.title_bar)
    MyTitleBarView title_bar;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.btn_left)
    View btn_left;
    @BindView(R.id.btn_right)
    View btn_right;
    @BindView(R.id.loading_view)
    LoadingView loading_view;
    @BindView(R.id.no_data_view)
    NoDataView no_data_view;
    @BindView(R.id.view_pager)
    MyViewPager view_pager;

    private MatDataPresenter presenter;
    private String deviceType;
    private String equipment;
    private Adapter adapter;

    /**
     * Both extras are read back in initView and are also handed to every page fragment through the
     * Adapter.
     */
    public static void start(Context context, String deviceType, String equipment) {
        Intent intent = new Intent(context, MatDataActivity.class);
        intent.putExtra(EXTRA_DEVICE_TYPE, deviceType);
        intent.putExtra(EXTRA_EQUIPMENT, equipment);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_mat_data;
    }

    @Override
    protected void initView() {
        title_bar.setTittle("智能床垫");
        title_bar.getBottomLine().setVisibility(View.GONE);
        deviceType = getIntent().getStringExtra(EXTRA_DEVICE_TYPE);
        equipment = getIntent().getStringExtra(EXTRA_EQUIPMENT);

        // The factory carries device type and equipment into the view model. ViewModelProviders
        // keeps one instance per activity scope, so the view model outlives configuration changes
        // while the presenter is rebuilt on each initView.
        MatDataViewModel viewModel = ViewModelProviders.of(this, new MatDataViewModel.Factory(deviceType, equipment)).get(MatDataViewModel.class);
        presenter = new MatDataPresenterImpl(this, viewModel);


        view_pager.setNoScroll(true);
        // Runs for user page changes and for setCurrentItem calls from switchToDate, so the label
        // follows every jump.
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setPageTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Needs an adapter from setDateList. For example, with dates [d0, d1, d2], position 2 puts d2
     * into the label.
     */
    private void setPageTitle(int position) {
        String date = adapter.dates.get(position);
        tv_date.setText(date);
    }

    @Override
    protected void initHttpData() {

    }

    /**
     * Both buttons only delegate, and the presenter picks the target date. Clicks reach this
     * method through the debouncing listeners set up in the view binding.
     */
    @OnClick({R.id.btn_left, R.id.btn_right})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_left: {
                presenter.switchToPrevDay();
                break;
            }
            case R.id.btn_right: {
                presenter.switchToNextDay();
                break;
            }
        }
    }


    @Override
    public void showNoNextPageTip() {
        CommentUtil.showSingleToast(this, "没有更多日期了");
    }

    @Override
    public void showNoPrePageTip() {
        CommentUtil.showSingleToast(this, "已经翻到第一页了");
    }

    @Override
    public void showLoading() {
        loading_view.showImmediate();
    }

    @Override
    public void hideLoading() {
        loading_view.hide();
    }

    @Override
    public void setDateList(List<String> dates) {
        // A null or empty list only shows the no-data view and leaves any earlier adapter in
        // place.
        if (dates == null || dates.isEmpty()) {
            no_data_view.setVisibility(View.VISIBLE);
        } else {
            no_data_view.setVisibility(View.GONE);
            // Each non-empty list builds a fresh adapter. The label is then set directly so it
            // matches the current item right after the adapter changes.
            adapter = new Adapter(getSupportFragmentManager(), dates, deviceType, equipment);
            view_pager.setAdapter(adapter);
            setPageTitle(view_pager.getCurrentItem());
        }
    }

    @Override
    public void switchToDate(String date) {
        if (adapter != null) {
            // indexOf turns the date into a page index, and false jumps there without animation.
            // For example, "d1" in [d0, d1, d2] selects page 1.
            view_pager.setCurrentItem(adapter.dates.indexOf(date), false);
        }
    }

    @Override
    public String getCurrentDate() {
        // Reads from the same list and index that the label uses, so the presenter sees the date
        // currently shown.
        return adapter.dates.get(view_pager.getCurrentItem());
    }

    @Override
    protected boolean isCustomLayout() {
        return true;
    }

    @Override
    protected boolean isCustomTitleBar() {
        return true;
    }

    @Override
    protected boolean shouldUseWhiteStatus() {
        return false;
    }


    /**
     * Builds one MatDataFragment per date, each given the device type, the equipment and that
     * page's date.
     */
    private static class Adapter extends FragmentPagerAdapter {
        private final String deviceType;
        private final String equipment;

        /**
         * Package-visible so the outer activity can map between pages and dates. Its size is also
         * the page count.
         */
        List<String> dates;

        public Adapter(FragmentManager fm, List<String> dates, String deviceType, String equipment) {
            super(fm);
            this.dates = dates;
            this.deviceType = deviceType;
            this.equipment = equipment;
        }

        @Override
        public Fragment getItem(int position) {
            return MatDataFragment.newInstance(deviceType, equipment, dates.get(position));
        }

        @Override
        public int getCount() {
            return dates.size();
        }
    }
}
