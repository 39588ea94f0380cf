/*
 * Shows a paged list of doctors and four tiles that open other screens. initView prepares the
 * RecyclerView, installs the load-more and swipe-refresh handlers and asks the server whether to
 * reveal hidden sections, while initHttpData fetches the first doctor page and a list of video
 * doctors. Every doctor-list request shares the maxid cursor, the models list and eva_ids: a "200"
 * reply may advance maxid and replace eva_ids, load-more appends to models, and swipe refresh
 * resets maxid to "0" and replaces models. Row clicks index models, and tile clicks either pass
 * eva_ids on or check the login flag.
 */
package com.talrovia.patient.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.hhmedic.android.sdk.HHDoctor;
import com.hhmedic.android.sdk.listener.HHLoginListener;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.DoctorListActivity;
import com.talrovia.patient.MVP.activity.FastAskActivity;
import com.talrovia.patient.MVP.model.ActivityListModel;
import com.talrovia.patient.MVP.view.ActivityListView;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.activity.DoctorInfoActivity;
import com.talrovia.patient.activity.ZZLBActivity;
import com.talrovia.patient.activity.videodoctor.VideoDoctorActivity;
import com.talrovia.patient.adapter.recyclerview.Doctor_OnlineAdapter;
import com.talrovia.patient.model.DoctorInfoModel;
import com.talrovia.patient.model.OnLineDoctorModel;
import com.talrovia.patient.model.VideoDoctorListBean;
import com.talrovia.patient.statistics.StatisticsHttpUtils;
import com.talrovia.patient.utils.LoginUtil;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.scrollview.ObservableScrollView;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在线咨询
 */
public class OnLineFragment extends BaseFragment implements ActivityListView {


    /**
     * ButterKnife fills these view fields in onCreateView and sets them back to null when
     * onDestroyView calls unbinder.unbind, so they hold usable views only between those two calls;
     * finishRefresh checks its two views for null before touching them.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.observableScrollView)
    ObservableScrollView observableScrollView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.trefresh)
    TwinklingRefreshLayout trefresh;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    /**
     * This layout, onlineFGoneRl and onlineFzpy are made visible by initVisibility when the server
     * answers "1"; for any other answer this class never changes their visibility.
     */
    @BindView(R.id.onlineF_Gone_lin)
    LinearLayout onlineFGoneLin;
    @BindView(R.id.online_F_Gone_rl)
    RelativeLayout onlineFGoneRl;
    @BindView(R.id.online_fzpy)
    RelativeLayout onlineFzpy;
    @BindView(R.id.online_kszx)
    RelativeLayout onlineKszx;
    @BindView(R.id.online_zjwz)
    RelativeLayout onlineZjwz;
    @BindView(R.id.online_zzlb)
    RelativeLayout onlineZzlb;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; unbinding twice
     * throws, because the binding clears its target on the first call.
     */
    Unbinder unbinder;


    /**
     * Paging cursor sent as the maxid parameter of every doctor-list request. It starts at "0",
     * takes each non-empty maxid a "200" reply carries and is reset to "0" by swipe refresh; for
     * example, a reply with maxid "37" makes the next load-more send "37", while a reply with an
     * empty maxid leaves the cursor unchanged.
     */
    private String maxid = "0";
    private BaseActivity activity;
    private StatisticsHttpUtils utils;
    /**
     * Doctors shown by the adapter, in row order; the row click handler reads
     * models.get(position), so every change to this list is followed by adapter.setDoctors(models)
     * to keep positions matching.
     */
    private List<DoctorInfoModel> models = new ArrayList<>();
    /**
     * Video-doctor entries from the second request in initHttpData, only ever appended to in this
     * class; doLogin reads the user token of its first entry.
     */
    private List<VideoDoctorListBean.DataBean> datas = new ArrayList<>();
    private Doctor_OnlineAdapter adapter;
    /**
     * Last non-empty eva_ids from any "200" doctor-list reply, passed on when the symptom-category
     * tile is tapped; it stays null until some reply carries one.
     */
    private String eva_ids;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must be a BaseActivity, otherwise this cast throws ClassCastException
        // when the fragment is attached.
        this.activity = (BaseActivity) context;
        setUnifyHttpError(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (utils != null) {
            // Uses the same page key as onPause, so each visible period is reported as one begin
            // and end pair.
            utils.pageBegin(getFragmentContext(), "p015");
        }
    }

    @Override
    public void showNoData() {
        showToast("没有更多数据了");
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_online;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        utils = new StatisticsHttpUtils();
        // Pull-down refresh and overscroll are off on trefresh, leaving it only the load-more
        // footer; pull-down refresh is handled by swipeRefreshLayout, whose listener initRefresh
        // installs.
        trefresh.setEnableRefresh(false);
        trefresh.setEnableOverScroll(false);
        initRecyclerView();
        //刷新
        initRefresh();
        //是否显示隐藏的模块
        initVisibility();

    }

    @Override
    public void refreshFinish() {
    }

    private void initRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        recyclerview.setHasFixedSize(true);
        adapter = new Doctor_OnlineAdapter(getFragmentContext());
        adapter.setOnItemClick(new Doctor_OnlineAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                // position indexes models, which is the same list the adapter was last given, so
                // the tapped row maps to its doctor id.
                Intent infoIntent = new Intent(getFragmentContext(), DoctorInfoActivity.class);
                infoIntent.putExtra("doctorid", models.get(position).getDoctorid());
                startActivity(infoIntent);
            }
        });
        recyclerview.setAdapter(adapter);
    }
    //服务端返回"1"时显示隐藏的模块
    private void initVisibility() {
        HttpUtils httpUtils = new HttpUtils(getContext());
        Map<String, String> map = new HashMap<>();
        httpUtils.request("https://www.patient-app.example:8080/patient/Login/getAccording", map, new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String flag, String code, String datas) {
                // Only a "200" code whose body is exactly "1" reveals the hidden sections; any
                // other code or body, and a failed request, leave them as they were.
                switch (code) {
                    case "200":
                        Log.i("datas----",datas);
                        if (datas.equals("1")){
                            onlineFGoneLin.setVisibility(View.VISIBLE);
                            onlineFzpy.setVisibility(View.VISIBLE);
                            onlineFGoneRl.setVisibility(View.VISIBLE);
                             onlineFGoneLin.setVisibility(View.VISIBLE);
                        }
                        break;
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    @Override
    protected void initHttpData() {
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String, String> map = new HashMap<>();
        // Sends whatever maxid holds at call time, which is "0" unless an earlier reply or a
        // load-more has advanced it.
        map.put("maxid", maxid);
        httpUtils.request("https://www.patient-app.example:8080/patient/Advicemain/ylxsfw", map, new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String flag, String code, String datas) {
                switch (code) {
                    case "200":
                        OnLineDoctorModel OnLineDoctorModel = JSONObject.parseObject(datas, OnLineDoctorModel.class);
                        // eva_ids and maxid are each overwritten only by a non-empty value, so a
                        // reply that omits one keeps the previous value.
                        if (!TextUtils.isEmpty(OnLineDoctorModel.getEva_ids())) {
                            eva_ids = OnLineDoctorModel.getEva_ids();
                        }
                        if (!TextUtils.isEmpty(OnLineDoctorModel.getDoctors().maxid))
                            maxid = OnLineDoctorModel.getDoctors().maxid;
                        // A non-empty page replaces the list; an empty page only shows the no-data
                        // view and leaves any earlier rows in models and the adapter, unlike swipe
                        // refresh, which clears them.
                        if (OnLineDoctorModel.getDoctors().result.size() != 0) {
                            models.clear();
                            models.addAll(OnLineDoctorModel.getDoctors().result);
                            adapter.setDoctors(models);
                            ll_no_data.setVisibility(View.GONE);
                        } else {
                            ll_no_data.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failed request leaves models, maxid and the adapter unchanged.
                showNoDateView();
            }

            @Override
            public void onFinish(int what) {

            }
        });

        //视频
        HttpUtils httpUtilDoctor = new HttpUtils(getFragmentContext());
        HashMap<String, String> doctorMap = new HashMap<>();
        httpUtilDoctor.setFastParseJsonType(2, VideoDoctorListBean.DataBean.class);
        // The callback is typed to a list of DataBean, so the body arrives already parsed; on a
        // "200" code a non-null list is appended to datas, and any other code, a null list or a
        // failure adds nothing.
        httpUtilDoctor.request("https://www.patient-app.example:8080/patient/video_docter/lists", doctorMap, new Callback<List<VideoDoctorListBean.DataBean>>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String flag, String code, List<VideoDoctorListBean.DataBean> videoDoctorListBean) {
                switch (code) {
                    case "200":
                        if (videoDoctorListBean != null) {
                            datas.addAll(videoDoctorListBean);
                        }
                        break;
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });


    }

    @Override
    public void setRcyData(List<ActivityListModel> data) {

    }

    @Override
    public void showNoDataView() {

    }

    @Override
    public void showHaveDataView() {

    }

    @Override
    public void showFailedView() {

    }

    @Override
    public void gotoInfo(int pos) {

    }

    @Override
    public void onPause() {
        super.onPause();
        if (utils != null) {
            utils.pageEnd(getFragmentContext(), "p015");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs on the root view returned by the base onCreateView, so every bound id must
        // be present in that view or binding throws.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners; any later callback that touches a
        // bound view finds null.
        unbinder.unbind();
    }


    @OnClick({R.id.online_zjwz, R.id.online_kszx, R.id.online_zzlb, R.id.online_fzpy})
    public void onViewClicked(View view) {
        // Each tile id maps to one screen; the four handlers are attached by
        // OnLineFragment_ViewBinding through debouncing click listeners.
        switch (view.getId()) {
            case R.id.online_zjwz:
                startActivity(DoctorListActivity.class);
                break;
            case R.id.online_kszx://快速咨询
                Intent intentKsPay = new Intent(getActivity(), FastAskActivity.class);
                intentKsPay.putExtra("type", 2);
                startActivity(intentKsPay);
                break;
            case R.id.online_zzlb://常见症状分类
                Intent intent2 = new Intent(getFragmentContext(), ZZLBActivity.class);
                // eva_ids is null if no doctor-list reply has yet carried a non-empty value, and
                // is then passed as a null extra.
                intent2.putExtra("eva_ids", eva_ids);
                startActivity(intent2);
                break;
            case R.id.online_fzpy://视频医生
                // Only an islogin value of exactly "Y" opens the video-doctor screen; any other
                // value starts the login flow through LoginUtil instead.
                if (App.getUserData().getIslogin().equals("Y")) {
                    startActivity(new Intent(getActivity(), VideoDoctorActivity.class));
                } else {
                    LoginUtil.login(getFragmentContext(), "", false);
                }
                break;
        }
    }

    /**
     * Requests storage, phone-state, camera and audio permissions through AndPermission and calls
     * doLogin once they are granted.
     */
    private void login() {
        AndPermission.with(getActivity())
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO)
                .onGranted(permissions -> {
                    doLogin();
                })
                .onDenied(permissions -> {
                    AndPermission.hasAlwaysDeniedPermission(getActivity(), permissions);
                })
                .start();
    }

    private void doLogin() {
        // Needs datas to hold at least one entry, so the video-doctor reply from initHttpData must
        // have arrived first; HHDoctor reports problems through onError, which shows a toast, and
        // success needs no action here.
        String userToken = datas.get(0).getUsertoken();
        HHDoctor.login(getActivity(), userToken, new HHLoginListener() {
            @Override
            public void onError(String s) {
                Toast.makeText(getActivity(), "登录出现问题", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    private void initRefresh() {
        // The loading view becomes the footer of trefresh, shown while a load-more request is
        // pending.
        final LoadingView bottomView = new LoadingView(getFragmentContext());
        trefresh.setEnableRefresh(false);
        trefresh.setEnableOverScroll(false);
        trefresh.setBottomView(bottomView);
        trefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {

            }

            // Load-more fetches the page after the current maxid cursor and appends it to models,
            // then hands the whole list back to the adapter so row positions still match models.
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                HttpUtils httpUtils = new HttpUtils(getFragmentContext());
                Map<String, String> map = new HashMap<>();
                map.put("maxid", maxid);
                httpUtils.request("https://www.patient-app.example:8080/patient/Advicemain/ylxsfw", map, new Callback<String>() {
                    @Override
                    public void onStart(int what) {

                    }

                    @Override
                    public void onSucceed(String flag, String code, String datas) {
                        switch (code) {
                            case "200":
                                OnLineDoctorModel OnLineDoctorModel = JSONObject.parseObject(datas, OnLineDoctorModel.class);
                                if (!TextUtils.isEmpty(OnLineDoctorModel.getEva_ids())) {
                                    eva_ids = OnLineDoctorModel.getEva_ids();
                                }
                                if (!TextUtils.isEmpty(OnLineDoctorModel.getDoctors().maxid))
                                    maxid = OnLineDoctorModel.getDoctors().maxid;
                                // models gathers every page, as the rows (and their clicks) do.
                                models.addAll(OnLineDoctorModel.getDoctors().result);
                                adapter.setDoctors(models);
                                // The loading footer is closed on a "200" reply or a failure; other
                                // codes leave it open.
                                finishRefresh();
                                break;
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                        // On failure the no-data view is shown and the footer is still closed
                        // through finishRefresh.
                        showNoDateView();
                        finishRefresh();
                    }

                    @Override
                    public void onFinish(int what) {

                    }
                });
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setNestedScrollingEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                HttpUtils httpUtils = new HttpUtils(getFragmentContext());
                Map<String, String> map = new HashMap<>();
                // The cursor is reset before it is put into the map, so the request asks for the
                // first page again; moving this line below map.put would send the old cursor.
                maxid = "0";
                map.put("maxid", maxid);
                httpUtils.request("https://www.patient-app.example:8080/patient/Advicemain/ylxsfw", map, new Callback<String>() {
                    @Override
                    public void onStart(int what) {

                    }

                    @Override
                    public void onSucceed(String flag, String code, String datas) {
                        switch (code) {
                            case "200":
                                OnLineDoctorModel OnLineDoctorModel = JSONObject.parseObject(datas, OnLineDoctorModel.class);
                                if (!TextUtils.isEmpty(OnLineDoctorModel.getEva_ids())) {
                                    eva_ids = OnLineDoctorModel.getEva_ids();
                                }
                                if (!TextUtils.isEmpty(OnLineDoctorModel.getDoctors().maxid))
                                    maxid = OnLineDoctorModel.getDoctors().maxid;
                                // Unlike initHttpData, an empty first page clears models and the
                                // adapter as well as showing the no-data view, so earlier rows do
                                // not stay under the no-data message.
                                if (OnLineDoctorModel.getDoctors().result.size() != 0) {
                                    models.clear();
                                    models.addAll(OnLineDoctorModel.getDoctors().result);
                                    adapter.setDoctors(models);
                                    ll_no_data.setVisibility(View.GONE);
                                } else {
                                    models.clear();
                                    adapter.setDoctors(models);
                                    ll_no_data.setVisibility(View.VISIBLE);
                                }
                                // Also ends the swipe spinner; it is not reached for other codes.
                                finishRefresh();
                                break;
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                        showNoDateView();
                        finishRefresh();
                    }

                    @Override
                    public void onFinish(int what) {

                    }
                });

            }
        });
    }

    /**
     * Closes both the load-more footer and the swipe spinner, whichever one started the request;
     * the null checks cover a reply that arrives after onDestroyView has cleared the bound views.
     */
    private void finishRefresh() {
        if (trefresh != null) {
            trefresh.finishLoadmore();
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
