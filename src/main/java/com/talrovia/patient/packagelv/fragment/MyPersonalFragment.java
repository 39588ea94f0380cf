/*
 * Builds the user's "mine" page, showing name, avatar, balance counts, the VIP banner and the
 * first paired device, and sends each tap on the page to another screen. ButterKnife binds the
 * views in onCreateView. initView registers the fragment with EventBus, sets up the scroll-driven
 * title fade and creates MyPersonNewPresenter. The presenter's getdata runs on every resume, when
 * the page becomes visible, and on two EventBus codes. Its results come back through the
 * MyPersionInterface callbacks, and onSuccessMusic saves evaids for the assessment tap. Most taps
 * check the "Y" login flag and otherwise call LoginUtil.login with a code for that entry.
 */
package com.talrovia.patient.packagelv.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.MyWalletNewActivity;
import com.talrovia.patient.MVP.activity.TaskActivity;
import com.talrovia.patient.MVP.presenter.MySettingPresenter;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BuyVipActivity;
import com.talrovia.patient.activity.EvaluateReportActivity;
import com.talrovia.patient.activity.MineCodeActivity;
import com.talrovia.patient.activity.MyBaseInfoActivity;
import com.talrovia.patient.activity.MyCouponsListActivity;
import com.talrovia.patient.activity.MyInfoActivity;
import com.talrovia.patient.activity.MyOrderActivity;
import com.talrovia.patient.activity.MySettingActivity;
import com.talrovia.patient.activity.MySignUpActivity;
import com.talrovia.patient.activity.MySleepCoinActivity;
import com.talrovia.patient.activity.SleepReportActivity;
import com.talrovia.patient.activity.reportActivity.DeviceActivity;
import com.talrovia.patient.activity.videodoctor.MyDoctorServiceActivity;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.packagelv.activity.BuyViphistoryActivity;
import com.talrovia.patient.packagelv.activity.OfflineConsultationActivity;
import com.talrovia.patient.packagelv.activity.QuickinterrogationActivity;
import com.talrovia.patient.packagelv.activity.TelephoneConsultationActivity;
import com.talrovia.patient.packagelv.activity.TuWenConsultationActivity;
import com.talrovia.patient.packagelv.activity.VideoDoctorOrderActivity;
import com.talrovia.patient.packagelv.entity.MyPersonalBean;
import com.talrovia.patient.packagelv.mvpinterface.MyPersionInterface;
import com.talrovia.patient.packagelv.mvppresenter.MyPersonNewPresenter;
import com.talrovia.patient.packagelv.tools.Tools;
import com.talrovia.patient.packagelv.view.MyScrollView;
import com.talrovia.patient.utils.LoginUtil;
import com.talrovia.patient.utils.UserSPUtil;
import com.talrovia.patient.utils.reportUtils.BleDevice;
import com.talrovia.patient.view.imageview.MyImageView;
import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.model.Information;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;

/**
 * Acts as the presenter's view: MyPersonNewPresenter gets `this` in initView and reports back
 * through onSuccessMusic, onFailure and onVisibilty.
 */
public class MyPersonalFragment extends BaseFragment implements MyPersionInterface {
    /**
     * Whenever this page becomes visible in a pager, it reloads the profile. personNewPresenter is
     * assigned only in initView, so the reload is skipped until initView has run.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && personNewPresenter != null) {
            personNewPresenter.getdata(getFragmentContext(),null);
        }
    }
    @BindView(R.id.img_my_user_headpic)
    MyImageView imgMyUserHeadpic;
    @BindView(R.id.tv_my_user_name)
    TextView tvMyUserName;
    @BindView(R.id.text_smb)
    TextView textSmb;
    @BindView(R.id.text_wallet)
    TextView textWallet;
    @BindView(R.id.text_coupon)
    TextView textCoupon;
    @BindView(R.id.layout_sleep_money)
    LinearLayout layoutSleepMoney;
    @BindView(R.id.layout_myhealthy)
    LinearLayout layoutMyhealthy;
    @BindView(R.id.layout_mydoctor)
    LinearLayout layoutMydoctor;
    @BindView(R.id.order_layout)
    LinearLayout orderLayout;
    @BindView(R.id.tv_my_login_notice)
    TextView tvMyLoginNotice;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.img_setting)
    ImageView imgSetting;

    @BindView(R.id.scrollview)
    MyScrollView scrollview;


    @BindView(R.id.layout_wallet)
    LinearLayout layoutWallet;
    @BindView(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @BindView(R.id.layout_award)
    LinearLayout layoutAward;
    @BindView(R.id.layout_vip)
    RelativeLayout layoutVip;
    @BindView(R.id.layout_userinfo)
    RelativeLayout layoutUserinfo;
    @BindView(R.id.layout_buyvip)
    RelativeLayout layoutBuyvip;
    @BindView(R.id.textbuyvip)
    TextView textbuyvip;
    @BindView(R.id.textbuyviptips)
    TextView textbuyviptips;
    /**
     * The label text and RelativeLayout rules of addDevice are rewritten on each onResume,
     * depending on whether any device is stored.
     */
    @BindView(R.id.add_device)
    TextView addDevice;
    @BindView(R.id.deviceid_textview)
    TextView deviceId;
    @BindView(R.id.device_linlayout)
    LinearLayout deviceLayout;

    @BindView(R.id.layout_dispensing)
    RelativeLayout layoutDispensing;
    @BindView(R.id.layout_myassessment)
    LinearLayout layoutMyassessment;
    @BindView(R.id.layout_sleep_report)
    LinearLayout layoutSleepReport;
    private MySettingPresenter presenter;
    /**
     * Starts true, is set by the two network EventBus codes in refreshMySetting, and is set back
     * to true by every non-null profile result.
     */
    private boolean isOnLine = true;





    /**
     * Left empty; profile data is loaded through personNewPresenter instead, from onResume,
     * setUserVisibleHint and refreshMySetting.
     */
    @Override
    protected void initHttpData() {

    }

    /**
     * Stays null until initView assigns it. setUserVisibleHint checks for null, but onResume and
     * refreshMySetting call it directly, so they rely on initView having already run.
     */
    MyPersonNewPresenter personNewPresenter;
    @Override
    protected void initView(View view) {
        // Checking first means a repeated initView does not register the same subscriber a second
        // time; the matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
        hideTitleBar();
        // The title starts fully transparent and only the scroll listener below makes it visible.
        textTitle.setAlpha(0);
        scrollview.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                   int dy = Tools.dip2px(MyPersonalFragment.this.getActivity(),scrollY);
                   int dp  = Tools.px2dp(MyPersonalFragment.this.getActivity(),dy);
                // title fades in over the first 88 pixels of scrolling
                float alpha = (float)scrollY/88;
                // Caps alpha at 1. For example, scrollY 44 gives 0.5, while scrollY 200 gives
                // about 2.27 and is clamped to 1, fully opaque.
                if (alpha>1)
                    alpha =1;

                textTitle.setAlpha(alpha);
            }
        });
        // Once this is assigned, later visibility changes trigger a reload.
        personNewPresenter =new MyPersonNewPresenter(this);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_my_personal;
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    /**
     * Left empty; the status bar is set up in onResume instead, so dark icons and
     * fitsSystemWindows are applied again each time the page returns.
     */
    @Override
    public void initImmersionBar() {
    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).init();
        // Reloads the profile on every resume, so changes made on a screen opened from here show
        // up when the user comes back.
        personNewPresenter.getdata(getFragmentContext(),null);
        // The cast assumes addDevice sits inside a RelativeLayout; the rules set below only work
        // for that parent.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) addDevice.getLayoutParams();
        ArrayList<BleDevice> list = App.getUserData().getDevices();
        // Only the first stored device's name is shown. With one or more devices, the row is shown
        // and the button moves to the right; with none, the row is hidden and the button is
        // centred.
        if (!CommentUtil.isEmpty(list)) {
            deviceLayout.setVisibility(View.VISIBLE);
            addDevice.setText("继续添加");
            BleDevice device = list.get(0);
            deviceId.setText(device.deviceName);
            // The opposite rule is removed before the new one is added, so both horizontal rules
            // are never active together after the state flips back and forth.
            params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            deviceLayout.setVisibility(View.GONE);
            addDevice.setText("添加设备");
            params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);

        }
        // Setting the params back on the view is what makes the changed rules take effect in the
        // next layout pass.
        addDevice.setLayoutParams(params);

    }

    /**
     * doctorid stays -1 and evaids stays empty until the first successful load. evaids is later
     * passed to EvaluateReportActivity, so an empty string goes along if no data has arrived yet.
     */
    int doctorid = -1;
    String evaids="";
    @Override
    public void onSuccessMusic(MyPersonalBean signData) {
        // A null result returns early and leaves whatever the page already showed.
        if (signData==null)
            return;
        String lianxiTime = "";
        // The notice line prefers vipdate, then tag, then an empty string. For example, vipdate ""
        // and tag "abc" shows "abc", and both empty clears the line.
        if (!TextUtils.isEmpty(signData.getVipdate())) {
            String startTime = signData.getVipdate();
            lianxiTime = startTime;
        } else {
            String istags = signData.getTag();
            if (!TextUtils.isEmpty(istags)) {
                lianxiTime = istags;
            }
        }
        tvMyLoginNotice.setText(lianxiTime);
        final String user_id = UserSPUtil.getString("user_id");
        // The name only appears when the login flag is "Y". In that branch the nickname is also
        // written into App.getUserData(), even when it is null or empty, in which case the label
        // is cleared.
        if (App.getUserData().getIslogin().equals("Y")) {
            String name = signData.getOthername();
            App.getUserData().setNickname(name);
            if (!TextUtils.isEmpty(name)) {
                tvMyUserName.setText(name);
            } else {
                tvMyUserName.setText("");
            }

        } else {
            tvMyUserName.setText("点击登录");
        }

        // Each of the three counters, sleep coins, wallet and coupons, shows "0" when the server
        // value is null or empty rather than leaving the old text.
        String smbString = signData.getSmb();
        if (!TextUtils.isEmpty(smbString)) {
            textSmb.setText(smbString);
        } else {
            textSmb.setText("0");
        }
        String walletString = signData.getWallet();
        if (!TextUtils.isEmpty(walletString)) {
            textWallet.setText(walletString);
        } else {
            textWallet.setText("0");
        }
        String couponString = signData.getCoupon();
        if (!TextUtils.isEmpty(couponString)) {
            textCoupon.setText(couponString);
        } else {
            textCoupon.setText("0");
        }
        // A response has arrived, so the page is treated as online again whatever the last network
        // event said.
        isOnLine = true;
        String photoportrait = signData.getHeadpic();
        // The same icon is used for the placeholder and the error image, so a null or unloadable
        // headpic URL still shows the default avatar; dontAnimate skips Glide's transition.
        Glide.with(getFragmentContext()).load(photoportrait).dontAnimate()
                .placeholder(R.drawable.my_setting_icon).error(R.drawable.my_setting_icon).into(imgMyUserHeadpic);

        // Only an exact match on the "open membership" text selects the open-label pair. Any other
        // non-empty tip is shown as it is with the renew label, and an empty tip falls back to the
        // open labels.
        viptips = signData.getViptips();
        if(!TextUtils.isEmpty(viptips)) {
            if ("开通会员".equals(viptips)) {
                textbuyviptips.setText("专属睡眠健康管理解决方案");
                textbuyvip.setText("立即开通");
            }else{
                textbuyviptips.setText(viptips);
                textbuyvip.setText("立即续费");
            }
        }else{
            textbuyviptips.setText("专属睡眠健康管理解决方案");
            textbuyvip.setText("立即开通");
        }
        doctorid = signData.getDoctorid();
        evaids = signData.getEvaids();
    }
    /**
     * Keeps the last VIP tip from onSuccessMusic; starts empty before any load.
     */
    String viptips ="";
    @Override
    public void onFailure(String error) {
              showToast(error);
    }

    @Override
    public void onVisibilty(boolean visibilty) {
        if (visibilty) {
            orderLayout.setVisibility(View.VISIBLE);
        } else {
            orderLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered on the main thread, so handlers may touch views. Two codes reload the profile, the
     * two network codes switch isOnLine, and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshMySetting(EventBusModel model) {
        String code = model.getCode();
        if ("refresh_my_setting".equals(code)) {
            personNewPresenter.getdata(getFragmentContext(), null);
        } else if ("updata_all_fr".equals(code)) {
            personNewPresenter.getdata(getFragmentContext(), null);
        } else if (code.equals("net_work_connection")) {
            isOnLine = true;
        } else if (code.equals("net_work_disconnection")) {
            isOnLine = false;
        }
    }

    @Override
    public void onDestroy() {
        // Matches the registration in initView, so EventBus stops delivering to this fragment once
        // it is destroyed.
        if (EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout, and the returned view is what ButterKnife binds the
        // fields against.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references after the view hierarchy is gone; the Unbinder was
        // set in onCreateView.
        unbinder.unbind();
    }
    /**
     * One handler covers every tappable id. setting_textview and img_setting are the only ids here
     * with no login check.
     */
    @OnClick({R.id.layout_sleep_money,R.id.img_setting,
            R.id.layout_myhealthy, R.id.layout_wallet,
            R.id.layout_userinfo,
            R.id.setting_textview,R.id.layout_telephoneinformation,R.id.layout_quickinterrogation,R.id.layout_offlineinformation,
            R.id.layout_coupon,R.id.mine_code,R.id.layout_mydoctor,R.id.layout_sleep_report, R.id.my_activity, R.id.layout_award,R.id.layout_vip,R.id.rl_video_docter,R.id.layout_buyvip,R.id.layout_dispensing,R.id.layout_shangcheng,R.id.add_device,R.id.layout_consultation,R.id.layout_myassessment,R.id.layout_myclass})

    public void onViewClicked(View view) {

        // Most cases follow the same pattern: if the login flag is "Y", open the screen, otherwise
        // call LoginUtil.login with an entry-specific code and false. Several entries share a
        // code, for example "31" for all consultation entries and "27" for orders, activities, the
        // code page and devices.
        switch (view.getId()) {
            // The settings icon opens the customer service chat through gotoService, not
            // MySettingActivity, and needs no login.
            case R.id.img_setting:
                gotoService();
                break;
            case R.id.layout_sleep_money:
                if (App.getUserData().getIslogin().equals("Y")) {
                    startActivity(MySleepCoinActivity.class);
                } else {
                    LoginUtil.login(getFragmentContext(),"21",false);
                }
                break;
            case R.id.layout_wallet:
                if (App.getUserData().getIslogin().equals("Y")) {
                    startActivity(MyWalletNewActivity.class);
                } else {
                    LoginUtil.login(getFragmentContext(),"20",false);
                }
                break;

            // Uses an early return instead of an else, so nothing after the switch runs for a
            // logged-out tap; the effect is the same as in the other cases.
            case R.id.layout_userinfo:
                if(!App.getUserData().getIslogin().equals("Y")) {
                    LoginUtil.login(getFragmentContext(),"19",false);
                    return;
                }
                startActivity(MyInfoActivity.class);
                break;

            case R.id.layout_myhealthy:
                if (App.getUserData().getIslogin().equals("Y")) {
                    startActivity(MyBaseInfoActivity.class);
                } else {
                    LoginUtil.login(getFragmentContext(),"23",false);
                }
                break;



            case R.id.layout_mydoctor:
                if (App.getUserData().getIslogin().equals("Y")) {
                    // Opens MyDoctorServiceActivity with isService set to true; layout_dispensing
                    // opens the same activity without that extra.
                    Intent intent1 = new Intent(getActivity(), MyDoctorServiceActivity.class);
                    intent1.putExtra("isService",true);
                    startActivity(intent1);
                } else {
                    LoginUtil.login(getFragmentContext(),"44",false);
                }
                break;
            case R.id.layout_sleep_report:
                if (App.getUserData().getIslogin().equals("Y")) {
                    startActivity(SleepReportActivity.class);
                } else {
                    LoginUtil.login(getFragmentContext(),"46",false);
                }
                break;
            // The settings text entry opens MySettingActivity without checking the login flag.
            case R.id.setting_textview:
                startActivity(MySettingActivity.class);
                break;
            case R.id.my_activity:
                if (App.getUserData().getIslogin().equals("Y")) {
                    startActivity(new Intent(getActivity(), MySignUpActivity.class));
                } else {
                    LoginUtil.login(getFragmentContext(),"27",false);

                }
                break;

            case R.id.layout_award:
                if ("Y".equals(App.getUserData().getIslogin())) {
                    startActivity(TaskActivity.class);
                } else {
                    LoginUtil.login(getFragmentContext(),"12",false);

                }
                break;
            case R.id.layout_coupon:
                if (App.getUserData().getIslogin().equals("Y")) {
                    startActivity(MyCouponsListActivity.class);
                } else {
                    LoginUtil.login(getFragmentContext(),"40",false);
                }
                break;
            case R.id.layout_myclass:
                if (App.getUserData().getIslogin().equals("Y")) {
                    // Both order entries open MyOrderActivity. This one adds isClassOrder true,
                    // while layout_shangcheng sends no extra.
                    Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                    intent.putExtra("isClassOrder",true);
                    startActivity(intent);
                } else {
                    LoginUtil.login(getFragmentContext(),"27",false);
                }

                break;
            case R.id.layout_shangcheng:
                if (App.getUserData().getIslogin().equals("Y")) {
                    startActivity(MyOrderActivity.class);
                } else {
                    LoginUtil.login(getFragmentContext(),"27",false);
                }

                break;

            case R.id.layout_myassessment:
                if (App.getUserData().getIslogin().equals("Y")) {
                    Intent intent1 = new Intent(getActivity(), EvaluateReportActivity.class);
                    // Passes the evaids saved by the last onSuccessMusic; before any load this is
                    // the empty string.
                    intent1.putExtra("evaids",evaids);
                    startActivity(intent1);


                } else {
                    LoginUtil.login(getFragmentContext(),"43",false);

                }


                break;
            case R.id.layout_vip:
                if (App.getUserData().getIslogin().equals("Y")){
                    // layout_vip opens BuyVipActivity, while layout_buyvip below opens the
                    // purchase history; both use login code "34".
                    Intent intent = new Intent(getFragmentContext(), BuyVipActivity.class);
                    startActivity(intent);

                }else {
                    LoginUtil.login(getFragmentContext(),"34",false);
                }

                break;
            case R.id.layout_dispensing:
                if (App.getUserData().getIslogin().equals("Y")) {
                    startActivity(MyDoctorServiceActivity.class);
                }else {
                    LoginUtil.login(getFragmentContext(),"31",false);
                }
                break;
            case R.id.layout_buyvip:
                if(App.getUserData().getIslogin().equals("Y")){
                    startActivity(BuyViphistoryActivity.class);
                }else{
                    LoginUtil.login(getFragmentContext(),"34",false);
                }
                break;
            case R.id.layout_quickinterrogation:
                if(App.getUserData().getIslogin().equals("Y")){
                    startActivity(QuickinterrogationActivity.class);
                }else{
                    LoginUtil.login(getFragmentContext(),"31",false);
                }
                break;
            case R.id.layout_offlineinformation:
                if(App.getUserData().getIslogin().equals("Y")){
                    startActivity(OfflineConsultationActivity.class);
                }else{
                    LoginUtil.login(getFragmentContext(),"31",false);
                }
                break;
            case R.id.layout_telephoneinformation:
                if(App.getUserData().getIslogin().equals("Y")){
                    startActivity(TelephoneConsultationActivity.class);
                }else{
                    LoginUtil.login(getFragmentContext(),"31",false);
                }
                break;
            case R.id.layout_consultation:
                if(App.getUserData().getIslogin().equals("Y")){
                    startActivity(TuWenConsultationActivity.class);
                }else{
                    LoginUtil.login(getFragmentContext(),"31",false);
                }
                break;
            case R.id.rl_video_docter:
                if(App.getUserData().getIslogin().equals("Y")){
                    startActivity(VideoDoctorOrderActivity.class);
                }else{
                    LoginUtil.login(getFragmentContext(),"31",false);
                }
                break;
            case R.id.mine_code:
                if(App.getUserData().getIslogin().equals("Y")){
                Intent mineIntent = new Intent(getActivity(), MineCodeActivity.class);
                startActivity(mineIntent);
            } else {
                LoginUtil.login(getFragmentContext(),"27",false);
            }
            break;
            case R.id.add_device:
                if(App.getUserData().getIslogin().equals("Y")){

                    // After devices are added here, onResume runs on return and redraws the device
                    // row from App.getUserData().getDevices().
                    startActivity(DeviceActivity.class);

                }else{
                    LoginUtil.login(getFragmentContext(),"27",false);
                }
                break;
        }
    }



    /**
     * Builds a Sobot Information object with the app key and empty user, contact and visit fields,
     * then opens the chat screen with it through ZCSobotApi.openZCChat.
     */
    private void gotoService() {
        String APP_KEY = "YOUR_SOBOT_APP_KEY";
        Information information = new Information();
        information.setApp_key(APP_KEY);
        information.setPartnerid("");
        information.setUser_nick("");
        information.setUser_name("");
        information.setUser_tels("");
        information.setUser_emails("");
        information.setFace("");
        information.setQq("");
        information.setRemark("");
        information.setVisit_title("");//标题
        information.setVisit_url("");
        ZCSobotApi.openZCChat(getFragmentContext(), information);
    }
}
