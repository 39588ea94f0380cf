/*
 * Drives the doctor-consultation home screen: a header section with the user's doctor and
 * shortcuts, followed by a paged list of doctors. Data work goes through a presenter built from a
 * view model, which calls back through the HospitalizeView methods to fill the list, append pages,
 * show alerts and start the now-call or evaluation screens. Scrolling fades between two title bars
 * and switches the status bar font. The fragment is registered on the default EventBus from
 * onCreate to onDestroy so that posted codes can trigger reloads or update the unread message
 * badge. QR scanning runs in a child fragment, which reports back through onScanResult or
 * onScanFailed.
 */
package com.talrovia.patient.MVP.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.common_lib.IDialogOption;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.DoctorSearchActivity;
import com.talrovia.patient.MVP.activity.EvaluateNewActivity;
import com.talrovia.patient.MVP.activity.MedicalRevisitDoctorActivity;
import com.talrovia.patient.MVP.presenter.HospitalizePresenter;
import com.talrovia.patient.MVP.presenter.HospitalizePresenterImpl;
import com.talrovia.patient.MVP.view.HospitalizeView;
import com.talrovia.patient.MVP.viewmodel.HospitalizeViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.DoctorInfoActivity;
import com.talrovia.patient.activity.NowCallDescActivity;
import com.talrovia.patient.activity.NowCallResultActivity;
import com.talrovia.patient.activity.NowCallWaitActivity;
import com.talrovia.patient.adapter.recyclerview.DoctorAskIndexAdapter;
import com.talrovia.patient.adapter.recyclerview.viewholder.HospitalizeHeaderViewHolder;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.DoctorAskMyDoctorModel;
import com.talrovia.patient.model.DoctorIndexModel;
import com.talrovia.patient.model.DoctorInfoModel;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.statistics.StatisticsHttpUtils;
import com.talrovia.patient.utils.LoginUtil;
import com.talrovia.patient.view.dialog.AlertDialog;
import com.talrovia.patient.view.dialog.AlertNewDialog;
import com.talrovia.patient.view.scrollview.ObservableScrollView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class HospitalizeFragment extends BaseFragment implements HospitalizeView, ScanQRCodeFragment.OnScanCallback, HospitalizeHeaderViewHolder.OnHeaderClickListener {

    private static final String TAG = "HospitalizeFragment";
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.observableScrollView)
    ObservableScrollView observableScrollView;
    @BindView(R.id.hospitalize_img_search)
    ImageView hospitalize_img_search;
    @BindView(R.id.hospitalize_img_scan)
    ImageView hospitalizeImgScan;
    @BindView(R.id.light_fr)
    FrameLayout light_fr;
    @BindView(R.id.deep_fr)
    RelativeLayout deep_fr;
    @BindView(R.id.trefresh)
    TwinklingRefreshLayout trefresh;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.title_bottom_line)
    View title_bottom_line;
    private HospitalizePresenter presenter;
    private DoctorAskIndexAdapter adapter;
    private HospitalizeHeaderViewHolder header;
    /**
     * Tag of the child scan fragment, used to detect one that is already added.
     */
    private static final String TAG_SCAN_QR_CODE = "TAG_SCAN_QR_CODE";
    private StatisticsHttpUtils utils;
    /**
     * Last bar configured by the scroll handler; initImmersionBar reuses it so the status bar
     * keeps the style chosen for the current scroll position.
     */
    private ImmersionBar immersionBar;
    /**
     * Call type kept from onNowCallAsk or showCallAlert and passed to every now-call screen that
     * initCallStep starts.
     */
    private String type;

    @Override
    public void initImmersionBar() {
        // Before any scroll has happened this is null, and the default is a light status bar font
        // with a top margin applied to the dark title bar.
        if (null != immersionBar) {
            immersionBar.init();
        } else {
            ImmersionBar.with(this).statusBarDarkFont(false).titleBarMarginTop(R.id.deep_fr).init();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setUnifyHttpError(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events are received even while the
        // view is not shown.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // utils is created in initView; a resume that comes before it exists skips the page start,
        // and onPause applies the same check to the page end, both using the same page id.
        if (null != utils) {
            utils.pageBegin(getFragmentContext(), "p022");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != utils) {
            utils.pageEnd(getFragmentContext(), "p022");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        HospitalizeViewModel viewModel = ViewModelProviders.of(this).get(HospitalizeViewModel.class);
        // The presenter shares the view model obtained here and calls back into this fragment as
        // its HospitalizeView.
        presenter = new HospitalizePresenterImpl(this,viewModel);
        presenter.initView();
        utils = new StatisticsHttpUtils();
        initRecyclerView();
        trefresh.setEnableRefresh(false);
        trefresh.setEnableOverScroll(false);
        initRefresh();
        // Must follow initRecyclerView, because header is created there.
        header.init(this, getActivity());
    }

    private void initRecyclerView() {
        // Padding the light title bar by the status bar height keeps its content below the status
        // bar.
        light_fr.setPadding(0, ImmersionBar.getStatusBarHeight(getActivity()), 0, 0);
        observableScrollView.setOnScrollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                // Pull-to-refresh is allowed only at the very top, so a downward drag in the
                // middle of the page scrolls instead of starting a refresh.
                if (y <= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
                if (header != null) {
                    // f is the fraction of the fade distance scrolled: for example y = 150 with a
                    // 400 px header background and a 100 px light bar gives 150/300 = 0.5, so both
                    // bars are half transparent; y = 20 gives about 0.07, which is below 0.2 and
                    // snaps to 0, hiding the light bar; anything past 300 is clamped to 1.
                    float f = (float) y/(header.getView_top_bg().getHeight()-light_fr.getHeight());
                    if (f > 1) {
                        f = 1f;
                    }
                    if (f < 0.2f) {
                        f = 0f;
                    }
                    // The status bar font turns dark only when f is above 0.8, that is once the
                    // light bar is nearly opaque; the bar is kept in the field for
                    // initImmersionBar.
                    immersionBar = ImmersionBar.with(HospitalizeFragment.this).statusBarDarkFont(f > 0.8);
                    immersionBar.init();
                    light_fr.setAlpha(f);
                    deep_fr.setAlpha(1 - f);
                    light_fr.setVisibility(f == 0f ? View.GONE : View.VISIBLE);
                }
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        recyclerview.setHasFixedSize(true);
        // The list sits inside the observable scroll view, so nested scrolling is turned off here
        // and the outer view does the scrolling.
        recyclerview.setNestedScrollingEnabled(false);
        View headerView = getLayoutInflater().inflate(R.layout.fragment_hospitalize_header, recyclerview, false);
        header = new HospitalizeHeaderViewHolder();
        ButterKnife.bind(header, headerView);
        adapter = new DoctorAskIndexAdapter(getFragmentContext());
        // The header and footer are added to the adapter, which places them before and after the
        // doctor rows.
        adapter.addHeaderView(headerView);
        adapter.addFooterView(getLayoutInflater().inflate(R.layout.activity_doctor_ask_index_footer, recyclerview, false));
        adapter.setOnItemClickListener(new DoctorAskIndexAdapter.OnItemClickListener() {
            @Override
            public void onClickDoctor(String doctorid) {
                Intent intent = new Intent(getFragmentContext(), DoctorInfoActivity.class);
                intent.putExtra("doctorid", doctorid);
                HospitalizeFragment.this.startActivity(intent);
            }
        });
        recyclerview.setAdapter(adapter);
    }

    private void initRefresh() {
        final LoadingView tkBodyView = new LoadingView(getFragmentContext());
        // Refresh and overscroll are turned off, so this layout is used only for load-more at the
        // bottom, while the swipe layout handles pull-to-refresh.
        trefresh.setEnableRefresh(false);
        trefresh.setEnableOverScroll(false);
        trefresh.setBottomView(tkBodyView);
        trefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Asks for the next page; the result arrives in showNextPagerSuccess and the
                // spinner stops in onRequestFinish.
                presenter.nextPager();
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setNestedScrollingEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads from the first page through the same path as initHttpData.
                presenter.initHttpData();
            }
        });
    }

    @OnClick({R.id.title_back,R.id.hospitalize_img_scan, R.id.hospitalize_img_search, R.id.ic_back,R.id.ic_back_2,
            R.id.hospitalize_img_scan_light, R.id.hospitalize_img_search_light})
    void onClick(View v) {
        // The light and dark title bars each have their own search and scan icons, and each pair
        // goes to the same handler.
        switch (v.getId()) {
            case R.id.ic_back:
            case R.id.ic_back_2:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.hospitalize_img_search:
            case R.id.hospitalize_img_search_light:
                intoSearchDoctor();
                break;
            case R.id.hospitalize_img_scan:
            case R.id.hospitalize_img_scan_light:
                onScanClick();
                break;
        }
    }

    @Override
    protected void FragmentRefreshView() {
        super.FragmentRefreshView();
        presenter.initHttpData();
        // This fragment is itself registered on the default bus, so this post also reaches
        // closeActivity, which calls initHttpData once more.
        EventBus.getDefault().post(new EventBusModel("updata_all_fr", null));
    }

    @Override
    protected void initHttpData() {
        presenter.initHttpData();
    }

    @Override
    public void showGetDataSuccess(DoctorIndexModel doctorIndexModel) {
        showHaveDateView();
        // Replaces the doctor rows with the first page's result.
        adapter.setDoctors(doctorIndexModel.doctors.result);
    }

    @Override
    public void showError() {
        showNoDateView();
    }

    @Override
    public void showNextPagerSuccess(List<DoctorInfoModel> list) {
        Log.d(TAG, "showNextPagerSuccess: ");
        // Appends a page to the rows that are already shown.
        adapter.addDoctors(list);
    }

    @Override
    public void showToastMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showCallAlert(final String step, final String busid, final String sType, String msg) {
        new AlertNewDialog(getFragmentContext(), "dialog_one_button").builder().setMsg(msg).setCanceledOnTouchOutside(false)
                .setCancelable(false).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is stored only when the user confirms, just before initCallStep reads
                // it.
                type = sType;
                initCallStep(step, busid);
            }
        }).show();
    }

    @Override
    public void showEvaluateAlert(final String needapi, final String evaids) {
        if (!TextUtils.isEmpty(evaids)) {
            // Shown only when evaids is non-empty, and only after a 500 ms delay on a Handler made
            // on the calling thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String promptContent = "";
                    // needapi "Y" picks the first prompt, and on confirm the presenter handles it;
                    // any other value opens the evaluation screen with evaids.
                    if (needapi.equals("Y")) {
                        promptContent = "绑定成功，立即进行睡眠测评，让医生更了解你的失眠原因";
                    } else {
                        promptContent = "绑定成功，重新测评睡眠质量，让医生更了解你的失眠原因";
                    }
                    CommentUtil.pullDialog(getFragmentContext(), promptContent, "取消", "去评测", new IDialogOption() {
                        @Override
                        public void leftOption() {
                        }

                        @Override
                        public void rightOption() {
                            if (needapi.equals("Y")) {
                                presenter.userAgain();
                            } else {
                                Intent intent = new Intent(getFragmentContext(), EvaluateNewActivity.class);
                                intent.putExtra("isFromLogin", "");
                                intent.putExtra("evaids", evaids);
                                startActivity(intent);
                            }
                        }
                    });
                }
            }, 500);

        }
    }

    @Override
    public void updateMyDoctor(DoctorAskMyDoctorModel myDoctorModel, boolean nowCallAvailable, String patientNowCallRemain, String powerNum) {
        Log.d(TAG, "updateMyDoctor: ");
        header.setMyDoctor(myDoctorModel, nowCallAvailable, patientNowCallRemain, powerNum);
    }

    @Override
    public void initCallStep(String step, String busid) {
        // Each step from "1" to "4" maps to a now-call screen that gets busid and the stored type;
        // "2" and any unknown step open nothing.
        switch (step) {
            case "1":
                Intent intent = new Intent(getFragmentContext(), NowCallDescActivity.class);
                intent.putExtra("busid", busid);
                intent.putExtra("type", type);
                startActivity(intent);
                break;
            case "2":
                break;
            case "3":
                Intent intent2 = new Intent(getFragmentContext(), NowCallWaitActivity.class);
                intent2.putExtra("busid", busid);
                intent2.putExtra("type", type);
                startActivity(intent2);
                break;
            case "4":
                Intent intent3 = new Intent(getFragmentContext(), NowCallResultActivity.class);
                intent3.putExtra("busid", busid);
                intent3.putExtra("type", type);
                startActivity(intent3);
                break;
        }
    }

    @Override
    public void goToEvaluate(String evaids) {
        Intent intent = new Intent(getFragmentContext(), EvaluateNewActivity.class);
        intent.putExtra("isFromLogin", "");
        intent.putExtra("evaids", evaids);
        startActivity(intent);
    }

    @Override
    public void onRequestFinish() {
        if (null != trefresh) {
            trefresh.finishLoadmore();
        }
        if (null != swipeRefreshLayout) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onNowCallAsk(String type, String busid) {
        // A login flag of "Y" sends the ask to the presenter; otherwise the login flow starts
        // instead, with a code that differs per entry point (here, in onRevisitAppoint and in
        // onScanClick).
        if ("Y".equals(App.getUserData().getIslogin())) {
            this.type = type;
            presenter.initNowCallAsk(busid, this.type);
        } else {
            LoginUtil.login(getActivity(), "3", false);
        }
    }

    @Override
    public void onRevisitAppoint() {
        final String loginStatus = App.getUserData().getIslogin();
        if ("Y".equals(loginStatus)) {
            Intent intent = new Intent(getFragmentContext(), MedicalRevisitDoctorActivity.class);
            startActivity(intent);
        } else {
            LoginUtil.login(getFragmentContext(), "36", false);
        }
    }

    @Override
    public void onScanClick() {
        final String loginStatus = App.getUserData().getIslogin();
        if ("Y".equals(loginStatus)) {
            scanQRCode();
        } else {
            LoginUtil.login(getFragmentContext(), "2", false);
        }
    }

    @Override
    public void intoSearchDoctor() {
        DoctorSearchActivity.start(getFragmentContext(),true);
        // Called right after the activity is started, so the custom enter and exit animations
        // replace the default transition.
        getActivity().overridePendingTransition(R.anim.splash_in, R.anim.splash_out);
    }

    @Override
    public void showLoading() {
    }

    private void scanQRCode() {
        // If a scan fragment is already attached under the tag, a repeat tap adds no second one.
        if (null != getChildFragmentManager().findFragmentByTag(TAG_SCAN_QR_CODE)) {
            return;
        }
        getChildFragmentManager().beginTransaction().add(new ScanQRCodeFragment(), TAG_SCAN_QR_CODE).commit();
    }

    @Override
    public void onScanResult(String result) {
        // The raw scanned text goes to the presenter unchanged.
        presenter.sendScanResultToServer(result);
    }

    @Override
    public void onScanFailed() {
        // Only informs the user; the button's listener does nothing.
        new AlertDialog(getFragmentContext(), 0).builder().setTitle("提示").setMsg(getString(R.string.scan_qr_code_failed))
                .setCancelable(false).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /**
     * Runs on the main thread, so the header and presenter can be called directly.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void closeActivity(EventBusModel eventBusModel) {
        String msg = eventBusModel.getCode();
        // "updata_all_fr" and "updata_hospitalize_fragment" both reload the data.
        if ("updata_all_fr".equals(msg)) {
            presenter.initHttpData();
        } else if (msg.equals("show_un_read_message_count")) {
            // The object carried with this code must be an Integer; any other type fails the cast,
            // and a null fails the unboxing.
            int messageCount = (Integer) eventBusModel.getObject();
            header.setMessageVisibility(View.VISIBLE, messageCount);
        } else if (msg.equals("dismiss_un_read_message_count")) {
            header.setMessageVisibility(View.GONE, 0);
        } else if (msg.equals("updata_hospitalize_fragment")) {
            presenter.initHttpData();
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_hospitalize;
    }


    @Override
    public boolean immersionBarEnabled() {
        return true;
    }


}
