/*
 * Shows one chat conversation and keeps it in step with the server. initView reads the target id
 * and title from the launching intent's data URI, fills the header, and asks the server for the
 * chat state; the reply sets isgag, issend, doctorid, pocket, favour and the tip banner. The
 * RongIM send listener drops outgoing messages while isgag is "N". After each text, image or voice
 * message is sent, it posts a copy to the server, and every reply refreshes isgag. A bottom board
 * slides in when issend is not "Y" or when the portrait area is tapped, and the buy button hands
 * the fetched price fields to PaymentActivity.
 */
package com.talrovia.patient.chat;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.activity.DoctorInfoActivity;
import com.talrovia.patient.activity.PaymentActivity;
import com.talrovia.patient.activity.TrainHtmlActivity;
import com.talrovia.patient.model.ChatPicAndNameModel;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.PayTWAskModel;
import com.talrovia.patient.model.PaymentData;
import com.talrovia.patient.model.UserData;
import com.talrovia.patient.statistics.StatisticsHttpUtils;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.LoginUtil;
import com.talrovia.patient.utils.RxTimer;
import com.talrovia.patient.utils.SafeUtils;
import com.talrovia.patient.utils.UserSPUtil;
import com.talrovia.patient.utils.db.GreenDaoDBUtil;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.dialog.AlertDialog;
import com.talrovia.patient.view.imageview.MyImageView;
import com.yanzhenjie.nohttp.rest.Response;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class ConversationActivity extends BaseActivity {
    @BindView(R.id.rc_edit_text)
    EditText rc_edit_text;
    @BindView(R.id.iv_doctor_pic)
    MyImageView iv_doctor_pic;
    @BindView(R.id.rl_conversion_right)
    RelativeLayout rl_conversion_right;
    @BindView(R.id.ll_stop_board)
    LinearLayout ll_stop_board;
    @BindView(R.id.tv_chat_title)
    TextView tv_chat_title;
    @BindView(R.id.rc_extension)
    RongExtension rc_extension;
    @BindView(R.id.rl_distance)
    RelativeLayout rl_distance;
    @BindView(R.id.tv_buy_tips)
    TextView tv_buy_tips;
    @BindView(R.id.tv_tw_price)
    TextView tv_tw_price;
    @BindView(R.id.layout_tips)
    LinearLayout layoutTips;
    @BindView(R.id.chat_tips)
    TextView chatTips;
    /**
     * 记录权限的 requestCode
     */
    private final int REQUEST_CODE = 205;
    /**
     * Set only by the portrait-click toggle; when the server reply shows the board through
     * showStopChat, this flag stays false, so the next tap runs showStopChat again rather than
     * hiding it.
     */
    boolean stopBoardShown = false;
    private StatisticsHttpUtils utils;
    /**
     * Filled only by a 200 reply in isChatOutOfTime; until then this, pocket and favour are null
     * when the buy button builds its PaymentData.
     */
    private String doctorid;
    private String favour;
    private String pocket;
    private String tokenid;
    /**
     * Starts as "Y" so messages can be sent before the first reply. The replies to the chat-state,
     * text, image and voice requests all overwrite it, and MySendMessageListener drops sends while
     * it is "N".
     */
    private String isgag = "Y";
    /**
     * Overwritten only by the chat-state reply; any value other than "Y", including a missing one,
     * slides the stop board in.
     */
    private String issend = "Y";

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_conversation;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initView() {

        //统计数据
        utils = new StatisticsHttpUtils();
        if (isLightStatusBar) setStatueBarColor("#F9F8F9");
        // Marks the chat screen as open for the rest of the app; onDestroy sets it back to false.
        App.isChatUi = true;
        hideTitleBar();

        // With no RongIM connection, a dialog offers a fresh start: its button clears the local
        // ActiveMessage and CommentMessage tables and calls firstEnter. The rest of initView still
        // runs while the dialog is showing.
        if (App.getInstance().isRongLink()) {
            Log.i("tag", "已连接");
        } else {
            new AlertDialog(this, 0)
                    .builder().setMsg("会话连接失败，请重新登录")
                    .setNegativeButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GreenDaoDBUtil.getDaoSession().getActiveMessageDao().deleteAll();
                            GreenDaoDBUtil.getDaoSession().getCommentMessageDao().deleteAll();
                            firstEnter();
                        }
                    }).show();
        }

        // The data URI must be present; targetId is the conversation partner and is sent as
        // doctorid in every request this screen makes.
        tokenid = getIntent().getData().getQueryParameter("targetId");
        String conversationTitle = getIntent().getData().getQueryParameter("title");

        // A title that starts with "{" is parsed as JSON holding name and pic, for example
        // {"name":"A","pic":"p.png"} shows "A" and loads p.png into the portrait; any other title
        // is shown as plain text and the portrait is left unchanged.
        if (!TextUtils.isEmpty(conversationTitle) && conversationTitle.length() > 0) {
            String substring = conversationTitle.substring(0, 1);
            if ("{".equals(substring)) {//判断分割
                ChatPicAndNameModel chatPicAndNameModel = JSONObject.parseObject(conversationTitle, ChatPicAndNameModel.class);
                String doctorName = chatPicAndNameModel.getName();
                // When the target matches the stored kf_rongkey, the header shows the fixed
                // customer-service text and the right-hand button is hidden instead of showing the
                // doctor name.
                if (tokenid.equals(UserSPUtil.getString("kf_rongkey"))) {
                    tv_chat_title.setText("在线客服");
                    rl_conversion_right.setVisibility(View.GONE);
                } else {
                    tv_chat_title.setText(doctorName);
                    rl_conversion_right.setVisibility(View.VISIBLE);
                }
                String imageUrl = chatPicAndNameModel.getPic();
                Glide.with(this).load(imageUrl).into(iv_doctor_pic);
            } else {
                tv_chat_title.setText(conversationTitle);
            }
        }
        // Starts the asynchronous chat-state request; its reply lands after the listeners below
        // are registered, and until then isgag keeps its default.
        isChatOutOfTime();
        if (RongIM.getInstance() != null) {
            // Routes every outgoing message through MySendMessageListener, which both vetoes and
            // mirrors sends.
            RongIM.getInstance().setSendMessageListener(new MySendMessageListener());
        }
        RongIM.setConversationBehaviorListener(new MyConversationBehaviorListener());
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().setOnReceiveUnreadCountChangedListener(new MyReceiveUnreadCountChangedListener());
            // Registers a second unread-count listener limited to private conversations, in
            // addition to the one on the line above.
            RongIM.getInstance().setOnReceiveUnreadCountChangedListener(new MyReceiveUnreadCountChangedListener(), Conversation.ConversationType.PRIVATE);
        }
        getPermission();
    }

    /**
     * Registers the device again and reconnects. It posts the MD5 of the device id with app
     * version, system version, model and "android", and gets a UserData back. On success it logs
     * out of RongIM, saves the new ids and tokens in App and UserSPUtil, logs in through
     * LoginUtil, closes this screen and asks the main activity to close. Failures are ignored, so
     * nothing happens after the dialog closes.
     */
    private void firstEnter() {
        HttpUtils utils = new HttpUtils(this);
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("deviceid", SafeUtils.MD5(CommentUtil.getDeviceId(App.getInstance())));
        requestParams.put("appversion", CommentUtil.getAppVersionName(App.getInstance()));
        requestParams.put("systemversion", CommentUtil.getSystemVersion());
        requestParams.put("devicemodel", CommentUtil.getSystemModel());
        requestParams.put("systemtype", "android");
        // Makes the reply arrive parsed as UserData, matching the Callback<UserData> type below.
        utils.setFastParseJsonType(1, UserData.class);
        utils.request("https://www.app.example:8080/patient/Loading/index", requestParams, new com.talrovia.patient.utils.http.Callback<UserData>() {
            @Override
            public void onSucceed(String tag, String status, UserData userData) {
                // Ends the old RongIM session before the new rongkey and rongtoken are stored and
                // LoginUtil.login runs.
                RongIM.getInstance().logout();
                //保存个人信息
                App.setUserData(new UserData(userData.getUserid(), userData.getUtoken(), userData.getRongkey(), userData.getRongtoken(), userData.getIslogin(), userData.getNickname(), userData.getRemarkName()));
                UserSPUtil.put("user_id", userData.getUserid());
                UserSPUtil.put("utoken", userData.getUtoken());
                UserSPUtil.put("rongkey", userData.getRongkey());
                UserSPUtil.put("rongtoken", userData.getRongtoken());
                UserSPUtil.put("islogin", userData.getIslogin());
                //连接融云
                LoginUtil.login(ConversationActivity.this, "switch", false);
                removeActivity(ConversationActivity.this);
                // The event name "close_main_activity" is read by an EventBus subscriber
                // elsewhere, so it must match exactly.
                EventBus.getDefault().post(new EventBusModel("close_main_activity", ""));
                overridePendingTransition(R.anim.splash_in, R.anim.splash_out);
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }

            @Override
            public void onStart(int what) {

            }
        });
    }

    /**
     * 获取权限
     */
    private void getPermission() {
        // Only the microphone is requested, since voice messages need it; below API 23 the
        // permission is granted at install and nothing is asked.
        String[] mPermissionList = new String[]{
                Manifest.permission.RECORD_AUDIO,//录音权限
        };

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, mPermissionList, REQUEST_CODE);
            }
        }
    }

    @OnClick({R.id.rl_chat_back, R.id.rl_doctor_pic, R.id.tv_connect_custom, R.id.rl_conversion_right,
            R.id.ll_buy, R.id.chat_tips, R.id.layout_tips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_chat_back:
                removeActivity(this);
                break;
            case R.id.rl_doctor_pic:
                // Tapping the portrait area toggles the stop board; stopBoardShown decides whether
                // it slides in or out.
                showToast("个人信息");
                if (!stopBoardShown) {
                    showStopChat();
                    stopBoardShown = true;
                } else {
                    hideStopChat();
                    stopBoardShown = false;
                }
                break;
            case R.id.tv_connect_custom:
                CommentUtil.callCustomTel(this);
                break;
            case R.id.rl_conversion_right:
                TrainHtmlActivity.startFromWhere(ConversationActivity.this, "ConversationActivity");
                break;
            case R.id.ll_buy:
                Intent intent = new Intent(this, PaymentActivity.class);
                // The payment extra carries the shown title and the server's doctorid as JSON,
                // along with pocket and favour from the chat-state reply and the literal codes
                // "tw_ask", "ZX", "ZX_4" and "0".
                PayTWAskModel payTWAskModel = new PayTWAskModel(tv_chat_title.getText().toString(), doctorid);
                intent.putExtra("paymentData", new PaymentData("tw_ask", pocket, favour, "ZX", "ZX_4", "0", JSONObject.toJSONString(payTWAskModel)));
                startActivity(intent);
                break;
            case R.id.layout_tips:
                Intent intent1 = new Intent(this, DoctorInfoActivity.class);
                // maindoctor is the empty string unless the tagtips JSON was parsed, so a tap
                // before that opens DoctorInfoActivity with an empty id.
                intent1.putExtra("doctorid", maindoctor);
                startActivity(intent1);
                layoutTips.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate needs the content view to be set by then, or the @BindView
        // ids cannot be found.
        ButterKnife.bind(this);
    }

    @Override
    protected void initHttpData() {

    }

    /**
     * Posts the text of a sent message with the target id. A 200 reply replaces isgag, so the
     * server can block the next send; on any other status or on failure, isgag is left unchanged.
     */
    private void sendTextMessage(String content) {
        HttpUtils utils = new HttpUtils(this);
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("doctorid", tokenid);
        requestParams.put("content", content);
        utils.request("https://www.app.example:8080/patient/Imgtext/saveText", requestParams, new com.talrovia.patient.utils.http.Callback<String>() {
            @Override
            public void onSucceed(String tag, String status, String data) {
                if (status.equals("200")) {
                    isgag = JsonUtils.getSinglePara(data, "isgag");
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }

            @Override
            public void onStart(int what) {

            }
        });

    }

    /**
     * Uploads the sent image files as a multipart field named "pic", and updates isgag the same
     * way as for text.
     */
    private void sendImageMessage(List<File> fileList) {
        HttpUtils utils = new HttpUtils(this);
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("doctorid", tokenid);
        utils.setUploadFile(true);
        utils.addFileList("pic", fileList);
        utils.request("https://www.app.example:8080/patient/Imgtext/saveImg", requestParams, new com.talrovia.patient.utils.http.Callback<String>() {
            @Override
            public void onSucceed(String tag, String status, String data) {
                if (status.equals("200")) {
                    isgag = JsonUtils.getSinglePara(data, "isgag");
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }

            @Override
            public void onStart(int what) {

            }
        });
    }


    /**
     * Uploads the voice file, also under "pic", with the duration as a string in "extra"; a
     * 12-second clip sends extra "12".
     */
    private void sendVoiceMessage(List<File> file, String extra) {
        HttpUtils utils = new HttpUtils(this);
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("doctorid", tokenid);
        requestParams.put("extra", extra);
        utils.setUploadFile(true);
        utils.addFileList("pic", file);
        utils.request("https://www.app.example:8080/patient/Imgtext/saveVoice", requestParams, new com.talrovia.patient.utils.http.Callback<String>() {
            @Override
            public void onSucceed(String tag, String status, String data) {
                if (status.equals("200")) {
                    isgag = JsonUtils.getSinglePara(data, "isgag");
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }

            @Override
            public void onStart(int what) {

            }
        });
    }

    /**
     * 权限获取回调
     *
     * @param requestCode  请求CODE
     * @param permissions  权限数组
     * @param grantResults 获取结果集合
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the microphone request is handled. An empty results array, as when the request is
        // interrupted, shows no toast; a denial in the first slot warns that voice may not work.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE:
                //如果没有获取权限，提示用户
                if (grantResults.length != 0) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        CommentUtil.showSingleToast(App.getInstance(), "拒绝授权录音,语音功能可能无法正常使用");
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Fetches the chat state again when the activity is reused; tokenid is not read again, so
        // the request is for the same target.
        isChatOutOfTime();
    }

    /**
     * Asks the server for this chat's state. A 200 reply sets the send flags and price fields,
     * shows the stop board when issend is not "Y", and fills the buy tips and the price label;
     * pocket "30" gives "5个来回/30元". Non-200 replies and failures change nothing.
     */
    private void isChatOutOfTime() {
        HttpUtils utils = new HttpUtils(this);
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("doctorid", tokenid);//tokenid就是docid
        utils.request("https://www.app.example:8080/patient/Imgtext/intoChatroom", requestParams, new com.talrovia.patient.utils.http.Callback<String>() {
            @Override
            public void onSucceed(String tag, String status, String data) {
                if (status.equals("200")) {
                    isgag = JsonUtils.getSinglePara(data, "isgag");
                    issend = JsonUtils.getSinglePara(data, "issend");
                    doctorid = JsonUtils.getSinglePara(data, "doctorid");
                    pocket = JsonUtils.getSinglePara(data, "pocket");
                    favour = JsonUtils.getSinglePara(data, "favour");
                    String tips = JsonUtils.getSinglePara(data, "buytips");
                    if (!"Y".equals(issend)) {
                        showStopChat();
                    }
                    tv_buy_tips.setText(tips);
                    tv_tw_price.setText("5个来回/" + pocket + "元");
                    String tagtips = JsonUtils.getSinglePara(data, "tagtips");
                    // tagtips is a JSON object string holding content and maindoctor. If it is
                    // present, the banner slides in; if parsing fails, the banner stays up with
                    // its earlier text and maindoctor keeps its old value.
                    if (!TextUtils.isEmpty(tagtips)) {
                        layoutTips.setVisibility(View.VISIBLE);
                        layoutTips.setAnimation(AnimationUtils.loadAnimation(ConversationActivity.this, R.anim.actionsheet_dialog_in));
                        try {
                            org.json.JSONObject object = new org.json.JSONObject(tagtips);
                            String content = object.getString("content");
                            maindoctor = object.getString("maindoctor");
                            if (!TextUtils.isEmpty(content)) {
                                chatTips.setText(content);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (layoutTips.getVisibility() == View.VISIBLE) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // postDelayed runs the hide on the main thread after 1000 * 10
                                    // = 10000 ms, with a slide-out animation.
                                    layoutTips.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            layoutTips.setVisibility(View.GONE);
                                            layoutTips.setAnimation(AnimationUtils.loadAnimation(ConversationActivity.this, R.anim.actionsheet_dialog_out));
                                        }
                                    }, 1000 * 10);
                                }
                            }).start();
                        }

                    } else {
                        // With no tagtips in the reply, the banner is hidden, including one left
                        // from an earlier reply.
                        layoutTips.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }

            @Override
            public void onStart(int what) {

            }
        });


    }

    //融云发送消息监听
    private class MySendMessageListener implements RongIM.OnSendMessageListener {
        @Override
        public Message onSend(Message message) {
            if (isgag.equals("N")) {
                showToast("您的问题已经提交给医生,请耐心等待");
                message = null;
            }
            return message;
        }

        @Override
        public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {

            // Only messages that reached SENT with no error code are copied to the server; FAILED
            // ones and any other status are skipped.
            if (message.getSentStatus() == Message.SentStatus.FAILED) {
                //发送失败时不做处理
            } else if (message.getSentStatus() == Message.SentStatus.SENT) {
                MessageContent messageContent = message.getContent();
                if (messageContent instanceof TextMessage) {//文本消息
                    TextMessage textMessage = (TextMessage) messageContent;
                    Log.d("test", "onSent-TextMessageBean:" + textMessage.getContent());//发送的内容
                    if (sentMessageErrorCode == null) {
                        sendTextMessage(textMessage.getContent());
                    }
                } else if (messageContent instanceof ImageMessage) {//图片消息
                    ImageMessage imageMessage = (ImageMessage) messageContent;
                    Log.d("test", "onSent-ImageMessage:" + imageMessage.getRemoteUri());
                    // The image's local Uri is used because the server copy is uploaded from the
                    // device file.
                    Uri localUri = imageMessage.getLocalUri();//发送的图片local Uri
                    File file = new File(localUri.getPath());
                    if (sentMessageErrorCode == null) {
                        List<File> fileList = new ArrayList<>();
                        fileList.add(file);
                        sendImageMessage(fileList);
                    }
                } else if (messageContent instanceof VoiceMessage) {//语音消息
                    VoiceMessage voiceMessage = (VoiceMessage) messageContent;
                    Log.d("test", "onSent-voiceMessage:" + voiceMessage.getUri().toString());
                    File file = new File(voiceMessage.getUri().getPath());
                    if (sentMessageErrorCode == null) {
                        List<File> fileList = new ArrayList<>();
                        fileList.add(file);
                        // The duration is turned into a string for the "extra" field of
                        // sendVoiceMessage.
                        sendVoiceMessage(fileList, voiceMessage.getDuration() + "");
                    }
                } else if (messageContent instanceof RichContentMessage) {//图文消息
                    // Rich content messages are only logged and are not copied to the server.
                    RichContentMessage richContentMessage = (RichContentMessage) messageContent;
                    Log.d("test", "onSent-RichContentMessage:" + richContentMessage.getContent());
                } else {
                    Log.d("test", "onSent-其他消息，自己来判断处理");
                }
            }
            return false;
        }
    }


    //头像点击等会话行为监听
    private static class MyConversationBehaviorListener implements RongIM.ConversationBehaviorListener {
        @Override
        public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
            // Portrait taps are passed on through EventBus as "rong_chart_list_click" with the
            // UserInfo; returning true marks them as handled. The other callbacks return false and
            // leave RongIM's own handling in place.
            EventBus.getDefault().post(new EventBusModel("rong_chart_list_click", userInfo));
            return true;
        }

        @Override
        public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
            return false;
        }

        @Override
        public boolean onMessageClick(Context context, View view, Message message) {
            return false;
        }

        @Override
        public boolean onMessageLinkClick(Context context, String s) {
            return false;
        }

        @Override
        public boolean onMessageLongClick(Context context, View view, Message message) {
            return false;
        }
    }

    //监听未读消息数
    private static class MyReceiveUnreadCountChangedListener implements RongIM.OnReceiveUnreadCountChangedListener {
        @Override
        public void onMessageIncreased(int i) {
        }
    }


    /**
     * Set from tagtips in isChatOutOfTime and passed to DoctorInfoActivity when the tip banner is
     * tapped.
     */
    String maindoctor = "";

    /**
     * If the soft keyboard is open, it is closed first; if the extension panel is expanded, it is
     * collapsed first. In either case the slide-in waits 100 ms so it starts after the input area
     * begins closing; otherwise it starts at once.
     */
    public void showStopChat() {

        if (CommentUtil.isSoftShowing(this)) {
            CommentUtil.closeInput(rc_edit_text);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    showStopBoard(ll_stop_board);
                }
            }, 100);
        } else if (rc_extension.isExtensionExpanded()) {
            rc_extension.collapseExtension();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    showStopBoard(ll_stop_board);
                }
            }, 100);
        } else {
            showStopBoard(ll_stop_board);
        }

    }

    private void hideStopChat() {
        hideStopBoard(ll_stop_board);
    }

    /**
     * Slides the view up from 125 dp below its place over 300 ms. fillAfter holds the end
     * position, and when the animation ends the spacer rl_distance is shown and the animation
     * cleared.
     */
    private void showStopBoard(final View view) {
        // Measuring with UNSPECIFIED specs gives the view a size before its first slide.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        TranslateAnimation animation = new TranslateAnimation(0, 0, CommentUtil.dpToPx(App.getInstance(), 125f), 0);
        animation.setDuration(300);
        animation.setFillAfter(true);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rl_distance.setVisibility(View.VISIBLE);
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private RxTimer rxTimer = new RxTimer();

    /**
     * 将控件执行向下移出屏幕的动画并隐藏
     */
    public void hideStopBoard(final View view) {
        // The spacer is hidden before the slide-down, the reverse of showStopBoard, where it
        // appears only once the slide-in ends.
        rl_distance.setVisibility(View.GONE);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The mirror of showStopBoard: it moves from 0 down to 125 dp over 300 ms and then sets
        // GONE, so the board takes no space after it leaves.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, CommentUtil.dpToPx(App.getInstance(), 125f));
        animation.setDuration(300);
        animation.setFillAfter(true);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears the chat-screen flag set in initView and posts "refresh_doctor_info" so another
        // screen can reload the doctor's data.
        App.isChatUi = false;
        EventBus.getDefault().post(new EventBusModel("refresh_doctor_info", ""));
        super.onDestroy();
    }
}
