/*
 * Hosts the five-page main screen: a non-swipeable pager of tab fragments driven by a radio-button
 * bar, plus overlay containers for ads, a version prompt and a video player. initView runs only
 * for a logged-in user; it builds the pages, links the bar and the pager in both directions, then
 * sends any launch push payload through jumpActivity. jumpActivity maps a push type to a target
 * screen, a page switch or an EventBus event. Other screens reach this activity mainly through
 * EventBus codes handled in showAutoSignBus, which also sets the tab badges. The field
 * mainposition, updated on each page change, picks the status bar style, and isMain decides
 * whether ad and version overlays may appear.
 */
package com.talrovia.patient.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.rongcloud.chatroomdemo.ChatroomKit;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.ActivityInfoActivity;
import com.talrovia.patient.MVP.activity.DoctorListActivity;
import com.talrovia.patient.MVP.activity.EvaluateNewActivity;
import com.talrovia.patient.MVP.activity.LiveAndVideoActivity;
import com.talrovia.patient.MVP.activity.MedicalDoctorStepActivity;
import com.talrovia.patient.MVP.activity.MedicalRevisitStepActivity;
import com.talrovia.patient.MVP.activity.MyDoctorAdviceMissionActivity;
import com.talrovia.patient.MVP.activity.MyMatchRecordActivity;
import com.talrovia.patient.MVP.activity.PhoneOrderDescActivity;
import com.talrovia.patient.MVP.activity.RecordMedicineActivity;
import com.talrovia.patient.MVP.activity.SleepDiaryActivity;
import com.talrovia.patient.MVP.activity.SleepReport4Activity;
import com.talrovia.patient.MVP.activity.TaskActivity;
import com.talrovia.patient.MVP.activity.TrainVideoListActivity;
import com.talrovia.patient.MVP.activity.VideoDetailActivity;
import com.talrovia.patient.MVP.fragment.DoctorAdviceFragment;
import com.talrovia.patient.MVP.fragment.MainFragment5V;
import com.talrovia.patient.MVP.fragment.MarketFragment;
import com.talrovia.patient.MVP.fragment.MessageFragment;
import com.talrovia.patient.MVP.live.LiveRoomNewActivity;
import com.talrovia.patient.MVP.model.IndexModel;
import com.talrovia.patient.MVP.model.MainBubbleModel;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.viewpager.MyFragmentAdapter;
import com.talrovia.patient.broadcastreceiver.NetworkConnectChangedReceiver;
import com.talrovia.patient.chat.HsmUserInfoProvider;
import com.talrovia.patient.fragment.LazyLoadFragment;
import com.talrovia.patient.fragment.MainAdPagerFragment;
import com.talrovia.patient.fragment.SimpleVideoFragment;
import com.talrovia.patient.fragment.UpdateVersionFragment;
import com.talrovia.patient.greendao.ActiveMessageDao;
import com.talrovia.patient.greendao.CommentMessageDao;
import com.talrovia.patient.model.ActiveMessage;
import com.talrovia.patient.model.BuyMusicModel;
import com.talrovia.patient.model.CommentMessage;
import com.talrovia.patient.model.DoctorAdviceTrainModel;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.packagelv.activity.MusicNew2Activity;
import com.talrovia.patient.packagelv.fragment.MyPersonalFragment;
import com.talrovia.patient.service.PhoneAppointmentIntentService;
import com.talrovia.patient.statistics.StatisticsHttpUtils;
import com.talrovia.patient.model.StatusModel;
import com.talrovia.patient.utils.AMapLocationUtils;
import com.talrovia.patient.utils.CacheUtils.EvaluateResultCacheUtils;
import com.talrovia.patient.utils.CacheUtils.SleepDiaryResultCacheUtils;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.LoginUtil;
import com.talrovia.patient.utils.UserSPUtil;
import com.talrovia.patient.utils.db.GreenDaoDBUtil;
import com.talrovia.patient.view.HintRadioButton;
import com.talrovia.patient.view.viewpager.MyViewPager;
import com.yuyh.library.EasyGuide;
import com.yuyh.library.bean.PaddingHighLightArea;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.rong.imkit.RongIM;
import io.rong.message.ChatroomUserUnBan;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 主界面
 */

public class MainActivity extends BaseActivity implements MainFragment5V.FragmentPositionCallBack, UpdateVersionFragment.Callback, MainAdPagerFragment.Callback, SimpleVideoFragment.Callback, CompoundButton.OnCheckedChangeListener {
    /**
     * True only while page 0 is selected; set in onPageSelected and read by showAutoSignBus, which
     * drops ad and version data when the user is on another page.
     */
    public boolean isMain = true;
    @BindView(R.id.rb_main)
    HintRadioButton rb_main;
    @BindView(R.id.rb_community)
    HintRadioButton rb_community;
    @BindView(R.id.rb_appointment)
    HintRadioButton rb_appointment;
    @BindView(R.id.rb_my)
    HintRadioButton rb_my;
    @BindView(R.id.rb_message)
    HintRadioButton rb_message;
    @BindView(R.id.rg_main)
    RadioGroup rg_main;
    @BindView(R.id.main_index_pop)
    TextView mainIndexPop;
    @BindView(R.id.main_discover_pop)
    TextView mainDiscoverPop;
    @BindView(R.id.main_my_pop)
    TextView mainMyPop;
    @BindView(R.id.main_doctor_advice_pop)
    TextView mainDoctorAdvicePop;
    @BindView(R.id.container_ad)
    FrameLayout containerAd;
    @BindView(R.id.main_message_pop)
    TextView mainMessagePop;
    @BindView(R.id.my_viewpager)
    MyViewPager my_viewpager;
    /**
     * Raw push JSON from the launch intent's "pushStr" extra, read in initView and consumed once
     * by initJump; later pushes arrive through onNewIntent or the "push_jump_data" event instead.
     */
    private String pushStr;
    /**
     * Created in registerBroadrecevicer only on the logged-in path; onDestroy unregisters it only
     * when non-null, so a logged-out launch that finishes early has nothing to unregister.
     */
    private NetworkConnectChangedReceiver receiver;//网络变化监听
    private StatisticsHttpUtils utils;//统计工具类

    /**
     * Holds the discover guide overlay currently shown, so a new call to showDiscoverGuide can
     * dismiss it before building another.
     */
    private EasyGuide easyGuide;
    /**
     * Request code shared by initLocation and onRequestPermissionsResult to match the location
     * permission answer to its request.
     */
    private static final int LOCATION_CODE = 10;

    /**
     * Handles intents delivered to this existing instance; each extra is checked separately and in
     * this order, so when several are present the last setCurrentItem wins (for example
     * "notification_discover" and "goto_hospitalize" together end on page 1).
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A value of 1 marks the stored push message with the same key as read, the same steps
        // setHospitalizeActiveMessage performs.
        int ispush = intent.getIntExtra("ispush", 0);
        if (ispush == 1) {
            String pushStr = intent.getStringExtra("pushjson");
            ActiveMessage activeMessage = JSONObject.parseObject(pushStr, ActiveMessage.class);
            ActiveMessageDao dao = GreenDaoDBUtil.getDaoSession().getActiveMessageDao();
            ActiveMessage dbMsg = dao.queryBuilder().where(ActiveMessageDao.Properties.Messagekey.eq(activeMessage.getMessagekey())).unique();
            if (dbMsg != null) {
                dbMsg.setReaded("1");
                dao.update(dbMsg);
            }
        }
        String topic = intent.getStringExtra("mission_topic");
        if (!TextUtils.isEmpty(topic)) {
            // Page 3 holds MarketFragment; the page is switched before the event is posted so that
            // fragment is current when it handles "goto_topic".
            my_viewpager.setCurrentItem(3);
            EventBus.getDefault().post(new EventBusModel("goto_topic", ""));
        }
        String market = intent.getStringExtra("mission_market");
        if (!TextUtils.isEmpty(market)) {
            my_viewpager.setCurrentItem(3);
            EventBus.getDefault().post(new EventBusModel("goto_market", ""));
        }
        String record = intent.getStringExtra("notification_record");
        // No page change here: "goto_record" is caught by this activity's own subscriber, which
        // opens SleepDiaryActivity.
        if (!TextUtils.isEmpty(record)) {
            EventBus.getDefault().post(new EventBusModel("goto_record", ""));
        }
        String discover = intent.getStringExtra("notification_discover");
        if (!TextUtils.isEmpty(discover)) {
            my_viewpager.setCurrentItem(2);
        }
        String hospitalize = intent.getStringExtra("goto_hospitalize");
        if (!TextUtils.isEmpty(hospitalize)) {
            my_viewpager.setCurrentItem(1);
        }
    }

    /**
     * Re-applies the status bar style and forces portrait on every resume, so a screen opened from
     * here that changes either does not leave it changed on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setStatusBar();
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Drops the signed-in user's own entry from the provider's shared map on each resume; the
        // null check covers the map not having been created yet.
        if (HsmUserInfoProvider.map != null)
            HsmUserInfoProvider.map.remove(App.getUserData().getRongkey());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Everything below requires the stored login flag to be exactly "Y"; otherwise the login
     * screen is opened and this activity finishes without building any page.
     */
    @Override
    protected void initView() {
        //是否登录
        if (App.getUserData().getIslogin().equals("Y")) {
            setBackgroundWhite();
            setStatusBar();
            // Login state, the network receiver and the phone appointment service are set up
            // before the pager, so they are in place even if a later step fails.
            StatusModel.getInstance().setLogin(true);
            registerBroadrecevicer();
            getPhoneAppointments();
            Intent intent = getIntent();
            pushStr = intent.getStringExtra("pushStr");
            //设置融云用户信息提供者
            RongIM.setUserInfoProvider(new HsmUserInfoProvider(), false);
            utils = new StatisticsHttpUtils();//实例化统计工具类
            my_viewpager.setNoScroll(true);
            setMainActivity(true);
            hideTitleBar();
            // Page order fixes the indices used everywhere else: 0 MainFragment5V, 1
            // DoctorAdviceFragment, 2 MessageFragment, 3 MarketFragment, 4 MyPersonalFragment.
            List<Fragment> mTs1 = new ArrayList<>();
            mTs1.add(LazyLoadFragment.newInstance(MainFragment5V.class));
            //处理住院的未读消息
            int ispush = intent.getIntExtra("ispush", 0);
            if (ispush == 1) {
                String pushStr = intent.getStringExtra("pushjson");
                setHospitalizeActiveMessage(pushStr);
            }
            mTs1.add(LazyLoadFragment.newInstance(DoctorAdviceFragment.class));
            mTs1.add(LazyLoadFragment.newInstance(MessageFragment.class));
            mTs1.add(LazyLoadFragment.newInstance(MarketFragment.class));
            mTs1.add(new MyPersonalFragment());
            // With a limit equal to the page count (5), every page stays alive once created, so
            // switching tabs never destroys and rebuilds a fragment.
            my_viewpager.setOffscreenPageLimit(mTs1.size());
            MyFragmentAdapter adapter = new MyFragmentAdapter(getSupportFragmentManager(), mTs1);
            my_viewpager.setAdapter(adapter);
            // Keeps the bar in step with the pager: it assumes the radio group's children are in
            // the same order as the pages, since getChildAt(position) picks the button to check.
            my_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // mainposition must be updated before setStatusBar, whose delayed task reads
                    // it to pick the bar style.
                    mainposition = position;
                    ((RadioButton) rg_main.getChildAt(position)).setChecked(true);
                    isMain = position == 0 ? true : false;
                    setStatusBar();
                    // Page 1 posts "refa"; page 0 posts "dia" and then "other0"; every other page
                    // posts only "other0".
                    if (position == 1) {
                        EventBus.getDefault().post(new EventBusModel("refa",null));
                    }
                    else if (position == 0) {
                        EventBus.getDefault().post(new EventBusModel("dia", null));
                        EventBus.getDefault().post(new EventBusModel("other0", null));
                    } else {
                        EventBus.getDefault().post(new EventBusModel("other0", null));
                    }

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Check listeners are attached before performClick below, so the first tab's icon
            // animation starts when it becomes checked.
            rb_main.setOnCheckedChangeListener(this);
            rb_community.setOnCheckedChangeListener(this);
            rb_appointment.setOnCheckedChangeListener(this);
            rb_my.setOnCheckedChangeListener(this);
            rb_message.setOnCheckedChangeListener(this);

            // Checks the first button and runs its click handler, which returns early when the
            // pager is already on that button's index.
            rb_main.performClick();
            initJump();
            setNoReadMsgNum();
            // Exposes this instance through a static field on App for code outside this class.
            App.mainActivity = this;
            //获取当前位置
            initLocation();
        } else {
            LoginUtil.login(MainActivity.this, "默认登陆", false);
            finish();
        }
    }
    /**
     * Index of the selected page, written by onPageSelected and read only inside the task that
     * setStatusBar posts.
     */
    int mainposition=0;
    /**
     * Posts the style change 100 ms later on a new main-thread Handler; the task reads
     * mainposition when it runs, not when posted, so two quick page changes both apply the latest
     * page's style.
     */
    private void setStatusBar() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (mainposition){
                    // Page 0 draws under a fully transparent status and navigation bar; pages 1
                    // and 2 use a white bar, page 3 the background colour and page 4 the primary
                    // colour, each fitting content below the bar.
                    case 0:
                        ImmersionBar.with(MainActivity.this).fitsSystemWindows(false).
                                transparentStatusBar().
                                transparentBar().
                                transparentNavigationBar().
                                fullScreen(false).
                                init();
                        break;
                    case 1:
                    case 2:
                        ImmersionBar.with(MainActivity.this).fitsSystemWindows(true).
                                statusBarColor(R.color.color_white).
                                init();
                        break;
                    case 3:
                        ImmersionBar.with(MainActivity.this).fitsSystemWindows(true).
                                statusBarColor(R.color.color_bg).
                                init();
                        break;
                    case 4:
                        ImmersionBar.with(MainActivity.this).fitsSystemWindows(true).
                                statusBarColor(R.color.newcolorPrimary).
                                init();
                        break;
                }
            }
        }, 100);
    }

    /**
     * Starts locating at once when fine location is already granted; otherwise asks for it and
     * leaves the start to onRequestPermissionsResult.
     */
    private void initLocation() {
        if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_CODE);
        } else {
            AMapLocationUtils.getsingleton().startLocation();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_CODE) {
            // Only one permission is requested, so only the first result is checked; an empty
            // array, as when the request is interrupted, is treated as a denial and shows the
            // toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AMapLocationUtils.getsingleton().startLocation();
            } else {
                Toast.makeText(this, "定位权限被禁止，相关功能无法使用！", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Shows the unread total on the message tab; the launcher badge is updated only when the total
     * is non-zero, whereas the "main_message_num" event also applies zero.
     */
    private void setNoReadMsgNum() {
        int number = getNoReadMsgNum();
        if (number == 0) {
            mainMessagePop.setVisibility(View.GONE);
        } else {
            mainMessagePop.setVisibility(View.VISIBLE);
            mainMessagePop.setText(number + "");
            //更新桌面图标
            ShortcutBadger.applyCount(this, number);
        }
    }


    /**
     * 住院进度处理
     *
     * @param pushStr
     */
    private void setHospitalizeActiveMessage(String pushStr) {
        // Parses the push JSON, looks up the stored message by its key and, when one exists, saves
        // it with readed "1"; unique() means the key is expected to match at most one row.
        ActiveMessage activeMessage = JSONObject.parseObject(pushStr, ActiveMessage.class);
        ActiveMessageDao dao = GreenDaoDBUtil.getDaoSession().getActiveMessageDao();
        ActiveMessage dbMsg = dao.queryBuilder().where(ActiveMessageDao.Properties.Messagekey.eq(activeMessage.getMessagekey())).unique();
        if (dbMsg != null) {
            dbMsg.setReaded("1");
            dao.update(dbMsg);
        }
    }

    /**
     * Starts the appointment service once per logged-in launch; the service does its own work and
     * reports nothing back to this method.
     */
    private void getPhoneAppointments() {
        Intent intent = new Intent(MainActivity.this, PhoneAppointmentIntentService.class);
        startService(intent);
    }

    private void registerBroadrecevicer() {
        receiver = new NetworkConnectChangedReceiver();
        IntentFilter filter = new IntentFilter();
        // Listens for connectivity changes for as long as the activity lives; onDestroy
        // unregisters the receiver.
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, filter);
    }

    /**
     * Runs once at the end of initView, after the pager and listeners exist, so targets that
     * switch pages or post events find everything ready.
     */
    private void initJump() {
        if (pushStr != null)
            jumpActivity(pushStr);
    }

    /**
     * 推送跳转界面
     *
     * @param pushStr
     */
    private void jumpActivity(String pushStr) {
        // customData is a nested JSON string, so the type is read in two steps; for a payload
        // whose customData holds pushtype "push107", the medicine record screen opens.
        String customData = JsonUtils.getSinglePara(pushStr, "customData");
        String pushType = JsonUtils.getSinglePara(customData, "pushtype");
        System.out.println("--pushStr:" + pushStr);
        System.out.println("--pushtype:" + pushType);
        // Types not listed below fall out of the switch and do nothing.
        switch (pushType) {
            case "push100"://广告推送
                Intent intent_ad = new Intent(MainActivity.this, OneWebViewActivity.class);
                // The ad target needs the URL and title from the parsed message, while the raw
                // JSON is passed along as well.
                ActiveMessage active = JSONObject.parseObject(customData, ActiveMessage.class);
                intent_ad.putExtra("ispush", 1);
                intent_ad.putExtra("pushjson", customData);
                intent_ad.putExtra("url", active.getOpenurl());
                intent_ad.putExtra("title", active.getTitle());
                startActivity(intent_ad);
                break;
            case "push101"://睡眠币推送
                Intent intent_dhsmb = new Intent(MainActivity.this, MySleepCoinActivity.class);
                intent_dhsmb.putExtra("ispush", 1);
                intent_dhsmb.putExtra("pushjson", customData);
                startActivity(intent_dhsmb);
                break;

            case "push102"://优惠券推送
                Intent intent = new Intent(MainActivity.this, MyCouponsListActivity.class);
                intent.putExtra("ispush", 1);
                intent.putExtra("pushjson", customData);
                startActivity(intent);
                break;

            case "push103"://评估问卷推送
                Intent intent_eva = new Intent(MainActivity.this, EvaluateNewActivity.class);
                ActiveMessage active_eva = JSONObject.parseObject(customData, ActiveMessage.class);
                // The ids field carries the questionnaire ids handed over as "evaids".
                String ids = active_eva.getIds();
                intent_eva.putExtra("ispush", 1);
                intent_eva.putExtra("pushjson", customData);
                intent_eva.putExtra("evaids", ids);
                startActivity(intent_eva);
                break;
            case "push104"://会员推送
                Intent intent_vip = new Intent(MainActivity.this, BuyVipActivity.class);
                startActivity(intent_vip);
                break;
            case "push105"://日记推送
                EventBus.getDefault().post(new EventBusModel("goto_record", null));
                break;
            case "push106":
                Intent intent4 = new Intent(MainActivity.this, TrainVideoListActivity.class);
                intent4.putExtra("ispush", 1);
                intent4.putExtra("pushjson", customData);
                startActivity(intent4);
                break;
            case "push107"://用药推送
                Intent intent_med = new Intent(MainActivity.this, RecordMedicineActivity.class);
                intent_med.putExtra("ispush", 1);
                intent_med.putExtra("pushjson", customData);
                startActivity(intent_med);
                break;
            // The three hospital types share one path: the stored message is marked read, then
            // "goto_hospitalize" reaches this activity's own subscriber, which opens
            // DoctorListActivity.
            case "push108"://住院进度
                setHospitalizeActiveMessage(customData);
                EventBus.getDefault().post(new EventBusModel("goto_hospitalize", null));
                break;
            case "push109"://住院评估
                setHospitalizeActiveMessage(customData);
                EventBus.getDefault().post(new EventBusModel("goto_hospitalize", null));
                break;
            case "push110"://住院通知信息
                setHospitalizeActiveMessage(customData);
                EventBus.getDefault().post(new EventBusModel("goto_hospitalize", null));
                break;
            case "push111"://睡眠币商品推送
                Intent intent_smbproduct = new Intent(MainActivity.this, SMBProductActivity.class);
                intent_smbproduct.putExtra("ispush", 1);
                intent_smbproduct.putExtra("pushjson", customData);
                startActivity(intent_smbproduct);
                break;
            case "push112"://睡眠报告推送
                Intent intent_sleepSuggest = new Intent(MainActivity.this, SleepReport4Activity.class);
                intent_sleepSuggest.putExtra("ispush", 1);
                intent_sleepSuggest.putExtra("pushjson", customData);
                startActivity(intent_sleepSuggest);
                break;
            case "push113"://活动推送
                ActiveMessage active_activity = JSONObject.parseObject(customData, ActiveMessage.class);
                String ids_activity = active_activity.getIds();
                Intent intent_activity = new Intent(MainActivity.this, ActivityInfoActivity.class);
                // The two activity types differ only in the "key" extra: "0" here and "1" for
                // push114; both pass the parsed ids and title.
                intent_activity.putExtra("key", "0");
                intent_activity.putExtra("id", ids_activity);
                intent_activity.putExtra("title", active_activity.getTitle());
                startActivity(intent_activity);
                break;
            case "push114":
                ActiveMessage active_souvenir = JSONObject.parseObject(customData, ActiveMessage.class);
                String ids_souvenir = active_souvenir.getIds();
                Intent intent_souvenir = new Intent(MainActivity.this, ActivityInfoActivity.class);
                intent_souvenir.putExtra("key", "1");
                intent_souvenir.putExtra("id", ids_souvenir);
                intent_souvenir.putExtra("title", active_souvenir.getTitle());
                startActivity(intent_souvenir);
                break;
            case "push115":
                //睡眠任务推送跳转
                Intent intent_task = new Intent(MainActivity.this, TaskActivity.class);
                intent_task.putExtra("ispush", 1);
                intent_task.putExtra("pushjson", customData);
                startActivity(intent_task);
                break;
            case "push116":

                ActiveMessage am = JSONObject.parseObject(customData, ActiveMessage.class);
                Intent videoclass = new Intent(MainActivity.this, VideoDetailActivity.class);
                videoclass.putExtra("page", "sleepclass");
                videoclass.putExtra("key", "0");//视频课程
                // Unlike the other push targets, this one passes ispush 2, with the message ids as
                // the video id.
                videoclass.putExtra("ispush", 2);
                videoclass.putExtra("pushjson", customData);
                videoclass.putExtra("videoid", am.getIds());
                startActivity(videoclass);

                break;
            case "push203":
                Intent intent_mission = new Intent(MainActivity.this, MyDoctorAdviceMissionActivity.class);
                intent_mission.putExtra("ispush", 1);
                intent_mission.putExtra("pushjson", customData);
                startActivity(intent_mission);
                break;
            // Community comment pushes are parsed as CommentMessage, not ActiveMessage, and their
            // did field becomes the trend id.
            case "push200":
            case "push201": {

                CommentMessage com = JSONObject.parseObject(customData, CommentMessage.class);
                Intent intent_careful = new Intent(MainActivity.this, CommunityInfoActivity.class);
                intent_careful.putExtra("ispush", 1);
                intent_careful.putExtra("pushjson", customData);
                intent_careful.putExtra("trendid", com.getDid());
                startActivity(intent_careful);
                break;
            }
            case "push202": {

                CommentMessage com = JSONObject.parseObject(customData, CommentMessage.class);
                Intent intent_forum = new Intent(MainActivity.this, VideoDetailActivity.class);
                intent_forum.putExtra("ispush", 1);
                intent_forum.putExtra("pushjson", customData);
                intent_forum.putExtra("page", "sleepclass");
                intent_forum.putExtra("key", "0");//视频课程
                intent_forum.putExtra("videoid", com.getDid());
                startActivity(intent_forum);
                break;
            }
            // The openurl field selects the screen: "revisit" and "doctor" open their step screens
            // at "step3", "appoint" opens the phone order details; an empty or other value opens
            // nothing.
            case "push205":
                ActiveMessage activeM = JSONObject.parseObject(customData, ActiveMessage.class);
                String openurl = activeM.getOpenurl();
                if (!TextUtils.isEmpty(openurl)) {
                    if (openurl.equals("revisit")) {
                        Intent revisitmedical = new Intent(MainActivity.this, MedicalRevisitStepActivity.class);
                        revisitmedical.putExtra("revisit_step", "step3");
                        revisitmedical.putExtra("value_of_revisitid", activeM.getIds());
                        revisitmedical.putExtra("pushjson", customData);
                        startActivity(revisitmedical);
                    } else if (openurl.equals("appoint")) {
                        Intent phoneoffline = new Intent(MainActivity.this, PhoneOrderDescActivity.class);
                        phoneoffline.putExtra("busid", activeM.getIds());
                        phoneoffline.putExtra("pushjson", customData);
                        startActivity(phoneoffline);
                    } else if (openurl.equals("doctor")) {
                        Intent doctor = new Intent(MainActivity.this, MedicalDoctorStepActivity.class);
                        doctor.putExtra("revisit_step", "step3");
                        doctor.putExtra("value_of_revisitid", activeM.getIds());
                        doctor.putExtra("pushjson", customData);
                        startActivity(doctor);
                    }
                }
                break;
            // Opens the revisit screen at step 3 with value_of_need_request set to true, using the
            // parsed ids as the revisit id.
            case "push206":
                ActiveMessage order_no_pay = JSONObject.parseObject(customData, ActiveMessage.class);
                Intent rphone_no_pay = new Intent(MainActivity.this, MedicalRevisitStepActivity.class);
                rphone_no_pay.putExtra("revisit_step", "step3");
                rphone_no_pay.putExtra("value_of_need_request", true);
                rphone_no_pay.putExtra("value_of_revisitid", order_no_pay.getIds());
                rphone_no_pay.putExtra("pushjson", customData);
                startActivity(rphone_no_pay);
                break;
            // Like push205 but opening at "step4", and with no "appoint" branch.
            case "push209":
                ActiveMessage activeM4 = JSONObject.parseObject(customData, ActiveMessage.class);
                String openurl4 = activeM4.getOpenurl();
                if (!TextUtils.isEmpty(openurl4)) {
                    if (openurl4.equals("revisit")) {
                        ActiveMessage medical = JSONObject.parseObject(customData, ActiveMessage.class);
                        Intent revisit4 = new Intent(MainActivity.this, MedicalRevisitStepActivity.class);
                        revisit4.putExtra("revisit_step", "step4");
                        revisit4.putExtra("value_of_revisitid", medical.getIds());
                        revisit4.putExtra("pushjson", customData);
                        startActivity(revisit4);
                    } else if (openurl4.equals("doctor")) {
                        Intent doctor4 = new Intent(MainActivity.this, MedicalDoctorStepActivity.class);
                        doctor4.putExtra("revisit_step", "step4");
                        doctor4.putExtra("value_of_revisitid", activeM4.getIds());
                        doctor4.putExtra("pushjson", customData);
                        startActivity(doctor4);
                    }
                }
                break;
            // The sMsg types open their screens without passing any push JSON.
            case "sMsg000":
                Intent evaluateAll = new Intent(MainActivity.this, SleepReport4Activity.class);
                startActivity(evaluateAll);
                break;
            case "sMsg001":
                EventBus.getDefault().post(new EventBusModel("goto_record", null));
                break;
            case "sMsg002":
                Intent record = new Intent(MainActivity.this, RecordMedicineActivity.class);
                startActivity(record);
                break;
            case "sMsg003":
            case "sMsg004":
            case "sMsg005":
                startActivity(new Intent(MainActivity.this, MyDoctorAdviceMissionActivity.class));
                break;
            case "sMsg006":
            case "sMsg007":
            // Here the ids field itself holds a JSON object; major_type and did are read from it
            // to build the model that MusicNew2Activity expects with key 1.
            case "push121": {
                ActiveMessage pushModel = JSONObject.parseObject(customData, ActiveMessage.class);
                BuyMusicModel buyModel_press = new BuyMusicModel();
                buyModel_press.major_type = JsonUtils.getSinglePara(pushModel.getIds(), "major_type");
                buyModel_press.did = JsonUtils.getSinglePara(pushModel.getIds(), "did");
                Intent intent_press = new Intent(MainActivity.this, MusicNew2Activity.class);
                intent_press.putExtra("key", 1);
                intent_press.putExtra("model", buyModel_press);
                startActivity(intent_press);
                break;
            }
            case "push118": {
                // Live room pushes carry memberid and roomid at the top level of customData rather
                // than inside ids.
                String memberid = JsonUtils.getSinglePara(customData, "memberid");
                String roomid = JsonUtils.getSinglePara(customData, "roomid");
                Intent intent01 = new Intent(MainActivity.this, LiveRoomNewActivity.class);
                intent01.putExtra("targetId", roomid);
                intent01.putExtra("oid", memberid);
                startActivity(intent01);
                break;
            }
            // push119 only shows page 3, while push120 also posts "goto_topic" after the switch.
            case "push119":
                my_viewpager.setCurrentItem(3);
                break;
            case "push120":
                my_viewpager.setCurrentItem(3);
                EventBus.getDefault().post(new EventBusModel("goto_topic", ""));
                break;
            case "push122":
                Intent intent_vol = new Intent(MainActivity.this, LiveAndVideoActivity.class);
                startActivity(intent_vol);
                break;
            case "push123":
                Intent intent_num = new Intent(MainActivity.this, MyMatchRecordActivity.class);
                startActivity(intent_num);
                break;


        }
    }

    /**
     * Restores locally cached questionnaire results and unfinished sleep diary data so they can be
     * handled after a restart.
     */
    @Override
    protected void initHttpData() {
        EvaluateResultCacheUtils.initLocalEvaluateResult(this);//初始化缓存的评估问卷测试
        SleepDiaryResultCacheUtils.initLocalSleepDiaryResult(this);//初始化缓存的睡眠日记未完成提交的数据
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isCustomLayout() {
        return true;
    }

    @Override
    protected boolean isCustomTitleBar() {
        return true;
    }

    /**
     * Each tab button moves the pager to the button's own index in the radio group without a
     * scroll animation, and returns early when that page is already shown.
     */
    @OnClick({R.id.rb_main, R.id.rb_community, R.id.rb_appointment, R.id.rb_message, R.id.rb_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_main: {
                int position = rg_main.indexOfChild(view);
                if (my_viewpager.getCurrentItem() == position)
                    return;
                my_viewpager.setCurrentItem(position, false);
                // "show_guide" is posted only when the first tab actually becomes current, not
                // when it is tapped again.
                EventBus.getDefault().post(new EventBusModel("show_guide", null));
                break;
            }
            case R.id.rb_community:
                int position_discover = rg_main.indexOfChild(view);
                if (my_viewpager.getCurrentItem() == position_discover)
                    return;
                my_viewpager.setCurrentItem(position_discover, false);
                break;
            case R.id.rb_message: {
                int position = rg_main.indexOfChild(view);
                if (my_viewpager.getCurrentItem() == position) return;
                my_viewpager.setCurrentItem(position, false);
                break;
            }
            case R.id.rb_my:
                int position_my = rg_main.indexOfChild(view);
                if (my_viewpager.getCurrentItem() == position_my) return;
                my_viewpager.setCurrentItem(position_my, false);
                break;
            case R.id.rb_appointment:
                int position_toupdate = rg_main.indexOfChild(view);
                if (my_viewpager.getCurrentItem() == position_toupdate) return;
                my_viewpager.setCurrentItem(position_toupdate, false);
                break;
        }
    }

    /**
     * Handler that holds the pending un-ban task from the latest "shutupTime" event, so
     * "removeShutupTime" can cancel it.
     */
    private Handler shutUpHanlder;

    /**
     * Main-thread EventBus subscriber that dispatches on the event code; each code expects a
     * particular payload type, for example a List for "main_ad_datas" and an Integer for
     * "main_message_num".
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void showAutoSignBus(EventBusModel event) {
        String code = event.getCode();
        if ("close_main_activity".equals(code)) {
            removeActivity(this);
        } else if (code.equals("main_ad_datas")) {
            if (!isMain) {
                return;
            }
            // Ads and version prompts are dropped while the user is off the first page; an empty
            // ad list shows nothing.
            List<IndexModel.ActiveBean> ads = (List<IndexModel.ActiveBean>) event.getObject();
            if (ads.size() == 0) return;
            showAd(ads);
        } else if (code.equals("main_version_data")) {
            if (!isMain) {
                return;
            }
            IndexModel.VersionBean version = (IndexModel.VersionBean) event.getObject();
            showUpdateVersionUi(version);
        } else if (code.equals("push_jump_data")) {
            // Lets other code route a push JSON string through the same mapping used for the
            // launch intent.
            jumpActivity((String) event.getObject());
        } else if (code.equals("click_main_ad_close")) {
            hideAd();
        } else if (code.equals("main_play_video")) {
            startPlayVideo((String) event.getObject());
        } else if (code.equals("main_menu_show_bubble")) {
            //一共三个提示 index discover my
            MainBubbleModel bubble = (MainBubbleModel) event.getObject();
            // Each of the three bubbles is shown with its text when the matching field is
            // non-empty and hidden when it is null or empty.
            if (!TextUtils.isEmpty(bubble.index)) {
                mainIndexPop.setVisibility(View.VISIBLE);
                mainIndexPop.setText(bubble.index);
            } else {
                mainIndexPop.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bubble.discover)) {
                mainDiscoverPop.setVisibility(View.VISIBLE);
                mainDiscoverPop.setText(bubble.discover);
            } else {
                mainDiscoverPop.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bubble.mine)) {
                mainMyPop.setVisibility(View.VISIBLE);
                mainMyPop.setText(bubble.mine);
            } else {
                mainMyPop.setVisibility(View.GONE);
            }

        } else if ("main_message_num".equals(code)) {
            // Unlike setNoReadMsgNum, the launcher badge is applied even for zero, which clears
            // it; "refresh_immediately" is posted afterwards in every case.
            int badgeCount = (int) event.getObject();
            if (badgeCount == 0) {
                mainMessagePop.setVisibility(View.GONE);
            } else {
                mainMessagePop.setVisibility(View.VISIBLE);
                mainMessagePop.setText(badgeCount + "");
            }
            ShortcutBadger.applyCount(this, badgeCount);
            EventBus.getDefault().post(new EventBusModel("refresh_immediately", ""));
        } else if (code.equals("shutupTime")) {
            // The payload is in minutes: 5 gives 5 × 1000 × 60 = 300000 ms before the task runs.
            int time = (int) event.getObject();
            shutUpHanlder = new Handler();
            shutUpHanlder.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The un-ban message is sent only if the chatroom is still marked banned when
                    // the delay ends; the flag is cleared first.
                    if (ChatroomKit.isBanStatus()) {
                        ChatroomKit.setBanStatus(false);
                        ChatroomUserUnBan messageContent = new ChatroomUserUnBan();
                        messageContent.setId(ChatroomKit.getCurrentUser().getUserId());
                        messageContent.setExtra(ChatroomKit.getCurrentUser().getName());
                        ChatroomKit.sendMessage(messageContent);
                    }
                }
            }, time * 1000 * 60);
        } else if (code.equals("removeShutupTime")) {
            // Removes every pending callback on the latest handler; a handler replaced by a later
            // "shutupTime" event is no longer referenced here.
            if (shutUpHanlder != null) {
                shutUpHanlder.removeCallbacksAndMessages(null);
            }
        } else if (code.equals("goto_hospitalize")) {
            startActivity(DoctorListActivity.class);
        } else if (code.equals("goto_record")) {
            startActivity(new Intent(this, SleepDiaryActivity.class));
        } else if (code.equals("show_discover_guide")) {
            // The guide is shown only while the first tab is checked.
            if (isCurrentFragment()) {
                showDiscoverGuide();
            }
        } else if ("goto_doctor_advice".equals(code)) {
            my_viewpager.setCurrentItem(1);
        }else if ("goto_message".equals(code)) {
            my_viewpager.setCurrentItem(2);
        } else if ("yizhuBadgeNum".equals(code)) {
            int badgeCount = (int) event.getObject();
            // The badge is visible only for a positive count, although its text is set to the
            // count in every case.
            mainDoctorAdvicePop.setVisibility(badgeCount > 0 ? View.VISIBLE : View.GONE);
            mainDoctorAdvicePop.setText(badgeCount + "");
        }else if ("pywa_goto_hd".equals(code)){
            my_viewpager.setCurrentItem(3);
            EventBus.getDefault().post(new EventBusModel("yl_goto_hd",null));
        }
    }

    /**
     * Dismisses any guide still on screen, then anchors a new one on the rb_community button and
     * records in preferences that it was shown.
     */
    private void showDiscoverGuide() {
        if (easyGuide != null) {
            if (easyGuide.isShowing()) {
                easyGuide.dismiss();
            }
            easyGuide = null;
        }
        // The button's on-screen position is read when the method runs, so it must already be laid
        // out.
        int[] location = new int[2];
        rb_community.getLocationOnScreen(location);
        int offset = getResources().getDimensionPixelSize(R.dimen.my6dp);
        View guideView = LayoutInflater.from(this).inflate(R.layout.guide_main_reward, null);
        TextView content = guideView.findViewById(R.id.tv_content);
        content.setText("这里有更精彩玩法");

        // The indicator is centred horizontally over the button and raised by the drawable's
        // height less 5 dp: a button at x 300 and width 200 with an 80 px drawable puts the
        // indicator at x 300 + (200 − 80) / 2 = 360.
        easyGuide = new EasyGuide.Builder(this)
                .addHightLightArea(new PaddingHighLightArea(rb_community, 3, offset, 0, 0, 0, 0))
                .addIndicator(guideView, location[0] + (rb_community.getMeasuredWidth() - CommentUtil.getDrawableWidth(this, R.drawable.main_reward_guide)) / 2, (int) (location[1] - CommentUtil.getDrawableHeight(this, R.drawable.main_reward_guide) + CommentUtil.dpToPx(this, 5.0F)))
                .build();
        easyGuide.show();
        UserSPUtil.put("discover_main_guide", true);

    }

    /**
     * Replace keeps at most one video fragment in the container; hideVideo and the back key both
     * act on whatever occupies it.
     */
    private void startPlayVideo(String url) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container_video, SimpleVideoFragment.newInstance(url)).commit();
    }

    @Override
    public void hideVideo() {
        SimpleVideoFragment fragment = (SimpleVideoFragment) getSupportFragmentManager().findFragmentById(R.id.container_video);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    /**
     * While a video fragment is showing, back asks it to hide its video and consumes the key, so
     * the activity is not closed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container_video);
            if (fragment instanceof SimpleVideoFragment) {
                ((SimpleVideoFragment) fragment).goneVideo();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        new StatisticsHttpUtils();
        // The receiver is nulled after unregistering, so a later call cannot unregister it twice.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;//清空
        }
        super.onDestroy();
    }

    /**
     * The fragment argument is ignored: every caller gets the same answer, whether the first tab
     * is checked.
     */
    @Override
    public boolean isCurrentFragment(Fragment fragment) {
        return isCurrentFragment();
    }

    /**
     * Returns false when the bar is not bound or no button is checked (id -1); otherwise true only
     * if the checked button is the group's first child.
     */
    private boolean isCurrentFragment() {
        if (rg_main == null) return false;
        int id = rg_main.getCheckedRadioButtonId();
        if (id == -1) return false;
        View view = rg_main.findViewById(id);
        int index = rg_main.indexOfChild(view);
        if (index == 0) {
            return true;
        } else {
            return false;
        }
    }

    /* ********************************* 显示版本更新 ************************************** */

    public boolean isShowingVersion() {
        return getSupportFragmentManager().findFragmentById(R.id.container_update_version) != null;
    }

    /* ********************************* 显示广告的管理 ************************************** */

    private void showAd(List<IndexModel.ActiveBean> ads) {
        ArrayList<IndexModel.ActiveBean> activeBeen = new ArrayList<>(ads);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        MainAdPagerFragment fragment = MainAdPagerFragment.newInstance(activeBeen);
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out).replace(R.id.container_ad, fragment).commit();
    }

    /**
     * Called by both the close event and the fragment callback; nothing happens when no ad is
     * showing.
     */
    public void hideAd() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container_ad);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out).remove(fragment).commit();
        }
    }

    public boolean isShowingAd() {
        return getSupportFragmentManager().findFragmentById(R.id.container_ad) != null;
    }

    /* ********************************* 显示版本更新 ************************************** */

    private void showUpdateVersionUi(IndexModel.VersionBean version) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        UpdateVersionFragment fragment = (UpdateVersionFragment) getSupportFragmentManager().findFragmentById(R.id.container_update_version);
        if (fragment != null) {
            transaction.remove(fragment);
        }
        fragment = UpdateVersionFragment.newInstance(version);
        transaction.add(R.id.container_update_version, fragment);
        transaction.commit();
    }

    /**
     * Confirming and closing both just remove the prompt; neither does more here.
     */
    @Override
    public void onUpdateVersionClickOk() {
        removeUpdateVersionUi();
    }

    @Override
    public void onUpdateVersionClickClose() {
        removeUpdateVersionUi();
    }

    private void removeUpdateVersionUi() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container_update_version);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    @Override
    public void onMainAdClickClose() {
        hideAd();
    }

    /**
     * Opens page 3 and then asks it, through "goto_active", to show its activity section.
     */
    @Override
    public void onMainAdClickMore() {
        my_viewpager.setCurrentItem(3);
        EventBus.getDefault().post(new EventBusModel("goto_active", ""));
    }

    @Override
    public void onVideoEvent(String event, Map<String, String> args) {

    }

    /**
     * Each tab button's top compound drawable is cast to an AnimationDrawable: checking starts it,
     * unchecking stops it and resets it to its first frame.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AnimationDrawable anim = (AnimationDrawable) buttonView.getCompoundDrawables()[1];
        if (isChecked) {
            anim.start();
        } else {
            anim.stop();
            anim.selectDrawable(0);
        }
    }

    /**
     * Builds the same model and "key" 1 as the music push path, adds isExitAnim, and applies the
     * slide-up transition right after starting the screen.
     */
    public void gotoMusicWithAnimation(DoctorAdviceTrainModel.Music music) {
        BuyMusicModel buyModel = new BuyMusicModel();
        buyModel.major_type = music.extra.major_type;
        buyModel.did = music.extra.did;
        Intent intent = new Intent(this, MusicNew2Activity.class);
        intent.putExtra("key", 1);
        intent.putExtra("model", buyModel);
        intent.putExtra("isExitAnim", true);
        startActivity(intent);
        overridePendingTransition(R.anim.ac_up, R.anim.ac_no);
    }

    /**
     * Adds the badge values of unread active messages, leaving out the three community types, to
     * the number of unread comment messages: badges 1 and 3 plus 2 comments give 6.
     */
    private int getNoReadMsgNum() {
        ActiveMessageDao activeMessageDao = GreenDaoDBUtil.getDaoSession().getActiveMessageDao();
        List<ActiveMessage> list = activeMessageDao.queryBuilder().where(ActiveMessageDao.Properties.Readed.eq("0")
                , ActiveMessageDao.Properties.Pushtype.notEq("push200")
                , ActiveMessageDao.Properties.Pushtype.notEq("push201")
                , ActiveMessageDao.Properties.Pushtype.notEq("push202")).list();
        int total = 0;
        for (int i = 0; i < list.size(); i++) {
            ActiveMessage active = list.get(i);
            int badge = active.getBadge();
            total += badge;
        }
        CommentMessageDao dao = GreenDaoDBUtil.getDaoSession().getCommentMessageDao();
        List<CommentMessage> list1 = dao.queryBuilder().where(CommentMessageDao.Properties.Readed.eq("0")).list();
        total += list1.size();
        return total;
    }
}
