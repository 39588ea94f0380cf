// Stand-in for the RongCloud chatroom demo module (not served): a small live-room kit over the IM stand-in.
package cn.rongcloud.chatroomdemo;

import android.content.Context;
import android.os.Handler;

import cn.rongcloud.chatroomdemo.model.Gift;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Join/quit a room, send a message to it, and hand each room event to the registered Handlers (what: 0 received,
 * 1 sent, -1 send failed; obj: the Message); also the current user, the ban/login flags and the room's gift list.
 */
public class ChatroomKit {
    /** The host's avatar of the room shown now. */
    public static String avatar;

    private static final List<Handler> handlers = new CopyOnWriteArrayList<>();
    private static String roomId;
    private static UserInfo currentUser;
    private static boolean banStatus;
    private static boolean isAllban;
    private static boolean loginStatus;
    private static ArrayList<Gift> giftList = new ArrayList<>();

    /** Nothing to set up: the app's receive listener hands room messages to handleEvent. */
    public static void init(Context appContext) {
    }

    public static void joinChatRoom(final String chatroomId, int defMessageCount, final RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().joinChatRoom(chatroomId, defMessageCount, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                roomId = chatroomId;
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null) callback.onError(errorCode);
            }
        });
    }

    public static void quitChatRoom(RongIMClient.OperationCallback callback) {
        String room = roomId;
        roomId = null;
        RongIMClient.getInstance().quitChatRoom(room, callback);
    }

    /** Sends to the joined room as the current user. */
    public static void sendMessage(MessageContent content) {
        final Message message = Message.obtain(roomId, Conversation.ConversationType.CHATROOM, content);
        if (currentUser != null) {
            message.setSenderUserId(currentUser.getUserId());
            content.setUserInfo(currentUser);
        }
        if (roomId == null) {
            message.setSentStatus(Message.SentStatus.FAILED);
            handleEvent(-1, message);
            return;
        }
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                handleEvent(1, message);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                handleEvent(-1, message);
            }
        });
    }

    public static void handleEvent(int what, Object obj) {
        for (Handler handler : handlers) {
            android.os.Message.obtain(handler, what, obj).sendToTarget();
        }
    }

    public static void addEventHandler(Handler handler) {
        if (!handlers.contains(handler)) handlers.add(handler);
    }

    public static void removeEventHandler(Handler handler) {
        handlers.remove(handler);
    }

    public static void removeAllHandler() {
        handlers.clear();
    }

    public static UserInfo getCurrentUser() {
        return currentUser;
    }

    public static void setCurrentUser(UserInfo user) {
        currentUser = user;
    }

    public static boolean isBanStatus() {
        return banStatus;
    }

    public static void setBanStatus(boolean ban) {
        banStatus = ban;
    }

    public static boolean isIsAllban() {
        return isAllban;
    }

    public static void setIsAllban(boolean allban) {
        isAllban = allban;
    }

    public static boolean isLoginStatus() {
        return loginStatus;
    }

    public static void setLoginStatus(boolean login) {
        loginStatus = login;
    }

    public static ArrayList<Gift> getGiftList() {
        return giftList;
    }

    public static void setGiftList(ArrayList<Gift> gifts) {
        giftList = gifts == null ? new ArrayList<Gift>() : gifts;
    }

    public static Gift getGiftInfo(String giftId) {
        for (Gift gift : giftList) {
            if (gift.giftid != null && gift.giftid.equals(giftId)) return gift;
        }
        return null;
    }
}
