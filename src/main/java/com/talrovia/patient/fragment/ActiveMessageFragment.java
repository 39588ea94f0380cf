/*
 * Shows the activity push messages stored in the local greenDAO table as a swipeable list and
 * opens the screen each message's push type names when it is tapped. initView loads all
 * ActiveMessage rows into activeMessages and reverses them, then builds the list. The swipe-delete
 * listener and the tap listener both read that same list by adapter position, so the list and the
 * table have to be changed together. A delete removes the message from the table and then from the
 * list. A tap marks the message read in both places, clears the app's notifications and then
 * routes by pushtype.
 */
package com.talrovia.patient.fragment;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.activity.ActivityInfoActivity;
import com.talrovia.patient.MVP.activity.LiveAndVideoActivity;
import com.talrovia.patient.MVP.activity.MedicalDoctorStepActivity;
import com.talrovia.patient.MVP.activity.MedicalRevisitStepActivity;
import com.talrovia.patient.MVP.activity.MyDoctorAdviceMissionActivity;
import com.talrovia.patient.MVP.activity.MyMatchRecordActivity;
import com.talrovia.patient.MVP.activity.PhoneOrderDescActivity;
import com.talrovia.patient.MVP.activity.RecordMedicineActivity;
import com.talrovia.patient.MVP.activity.SleepReport4Activity;
import com.talrovia.patient.MVP.activity.TaskActivity;
import com.talrovia.patient.MVP.activity.TrainVideoListActivity;
import com.talrovia.patient.MVP.activity.VideoDetailActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BuyVipActivity;
import com.talrovia.patient.activity.MainActivity;
import com.talrovia.patient.activity.MyCouponsListActivity;
import com.talrovia.patient.activity.MySleepCoinActivity;
import com.talrovia.patient.activity.OneWebViewActivity;
import com.talrovia.patient.activity.SMBProductActivity;
import com.talrovia.patient.adapter.recyclerview.MessageAdapter;
import com.talrovia.patient.greendao.ActiveMessageDao;
import com.talrovia.patient.model.ActiveMessage;
import com.talrovia.patient.model.BuyMusicModel;
import com.talrovia.patient.model.EventBusModel;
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

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment whose layout has two parts, the message list and an empty-state panel; refreshList and
 * the delete handler decide which of the two is visible.
 */
public class ActiveMessageFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    SwipeMenuRecyclerView recyclerview;
    @BindView(R.id.ll_no_message)
    LinearLayout ll_no_message;
    /**
     * DAO for the ActiveMessage table; deletes and updates go through it using the same objects
     * that activeMessages holds.
     */
    private ActiveMessageDao activeMessageDao;
    /**
     * Rows in the reverse of the order loadAll returned them; positions reported by the swipe menu
     * and by the adapter are used directly as indexes into this list.
     */
    private List<ActiveMessage> activeMessages;
    private MessageAdapter activeMessageAdapter;
    /**
     * Used only in the tap handler, to cancel the app's notifications.
     */
    private NotificationManager notificationManager;
    /**
     * Sends the tracking events for article and activity messages; it is null-checked before each
     * use.
     */
    private StatisticsHttpUtils utils;

    /**
     * Nothing is fetched over the network; all data comes from the local table read in initView.
     */
    @Override
    protected void initHttpData() {

    }

    /**
     * 侧滑菜单点击事件
     */
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int position, int menuPosition, int direction) {
            // 先关闭菜单。
            closeable.smoothCloseMenu();
            if (menuPosition == 0) { // 删除按钮被点击。
                // The message is read at position before anything is removed, so the index still
                // points at the row the user swiped.
                ActiveMessage delMessage = activeMessages.get(position);
                // The row is deleted from the table first; the list and the adapter are updated
                // only after the empty check.
                activeMessageDao.delete(delMessage);
                List<ActiveMessage> activeMessageList = activeMessageDao.loadAll();
                // The empty check uses a fresh loadAll count, not the in-memory list, which still
                // holds the deleted item at this point; with one row left, deleting it gives size
                // 0 and the empty panel is shown.
                if (activeMessageList.size() == 0) {
                    ll_no_message.setVisibility(View.VISIBLE);
                    recyclerview.setVisibility(View.GONE);
                }
                // The list removal comes before notifyItemRemoved so the adapter sees the new item
                // count, and the DefaultItemAnimator animates just this one row.
                activeMessages.remove(position);
                activeMessageAdapter.notifyItemRemoved(position);
            }
        }
    };

    /**
     * 侧滑菜单
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // Button width: 60 passed through CommentUtil.dpToPx and truncated to an int.
            int width = (int) CommentUtil.dpToPx(getActivity(), 60);

            // The menu has a single right-side item labelled 删除 (delete). Because it is the only
            // item it gets menuPosition 0, the value the click listener checks. The left menu is
            // left empty.
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackgroundDrawable(R.drawable.selector_red)
                    .setText("删除")// 文字
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(RecyclerView.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。
        }
    };

    @Override
    protected void initView(View view) {
        utils = new StatisticsHttpUtils();
        hideTitleBar();
        // The session comes from GreenDaoDBUtil; the DAO is kept for the delete and update calls
        // made later.
        activeMessageDao = GreenDaoDBUtil.getDaoSession().getActiveMessageDao();
        activeMessages = activeMessageDao.loadAll();
        // The list is reversed in place, so index 0 is the last row loadAll returned; every later
        // position lookup relies on this order.
        Collections.reverse(activeMessages);
        notificationManager = (NotificationManager) getFragmentContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Runs last because it uses activeMessages, the DAO and notificationManager, which are all
        // set above.
        initMessageList();
    }

    @Override
    protected int getContentLayoutRes() {
        // This layout must contain the recyclerview and ll_no_message ids, which the view binding
        // looks up.
        return R.layout.fragment_active_message;
    }

    private void initMessageList() {
        // Tells RecyclerView that item changes never resize the view itself, so inserts and
        // removals need no full re-layout.
        recyclerview.setHasFixedSize(true);
        recyclerview.setItemAnimator(new DefaultItemAnimator());

        recyclerview.addItemDecoration(new SpaceItemDecoration(0, (int) CommentUtil.dpToPx(getActivity(), 1), 0, 0));// 添加分割线。

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);

        // 设置菜单创建器。
        recyclerview.setSwipeMenuCreator(swipeMenuCreator);
        // 设置菜单Item点击监听。
        recyclerview.setSwipeMenuItemClickListener(menuItemClickListener);

        // The adapter is built over the same list the listeners index. It is attached to the view
        // only in refreshList, and only when there is at least one message.
        activeMessageAdapter = new MessageAdapter(getFragmentContext(), activeMessages);

        // Chooses between the empty panel and the list before any tap can happen.
        refreshList();
        activeMessageAdapter.setOnItemClickListener(new MessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // cancelAll clears every notification this app has posted, not just the one for
                // the tapped message.
                notificationManager.cancelAll();
                ActiveMessage activeMessage = activeMessages.get(position);
                // The read flag is stored as the string "1". It is saved through update, and
                // updateMessage then redraws only this row.
                activeMessage.setReaded("1");
                activeMessageDao.update(activeMessage);
                activeMessages.get(position).setReaded("1");
                activeMessageAdapter.updateMessage(position);
                String pushtype = activeMessage.getPushtype();
                final String openurl = activeMessage.getOpenurl();
                final String title = activeMessage.getTitle();
                // Each case maps one push type to a destination. An unlisted type reaches default,
                // which only closes the host activity. A push205 or push209 whose openurl is empty
                // or not recognised does nothing beyond marking the message read.
                switch (pushtype) {
                    case "push100": {
                        // openurl is a web address here, shown in the web-view screen under the
                        // message title.
                        Intent intent = new Intent(getFragmentContext(), OneWebViewActivity.class);
                        intent.putExtra("url", openurl);
                        intent.putExtra("title", title);
                        startActivity(intent);
                    }
                    break;
                    //奖励
                    case "push101": {
                        startActivity(MySleepCoinActivity.class);
                    }
                    break;
                    //优惠券
                    case "push102": {
                        startActivity(MyCouponsListActivity.class);
                    }
                    break;
                    // 评价
                    case "push103": {
                        // For this type ids carries the appraisal id; null goes in EvaluateUtil's
                        // third argument.
                        String appraiseId = activeMessage.getIds();
                        EvaluateUtil.startEvaluate(getFragmentContext(), appraiseId, null);
                    }
                    break;
                    //开通会员
                    case "push104": {
                        Intent intent = new Intent(getFragmentContext(), BuyVipActivity.class);
                        startActivity(intent);
                    }
                    break;
                    case "push105": {
                        // finish() only schedules the close, so the post on the next line still
                        // runs; acting on goto_record is left to an EventBus subscriber.
                        getActivity().finish();
                        EventBus.getDefault().post(new EventBusModel("goto_record", null));
                    }
                    break;
                    case "push106": {
                        startActivity(TrainVideoListActivity.class);
                    }
                    break;
                    case "push107": {
                        startActivity(RecordMedicineActivity.class);
                    }
                    break;
                    case "push108": {
                        // push108, push109 and push110 are handled the same way: close the host
                        // activity and post goto_hospitalize.
                        getActivity().finish();
                        EventBus.getDefault().post(new EventBusModel("goto_hospitalize", null));
                    }
                    break;
                    case "push109": {
                        getActivity().finish();
                        EventBus.getDefault().post(new EventBusModel("goto_hospitalize", null));
                    }
                    break;
                    case "push110": {
                        getActivity().finish();
                        EventBus.getDefault().post(new EventBusModel("goto_hospitalize", null));
                    }
                    break;
                    case "push111": {
                        startActivity(SMBProductActivity.class);
                    }
                    break;
                    case "push112": {
                        startActivity(SleepReport4Activity.class);
                    }
                    break;
                    //文章跳转
                    case "push113": {

                        // For an article, ids is the article id. A knowledge event carrying it as
                        // dataid is sent when the stats helper exists, and then
                        // ActivityInfoActivity opens with key "0".
                        String dataid = activeMessage.getIds();
                        Map<String, String> map = new HashMap<>();
                        map.put("dataid", dataid);
                        if (null != utils) {
                            utils.Event(getFragmentContext(), "knowledge", map);
                        }

                        Intent intent = new Intent(getFragmentContext(), ActivityInfoActivity.class);
                        intent.putExtra("key", "0");
                        intent.putExtra("id", activeMessage.getIds());
                        intent.putExtra("title", activeMessage.getTitle());
                        startActivity(intent);
                    }
                    break;
                    //活动跳转
                    case "push114": {

                        // Same flow as push113, but it logs an active event and passes key "1", so
                        // ActivityInfoActivity serves both kinds.
                        String dataid = activeMessage.getIds();
                        Map<String, String> map = new HashMap<>();
                        map.put("dataid", dataid);
                        if (null != utils) {
                            utils.Event(getFragmentContext(), "active", map);
                        }

                        Intent intent = new Intent(getFragmentContext(), ActivityInfoActivity.class);
                        intent.putExtra("key", "1");
                        intent.putExtra("id", activeMessage.getIds());
                        intent.putExtra("title", activeMessage.getTitle());
                        startActivity(intent);
                    }
                    break;
                    //跳转到任务页面
                    case "push115": {
                        startActivity(TaskActivity.class);
                    }
                    break;
                    //视频课程跳转
                    case "push116": {
                        // Video course: ids is passed as videoid, with page sleepclass and key
                        // "0".
                        Intent intent = new Intent(getFragmentContext(), VideoDetailActivity.class);
                        intent.putExtra("page", "sleepclass");
                        intent.putExtra("key", "0");
                        intent.putExtra("videoid", activeMessage.getIds());
                        startActivity(intent);
                    }
                    break;

                    case "push203": {
                        startActivity(MyDoctorAdviceMissionActivity.class);
                    }
                    break;
                    case "push205": {
                        // Here openurl is not a link but a keyword: revisit, appoint or doctor.
                        // Each branch passes ids (as value_of_revisitid, or as busid for appoint)
                        // plus the whole message serialized by fastjson as pushjson. Revisit and
                        // doctor start at step3.
                        String openurl1 = activeMessage.getOpenurl();
                        if (!TextUtils.isEmpty(openurl1)) {
                            // openurl1 is non-empty here, so equals cannot be called on null.
                            if (openurl1.equals("revisit")) {

                                Intent intent = new Intent(getFragmentContext(), MedicalRevisitStepActivity.class);
                                intent.putExtra("revisit_step", "step3");
                                intent.putExtra("value_of_revisitid", activeMessage.getIds());
                                intent.putExtra("pushjson", JSONObject.toJSONString(activeMessage));
                                startActivity(intent);

                            } else if (openurl1.equals("appoint")) {
                                Intent intent = new Intent(getFragmentContext(), PhoneOrderDescActivity.class);
                                intent.putExtra("busid", activeMessage.getIds());
                                intent.putExtra("pushjson", JSONObject.toJSONString(activeMessage));
                                startActivity(intent);
                            } else if (openurl1.equals("doctor")) {
                                Intent intent = new Intent(getFragmentContext(), MedicalDoctorStepActivity.class);

                                intent.putExtra("revisit_step", "step3");
                                intent.putExtra("value_of_revisitid", activeMessage.getIds());
                                intent.putExtra("pushjson", JSONObject.toJSONString(activeMessage));
                                startActivity(intent);


                            }
                        }
                    }
                    break;
                    case "push209": {
                        String openurl1 = activeMessage.getOpenurl();
                        if (!TextUtils.isEmpty(openurl1)) {
                            if (openurl1.equals("revisit")) {
                                // push209 revisit goes to step4 through the start helper with
                                // ismessage false, while push206 below calls the same helper with
                                // true; the doctor branch builds its intent by hand.
                                boolean value_of_ismessage = false;

                                MedicalRevisitStepActivity.start(getFragmentContext(), value_of_ismessage, "step4", activeMessage.getIds());
                            } else if (openurl1.equals("doctor")) {
                                Intent intent = new Intent(getFragmentContext(), MedicalDoctorStepActivity.class);

                                intent.putExtra("revisit_step", "step4");
                                intent.putExtra("value_of_revisitid", activeMessage.getIds());
                                intent.putExtra("pushjson", JSONObject.toJSONString(activeMessage));
                                startActivity(intent);
                            }
                        }
                    }
                    break;
                    case "push206": {
                        boolean value_of_ismessage = true;

                        MedicalRevisitStepActivity.start(getFragmentContext(), value_of_ismessage, "step4", activeMessage.getIds());
                    }
                    break;
                    case "push119": {
                        // push119 and push120 reopen MainActivity with a "1" flag extra,
                        // notification_discover or mission_topic, for MainActivity to read.
                        Intent intent = new Intent(getFragmentContext(), MainActivity.class);
                        intent.putExtra("notification_discover", "1");
                        startActivity(intent);

                    }
                    break;
                    case "push120": {
                        Intent intent = new Intent(getFragmentContext(), MainActivity.class);
                        intent.putExtra("mission_topic", "1");
                        startActivity(intent);
                    }
                    break;

                    //购买声音包
                    case "push121": {
                        BuyMusicModel model = new BuyMusicModel();

                        // For push121, ids holds a JSON string rather than an id. major_type and
                        // did are read from it by JsonUtils.getSinglePara and packed into a
                        // BuyMusicModel.
                        String major_type = JsonUtils.getSinglePara(activeMessage.getIds(), "major_type");
                        model.major_type = major_type;

                        String did = JsonUtils.getSinglePara(activeMessage.getIds(), "did");
                        model.did = did;

                        Intent intent = new Intent(getFragmentContext(), MusicNew2Activity.class);
                        // key is put as the int 1 here, unlike the string keys in the other cases,
                        // so the receiving screen must read it as an int.
                        intent.putExtra("key", 1);
                        intent.putExtra("model", model);
                        startActivity(intent);

                    }
                    break;
                    case "push122": {
                        Intent intent = new Intent(getFragmentContext(), LiveAndVideoActivity.class);
                        startActivity(intent);
                    }
                    break;
                    case "push123": {
                        Intent intent = new Intent(getFragmentContext(), MyMatchRecordActivity.class);
                        startActivity(intent);
                    }
                    break;
                    // Any push type not listed above only closes the host activity.
                    default: {
                        getActivity().finish();
                    }
                }
            }
        });

    }

    /*
     * 设置列表是否有消息
     * */
    private void refreshList() {
        // With no messages, the adapter is never attached and only the empty panel shows.
        if (activeMessages.size() == 0) {
            ll_no_message.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
        } else {
            ll_no_message.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
            // Otherwise the adapter is attached here and handed the list again through
            // setMessageList, and the empty panel is hidden.
            recyclerview.setAdapter(activeMessageAdapter);
            activeMessageAdapter.setMessageList(activeMessages);
        }
    }

}
