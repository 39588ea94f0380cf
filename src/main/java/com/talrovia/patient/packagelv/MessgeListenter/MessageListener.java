package com.talrovia.patient.packagelv.MessgeListenter;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.rongcloud.chatroomdemo.ChatroomKit;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.talrovia.patient.App.App;
import com.talrovia.patient.broadcastreceiver.AlarmNotificationReceiver;
import com.talrovia.patient.greendao.ActiveMessageDao;
import com.talrovia.patient.greendao.CommentMessageDao;
import com.talrovia.patient.model.ActiveMessage;
import com.talrovia.patient.model.CommentMessage;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.NotificationModel;
import com.talrovia.patient.model.UserData;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.SafeUtils;
import com.talrovia.patient.utils.TimeUtils;
import com.talrovia.patient.utils.UserSPUtil;
import com.talrovia.patient.utils.db.GreenDaoDBUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import de.greenrobot.event.EventBus;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class MessageListener implements RongIMClient.OnReceiveMessageListener{

    private EventBus eventBus = EventBus.getDefault();
    private ActiveMessage activeMessage;
    private CommentMessage commentMessage;

    @Override
    public boolean onReceived(Message message, int i) {
        String senderUserId = message.getSenderUserId();
        String objectName = message.getObjectName();
        if (UserSPUtil.getString("rongkey").equals(senderUserId)) {
            return false;
        }
        if (message.getConversationType() == Conversation.ConversationType.CHATROOM) {
            // 如果是直播聊天室，只需要 ChatroomKit 作处理
            message.getContent().getUserInfo();
            ChatroomKit.handleEvent(0, message);
            return false;
        }
        if (!TextUtils.isEmpty(senderUserId)) {
            if (senderUserId.equals("admin")) { //系统通知
                return handleAdminMessage(message);

            }
            eventBus.post(new EventBusModel("Chat_received", message.getSenderUserId()));
            if (objectName.equals("RC:InfoNtf")) {
                String extra = ((InformationNotificationMessage) message.getContent()).getExtra();
                if (!TextUtils.isEmpty(extra)) {
                    eventBus.post(new EventBusModel("System_tip_msg", extra, message.getSenderUserId()));
                }
            }else if ("imgtext:close".equals(objectName)){
                eventBus.post(new EventBusModel("imgtext_close", null));
            }else if ("imgtext:open".equals(objectName)){
                eventBus.post(new EventBusModel("imgtext_open", null));
            }
            handlePrivateChatMessage(message);
        }

        return false;
    }

    /**
     * 处理私聊的推送过来的消息
     *
     * @param message
     */
    private void handlePrivateChatMessage(Message message) {
        if ("imgtext:space".equals(message.getObjectName())){
            return;
        }
        EventBus.getDefault().post(new EventBusModel("chatmessage", message));
        String extra = null;
        MessageContent content = message.getContent();
        //附加内容
        if (content instanceof TextMessage) {
            extra = ((TextMessage) content).getExtra();
        } else if (content instanceof VoiceMessage) {
            extra = ((VoiceMessage) content).getExtra();
        } else if (content instanceof ImageMessage) {
            extra = ((ImageMessage) content).getExtra();
        } else if (content instanceof RichContentMessage) {
            extra = ((RichContentMessage) content).getExtra();
        }
        if (TextUtils.isEmpty(extra) || "111".equals(extra)) {   
            handleOldMessage(message);
        } else {
            String customData = JsonUtils.getSinglePara(extra, "customData");
            String pushtype = JsonUtils.getSinglePara(customData, "pushtype");
            ActiveMessage danMuMessage = new ActiveMessage();
            danMuMessage.setTitle(JsonUtils.getSinglePara(customData, "title"));
            danMuMessage.setSendTime(TimeUtils.millis2String(message.getSentTime(), new SimpleDateFormat("yyyy-MM-dd")));
            danMuMessage.setContent(JsonUtils.getSinglePara(customData, "content"));
            danMuMessage.setMessagekey(JsonUtils.getSinglePara(customData, "messagekey"));
            danMuMessage.setPushtype(pushtype);
            danMuMessage.setOpenurl(JsonUtils.getSinglePara(customData, "picurl"));
            danMuMessage.setMessageid(message.getSenderUserId());
            danMuMessage.setUpdateTime(message.getSentTime());
            if ("imgtext:close".equals(message.getObjectName())){
                danMuMessage.setContent("咨询已关闭");
            }else if ("imgtext:open".equals(message.getObjectName())){
                danMuMessage.setContent("咨询已开启");
            }
            ActiveMessageDao activeMessageDao = GreenDaoDBUtil.getDaoSession().getActiveMessageDao();
            List<ActiveMessage> messageList = activeMessageDao.queryBuilder().where(ActiveMessageDao.Properties.Messageid.eq(message.getSenderUserId())).list();
            if (messageList != null && messageList.size() != 0) {
                danMuMessage.setId(messageList.get(0).getId());
                if (App.isChatUi) {
                    danMuMessage.setBadge(0);
                } else {
                    danMuMessage.setBadge(messageList.get(0).getBadge() + 1);
                }
                activeMessageDao.update(danMuMessage);
            } else {
                danMuMessage.setBadge(1);
                activeMessageDao.insert(danMuMessage);
            }
            getMessageNumber();

        }
    }

    /**
     * 旧版处理方式
     * @param message
     */
    private void handleOldMessage(final Message message) {
        Request<String> request = NoHttp.createStringRequest("https://www.patient-service.example:8080/patient/Index/getInfoByRongToken", RequestMethod.POST);
        Map params = new HashMap<>();
        UserData userData = App.getUserData();
        if (userData != null) {
            params.put("userid", userData.getUserid());
            params.put("utoken", userData.getUtoken());
            params.put("islogin", userData.getIslogin());
            params.put("timestamp", (System.currentTimeMillis() / 1000) + "");
        }
        params.put("rkey", message.getSenderUserId());
        request.add("params", SafeUtils.rerankMap(params, true));

        Response<String> stringResponse = NoHttp.startRequestSync(request);
        if (stringResponse.isSucceed()) {
            String s = stringResponse.get();
            Logger.d(s);
            final String data = JsonUtils.getSinglePara(s, "data");
            String headpic = JsonUtils.getSinglePara(data, "headpic");
            String name = JsonUtils.getSinglePara(data, "name");
            ActiveMessage activeMessage = new ActiveMessage();
            activeMessage.setTitle(name);
            activeMessage.setSendTime(TimeUtils.millis2String(message.getSentTime(), new SimpleDateFormat("yyyy-MM-dd")));
            String messageContent = "";
            MessageContent content = message.getContent();
            if (content instanceof TextMessage) {
                messageContent = ((TextMessage) content).getContent();
            } else if (content instanceof VoiceMessage) {
                messageContent = "[语音]";
            } else if (content instanceof ImageMessage) {
                messageContent = "[图片]";
            } else if (content instanceof RichContentMessage) {
                messageContent = "[富文本内容]";
            }else if ("imgtext:close".equals(message.getObjectName())){
                messageContent = "咨询已关闭";
            }else if ("imgtext:open".equals(message.getObjectName())){
                messageContent = "咨询已开启";
            }
            activeMessage.setContent(messageContent);
            activeMessage.setMessagekey(message.getSenderUserId());
            activeMessage.setPushtype("push300");
            activeMessage.setOpenurl(headpic);
            activeMessage.setMessageid(message.getSenderUserId());
            activeMessage.setUpdateTime(message.getSentTime());
            ActiveMessageDao activeMessageDao = GreenDaoDBUtil.getDaoSession().getActiveMessageDao();
            List<ActiveMessage> messageList = activeMessageDao.queryBuilder().where(ActiveMessageDao.Properties.Messageid.eq(message.getSenderUserId())).list();
            if (messageList != null && messageList.size() != 0) {
                activeMessage.setId(messageList.get(0).getId());
                if (App.isChatUi) {
                    activeMessage.setBadge(0);
                } else {
                    activeMessage.setBadge(messageList.get(0).getBadge() + 1);
                }
                activeMessageDao.update(activeMessage);
            } else {
                activeMessage.setBadge(1);
                activeMessageDao.insert(activeMessage);
            }
            getMessageNumber();
        }
        
    }

    private boolean handleAdminMessage(Message rongReceiveMessage) {
        TextMessage mContent = (TextMessage) rongReceiveMessage.getContent();
        String extra = mContent.getExtra();
        Log.i("test123", String.valueOf(extra));
        if (!TextUtils.isEmpty(extra)) {
            String customData = JsonUtils.getSinglePara(extra, "customData");
            String pushtype = JsonUtils.getSinglePara(customData, "pushtype");
            Log.i("ReceiveMessageListener", "pushtype===" + pushtype);
            if (!TextUtils.isEmpty(pushtype)) {
                switch (pushtype) {
                    case "push000":
                        String pushcontent = JsonUtils.getSinglePara(customData, "pushcontent");
                        Logger.i(pushcontent);
                        return true;
                    case "push003":
                        eventBus.post(new EventBusModel("doctor_received", extra));
                        return true;
                    case "push005":
                        eventBus.post(new EventBusModel("now_call_finish", extra));
                        return true;
                    case "push006":
                        eventBus.post(new EventBusModel("doctor_video_received", extra));
                        return true;
                    case "push008":
                        eventBus.post(new EventBusModel("video_call_finish", extra));
                        return true;
                    case "push205":
                        savePushMessage(extra, rongReceiveMessage.getSentTime());
                        eventBus.post(new EventBusModel("patient_prescribe_call_finish", extra));
                        if (App.getInstance().isBehind) {
                            Random random = new Random();
                            int i = random.nextInt(10000);
                            showNotification("朋友晚安", JsonUtils.getSinglePara(extra, "messageText"), pushtype, JSONObject.toJSONString(activeMessage), i);
                        }
                        return true;
                    case "push207":
                        eventBus.post(new EventBusModel("live_room_speak_status", extra));
                        return true;
                    case "push210":  //开播提醒
                        String content = JsonUtils.getSinglePara(customData, "content");
                        EventBus.getDefault().post(new EventBusModel("live_room_notification", content));
                        return true;
                    case "push118":
                        if (App.getInstance().isBehind) {
                            showNotification("朋友晚安", JsonUtils.getSinglePara(extra, "messageText"), pushtype, customData, 997);
                        }
                        return true;
                    case "push100":
                        break;
                    case "push101":
                        break;
                    case "push102":
                        break;
                    case "push103":
                        break;
                    case "push104":
                        break;
                    case "push105":
                        break;
                    case "push106":
                        break;
                    case "push107":
                        break;
                    case "push108":
                        break;
                    case "push109":
                        break;
                    case "push110":
                        break;
                    case "push111":
                        break;
                    case "push112":
                        break;
                    case "push113":
                        break;
                    case "push114":
                        break;
                    case "push115":
                        break;
                    case "push116":
                        break;
                    case "push119":
                        break;
                    case "push120":
                        break;
                    case "push121":
                        break;
                    case "push122":
                        break;
                    case "push123":
                        break;
                    case "push209":
                        break;
                    case "push206":
                        eventBus.post(new EventBusModel("patient_prescribe_doctor_refused", extra));
                        break;
                    case "sMsg000":
                    case "sMsg001":
                    case "sMsg002":
                    case "sMsg003":
                    case "sMsg004":
                    case "sMsg005":
                    case "sMsg006":
                    case "sMsg007":
                        if (App.getInstance().isBehind) {
                            String customContent = JsonUtils.getSinglePara(extra, "customData");
                            String sendTime = JsonUtils.getSinglePara(extra, "sendTime").split(" ")[0];
                            activeMessage = JSONObject.parseObject(customContent, ActiveMessage.class);
                            activeMessage.setSendTime(sendTime);
                            showNotification("朋友晚安", JsonUtils.getSinglePara(extra, "messageText"), pushtype, JSONObject.toJSONString(activeMessage), 1);
                        }
                        return true;
                    case "push200":  //新评论，评论回复通知
                    case "push201":
                    case "push202":
                        savePushCommentMessage(extra);
                        savePushCommentMessage(extra, rongReceiveMessage.getSentTime());
                        if (App.getInstance().isBehind) {
                            showNotification("朋友晚安", JsonUtils.getSinglePara(extra, "messageText"), pushtype, JSONObject.toJSONString(commentMessage), 0);
                        }
                        return true;
                    case "push204":
                        if (App.getInstance().isBehind) {
                            showNotification("朋友晚安", JsonUtils.getSinglePara(extra, "messageText"), pushtype, customData, 998);
                        }
                        return true;
                    case "push203":
                        break;
                    default:
                        return false;
                }
                // 其余已知推送类型：保存为消息并在后台时通知
                savePushMessage(extra, rongReceiveMessage.getSentTime());
                if (App.getInstance().isBehind) {
                    Random random = new Random();
                    showNotification("朋友晚安", JsonUtils.getSinglePara(extra, "messageText"), pushtype, JSONObject.toJSONString(activeMessage), random.nextInt(10000));
                }
                return true;
            }

        }
        return false;
    }

    private void showNotification(String title, String messageContent, String pushtype, String customData, int messageid) {
        Intent intent = new Intent(App.getInstance(), AlarmNotificationReceiver.class);
        intent.putExtra("notificationModel", new NotificationModel(title, messageContent, pushtype, customData, messageid));
        App.getInstance().sendBroadcast(intent);
    }

    private void savePushCommentMessage(String extra) {
        String customData = JsonUtils.getSinglePara(extra, "customData");
        String sendTime = JsonUtils.getSinglePara(extra, "sendTime").split(" ")[0];
        commentMessage = JSONObject.parseObject(customData, CommentMessage.class);
        commentMessage.setSendtime(sendTime);
        commentMessage.setReaded("0");
        GreenDaoDBUtil.getDaoSession().getCommentMessageDao().insert(commentMessage);
    }

    private void savePushCommentMessage(String extra, long sentTime) {
        String customData = JsonUtils.getSinglePara(extra, "customData");
        String sendTime = JsonUtils.getSinglePara(extra, "sendTime").split(" ")[0];
        ActiveMessage activeMessage = JSONObject.parseObject(customData, ActiveMessage.class);
        activeMessage.setSendTime(sendTime);
        activeMessage.setUpdateTime(sentTime);
        activeMessage.setTitle("我的评论");
        ActiveMessageDao activeMessageDao = GreenDaoDBUtil.getDaoSession().getActiveMessageDao();
        List<ActiveMessage> messageList = activeMessageDao.queryBuilder().whereOr(ActiveMessageDao.Properties.Pushtype.eq("push200"), ActiveMessageDao.Properties.Pushtype.eq("push201"), ActiveMessageDao.Properties.Pushtype.eq("push202")).list();
        if (messageList != null && messageList.size() != 0) {
            activeMessage.setId(messageList.get(0).getId());
            activeMessageDao.update(activeMessage);
        } else {
            activeMessageDao.insert(activeMessage);
        }
        getMessageNumber();
    }

    private void getMessageNumber() {
        List<ActiveMessage> activeMessages = GreenDaoDBUtil.getDaoSession().getActiveMessageDao().queryBuilder().where(ActiveMessageDao.Properties.Readed.eq("0"), ActiveMessageDao.Properties.Pushtype.notEq("push200"), ActiveMessageDao.Properties.Pushtype.notEq("push201"), ActiveMessageDao.Properties.Pushtype.notEq("push202")).list();
        int totalNumber = 0;
        for (int i = 0; i < activeMessages.size(); i++) {
            ActiveMessage message = activeMessages.get(i);
            totalNumber = totalNumber + message.getBadge();
        }
        int commentNumber = GreenDaoDBUtil.getDaoSession().getCommentMessageDao().queryBuilder().where(CommentMessageDao.Properties.Readed.eq("0")).list().size();
        totalNumber = totalNumber + commentNumber;
        EventBus.getDefault().post(new EventBusModel("main_message_num", totalNumber));  //发送消息群总数
        EventBus.getDefault().post(new EventBusModel("refresh_message_list", totalNumber));

    }


    private void savePushMessage(String extra, long sentTime) {
        String customData = JsonUtils.getSinglePara(extra, "customData");
        String sendTime = JsonUtils.getSinglePara(extra, "sendTime").split(" ")[0];
        activeMessage = JSONObject.parseObject(customData, ActiveMessage.class);
        activeMessage.setSendTime(sendTime);
        activeMessage.setUpdateTime(sentTime);
        activeMessage.setBadge(1);
        GreenDaoDBUtil.getDaoSession().getActiveMessageDao().insert(activeMessage);
        getMessageNumber();
    }
}
