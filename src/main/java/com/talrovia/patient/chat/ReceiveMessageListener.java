package com.talrovia.patient.chat;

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

public class ReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {
    private EventBus eventBus = EventBus.getDefault();

    private CommentMessage commentMessage;
    private ActiveMessage activeMessage;

    @Override
    public boolean onReceived(Message message, int left) {
        String senderUserId = message.getSenderUserId();
        String objectName = message.getObjectName();

        String tokenString = UserSPUtil.getString("rongkey");
        if (tokenString.equals(senderUserId)) {
            return false;
        }

        if (message.getConversationType() == Conversation.ConversationType.CHATROOM) {
            final MessageContent content = message.getContent();
            content.getUserInfo();
            ChatroomKit.handleEvent(0, message);
        } else {
            if (!TextUtils.isEmpty(senderUserId)) {
                if (senderUserId.equals("admin")) {
                    if (handleAdminMessage(message)) {
                        return true;
                    }
                } else {
                    eventBus.post(new EventBusModel("Chat_received", message.getSenderUserId()));
                    if (objectName.equals("RC:InfoNtf")) {
                        InformationNotificationMessage messageContent = (InformationNotificationMessage) message.getContent();
                        String extra = messageContent.getExtra();
                        if (!TextUtils.isEmpty(extra)) {
                            eventBus.post(new EventBusModel("System_tip_msg", extra, message.getSenderUserId()));
                        }
                    } else if ("imgtext:close".equals(objectName)) {
                        eventBus.post(new EventBusModel("imgtext_close", null));
                    } else if ("imgtext:open".equals(objectName)) {
                        eventBus.post(new EventBusModel("imgtext_open", null));
                    }

                    handlePrivateChatMessage(message);
                }
            }
        }
        return false;
    }

    private void handlePrivateChatMessage(Message message) {
        if ("imgtext:space".equals(message.getObjectName())) {
            return;
        }
        String extra = null;
        MessageContent content = message.getContent();
        if (content instanceof TextMessage) {
            extra = ((TextMessage) content).getExtra();
        } else if (content instanceof VoiceMessage) {
            extra = ((VoiceMessage) content).getExtra();
        } else if (content instanceof ImageMessage) {
            extra = ((ImageMessage) content).getExtra();
        } else if (content instanceof RichContentMessage) {
            extra = ((RichContentMessage) content).getExtra();
        }
        // 没有附加数据时按旧版本消息处理
        if (TextUtils.isEmpty(extra) || "111".equals(extra)) {
            handleOldMessage(message);
            return;
        }
        String customData = JsonUtils.getSinglePara(extra, "customData");
        String pushType = JsonUtils.getSinglePara(customData, "pushtype");
        ActiveMessage newMessage = new ActiveMessage();
        newMessage.setTitle(JsonUtils.getSinglePara(customData, "title"));
        String sendDate = TimeUtils.millis2String(message.getSentTime(), new SimpleDateFormat("yyyy-MM-dd"));
        newMessage.setSendTime(sendDate);
        newMessage.setContent(JsonUtils.getSinglePara(customData, "content"));
        newMessage.setMessagekey(JsonUtils.getSinglePara(customData, "messagekey"));
        newMessage.setPushtype(pushType);
        newMessage.setOpenurl(JsonUtils.getSinglePara(customData, "picurl"));
        //messageid是发送者的userid，用作查询时根据此字段查询此聊天对话框的聊天消息
        newMessage.setMessageid(message.getSenderUserId());
        //记录时间为消息的发送时间
        newMessage.setUpdateTime(message.getSentTime());
        if ("imgtext:close".equals(message.getObjectName())) {
            newMessage.setContent("咨询已关闭");
        } else if ("imgtext:open".equals(message.getObjectName())) {
            newMessage.setContent("咨询已打开");
        }

        ActiveMessageDao activeMessageDao = GreenDaoDBUtil.getDaoSession().getActiveMessageDao();
        List<ActiveMessage> list = activeMessageDao.queryBuilder()
                .where(ActiveMessageDao.Properties.Messageid.eq(message.getSenderUserId())).list();
        if (list == null || list.size() == 0) {
            //没有该会话的记录时新增
            newMessage.setBadge(1);
            activeMessageDao.insert(newMessage);
        } else {
            newMessage.setId(list.get(0).getId());
            if (App.isChatUi) {
                newMessage.setBadge(0);
            } else {
                newMessage.setBadge(list.get(0).getBadge() + 1);
            }
            activeMessageDao.update(newMessage);
        }
        getMessageNumber();
    }

    private void handleOldMessage(Message message) {
        Request<String> request = NoHttp.createStringRequest("https://api.example:8080/patient/Index/getInfoByRongToken", RequestMethod.POST);
        Map params = new HashMap<>();
        UserData userData = App.getUserData();
        if (userData != null) {
            params.put("userid", userData.getUserid());
            params.put("utoken", userData.getUtoken());
            params.put("islogin", userData.getIslogin());
            long timestamp = System.currentTimeMillis() / 1000;
            params.put("timestamp", timestamp + "");
        }
        params.put("rkey", message.getSenderUserId());
        request.add("params", SafeUtils.rerankMap(params, true));
        Response<String> response = NoHttp.startRequestSync(request);
        if (response.isSucceed()) {
            String data = response.get();
            Logger.d(data);
            String resultContent = JsonUtils.getSinglePara(data, "data");
            String headpic = JsonUtils.getSinglePara(resultContent, "headpic");
            String name = JsonUtils.getSinglePara(resultContent, "name");

            ActiveMessage newMessage = new ActiveMessage();
            //推送消息的标题
            newMessage.setTitle(name);
            //推送消息的发送时间
            String sendDate = TimeUtils.millis2String(message.getSentTime(), new SimpleDateFormat("yyyy-MM-dd"));
            newMessage.setSendTime(sendDate);
            //推送消息的子内容
            MessageContent content1 = message.getContent();
            String cont = "";
            if (content1 instanceof TextMessage) {
                cont = ((TextMessage) content1).getContent();
            } else if (content1 instanceof VoiceMessage) {
                cont = "[语音]";
            } else if (content1 instanceof ImageMessage) {
                cont = "[图片]";
            } else if (content1 instanceof RichContentMessage) {
                cont = "[富文本内容]";
            } else if ("imgtext:close".equals(message.getObjectName())) {
                cont = "咨询已关闭";
            } else if ("imgtext:open".equals(message.getObjectName())) {
                cont = "咨询已打开";
            }
            newMessage.setContent(cont);
            //推送消息业务键值
            newMessage.setMessagekey(message.getSenderUserId());
            //推送类型
            newMessage.setPushtype("push300");
            //头像
            newMessage.setOpenurl(headpic);
            //messageid是发送者的userid，用作查询时根据此字段查询此聊天对话框的聊天消息
            newMessage.setMessageid(message.getSenderUserId());
            //记录时间为消息的发送时间
            newMessage.setUpdateTime(message.getSentTime());

            ActiveMessageDao activeMessageDao = GreenDaoDBUtil.getDaoSession().getActiveMessageDao();
            List<ActiveMessage> list = activeMessageDao.queryBuilder()
                    .where(ActiveMessageDao.Properties.Messageid.eq(message.getSenderUserId())).list();
            if (list == null || list.size() == 0) {
                //没有该会话的记录时新增
                newMessage.setBadge(1);
                activeMessageDao.insert(newMessage);
            } else {
                newMessage.setId(list.get(0).getId());
                if (App.isChatUi) {
                    newMessage.setBadge(0);
                } else {
                    newMessage.setBadge(list.get(0).getBadge() + 1);
                }
                activeMessageDao.update(newMessage);
            }
            getMessageNumber();
        }
    }

    private boolean handleAdminMessage(Message message) {
        MessageContent content = message.getContent();
        TextMessage textMessage = (TextMessage) content;
        String extra = textMessage.getExtra();
        Log.i("test123", textMessage.getExtra());
        if (TextUtils.isEmpty(extra)) {
            return false;
        }
        String customData = JsonUtils.getSinglePara(extra, "customData");

        String pushType = JsonUtils.getSinglePara(customData, "pushtype");
        Log.i("ReceiveMessageListener", "pushtype===" + pushType);
        if (TextUtils.isEmpty(pushType)) {
            return false;
        }
        switch (pushType) {
            case "push000":
                String content1 = JsonUtils.getSinglePara(customData, "pushcontent");
                Logger.i(content1);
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
                savePushMessage(extra, message.getSentTime());
                eventBus.post(new EventBusModel("patient_prescribe_call_finish", extra));
                if (App.getInstance().isBehind) {
                    Random random = new Random();
                    showNotification("示例应用", JsonUtils.getSinglePara(extra, "messageText"), pushType, JSONObject.toJSONString(activeMessage), random.nextInt(10000));
                }
                return true;
            case "push207":
                eventBus.post(new EventBusModel("live_room_speak_status", extra));
                return true;
            case "push204":
                if (App.getInstance().isBehind) {
                    showNotification("示例应用", JsonUtils.getSinglePara(extra, "messageText"), pushType, customData, 998);
                }
                return true;
            case "sMsg000":
            case "sMsg001":
            case "sMsg002":
            case "sMsg003":
            case "sMsg004":
            case "sMsg005":
            case "sMsg006":
            case "sMsg007":
                if (App.getInstance().isBehind) {
                    String customData1 = JsonUtils.getSinglePara(extra, "customData");
                    String sendTime = JsonUtils.getSinglePara(extra, "sendTime");
                    String[] split1 = sendTime.split(" ");
                    String sendDate1 = split1[0];
                    activeMessage = JSONObject.parseObject(customData1, ActiveMessage.class);
                    activeMessage.setSendTime(sendDate1);
                    showNotification("示例应用", JsonUtils.getSinglePara(extra, "messageText"), pushType, JSONObject.toJSONString(activeMessage), 1);
                }
                return true;
            case "push206":
                //处方单拒绝签收，之后同样保存消息
                eventBus.post(new EventBusModel("patient_prescribe_doctor_refused", extra));
            case "push100":
            case "push101":
            case "push102":
            case "push103":
            case "push104":
            case "push105":
            case "push106":
            case "push107":
            case "push108":
            case "push109":
            case "push110":
            case "push111":
            case "push112":
            case "push113":
            case "push114":
            case "push115":
            case "push116":
            case "push119":
            case "push120":
            case "push121":
            case "push122":
            case "push123":
            case "push203":
            case "push209":
                //保存消息，后台时发出通知
                savePushMessage(extra, message.getSentTime());
                if (App.getInstance().isBehind) {
                    Random random = new Random();
                    showNotification("示例应用", JsonUtils.getSinglePara(extra, "messageText"), pushType, JSONObject.toJSONString(activeMessage), random.nextInt(10000));
                }
                return true;
            case "push118":
                if (App.getInstance().isBehind) {
                    showNotification("示例应用", JsonUtils.getSinglePara(extra, "messageText"), pushType, customData, 997);
                }
                return true;
            case "push201":
            case "push200":
            case "push202":
                //评论消息
                savePushCommentMessage(extra);
                savePushCommentMessage(extra, message.getSentTime());
                if (App.getInstance().isBehind) {
                    showNotification("示例应用", JsonUtils.getSinglePara(extra, "messageText"), pushType, JSONObject.toJSONString(commentMessage), 0);
                }
                return true;
            case "push210":
                String liveContent = JsonUtils.getSinglePara(customData, "content");
                EventBus.getDefault().post(new EventBusModel("live_room_notification", liveContent));
                return true;
        }
        return false;
    }

    private void showNotification(String text, String context, String type, String extraData, int id) {
        Intent intent = new Intent(App.getInstance(), AlarmNotificationReceiver.class);
        NotificationModel notificationModel = new NotificationModel(text, context, type, extraData, id);
        intent.putExtra("notificationModel", notificationModel);
        App.getInstance().sendBroadcast(intent);
    }

    private void savePushCommentMessage(String extra) {
        String customData = JsonUtils.getSinglePara(extra, "customData");
        String sentTime = JsonUtils.getSinglePara(extra, "sendTime");
        String[] split1 = sentTime.split(" ");
        String sendDate = split1[0];
        commentMessage = JSONObject.parseObject(customData, CommentMessage.class);
        commentMessage.setSendtime(sendDate);
        //评论未读
        commentMessage.setReaded("0");
        CommentMessageDao commentMessageDao = GreenDaoDBUtil.getDaoSession().getCommentMessageDao();
        commentMessageDao.insert(commentMessage);
    }

    private void savePushCommentMessage(String extra, long sentTime) {
        String customData = JsonUtils.getSinglePara(extra, "customData");
        String sentTime1 = JsonUtils.getSinglePara(extra, "sendTime");
        String[] split1 = sentTime1.split(" ");
        String sendDate = split1[0];
        ActiveMessage activeMessage = JSONObject.parseObject(customData, ActiveMessage.class);
        activeMessage.setSendTime(sendDate);
        activeMessage.setUpdateTime(sentTime);
        activeMessage.setTitle("我的评论");

        ActiveMessageDao dao = GreenDaoDBUtil.getDaoSession().getActiveMessageDao();
        List<ActiveMessage> messages = dao.queryBuilder()
                .whereOr(ActiveMessageDao.Properties.Pushtype.eq("push200")
                        , ActiveMessageDao.Properties.Pushtype.eq("push201")
                        , ActiveMessageDao.Properties.Pushtype.eq("push202")
                ).list();
        if (messages == null || messages.size() == 0) {
            dao.insert(activeMessage);
        } else {
            activeMessage.setId(messages.get(0).getId());
            dao.update(activeMessage);
        }
        getMessageNumber();
    }

    private void getMessageNumber() {
        List<ActiveMessage> numberList = GreenDaoDBUtil.getDaoSession()
                .getActiveMessageDao().queryBuilder()
                .where(ActiveMessageDao.Properties.Readed.eq("0")
                        , ActiveMessageDao.Properties.Pushtype.notEq("push200")
                        , ActiveMessageDao.Properties.Pushtype.notEq("push201")
                        , ActiveMessageDao.Properties.Pushtype.notEq("push202"))
                .list();
        int number = 0;
        for (int i = 0; i < numberList.size(); i++) {
            ActiveMessage activeMessage = numberList.get(i);
            number += activeMessage.getBadge();
        }
        List<CommentMessage> messages = GreenDaoDBUtil.getDaoSession().getCommentMessageDao().queryBuilder().where(CommentMessageDao.Properties.Readed.eq("0")).list();
        number += messages.size();
        EventBus.getDefault().post(new EventBusModel("main_message_num", number));
        EventBus.getDefault().post(new EventBusModel("refresh_message_list", number));
    }

    private void savePushMessage(String extra, long sentTime) {
        String customData = JsonUtils.getSinglePara(extra, "customData");
        String sentTime1 = JsonUtils.getSinglePara(extra, "sendTime");
        String[] split1 = sentTime1.split(" ");
        String sendDate = split1[0];
        activeMessage = JSONObject.parseObject(customData, ActiveMessage.class);
        activeMessage.setSendTime(sendDate);
        activeMessage.setUpdateTime(sentTime);
        activeMessage.setBadge(1);
        GreenDaoDBUtil.getDaoSession().getActiveMessageDao().insert(activeMessage);
        getMessageNumber();
    }
}
