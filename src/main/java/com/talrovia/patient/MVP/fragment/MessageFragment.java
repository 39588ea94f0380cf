package com.talrovia.patient.MVP.fragment;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.activity.ActivityInfoActivity;
import com.talrovia.patient.MVP.activity.LiveAndVideoActivity;
import com.talrovia.patient.MVP.activity.MedicalDoctorStepActivity;
import com.talrovia.patient.MVP.activity.MedicalRevisitStepActivity;
import com.talrovia.patient.MVP.activity.MyMatchRecordActivity;
import com.talrovia.patient.MVP.activity.PhoneOrderDescActivity;
import com.talrovia.patient.MVP.activity.RecordMedicineActivity;
import com.talrovia.patient.MVP.activity.SleepReport4Activity;
import com.talrovia.patient.MVP.activity.TaskActivity;
import com.talrovia.patient.MVP.activity.TrainVideoListActivity;
import com.talrovia.patient.MVP.activity.VideoDetailActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BuyVipActivity;
import com.talrovia.patient.activity.CommentMessageActivity;
import com.talrovia.patient.activity.MainActivity;
import com.talrovia.patient.activity.MyCouponsListActivity;
import com.talrovia.patient.activity.MySleepCoinActivity;
import com.talrovia.patient.activity.OneWebViewActivity;
import com.talrovia.patient.activity.SMBProductActivity;
import com.talrovia.patient.adapter.recyclerview.MessageAdapter;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.greendao.ActiveMessageDao;
import com.talrovia.patient.greendao.CommentMessageDao;
import com.talrovia.patient.model.ActiveMessage;
import com.talrovia.patient.model.BuyMusicModel;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.packagelv.activity.JumpActivity;
import com.talrovia.patient.packagelv.activity.MusicNew2Activity;
import com.talrovia.patient.statistics.StatisticsHttpUtils;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.db.EvaluateUtil;
import com.talrovia.patient.utils.db.GreenDaoDBUtil;
import com.talrovia.patient.view.recyclerview.SpaceItemDecoration;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageFragment extends BaseFragment {

    @BindView(R.id.ll_no_message)
    LinearLayout ll_no_message;

    @BindView(R.id.recyclerview)
    SwipeMenuRecyclerView recyclerview;

    private ActiveMessageDao activeMessageDao;
    private List<ActiveMessage> activeMessages;
    private MessageAdapter messageAdapter;
    private NotificationManager notificationManager;
    private StatisticsHttpUtils utils;
    private int commentMsgPos = -1;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBarMarginTop(R.id.top_bar)
                .init();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void initView(View v) {
        hideTitleBar();

        utils = new StatisticsHttpUtils();

        activeMessageDao = GreenDaoDBUtil.getDaoSession().getActiveMessageDao();
        activeMessages = activeMessageDao.queryBuilder().orderDesc(ActiveMessageDao.Properties.UpdateTime).list();

        notificationManager = (NotificationManager) getFragmentContext().getSystemService(Context.NOTIFICATION_SERVICE);

        initMessageList();
    }

    private void initMessageList() {
        recyclerview.setHasFixedSize(true);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.addItemDecoration(new SpaceItemDecoration(0, (int) CommentUtil.dpToPx(getActivity(), 1f), 0, 0));//上下间距

        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(manager);

        recyclerview.setSwipeMenuCreator(swipeMenuCreator);
        recyclerview.setSwipeMenuItemClickListener(menuItemClickListener);

        messageAdapter = new MessageAdapter(getFragmentContext(), activeMessages);

        refreshList();

        messageAdapter.setOnItemClickListener(new MessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                notificationManager.cancelAll();//如果点击通知，就将更下面dragitem中的进行清理

                ActiveMessage activeMessage = activeMessages.get(position);
                String pushtype = activeMessage.getPushtype();
                String openurl = activeMessage.getOpenurl();
                String title = activeMessage.getTitle();

                if (!"push200".equals(activeMessage.getPushtype()) && !"push201".equals(activeMessage.getPushtype()) && !"push202".equals(activeMessage.getPushtype())) {
                    if ("0".equals(activeMessage.getReaded())) {//消息未读数计入主入口未读消息数
                        activeMessage.setReaded("1");
                        activeMessage.setBadge(0);
                        activeMessageDao.update(activeMessage);

                        activeMessages.get(position).setReaded("1");
                        activeMessages.get(position).setBadge(0);
                        messageAdapter.updateMessage(position);

                        List<ActiveMessage> newmessage = GreenDaoDBUtil.getDaoSession().getActiveMessageDao().queryBuilder().where(
                                ActiveMessageDao.Properties.Readed.eq("0"),
                                ActiveMessageDao.Properties.Pushtype.notEq("push200"),
                                ActiveMessageDao.Properties.Pushtype.notEq("push201"),
                                ActiveMessageDao.Properties.Pushtype.notEq("push202")).list();
                        int activeMessageNum = 0;
                        for (int i = 0; i < newmessage.size(); i++) {
                            ActiveMessage activeMessage1 = newmessage.get(i);
                            activeMessageNum += activeMessage1.getBadge();
                        }

                        int commentMessageNum = GreenDaoDBUtil.getDaoSession().getCommentMessageDao().queryBuilder().where(
                                CommentMessageDao.Properties.Readed.eq("0")).list().size();

                        EventBus.getDefault().post(new EventBusModel("main_message_num", activeMessageNum + commentMessageNum));
                    }
                }

                switch (pushtype) {
                    case "push100":
                        Intent web = new Intent(getFragmentContext(), OneWebViewActivity.class);
                        web.putExtra("url", openurl);
                        web.putExtra("title", title);
                        startActivity(web);

                        break;
                    case "push101":
                        startActivity(MySleepCoinActivity.class);
                        break;
                    case "push102":
                        startActivity(MyCouponsListActivity.class);
                        break;
                    case "push103":
                        String ids = activeMessage.getIds();
                        EvaluateUtil.startEvaluate(getFragmentContext(), ids, null);
                        break;
                    case "push104":
                        Intent intent = new Intent(getFragmentContext(), BuyVipActivity.class);
                        startActivity(intent);
                        break;
                    case "push105":
                        getActivity().finish();
                        EventBus.getDefault().post(new EventBusModel("goto_record", null));
                        break;
                    case "push106":
                        startActivity(TrainVideoListActivity.class);
                        break;
                    case "push107":
                        startActivity(RecordMedicineActivity.class);
                        break;
                    case "push108":
                        getActivity().finish();
                        EventBus.getDefault().post(new EventBusModel("goto_hospitalize", null));
                        break;
                    case "push109":
                        getActivity().finish();
                        EventBus.getDefault().post(new EventBusModel("goto_hospitalize", null));
                        break;
                    case "push110":
                        getActivity().finish();
                        EventBus.getDefault().post(new EventBusModel("goto_hospitalize", null));
                        break;
                    case "push111":
                        startActivity(SMBProductActivity.class);
                        break;
                    case "push112":
                        startActivity(SleepReport4Activity.class);
                        break;
                    case "push113":
                        //点击日志、活动、任务统计
                        Map<String, String> dkMap = new HashMap<>();
                        dkMap.put("dataid", activeMessage.getIds());
                        if (utils != null) {
                            utils.Event(getFragmentContext(), "knowledge", dkMap);
                        }

                        Intent xk_active = new Intent(getFragmentContext(), ActivityInfoActivity.class);
                        xk_active.putExtra("key", "0");
                        xk_active.putExtra("id", activeMessage.getIds());
                        xk_active.putExtra("title", activeMessage.getTitle());
                        startActivity(xk_active);
                        break;
                    case "push114":
                        //点击日志、活动、任务统计
                        Map<String, String> actMap = new HashMap<>();
                        actMap.put("dataid", activeMessage.getIds());
                        if (utils != null) {
                            utils.Event(getFragmentContext(), "active", actMap);
                        }

                        Intent act_active = new Intent(getFragmentContext(), ActivityInfoActivity.class);
                        act_active.putExtra("key", "1");
                        act_active.putExtra("id", activeMessage.getIds());
                        act_active.putExtra("title", activeMessage.getTitle());
                        startActivity(act_active);
                        break;
                    case "push115":
                        startActivity(TaskActivity.class);
                        break;
                    case "push116":
                        Intent xk_video = new Intent(getFragmentContext(), VideoDetailActivity.class);
                        xk_video.putExtra("page", "sleepclass");
                        xk_video.putExtra("key", "0");
                        xk_video.putExtra("videoid", activeMessage.getIds());
                        startActivity(xk_video);
                        break;
                    case "push203":
                        EventBus.getDefault().post(new EventBusModel("goto_doctor_advice", null));
                        break;
                    case "push200":
                    case "push201":
                    case "push202":
                        commentMsgPos = position;
                        startActivity(CommentMessageActivity.class);
                        break;
                    case "push205":
                        String type_205 = activeMessage.getOpenurl();
                        if (!TextUtils.isEmpty(type_205)) {
                            if (type_205.equals("revisit")) {//复诊列表
                                Intent revisit = new Intent(getFragmentContext(), MedicalRevisitStepActivity.class);
                                revisit.putExtra("revisit_step", "step3");
                                revisit.putExtra("value_of_revisitid", activeMessage.getIds());
                                String pushjson = JSONObject.toJSONString(activeMessage);
                                revisit.putExtra("pushjson", pushjson);
                                startActivity(revisit);
                            } else if (type_205.equals("appoint")) {//预约详情界面
                                Intent appointment = new Intent(getFragmentContext(), PhoneOrderDescActivity.class);
                                appointment.putExtra("busid", activeMessage.getIds());
                                appointment.putExtra("pushjson", JSONObject.toJSONString(activeMessage));
                                startActivity(appointment);
                            } else if (type_205.equals("doctor")) {//复诊列表
                                Intent doctor = new Intent(getFragmentContext(), MedicalDoctorStepActivity.class);
                                doctor.putExtra("revisit_step", "step3");
                                doctor.putExtra("value_of_revisitid", activeMessage.getIds());
                                String pushjson_doctor = JSONObject.toJSONString(activeMessage);
                                doctor.putExtra("pushjson", pushjson_doctor);
                                startActivity(doctor);
                            }
                        }
                        break;
                    case "push209":
                        String type_209 = activeMessage.getOpenurl();
                        if (!TextUtils.isEmpty(type_209)) {
                            if (type_209.equals("revisit")) {//复诊列表
                                MedicalRevisitStepActivity.start(getFragmentContext(), false, "step4", activeMessage.getIds());
                            } else if (type_209.equals("doctor")) {//复诊列表
                                Intent doctor = new Intent(getFragmentContext(), MedicalDoctorStepActivity.class);
                                doctor.putExtra("revisit_step", "step4");
                                doctor.putExtra("value_of_revisitid", activeMessage.getIds());
                                String pushjson = com.alibaba.fastjson.JSON.toJSONString(activeMessage);
                                doctor.putExtra("pushjson", pushjson);
                                startActivity(doctor);
                            }
                        }
                        break;
                    case "push206":
                        MedicalRevisitStepActivity.start(getFragmentContext(), true, "step4", activeMessage.getIds());
                        break;
                    case "push119":
                        Intent taskIntent = new Intent(getFragmentContext(), MainActivity.class);
                        taskIntent.putExtra("notification_discover", "1");
                        startActivity(taskIntent);
                        break;
                    case "push120":
                        Intent topicIntent = new Intent(getFragmentContext(), MainActivity.class);
                        topicIntent.putExtra("mission_topic", "1");
                        startActivity(topicIntent);
                        break;
                    case "push121":
                        String exteamjson_121 = activeMessage.getIds();
                        BuyMusicModel buyMusicModel_121 = new BuyMusicModel();
                        String major_type_121 = JsonUtils.getSinglePara(exteamjson_121, "major_type");
                        buyMusicModel_121.major_type = major_type_121;
                        String did_121 = JsonUtils.getSinglePara(exteamjson_121, "did");
                        buyMusicModel_121.did = did_121;

                        Intent playMuisc_121 = new Intent(getFragmentContext(), MusicNew2Activity.class);
                        playMuisc_121.putExtra("key", 1);
                        playMuisc_121.putExtra("model", buyMusicModel_121);
                        startActivity(playMuisc_121);
                        break;
                    case "push122":
                        Intent intentAge = new Intent(getFragmentContext(), LiveAndVideoActivity.class);
                        startActivity(intentAge);
                        break;
                    case "push123":
                        Intent intentMatch = new Intent(getFragmentContext(), MyMatchRecordActivity.class);
                        startActivity(intentMatch);
                        break;
                    case "push300":
                        EventBus.getDefault().post(new EventBusModel("startPrivateChat_pay_finish", ""));
                        Intent intentpri = new Intent();
                        intentpri.putExtra("targetId", activeMessage.getMessagekey());
                        intentpri.putExtra("title", activeMessage.getTitle());
                        intentpri.setClass(getActivity(), JumpActivity.class);
                        startActivity(intentpri);
                        RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, activeMessage.getMessagekey());
                        break;
                    default:
                        getActivity().finish();
                        break;
                }
            }
        });
    }

    private void refreshList() {
        if (activeMessages.size() == 0) {
            ll_no_message.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
        } else {
            ll_no_message.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
            recyclerview.setAdapter(messageAdapter);
            messageAdapter.setMessageList(activeMessages);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusModel event) {
        String code = event.getCode();
        if ("refresh_message_list".equals(code)) {
            refreshMessageList();
        } else if ("refresh_comment_message_badge".equals(code)) {
            if (commentMsgPos != -1) {
                messageAdapter.updateMessage(commentMsgPos);
            }
        } else if ("updata_all_fr".equals(code)) {
            refreshMessageList();
        } else if ("main_read".equals(code)) {
            String messagekey = event.getObject().toString();//消息体id

            int position = -1;
            for (int i = 0; i < activeMessages.size(); i++) {
                if (activeMessages.get(i).getMessagekey().equals(messagekey)) {
                    position = i;
                    break;
                }
            }

            ActiveMessage activeMessage = activeMessages.get(position);
            activeMessage.setReaded("1");
            activeMessage.setBadge(0);
            activeMessageDao.update(activeMessage);

            activeMessages.get(position).setReaded("1");
            activeMessages.get(position).setBadge(0);
            messageAdapter.updateMessage(position);

            List<ActiveMessage> newmessage = GreenDaoDBUtil.getDaoSession().getActiveMessageDao().queryBuilder().where(
                    ActiveMessageDao.Properties.Readed.eq("0"),
                    ActiveMessageDao.Properties.Pushtype.notEq("push200"),
                    ActiveMessageDao.Properties.Pushtype.notEq("push201"),
                    ActiveMessageDao.Properties.Pushtype.notEq("push202")).list();
            int activeMessageNum = 0;
            for (int i = 0; i < newmessage.size(); i++) {
                ActiveMessage mActiveMessage = newmessage.get(i);
                activeMessageNum += mActiveMessage.getBadge();
            }

            int commentMessageNum = GreenDaoDBUtil.getDaoSession().getCommentMessageDao().queryBuilder().where(
                    CommentMessageDao.Properties.Readed.eq("0")).list().size();

            EventBus.getDefault().post(new EventBusModel("main_message_num", activeMessageNum + commentMessageNum));
        }
    }

    private void refreshMessageList() {
        if (activeMessages == null) {
            activeMessages = activeMessageDao.queryBuilder().orderDesc(ActiveMessageDao.Properties.UpdateTime).list();
        } else {
            activeMessages.clear();
            activeMessages.addAll(activeMessageDao.queryBuilder().orderDesc(ActiveMessageDao.Properties.UpdateTime).list());
        }
        refreshList();
    }

    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            closeable.smoothCloseMenu();

            if (menuPosition == 0) {
                ActiveMessage activeMessage = activeMessages.get(adapterPosition);
                activeMessageDao.delete(activeMessage);

                if (activeMessageDao.loadAll().size() == 0) {
                    ll_no_message.setVisibility(View.VISIBLE);
                    recyclerview.setVisibility(View.GONE);
                }

                activeMessages.remove(adapterPosition);
                messageAdapter.notifyItemRemoved(adapterPosition);

                if ("push300".equals(activeMessage.getPushtype()) && !TextUtils.isEmpty(activeMessage.getMessagekey()))//私聊消息
                {
                    RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, activeMessage.getMessagekey(), new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {

                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {

                        }
                    });
                }

                int activeMessageNum = GreenDaoDBUtil.getDaoSession().getActiveMessageDao().queryBuilder().where(
                        ActiveMessageDao.Properties.Readed.eq("0"),
                        ActiveMessageDao.Properties.Pushtype.notEq("push200"),
                        ActiveMessageDao.Properties.Pushtype.notEq("push201"),
                        ActiveMessageDao.Properties.Pushtype.notEq("push202")).list().size();
                int commentMessageNum = GreenDaoDBUtil.getDaoSession().getCommentMessageDao().queryBuilder().where(
                        CommentMessageDao.Properties.Readed.eq("0")).list().size();

                EventBus.getDefault().post(new EventBusModel("main_message_num", activeMessageNum + commentMessageNum));
            }
        }
    };


    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {

            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackgroundDrawable(R.drawable.selector_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth((int) CommentUtil.dpToPx(getActivity(), 60f))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            rightMenu.addMenuItem(deleteItem);
        }
    };
}
