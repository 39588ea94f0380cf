/*
 * Builds the patient's personal-center page: a scrolling header with avatar, name, VIP notice and
 * balances, plus a grid of entries that open other screens. Profile data comes from
 * MyPersonNewPresenter, which calls back into onSuccessMusic, onFailure or onVisibilty through the
 * MyPersionInterface contract. A reload is started from onResume, from setUserVisibleHint when the
 * page becomes visible, and from EventBus refresh events. A separate HTTP request in initView may
 * hide the doctor and consultation entries. Click handling checks the global login flag and either
 * opens the target screen or starts the login flow with a per-entry code.
 */
package com.talrovia.patient.packagelv.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.MyWalletNewActivity;
import com.talrovia.patient.MVP.activity.TaskActivity;
import com.talrovia.patient.MVP.presenter.MySettingPresenter;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BuyVipActivity;
import com.talrovia.patient.activity.EvaluateReportActivity;
import com.talrovia.patient.activity.MarketAdressListActivity;
import com.talrovia.patient.activity.MyBaseInfoActivity;
import com.talrovia.patient.activity.MyCouponsListActivity;
import com.talrovia.patient.activity.MyInfoActivity;
import com.talrovia.patient.activity.MyOrderActivity;
import com.talrovia.patient.activity.MySettingActivity;
import com.talrovia.patient.activity.MySleepCoinActivity;
import com.talrovia.patient.activity.MyTopicActivity;
import com.talrovia.patient.activity.RecommendAwardActivity;
import com.talrovia.patient.activity.SleepReportActivity;
import com.talrovia.patient.activity.reportActivity.DeviceActivity;
import com.talrovia.patient.activity.videodoctor.MyDoctorServiceActivity;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.packagelv.activity.BuyViphistoryActivity;
import com.talrovia.patient.packagelv.activity.DispensingNew2Activity;
import com.talrovia.patient.packagelv.activity.OfflineConsultationActivity;
import com.talrovia.patient.packagelv.activity.QuickinterrogationActivity;
import com.talrovia.patient.packagelv.activity.TelephoneConsultationActivity;
import com.talrovia.patient.packagelv.activity.TuWenConsultationActivity;
import com.talrovia.patient.packagelv.entity.MyPersonalBean;
import com.talrovia.patient.packagelv.mvpinterface.MyPersionInterface;
import com.talrovia.patient.packagelv.mvppresenter.MyPersonNewPresenter;
import com.talrovia.patient.packagelv.tools.Tools;
import com.talrovia.patient.packagelv.view.MyScrollView;
import com.talrovia.patient.utils.LoginUtil;
import com.talrovia.patient.utils.UserSPUtil;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.imageview.MyImageView;
import com.yanzhenjie.nohttp.rest.Response;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;

/**
 * Fragment whose layout is fragment_my_setting4new; views are bound by ButterKnife between
 * onCreateView and onDestroyView, while the EventBus subscription runs from initView until
 * onDestroy.
 */
public class MyPersonalNewFragment extends BaseFragment implements MyPersionInterface {
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.btnSearch)
    ImageView btnSearch;
    @BindView(R.id.img_my_user_headpic)
    MyImageView imgMyUserHeadpic;
    @BindView(R.id.tv_my_user_name)
    TextView tvMyUserName;
    @BindView(R.id.layout_userinfo)
    RelativeLayout layoutUserinfo;
    @BindView(R.id.tv_my_login_notice)
    TextView tvMyLoginNotice;
    @BindView(R.id.text_wallet)
    TextView textWallet;
    @BindView(R.id.text_coupon)
    TextView textCoupon;
    @BindView(R.id.text_smb)
    TextView textSmb;
    @BindView(R.id.layout_sleep_report)
    LinearLayout layoutSleepReport;
    @BindView(R.id.layout_sleep_money)
    LinearLayout layoutSleepMoney;
    @BindView(R.id.layout_wallet)
    LinearLayout layoutWallet;
    @BindView(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @BindView(R.id.layout_mytopic)
    LinearLayout layoutMytopic;
    @BindView(R.id.layout_myhealthy)
    LinearLayout layoutMyhealthy;
    @BindView(R.id.layout_award)
    LinearLayout layoutAward;
    @BindView(R.id.scrollview)
    MyScrollView scrollview;
    @BindView(R.id.layout_dispensing)
    RelativeLayout layoutDispensing;
    @BindView(R.id.layout_share)
    RelativeLayout layoutShare;
    @BindView(R.id.img_setting)
    ImageView imgSetting;
    @BindView(R.id.layout_quickinterrogation)
    RelativeLayout layoutQuickinterrogation;
    @BindView(R.id.layout_consultation)
    RelativeLayout layoutConsultation;
    @BindView(R.id.layout_telephoneinformation)
    RelativeLayout layoutTelephoneinformation;
    @BindView(R.id.layout_offlineinformation)
    RelativeLayout layoutOfflineinformation;
    @BindView(R.id.layout_receivingaddress)
    RelativeLayout layoutReceivingaddress;
    @BindView(R.id.textbuyvip)
    TextView textbuyvip;
    @BindView(R.id.layout_vip)
    RelativeLayout layoutVip;
    @BindView(R.id.layout_buyvip)
    RelativeLayout layoutBuyvip;
    /**
     * Created in initView; every profile reload in this class goes through it, and its results
     * arrive in onSuccessMusic, onFailure or onVisibilty.
     */
    MyPersonNewPresenter personNewPresenter;
    Unbinder unbinder;
    private MySettingPresenter presenter;
    @BindView(R.id.layout_mallorders)
    LinearLayout layoutMallorders;
    @BindView(R.id.layout_mydoctor)
    LinearLayout layoutMydoctor;
    @BindView(R.id.layout_myassessment)
    LinearLayout layoutMyassessment;
    /**
     * Starts true, is flipped by the network events in refreshMySetting, and is set back to true
     * whenever a profile load succeeds.
     */
    private boolean isOnLine = true;
    /**
     * Holds -1 until the first successful profile load copies the server value into it.
     */
    int doctorid = -1;
    /**
     * Empty until a profile load succeeds; the assessment entry passes whatever value it holds at
     * click time, so a click before loading sends an empty string.
     */
    String evaids = "";
    /**
     * Kept from the last profile load; when it is empty the VIP button falls back to the default
     * purchase label.
     */
    String viptips = "";

    @Override
    public void initImmersionBar() {//重写沉浸式菜单栏
        // Uses dark status-bar icons on the primary colour and pushes the top bar down by the
        // status-bar height so the header is not drawn under it.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.newcolorPrimary)
                .titleBarMarginTop(R.id.top_bar)
                .init();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Reloads only when the page turns visible, so switching to this tab refreshes balances;
        // becoming hidden does nothing.
        if (visible) {
            personNewPresenter.getdata(getFragmentContext(), null);
        }
    }

    @Override
    protected void initView(View rootView) {
        // The isRegistered guard keeps a second initView call from registering the same subscriber
        // twice; the matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        hideTitleBar();
        initVisibility();
        textTitle.setAlpha(0);
        scrollview.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                int padding2 = Tools.dip2px(getActivity(), scrollY);
                Tools.px2dp(getActivity(), padding2);
                // 标题栏随滚动渐显，滚动 88 后完全不透明
                float fl = scrollY / 88f;
                // Fades the title in as the page scrolls: alpha is scrollY divided by 88, capped
                // at 1. For example, scrollY 44 gives alpha 0.5, and scrollY 200 gives 2.27, which
                // is clamped to fully opaque.
                float v = fl > 1 ? 1 : fl;
                textTitle.setAlpha(v);
            }
        });
        // The presenter is created after the listeners are set up, so the reload calls in
        // onResume, setUserVisibleHint and refreshMySetting depend on initView having run first.
        personNewPresenter = new MyPersonNewPresenter(this);
    }

    private void initVisibility() {
        // Sends an empty parameter map; the reply decides whether the doctor and consultation
        // entries stay shown, independent of the profile load.
        new HttpUtils(getContext()).request("https://app.example:8080/patient/Login/getAccording", new HashMap<String, String>(), new Callback<String>() {
            @Override
            public void onSucceed(String what, String code, String datas) {
                if (code.equals("200")) {
                    Log.i("datas----", datas);
                    // Only the exact reply "0" with status "200" hides the four entries; any other
                    // reply leaves the layout's own visibility untouched.
                    if (datas.equals("0")) {
                        layoutMydoctor.setVisibility(View.GONE);
                        layoutConsultation.setVisibility(View.GONE);
                        layoutTelephoneinformation.setVisibility(View.GONE);
                        layoutOfflineinformation.setVisibility(View.GONE);
                    }
                }

            }

            // Failure, start and finish are ignored, so when the request fails the entries keep
            // their layout defaults.
            @Override
            public void onFailed(int what, Response<String> response) {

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
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so values changed on screens opened from this page, such as the
        // wallet or settings, show up on return.
        personNewPresenter.getdata(getFragmentContext(), null);
    }

    @Override
    public void onSuccessMusic(MyPersonalBean musicCategories) {
        if (musicCategories == null) {
            return;
        }
        String string;
        // Picks the notice text by precedence: VIP date first, then tag, then empty. For example,
        // with an empty VIP date and tag "X", the notice shows "X".
        if (TextUtils.isEmpty(musicCategories.getVipdate())) {
            if (TextUtils.isEmpty(musicCategories.getTag())) {
                string = "";
            } else {
                string = musicCategories.getTag();
            }
        } else {
            string = musicCategories.getVipdate();
        }

        tvMyLoginNotice.setText(string);
        UserSPUtil.getString("user_id");
        // The name field depends on the global login flag rather than on the reply: a logged-in
        // user sees the server name or a blank, and a guest sees the tap-to-login prompt.
        if (App.getUserData().getIslogin().equals("Y")) {
            String name = musicCategories.getOthername();
            if (!TextUtils.isEmpty(name)) {
                tvMyUserName.setText(name);
            } else {
                tvMyUserName.setText("");
            }
        } else {
            tvMyUserName.setText("点击登录");
        }
        String smb = musicCategories.getSmb();
        // Sleep coins, wallet and coupons each fall back to "0" when the server sends null or an
        // empty string, so the counters never show blank.
        if (!TextUtils.isEmpty(smb)) {
            textSmb.setText(smb);
        } else {
            textSmb.setText("0");
        }
        String wallet = musicCategories.getWallet();
        if (!TextUtils.isEmpty(wallet)) {
            textWallet.setText(wallet);
        } else {
            textWallet.setText("0");
        }

        String coupon = musicCategories.getCoupon();
        if (!TextUtils.isEmpty(coupon)) {
            textCoupon.setText(coupon);
        } else {
            textCoupon.setText("0");
        }
        // A completed load implies the network works, so the flag is set back to online even if a
        // disconnection event arrived earlier.
        isOnLine = true;
        String pic = musicCategories.getHeadpic();
        // Placeholder and error use the same default icon, so a null, empty or broken avatar URL
        // shows that icon instead of an empty frame.
        Glide.with(getFragmentContext())
                .load(pic)
                .dontAnimate()
                .placeholder(R.drawable.my_setting_icon)
                .error(R.drawable.my_setting_icon)
                .into(imgMyUserHeadpic);
        viptips = musicCategories.getViptips();
        if (!TextUtils.isEmpty(viptips)) {
            textbuyvip.setText(viptips);
        } else {
            textbuyvip.setText("立即开通");
        }
        // Stored rather than shown; evaids is read later by the assessment click handler.
        doctorid = musicCategories.getDoctorid();
        evaids = musicCategories.getEvaids();
    }

    @Override
    public void onFailure(String putBack) {
        // Shows the presenter's message as a toast and leaves the fields from the last successful
        // load unchanged.
        showToast(putBack);
    }


    @Override
    public void onVisibilty(boolean result) {
        // Shows the image-text, telephone and offline consultation entries; the my-doctor entry,
        // which initVisibility can also hide, is not touched here.
        layoutConsultation.setVisibility(View.VISIBLE);
        layoutTelephoneinformation.setVisibility(View.VISIBLE);
        layoutOfflineinformation.setVisibility(View.VISIBLE);
    }

    /**
     * 保证event方法名任意
     *
     * @param eventbus EventBus
     *                 刷新该界面或记录网络状态
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshMySetting(EventBusModel eventbus) {
        // Both refresh codes reload the profile through the page presenter. The two network codes only
        // flip isOnLine. Any other code is ignored.
        String model = eventbus.getCode();
        if ("refresh_my_setting".equals(model)) {
            personNewPresenter.getdata(getFragmentContext(), null);
        } else if ("updata_all_fr".equals(model)) {
            personNewPresenter.getdata(getFragmentContext(), null);
        } else if (model.equals("net_work_connection")) {
            isOnLine = true;
        } else if (model.equals("net_work_disconnection")) {
            isOnLine = false;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering in onDestroy rather than onDestroyView keeps the subscription alive while
        // only the view is recreated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The base class inflates the layout first; binding must follow so every @BindView field
        // points into this view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings after the view is torn down, so the bound view fields must not be
        // used after this point.
        unbinder.unbind();
    }

    @Override
    protected int getContentLayoutRes() {
        // The layout must contain every id bound above and every id listed in the click
        // annotation.
        return R.layout.fragment_my_setting4new;
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    protected void initHttpData() {

    }

    @OnClick({R.id.layout_receivingaddress,R.id.layout_myassessment, R.id.layout_mydoctor, R.id.layout_mallorders, R.id.layout_shangcheng, R.id.layout_dispensing, R.id.layout_sleep_report, R.id.layout_sleep_money, R.id.layout_wallet, R.id.layout_coupon, R.id.layout_mytopic, R.id.layout_myhealthy, R.id.layout_award, R.id.btnSearch, R.id.img_setting, R.id.layout_vip, R.id.layout_buyvip, R.id.layout_userinfo, R.id.layout_consultation, R.id.layout_telephoneinformation, R.id.layout_offlineinformation, R.id.layout_quickinterrogation, R.id.layout_share})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view id; ids without a case do nothing.
        switch (view.getId()) {
            // Settings is the only entry opened without checking the login flag.
            case R.id.img_setting:
                startActivity(MySettingActivity.class);
                break;
            case R.id.btnSearch:
                // Each remaining entry follows the same rule: when the global login flag equals
                // "Y" the target screen opens, otherwise LoginUtil.login runs with an
                // entry-specific code and false. Several entries share a code, for example the
                // consultation entries all use "31".
                if (App.getUserData().getIslogin().equals("Y")) {
                    startActivity(DeviceActivity.class);
                } else {
                    LoginUtil.login(getFragmentContext(), "27", false);
                }
                break;
            case R.id.layout_shangcheng:
                if (App.getUserData().getIslogin().equals("Y")) {
                    startActivity(MyOrderActivity.class);
                } else {
                    LoginUtil.login(getFragmentContext(), "27", false);
                }
                break;
            case R.id.layout_dispensing:
                if (App.getUserData().getIslogin().equals("Y")) {
                    startActivity(DispensingNew2Activity.class);
                } else {
                    LoginUtil.login(getFragmentContext(), "31", false);
                }
                break;
            case R.id.layout_userinfo:
                if (App.getUserData().getIslogin().equals("Y")) {
                    startActivity(MyInfoActivity.class);
                } else {
                    LoginUtil.login(getFragmentContext(), "19", false);
                }
                break;
            case R.id.layout_wallet:
                if (App.getUserData().getIslogin().equals("Y")) {
                    startActivity(MyWalletNewActivity.class);
                } else {
                    LoginUtil.login(getFragmentContext(), "20", false);
                }
                break;
            case R.id.layout_coupon:
                if (App.getUserData().getIslogin().equals("Y")) {

                    startActivity(MyCouponsListActivity.class);
                } else {
                    LoginUtil.login(getFragmentContext(), "40", false);

                }
                break;
            case R.id.layout_sleep_report:
                if (App.getUserData().getIslogin().equals("Y")) {
                    startActivity(SleepReportActivity.class);
                } else {
                    LoginUtil.login(getFragmentContext(), "46", false);
                }
                break;
            case R.id.layout_sleep_money:
                if (App.getUserData().getIslogin().equals("Y")) {
                    startActivity(MySleepCoinActivity.class);
                } else {
                    LoginUtil.login(getFragmentContext(), "21", false);
                }
                break;
            case R.id.layout_mytopic:
                if (App.getUserData().getIslogin().equals("Y")) {
                    startActivity(MyTopicActivity.class);
                } else {
                    LoginUtil.login(getFragmentContext(), "28", false);
                }
                break;
            case R.id.layout_myhealthy:
                if (App.getUserData().getIslogin().equals("Y")) {
                    startActivity(MyBaseInfoActivity.class);
                } else {
                    LoginUtil.login(getFragmentContext(), "23", false);
                }
                break;
            case R.id.layout_award:
                // The constant-first comparison gives the same branch as the other cases when the
                // flag is "Y"; a null flag simply takes the login branch here.
                if ("Y".equals(App.getUserData().getIslogin())) {
                    startActivity(TaskActivity.class);
                } else {
                    LoginUtil.login(getFragmentContext(), "12", false);
                }
                break;
            case R.id.layout_share:
                if (App.getUserData().getIslogin().equals("Y")) {
                    startActivity(RecommendAwardActivity.class);
                } else {
                    LoginUtil.login(getFragmentContext(), "30", false);
                }
                break;
            case R.id.layout_quickinterrogation:
                if (App.getUserData().getIslogin().equals("Y")) {
                    startActivity(QuickinterrogationActivity.class);
                } else {
                    LoginUtil.login(getFragmentContext(), "31", false);

                }
                break;
            case R.id.layout_consultation:
                if (App.getUserData().getIslogin().equals("Y")) {
                    startActivity(TuWenConsultationActivity.class);
                } else {
                    LoginUtil.login(getFragmentContext(), "31", false);

                }
                break;
            case R.id.layout_telephoneinformation:
                if (App.getUserData().getIslogin().equals("Y")) {
                    startActivity(TelephoneConsultationActivity.class);
                } else {
                    LoginUtil.login(getFragmentContext(), "31", false);
                }
                break;
            case R.id.layout_offlineinformation:
                if (App.getUserData().getIslogin().equals("Y")) {
                    startActivity(OfflineConsultationActivity.class);
                } else {
                    LoginUtil.login(getFragmentContext(), "31", false);

                }
                break;
            case R.id.layout_vip:
                if (App.getUserData().getIslogin().equals("Y")) {
                    // Builds the Intent directly with the fragment context instead of using the
                    // class-only helper; the result is the same screen start.
                    startActivity(new Intent(getFragmentContext(), BuyVipActivity.class));
                } else {
                    LoginUtil.login(getFragmentContext(), "34", false);
                }
                break;
            case R.id.layout_buyvip:
                if (App.getUserData().getIslogin().equals("Y")) {
                    startActivity(BuyViphistoryActivity.class);
                } else {
                    LoginUtil.login(getFragmentContext(), "34", false);

                }
                break;
            case R.id.layout_mydoctor:
                if (App.getUserData().getIslogin().equals("Y")) {
                    startActivity(new Intent(getActivity(), MyDoctorServiceActivity.class));
                } else {
                    LoginUtil.login(getFragmentContext(), "44", false);
                }
                break;
            case R.id.layout_myassessment:
                if (App.getUserData().getIslogin().equals("Y")) {
                    // Passes the evaids string from the last profile load as the "evaids" extra,
                    // so the report screen gets the assessments known at click time.
                    Intent intent = new Intent(getActivity(), EvaluateReportActivity.class);
                    intent.putExtra("evaids", evaids);
                    startActivity(intent);
                } else {
                    LoginUtil.login(getFragmentContext(), "43", false);

                }

                break;
            case R.id.layout_receivingaddress:
                if (App.getUserData().getIslogin().equals("Y")) {
                    startActivity(MarketAdressListActivity.class);
                } else {
                    LoginUtil.login(getFragmentContext(), "45", false);

                }

                break;
        }
    }
}
