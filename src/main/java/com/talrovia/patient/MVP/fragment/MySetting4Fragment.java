/*
 * Shows the user's profile page: a header with avatar, name and status text, a title that fades as
 * the page scrolls, and a set of entries that open other screens. initView registers with
 * EventBus, builds the presenter over a MySettingViewModel and wires the scroll listener. Each
 * onResume asks the presenter to load data, which comes back through showHaveData or showErrorMsg.
 * Clicks reach onViewClicked, which sends logged-in users to the matching screen and others to
 * LoginUtil.login with a code for that entry. The isOnLine flag, set by network events in
 * refreshMySetting, gates every click, and onDestroy unregisters from EventBus.
 */
package com.talrovia.patient.MVP.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.MyWalletNewActivity;
import com.talrovia.patient.MVP.presenter.MySettingPresenter;
import com.talrovia.patient.MVP.presenter.MySettingPresenterImpl;
import com.talrovia.patient.MVP.view.MySettingView;
import com.talrovia.patient.MVP.viewmodel.MySettingViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BuyVipActivity;
import com.talrovia.patient.activity.MedicalRecordBookActivity;
import com.talrovia.patient.activity.MyBaseInfoActivity;
import com.talrovia.patient.activity.MyCouponsListActivity;
import com.talrovia.patient.activity.MyDoctorAskActivity;
import com.talrovia.patient.activity.MyInfoActivity;
import com.talrovia.patient.activity.MyOrderActivity;
import com.talrovia.patient.activity.MySettingActivity;
import com.talrovia.patient.activity.MySleepCoinActivity;
import com.talrovia.patient.activity.MyTopicActivity;
import com.talrovia.patient.activity.RecommendAwardActivity;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.MySettingIndexModel;
import com.talrovia.patient.utils.LoginUtil;
import com.talrovia.patient.view.imageview.MyImageView;
import com.talrovia.patient.view.scrollview.ObservableScrollView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class MySetting4Fragment extends BaseFragment implements MySettingView {
    @BindView(R.id.tv_my_title_left)
    TextView tvMyTitleLeft;
    @BindView(R.id.tv_my_title_center)
    TextView tvMyTitleCenter;
    @BindView(R.id.top_bar)
    FrameLayout top_bar;
    @BindView(R.id.img_my_user_headpic)
    MyImageView imgMyUserHeadpic;
    @BindView(R.id.tv_my_user_name)
    TextView tvMyUserName;
    @BindView(R.id.tv_my_login_notice)
    TextView tvMyLoginNotice;
    @BindView(R.id.tv_my_wallet)
    TextView tvMyWallet;
    @BindView(R.id.tv_my_sleep_coin)
    TextView tvMySleepCoin;
    @BindView(R.id.tv_my_coupons)
    TextView tvMyCoupons;
    @BindView(R.id.tv_my_vip_service)
    TextView tvMyVipService;
    @BindView(R.id.my_setting_cardview)
    CardView mySettingCardview;
    @BindView(R.id.ll_smda)
    LinearLayout llSmda;
    @BindView(R.id.ll_jyfwdd)
    LinearLayout llJyfwdd;
    @BindView(R.id.ll_blb)
    LinearLayout llBlb;
    @BindView(R.id.ll_scdd)
    LinearLayout llScdd;
    @BindView(R.id.ll_wdht)
    LinearLayout llWdht;
    @BindView(R.id.ll_tjyj)
    LinearLayout llTjyj;
    @BindView(R.id.scrollview)
    ObservableScrollView scrollview;
    @BindView(R.id.iv_base_info)
    ImageView iv_base_info;
    @BindView(R.id.tv_sleep_content)
    TextView tv_sleep_content;
    @BindView(R.id.ll_title_center)
    LinearLayout llTitleCenter;

    /**
     * Created in initView; onResume and refreshMySetting both call it, so they rely on initView
     * having run first.
     */
    private MySettingPresenter presenter;
    /**
     * Takes the evaids value of the latest model passed to showHaveData.
     */
    private String evaids;
    private String evaluate;
    /**
     * Starts true so clicks work before any network event arrives. Only the disconnection event
     * sets it false; the connection event or any call to showHaveData sets it back to true.
     */
    private boolean isOnLine = true;

    @Override
    public void initImmersionBar() {
        // Dark status bar icons suit a light header, and titleBarMarginTop pushes top_bar below
        // the status bar so the title is not drawn under it.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBarMarginTop(R.id.top_bar)
                .init();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_my_setting4;
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    protected void initView(View view) {
        // Checking first means a repeated initView does not register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it outlives
        // configuration changes while the presenter is rebuilt with the view.
        presenter = new MySettingPresenterImpl(this, ViewModelProviders.of(this).get(MySettingViewModel.class));
        hideTitleBar();
        presenter.initView();
        // Start state for scrollY 0: the left title is fully shown and the centered title is
        // hidden.
        tvMyTitleLeft.setAlpha(1);
        llTitleCenter.setAlpha(0);
        // Fade the centered title in (and the left title out) over twice the top bar height of scrolling
        scrollview.setOnScrollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int i, int scrollY, int i2, int i3) {
                // The fade runs over twice the bar height. For example, with a 100 px bar, scrollY
                // 50 gives 0.25, scrollY 100 gives 0.5, and 200 or more is clamped to 1, so the
                // two titles always sum to full opacity.
                float alpha = scrollY / ((float) (top_bar.getHeight() * 2));
                if (alpha > 1) {
                    alpha = 1;
                }
                llTitleCenter.setAlpha(alpha);
                tvMyTitleLeft.setAlpha(1 - alpha);
            }
        });
    }

    /**
     * Left empty because loading happens in onResume, which repeats it every time the page comes
     * back into view.
     */
    @Override
    protected void initHttpData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Running on every resume refreshes the header after returning from login or from any
        // screen opened below.
        presenter.initHttpData();
    }


    @OnClick({R.id.img_my_setting,
            R.id.tv_my_wallet,
            R.id.tv_my_sleep_coin,
            R.id.tv_my_vip_service,
            R.id.ll_smda,
            R.id.ll_jyfwdd,
            R.id.ll_blb,
            R.id.ll_scdd,
            R.id.ll_wdht,
            R.id.ll_tjyj,
            R.id.tv_my_coupons,
            R.id.cl_user_info
    })
    public void onViewClicked(View view) {
        // When offline no entry opens, including those that need no login; only a toast is shown.
        if (isOnLine) {
            switch (view.getId()) {
                case R.id.cl_user_info:   //点击头像
                    // Login state is the string "Y" from the app's user data. Logged-out users are
                    // sent to LoginUtil.login with a code string that differs for each entry, so
                    // the login flow can tell which entry was tapped.
                    if (App.getUserData().getIslogin().equals("Y")) {
                        startActivity(MyInfoActivity.class);
                    } else {
                        LoginUtil.login(getFragmentContext(), "19", false);
                    }
                    break;
                // Settings opens without a login check, as does the VIP entry below.
                case R.id.img_my_setting://设置
                    startActivity(MySettingActivity.class);
                    break;
                case R.id.tv_my_wallet://我的钱包
                    if (App.getUserData().getIslogin().equals("Y")) {
                        startActivity(MyWalletNewActivity.class);
                    } else {
                        LoginUtil.login(getFragmentContext(), "20", false);
                    }
                    break;
                case R.id.tv_my_sleep_coin://睡眠币
                    if (App.getUserData().getIslogin().equals("Y")) {
                        startActivity(MySleepCoinActivity.class);
                    } else {
                        LoginUtil.login(getFragmentContext(), "21", false);
                    }
                    break;
                case R.id.tv_my_vip_service://vip服务
                    // Unlike the other entries, this one builds the Intent itself instead of
                    // passing only the activity class.
                    startActivity(new Intent(getFragmentContext(), BuyVipActivity.class));
                    break;
                case R.id.ll_smda: //说梦档案
                    if (App.getUserData().getIslogin().equals("Y")) {
                        startActivity(MyBaseInfoActivity.class);
                    } else {
                        LoginUtil.login(getFragmentContext(), "23", false);
                    }
                    break;
                case R.id.ll_jyfwdd://睡眠服务订单
                    if (App.getUserData().getIslogin().equals("Y")) {
                        startActivity(MyDoctorAskActivity.class);
                    } else {
                        LoginUtil.login(getFragmentContext(), "31", false);
                    }
                    break;
                case R.id.ll_blb: //病历本
                    if (App.getUserData().getIslogin().equals("Y")) {
                        startActivity(MedicalRecordBookActivity.class);
                    } else {
                        LoginUtil.login(getFragmentContext(), "26", false);
                    }
                    break;
                case R.id.ll_scdd: //商城订单
                    if (App.getUserData().getIslogin().equals("Y")) {
                        startActivity(MyOrderActivity.class);
                    } else {
                        LoginUtil.login(getFragmentContext(), "27", false);
                    }
                    break;
                case R.id.ll_wdht: //我的话题
                    if (App.getUserData().getIslogin().equals("Y")) {
                        startActivity(MyTopicActivity.class);
                    } else {
                        LoginUtil.login(getFragmentContext(), "28", false);
                    }
                    break;
                case R.id.ll_tjyj://推荐有奖
                    if (App.getUserData().getIslogin().equals("Y")) {
                        startActivity(RecommendAwardActivity.class);
                    } else {
                        LoginUtil.login(getFragmentContext(), "30", false);
                    }
                    break;
                case R.id.tv_my_coupons:
                    if (App.getUserData().getIslogin().equals("Y")) {
                        startActivity(MyCouponsListActivity.class);
                    } else {
                        LoginUtil.login(getFragmentContext(), "40", false);
                    }
                    break;

            }
        } else {
            showToast("无网络连接，请检查您的网络!");
        }
    }



    @Override
    public void showHaveData(MySettingIndexModel model) {


        // A null model leaves whatever the header showed before.
        if (model == null) {
            return;
        }

        // Vipdate wins when non-empty, then tag, then an empty string. For example, an empty
        // vipdate and tag "A" show "A"; both empty clear the text.
        String text = "";
        if (TextUtils.isEmpty(model.getVipdate())) {
            if (TextUtils.isEmpty(model.getTag())) {
                text = "";
            } else {
                text = model.getTag();
            }
        } else {
            text = model.getVipdate();
        }
        tvMyLoginNotice.setText(text);

        // The name comes from the model only when logged in; a logged-out user sees the login
        // prompt whatever othername holds.
        if (App.getUserData().getIslogin().equals("Y")) {
            String othername = model.getOthername();
            if (!TextUtils.isEmpty(othername)) {
                tvMyUserName.setText(othername);
            } else {
                tvMyUserName.setText("");
            }
        } else {
            tvMyUserName.setText("点击登录");
        }

        // Data arriving is taken as proof of a working connection, so clicks are re-enabled even
        // without a connection event.
        isOnLine = true;

        String headpic = model.getHeadpic();

        // The same icon serves as placeholder and error image, so a missing, empty or failing
        // headpic URL all show the default icon.
        Glide.with(getFragmentContext())
                .load(headpic)
                .dontAnimate()
                .placeholder(R.drawable.my_setting_icon)
                .error(R.drawable.my_setting_icon)
                .into(imgMyUserHeadpic);

        String content = model.getContent();
        if (!TextUtils.isEmpty(content)) {
            // Non-empty content is wrapped in corner brackets; empty or null content clears the
            // line.
            tv_sleep_content.setText("「 " + content + "」");
        } else {
            tv_sleep_content.setText("");
        }
        String medical = model.getBasic();
        // Only "N" shows the marker. Any other value, including null, hides it with INVISIBLE,
        // which keeps its space in the layout.
        if ("N".equals(medical)) {
            iv_base_info.setVisibility(View.VISIBLE);
        } else {
            iv_base_info.setVisibility(View.INVISIBLE);
        }
        evaids = model.getEvaids();
    }

    @Override
    public void showErrorMsg(String toShow) {
        showToast(toShow);
    }

    /**
     * Delivered on the main thread so the presenter callbacks and flag changes happen where views
     * may be touched.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshMySetting(EventBusModel eventBusModel) {
        String code = eventBusModel.getCode();
        // Two codes trigger a reload; the two network codes only flip isOnLine and load nothing.
        // Other codes are ignored.
        if ("refresh_my_setting".equals(code)) {
            presenter.initHttpData();
        } else if ("updata_all_fr".equals(code)) {
            presenter.initHttpData();
        } else if (code.equals("net_work_connection")){
            isOnLine= true;
        }else if (code.equals("net_work_disconnection")){
            isOnLine= false;
        }



    }


    @Override
    public void onDestroy() {
        // Unregistering here pairs with the registration in initView, so no event reaches the
        // fragment after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
