/*
 * Shows a paged list of doctors from one endpoint, sending a cursor called maxid with each
 * request. initHttpData loads the first page. A SwipeRefreshLayout pull resets maxid to "0" and
 * replaces the list, and the TwinklingRefreshLayout footer appends the next page. models mirrors
 * what the adapter shows, so a tapped position maps to the right doctorid for DoctorInfoActivity.
 * finishRefresh stops both indicators after a reply, and onResume and onPause report the visible
 * period to StatisticsHttpUtils.
 */
package com.talrovia.patient.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.talrovia.patient.MVP.model.ActivityListModel;
import com.talrovia.patient.MVP.view.ActivityListView;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.activity.DoctorInfoActivity;
import com.talrovia.patient.adapter.recyclerview.Doctor_OnlineAdapter;
import com.talrovia.patient.model.DoctorInfoModel;
import com.talrovia.patient.model.OffLineModel;
import com.talrovia.patient.statistics.StatisticsHttpUtils;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.scrollview.ObservableScrollView;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OffLineFragment extends BaseFragment implements ActivityListView {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Set in onCreateView so onDestroyView can release the ButterKnife bindings.
     */
    Unbinder unbinder;
    @BindView(R.id.observableScrollView)
    ObservableScrollView observableScrollView;
    @BindView(R.id.trefresh)
    TwinklingRefreshLayout trefresh;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private Doctor_OnlineAdapter adapter;
    /**
     * Paging cursor sent as "maxid". It starts at "0" and is replaced by every 200 reply that
     * carries a non-empty maxid.
     */
    private String maxid = "0";
    /**
     * Kept in the same order as the adapter rows, so a click position indexes into it directly.
     */
    private List<DoctorInfoModel> models = new ArrayList<>();
    private StatisticsHttpUtils utils;
    private BaseActivity activity;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other Activity makes this cast throw
        // ClassCastException.
        activity = (BaseActivity) context;
        setUnifyHttpError(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // utils stays null until initView runs, so this check skips the statistics call before the
        // view is set up.
        if (utils != null) {
            // Paired with pageEnd in onPause under the same page code, so each visible period is
            // reported as one begin and one end.
            utils.pageBegin(getFragmentContext(), "p015");
        }
    }
    /**
     * The only ActivityListView callback here with a body; it shows a "no more data" toast.
     */
    @Override
    public void showNoData() {
        showToast("没有更多数据了");
    }
    @Override
    protected void initView(View view) {
        hideTitleBar();
        utils = new StatisticsHttpUtils();
        utils = new StatisticsHttpUtils();
        // Top pull is turned off on this layout, which leaves pull-down to the SwipeRefreshLayout
        // and only bottom load-more here.
        trefresh.setEnableRefresh(false);
        trefresh.setEnableOverScroll(false);
        initRecyclerView();
        initRefresh();
    }

    private void initRefresh() {
        LoadingView loadingView = new LoadingView(getFragmentContext());
        trefresh.setEnableRefresh(false);
        trefresh.setEnableOverScroll(false);
        // The LoadingView footer is shown while onLoadMore's request is in flight.
        trefresh.setBottomView(loadingView);
        trefresh.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {


            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                HttpUtils httpUtils = new HttpUtils(getFragmentContext());
                Map<String, String> params = new HashMap<>();

                // Sends the cursor left by the last reply. For example, if the previous page
                // returned maxid "57", this request sends maxid=57.
                params.put("maxid", maxid);

                httpUtils.request("https://www.service.example:8080/patient/Advicemain/ylvisit", params, new Callback<String>() {
                    @Override
                    public void onSucceed(String url, String msg, String result) {
                        if (msg.equals("200")) {
                            OffLineModel doctorOnlineModel = JSONObject.parseObject(result, OffLineModel.class);
                            // An empty maxid in the reply leaves the old cursor in place, so the
                            // next load-more sends the same value again.
                            if (!TextUtils.isEmpty(doctorOnlineModel.getDoctors().maxid)) {
                                maxid = doctorOnlineModel.getDoctors().maxid;
                            }
                            List<DoctorInfoModel> page = doctorOnlineModel.getDoctors().result;
                            // The page is appended to both models and the adapter, so the two
                            // lists stay the same length and order.
                            models.addAll(page);
                            adapter.addDoctors(page);
                        }
                        // Runs on every reply, including one whose message is not "200", so the
                        // footer spinner always stops.
                        finishRefresh();
                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                        // On failure the no-data view is shown and both indicators are stopped.
                        showNoDateView();
                        finishRefresh();
                    }

                    @Override
                    public void onStart(int what) {

                    }

                    @Override
                    public void onFinish(int what) {

                    }
                });

            }


        });
        //设置刷新样式
        //滑动刷新事件
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setNestedScrollingEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                HttpUtils httpUtils = new HttpUtils(getFragmentContext());
                Map<String, String> params = new HashMap<>();
                // The cursor is reset before the request is built, so a pull-down always reloads
                // from the first page and drops any load-more progress.
                maxid = "0";
                params.put("maxid", maxid);
                httpUtils.request("https://www.service.example:8080/patient/Advicemain/ylvisit", params, new Callback<String>() {
                    @Override
                    public void onSucceed(String url, String msg, String result) {
                        if (msg.equals("200")) {
                            OffLineModel doctorOnlineModel = JSONObject.parseObject(result, OffLineModel.class);
                            if (!TextUtils.isEmpty(doctorOnlineModel.getDoctors().maxid)) {
                                maxid = doctorOnlineModel.getDoctors().maxid;
                            }
                            // A non-empty page replaces models and the adapter contents and hides
                            // llNoData. An empty page clears both and shows llNoData, so no old
                            // rows remain after a refresh.
                            if (doctorOnlineModel.getDoctors().result.size() != 0){
                                models.clear();
                                models.addAll(doctorOnlineModel.getDoctors().result);
                                adapter.setDoctors(models);
                                finishRefresh();
                                llNoData.setVisibility(View.GONE);
                            }else{
                                models.clear();
                                adapter.setDoctors(models);
                                finishRefresh();
                                llNoData.setVisibility(View.VISIBLE);
                            }

                        }
                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                        showNoDateView();
                        finishRefresh();
                    }

                    @Override
                    public void onStart(int what) {

                    }

                    @Override
                    public void onFinish(int what) {

                    }
                });
            }
        });

    }
    private void initRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        recyclerview.setHasFixedSize(true);
        adapter = new Doctor_OnlineAdapter(getFragmentContext());
        adapter.setOnItemClick(new Doctor_OnlineAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(getFragmentContext(), DoctorInfoActivity.class);
                // The doctor is looked up by position in models, which only works while models
                // matches the adapter row for row.
                intent.putExtra("doctorid",models.get(position).getDoctorid());
                startActivity(intent);
            }
        });
        recyclerview.setAdapter(adapter);
    }
    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_offline;
    }

    @Override
    protected void initHttpData() {
        // Sends the current maxid, which is "0" on a fresh fragment.
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String, String> params = new HashMap<>();
        params.put("maxid", maxid);
        httpUtils.request("https://www.service.example:8080/patient/Advicemain/ylvisit", params, new Callback<String>() {
            @Override
            public void onSucceed(String url, String msg, String result) {
                if (msg.equals("200")) {
                    OffLineModel doctorOnlineModel = JSONObject.parseObject(result, OffLineModel.class);
                    if (!TextUtils.isEmpty(doctorOnlineModel.getDoctors().maxid)) {
                        maxid = doctorOnlineModel.getDoctors().maxid;
                    }
                    // Unlike the pull-down refresh, an empty first page only shows llNoData and
                    // leaves models untouched.
                    if (doctorOnlineModel.getDoctors().result.size() != 0){
                        models.clear();
                        models.addAll(doctorOnlineModel.getDoctors().result);
                        adapter.setDoctors(models);
                        llNoData.setVisibility(View.GONE);
                    }else{
                        llNoData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Only the no-data view is shown here; neither refresh indicator is stopped.
                showNoDateView();
            }

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (utils != null) {
            utils.pageEnd(getFragmentContext(), "p015");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds this class's annotated fields on the view built by BaseFragment and keeps the
        // Unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    private void finishRefresh() {
        // The null checks cover replies that arrive after onDestroyView, by which time unbind has
        // set these fields to null.
        if (trefresh != null) {
            trefresh.finishLoadmore();
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
    @Override
    public void setRcyData(List<ActivityListModel> listModels) {

    }
    @Override
    public void initData() {

    }
    @Override
    public void showHaveDataView() {

    }
    @Override
    public void showNoDataView() {

    }
    @Override
    public void gotoInfo(int position) {

    }
    @Override
    public void refreshFinish() {

    }
    @Override
    public void showFailedView() {

    }
}
