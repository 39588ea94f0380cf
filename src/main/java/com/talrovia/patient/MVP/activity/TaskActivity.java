/*
 * Shows the user's task centre: a seven-day sign-in calendar, a list of reward tasks, the user's
 * avatar and tips, a VIP banner and a sign-in reward popup. initView builds a TaskPresenterImpl
 * from an activity-scoped TaskViewModel and this activity as its TaskView, and onResume asks that
 * presenter to load data each time the screen is shown. The presenter answers through
 * showHaveDataView, which refills the shared calendar and task lists, redraws every panel and may
 * start the reward popup animation. Tapping a task routes by its type code to another screen, and
 * the click handler covers the header, popup and VIP buttons.
 */
package com.talrovia.patient.MVP.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.live.LiveRoomNewActivity;
import com.talrovia.patient.MVP.model.TaskCalendarModel;
import com.talrovia.patient.MVP.model.TaskModel;
import com.talrovia.patient.MVP.presenter.TaskPresenter;
import com.talrovia.patient.MVP.presenter.TaskPresenterImpl;
import com.talrovia.patient.MVP.view.TaskView;
import com.talrovia.patient.MVP.viewmodel.TaskViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.activity.BuyVipActivity;
import com.talrovia.patient.activity.CommunityActivity;
import com.talrovia.patient.activity.CommunitySendActivity;
import com.talrovia.patient.activity.MyBaseInfoActivity;
import com.talrovia.patient.activity.MySleepCoinActivity;
import com.talrovia.patient.activity.RecommendAwardActivity;
import com.talrovia.patient.activity.ZJKTActivity;
import com.talrovia.patient.adapter.recyclerview.TaskTaskAdapter;
import com.talrovia.patient.adapter.viewpager.XTabPagerAdapter;
import com.talrovia.patient.model.BuyMusicModel;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.TaskRewardListModel;
import com.talrovia.patient.packagelv.activity.MusicNew2Activity;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.LoginUtil;
import com.talrovia.patient.utils.db.EvaluateUtil;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that acts as the TaskView for its presenter; its views are injected by ButterKnife in
 * onCreate.
 */
public class TaskActivity extends BaseActivity implements TaskView {
    @BindView(R.id.task_firstday)
    TextView taskFirstday;
    @BindView(R.id.task_firstmoney)
    TextView taskFirstmoney;
    @BindView(R.id.task_firstll)
    LinearLayout taskFirstll;
    @BindView(R.id.task_secondday)
    TextView taskSecondday;
    @BindView(R.id.task_secondmoney)
    TextView taskSecondmoney;
    @BindView(R.id.task_secondll)
    LinearLayout taskSecondll;
    @BindView(R.id.task_thirdday)
    TextView taskThirdday;
    @BindView(R.id.task_thirdmoney)
    TextView taskThirdmoney;
    @BindView(R.id.task_thirdll)
    LinearLayout taskThirdll;
    @BindView(R.id.task_fourthday)
    TextView taskFourthday;
    @BindView(R.id.task_fourthmoney)
    TextView taskFourthmoney;
    @BindView(R.id.task_fourthll)
    LinearLayout taskFourthll;
    @BindView(R.id.task_fivethday)
    TextView taskFivethday;
    @BindView(R.id.task_fivethmoney)
    TextView taskFivethmoney;
    @BindView(R.id.task_fivethll)
    LinearLayout taskFivethll;
    @BindView(R.id.task_sixthday)
    TextView taskSixthday;
    @BindView(R.id.task_sixthmoney)
    TextView taskSixthmoney;
    @BindView(R.id.task_sixthll)
    LinearLayout taskSixthll;
    @BindView(R.id.task_seventhday)
    TextView taskSeventhday;
    @BindView(R.id.task_seventhll)
    RelativeLayout taskSeventhll;
    @BindView(R.id.task_qd_success_cj_click)
    ImageView taskQdSuccessCjClick;
    @BindView(R.id.task_qd_success_close_click)
    ImageView taskQdSuccessCloseClick;
    @BindView(R.id.task_qd_success_show)
    ConstraintLayout taskQdSuccessShow;
    @BindView(R.id.task_qd_success_smb_show)
    LinearLayout taskQdSuccessSmbShow;
    @BindView(R.id.task_qd_success_number)
    TextView taskQdSuccessNumber;
    @BindView(R.id.task_task_rcy)
    RecyclerView taskTaskRcy;
    @BindView(R.id.civ_user_avatar)
    CircleImageView civ_user_avatar;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.tv_openviptips)
    TextView tv_openviptips;
    @BindView(R.id.task_vip_show_click)
    LinearLayout taskVipShowClick;
    /**
     * Created in initView and used in onResume, so initView must run before the first onResume.
     */
    private TaskPresenter presenter;
    private String isfinish;
    /**
     * Refilled on every load; initCalendarRL reads indexes 0 to 6, so the server must send at
     * least seven calendar entries.
     */
    private List<TaskCalendarModel> calendarModels = new ArrayList<>();
    /**
     * The adapter holds this same list object, so loads change it in place with clear and addAll;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<TaskRewardListModel>taskRewardListModels;
    private TaskTaskAdapter taskTaskAdapter;
    /**
     * Holds the latest rewardinfo text from the server, replaced on each load.
     */
    private String dialogContent;
    @BindView(R.id.task_top_smb)
    TextView taskTopSmb;
    @BindView(R.id.task_qd_success_dialog)
    ConstraintLayout task_qd_success_dialog;

    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private XTabPagerAdapter pagerAdapter;

    @Override
    protected void initView() {
        // Light status-bar icons over the main blue colour, since the title bar is hidden and the
        // page header fills the top.
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.main_blue).init();
        hideTitleBar();
        // Passes the presenter a ViewModel scoped to this activity, plus this activity as the view
        // it reports back to.
        presenter = new TaskPresenterImpl(ViewModelProviders.of(this).get(TaskViewModel.class),this);
        presenter.initView();
        // Creates the empty list and adapter before any data arrives, so the first
        // showHaveDataView can clear and fill them.
        initTaskList();

        titleList.add("晚安豆兑换");
        titleList.add("现金秒杀");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so a task finished in another activity shows its
        // new state when the user comes back.
        presenter.initHttpData();
    }

    //初始化任务列表
    private void initTaskList() {
        taskRewardListModels = new ArrayList<>();
        // The adapter gets the same list object that showHaveDataView later fills and that the
        // click listener indexes.
        taskTaskAdapter = new TaskTaskAdapter(taskRewardListModels,this);
        LinearLayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        taskTaskRcy.setLayoutManager(manager);
        taskTaskRcy.setAdapter(taskTaskAdapter);
        taskTaskAdapter.setOnItemClickListener(new TaskTaskAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int positon) {
                // The position indexes the list the adapter displays, so the tapped row and this
                // model always match.
                TaskRewardListModel taskModel = taskRewardListModels.get(positon);
                // Only rows whose isclick is "Y" open anything; every other value shows the
                // time-limit toast instead. The check calls equals on isclick itself, so the
                // server has to send that field.
                if (taskModel.isclick.equals("Y")){
                    // Routes by the server's type code; a code with no case here does nothing when
                    // tapped.
                    switch (taskModel.type) {
                        case "0004":
                            startActivity(CommunitySendActivity.class);
                            break;
                        case "0017":
                            startActivity(RecommendAwardActivity.class);
                            break;
                        case "0018":
                        case "0010":
                        case "0011":
                            // extra is a JSON string; for example extra
                            // {"major_type":"2","did":"15"} gives a BuyMusicModel with major_type
                            // "2" and did "15".
                            String major_type = JsonUtils.getSinglePara(taskModel.extra, "major_type");
                            String didValue = JsonUtils.getSinglePara(taskModel.extra, "did");
                            Intent intent = new Intent(TaskActivity.this, MusicNew2Activity.class);
                            BuyMusicModel buyMusicModel = new BuyMusicModel();
                            buyMusicModel.major_type = major_type;
                            buyMusicModel.did = didValue;
                            intent.putExtra("key", 1);
                            intent.putExtra("model", buyMusicModel);
                            // All three music codes open the same screen, but only 0018 also asks
                            // it to show the share guide.
                            if (taskModel.type.equals("0018")) {
                                intent.putExtra("show_share_guide", true);
                            }
                            startActivity(intent);
                            break;
                        case "0014":
                            startActivity(TrainVideoListActivity.class);
                            break;
                        case "0006":
                        {
                            Intent intent1 = new Intent(TaskActivity.this, ArticleListNewActivity.class);
                            intent1.putExtra("name", "");
                            startActivity(intent1);
                        }
                            break;
                        case "0013":
                            Intent intent2 = new Intent(TaskActivity.this, RecordMedicineActivity.class);
                            startActivity(intent2);
                            break;
                        case "0012":
                            // Closes this screen and posts "goto_record" on the default EventBus,
                            // leaving it to any subscriber to open the record page.
                            finish();
                            EventBus.getDefault().post(new EventBusModel("goto_record",null));
                            break;
                        case "0001":
                        {
                            // Both values come from the task's extra JSON; ids is passed on to the
                            // evaluation flow in either branch.
                            String isevaluate = JsonUtils.getSinglePara(taskModel.extra, "isevaluate");
                            String ids = JsonUtils.getSinglePara(taskModel.extra, "ids");
                            //已经评测过了
                            if (isevaluate.equals("1")) {
                                EvaluateUtil.startEvaluate(TaskActivity.this, ids, null);
                            } else {
                                // Without the "1" flag the user goes to EvaluateNewActivity, which
                                // gets the ids under the key "evaids".
                                Intent intent3 = new Intent(TaskActivity.this, EvaluateNewActivity.class);
                                intent3.putExtra("evaids", ids);
                                startActivity(intent3);
                            }
                        }
                            break;
                        case "0002":
                        case "0016":
                            // Codes 0002 and 0016 both lead to the basic profile screen.
                            startActivity(MyBaseInfoActivity.class);
                            break;
                        case "0005":
                        {
                            Intent intent4 = new Intent(TaskActivity.this, CommunityActivity.class);
                            startActivity(intent4);
                        }
                            break;
                        case "0007":
                            startActivity(ZJKTActivity.class);
                            break;
                        case "0020":
                        {
                            // The room id from extra is sent to the live room as "targetId",
                            // together with the oid.
                            String oidValue = JsonUtils.getSinglePara(taskModel.extra, "oid");
                            String liveRoomId = JsonUtils.getSinglePara(taskModel.extra, "roomid");
                            Intent intent5 = new Intent(TaskActivity.this, LiveRoomNewActivity.class);
                            intent5.putExtra("targetId", liveRoomId);
                            intent5.putExtra("oid", oidValue);
                            startActivity(intent5);
                        }
                            break;
                    }
                } else {
                    // Shown for every row that is not clickable, whatever its type.
                    showToast("该项任务需要在指定时间内完成");
                }

            }
        });
    }

    @Override
    public void showHaveDataView(TaskModel taskModel) {
        // Called by the presenter with a freshly loaded TaskModel; each section is redrawn from it
        // in turn.
        isfinish = taskModel.isfinish;
        calendarModels.clear();
        calendarModels.addAll(taskModel.calendar);
        // Must follow the refill above, because initCalendarRL reads calendarModels by index.
        initCalendarRL();
        taskRewardListModels.clear();
        taskRewardListModels.addAll(taskModel.lists);
        // A full refresh is needed because the list was cleared and refilled rather than edited
        // row by row.
        taskTaskAdapter.notifyDataSetChanged();
        // For example smb "120" displays as "120  >".
        taskTopSmb.setText(taskModel.smb+"  >");
        dialogContent = taskModel.rewardinfo;
        // isvip "1" hides the VIP banner; any other value shows it with the server's openviptips
        // text.
        if(taskModel.isvip.equals("1")){
            taskVipShowClick.setVisibility(View.GONE);
        }else{
            taskVipShowClick.setVisibility(View.VISIBLE);
            tv_openviptips.setText(taskModel.openviptips);
        }

        // A non-empty popdown starts the reward popup; otherwise the overlay is hidden, so a popup
        // left over from an earlier load does not stay on screen.
        if (!TextUtils.isEmpty(taskModel.popdown)){
            showPop(taskModel.popdown);
        }else{
            taskQdSuccessShow.setVisibility(View.GONE);
        }

        // userinfo is read field by field in setUserInfo, so it has to be present in every
        // response.
        setUserInfo(taskModel.userinfo);
    }

    //设置签到控件
    private void initCalendarRL() {
        // Fills six fixed slots through setCalendarText; a list shorter than seven entries throws
        // IndexOutOfBoundsException here.
        TaskCalendarModel firstModel = calendarModels.get(0);
        setCalendarText(taskFirstday,taskFirstmoney,firstModel,taskFirstll);
        TaskCalendarModel secondModel = calendarModels.get(1);
        setCalendarText(taskSecondday,taskSecondmoney,secondModel,taskSecondll);
        TaskCalendarModel thirdModel = calendarModels.get(2);
        setCalendarText(taskThirdday,taskThirdmoney,thirdModel,taskThirdll);
        TaskCalendarModel fourthModel = calendarModels.get(3);
        setCalendarText(taskFourthday,taskFourthmoney,fourthModel,taskFourthll);
        TaskCalendarModel fifthModel = calendarModels.get(4);
        setCalendarText(taskFivethday,taskFivethmoney,fifthModel,taskFivethll);
        TaskCalendarModel sixthModel = calendarModels.get(5);
        setCalendarText(taskSixthday,taskSixthmoney,sixthModel,taskSixthll);
        TaskCalendarModel seventhModel = calendarModels.get(6);
        // The seventh slot has no amount view, so it only switches the title colour and background
        // on whether goods is empty.
        if (TextUtils.isEmpty(seventhModel.goods)){
            taskSeventhday.setText(seventhModel.title);
            taskSeventhday.setTextColor(Color.parseColor("#FFFFFF"));
            taskSeventhll.setBackgroundResource(R.drawable.task_dayitembg2);
        }else{
            taskSeventhday.setText(seventhModel.title);
            taskSeventhday.setTextColor(Color.parseColor("#333333"));
            taskSeventhll.setBackgroundResource(R.drawable.task_dayitembg1);
        }
    }

    /**
     * A day with empty goods shows white text, its coin amount and background bg2; a day with
     * goods shows dark text, the goods and background bg1. For example coin "5" with empty goods
     * gives "+5" on bg2.
     */
    private void setCalendarText(TextView task_firstday,TextView task_firstmoney,TaskCalendarModel Model,LinearLayout taskFirstll){
        if (TextUtils.isEmpty(Model.goods)){
            task_firstday.setText(Model.title);
            task_firstday.setTextColor(Color.parseColor("#FFFFFF"));
            task_firstmoney.setText("+"+Model.coin);
            task_firstmoney.setTextColor(Color.parseColor("#FFFFFF"));
            taskFirstll.setBackgroundResource(R.drawable.task_dayitembg2);
        }else{
            task_firstday.setText(Model.title);
            task_firstday.setTextColor(Color.parseColor("#333333"));
            task_firstmoney.setText("+"+Model.goods);
            task_firstmoney.setTextColor(Color.parseColor("#333333"));
            taskFirstll.setBackgroundResource(R.drawable.task_dayitembg1);
        }
    }

    //设置用户信息
    private void setUserInfo(TaskModel.UserInfo my_user_info){
        // Glide loads headpic into the round avatar, bound to this activity's lifecycle.
        Glide.with(this).load(my_user_info.headpic).into(civ_user_avatar);
        tv_user_name.setText(my_user_info.othername);
        tv_tips.setText(my_user_info.tips);
    }

    private void showPop(String content) {
        // The overlay is shown at once, and the dialog inside it only appears when its animation
        // starts.
        taskQdSuccessShow.setVisibility(View.VISIBLE);
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.task_dialog_out);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                task_qd_success_dialog.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The views are checked for null because this callback runs after the animation
                // ends.
                if (taskQdSuccessSmbShow != null && taskQdSuccessCjClick != null) {
                    // popdown is JSON; type "dzp" shows the draw button, and any other type counts
                    // the "content" value up in the coin area.
                    String type = JsonUtils.getSinglePara(content,"type");
                    if (type.equals("dzp")){
                        taskQdSuccessSmbShow.setVisibility(View.GONE);
                        taskQdSuccessCjClick.setVisibility(View.VISIBLE);
                    }else{
                        taskQdSuccessSmbShow.setVisibility(View.VISIBLE);
                        taskQdSuccessCjClick.setVisibility(View.GONE);
                        String number = JsonUtils.getSinglePara(content,"content");
                        startNumber(number);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Starts the entrance animation, whose listener drives every step above.
        task_qd_success_dialog.startAnimation(loadAnimation);
    }

    /**
     * Created when the activity is built on the main thread, so the callbacks it posts run on the
     * main looper and may touch views.
     */
    private Handler handler = new Handler();
    private int number;
    /**
     * Total time of the count-up in milliseconds, split evenly over the steps.
     */
    private int mainTime = 400;
    // Counts the reward number up to the target value, spread over mainTime milliseconds
    private void startNumber(String myString){
        // Resets the counter first, so a second popup starts again from zero. parseInt throws if
        // content is not an integer.
        number = 0;
        int myNumber = Integer.parseInt(myString);
        // run() is called directly instead of start(), so the first step runs at once on the
        // calling thread; every later step is the same Runnable posted again through the handler.
        new Thread() {
            @Override
            public void run() {
                super.run();
                number++;
                taskQdSuccessNumber.setText("+" + number);
                if (number != myNumber) {
                    // The delay uses integer division: a target of 20 gives 400 / 20 = 20 ms per
                    // step and about 400 ms in total, while any target above 400 gives 0 ms steps.
                    handler.postDelayed(this, mainTime / myNumber);
                }
            }
        }.run();
    }

    @Override
    public void showErrorMsg(String errorMsg) {
    }

    @Override
    protected void initHttpData() {
    }

    /**
     * One handler for all the bound buttons; clicks on the popup overlay and on its close icon
     * both dismiss it.
     */
    @OnClick({R.id.ic_back,R.id.task_top_smb,R.id.task_qd_success_show,R.id.task_qd_success_cj_click,R.id.task_qd_success_close_click,R.id.task_vip_show_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                // Closes the screen through BaseActivity's removeActivity rather than calling
                // finish directly.
                removeActivity(this);
                break;
            case R.id.task_qd_success_close_click2:
            case R.id.task_qd_success_show:
            case R.id.task_qd_success_close_click:
                // Only the popup overlay is hidden; the loaded data and lists stay as they are.
                taskQdSuccessShow.setVisibility(View.GONE);
                break;
            case R.id.task_top_smb:
                // A logged-in user opens the coin details screen, and anyone else is sent to the
                // login flow instead.
                if(App.getUserData().getIslogin().equals("Y")){
                    startActivity(MySleepCoinActivity.class);
                }else{
                    LoginUtil.login(this,"21",false);
                }

                break;
            case R.id.task_qd_success_cj_click:
                // Opens the check-in web page with the user id as a query parameter, then hides
                // the popup so it is gone when the user returns.
                Intent intent = new Intent(this, RechargeWebViewActivity.class);
                intent.putExtra("title","");
                intent.putExtra("url","https://www.sleep-app.example:8080/patient/active/checkin?userid="+App.getUserData().getUserid());
                startActivity(intent);
                taskQdSuccessShow.setVisibility(View.GONE);
                break;
            case R.id.task_vip_show_click:
                Intent intent2 = new Intent(this, BuyVipActivity.class);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to the inflated layout, right after
        // super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutRes() {
        // BaseActivity inflates this layout for the screen.
        return R.layout.activity_task;
    }
}
