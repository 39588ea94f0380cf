// Stand-in for the RongCloud IMKit 2.x-4.x API (not served): the kit's entry over the in-process message bus of io.rong.imlib.
package io.rong.imkit;

import android.content.Context;
import android.view.View;

import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Send/receive hooks, unread-count listeners, user-info cache and provider.
 */
public class RongIM {
    public enum SentMessageErrorCode { UNKNOWN, NOT_CONNECTED, NOT_IN_CHATROOM }

    public interface OnSendMessageListener {
        /** Returns the message to send, or null to drop it. */
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode sentMessageErrorCode);
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    private static final RongIM INSTANCE = new RongIM();
    private static UserInfoProvider userInfoProvider;
    private static ConversationBehaviorListener conversationBehaviorListener;
    private static final Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider> templates = new HashMap<>();

    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private final Map<OnReceiveUnreadCountChangedListener, List<Conversation.ConversationType>> unreadListeners = new HashMap<>();
    private OnSendMessageListener sendMessageListener;

    /**
     * The context is ignored here. Init only hooks the receive listener to drive the unread-count
     * listeners, while IMKit's init also sets up the SDK with the app key.
     */
    public static void init(Context context) {
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                INSTANCE.notifyUnread(message);
                return false;
            }
        });
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    /** The bus carries any MessageContent object, so a type needs no registration beyond being known here. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        // This does nothing beyond the null check, while the kit registers the type with the
        // client.
        if (type == null) throw new IllegalArgumentException("message type is null");
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        io.rong.imkit.model.ProviderTag tag = provider.getClass().getAnnotation(io.rong.imkit.model.ProviderTag.class);
        if (tag != null) templates.put(tag.messageContent(), provider);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        // isCacheUserInfo is ignored here, and every non-null provider answer is always cached in
        // memory by findUserInfo.
        userInfoProvider = provider;
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        conversationBehaviorListener = listener;
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    public void setOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener, Conversation.ConversationType... types) {
        synchronized (unreadListeners) {
            unreadListeners.put(listener, Arrays.asList(types));
        }
    }

    private void notifyUnread(Message message) {
        synchronized (unreadListeners) {
            for (Map.Entry<OnReceiveUnreadCountChangedListener, List<Conversation.ConversationType>> entry : unreadListeners.entrySet()) {
                // An empty type list matches every conversation type. The count passed on is that
                // one conversation's unread count, and zero is never reported. IMKit instead
                // reports the total unread count over the given types.
                if (!entry.getValue().isEmpty() && !entry.getValue().contains(message.getConversationType())) continue;
                int count = RongIMClient.getInstance().getUnreadCount(message.getConversationType(), message.getTargetId());
                if (count > 0) entry.getKey().onMessageIncreased(count);
            }
        }
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        synchronized (userInfoCache) {
            userInfoCache.put(userInfo.getUserId(), userInfo);
        }
    }

    /** The cached user, else the provider's answer (cached). */
    private UserInfo findUserInfo(String userId) {
        synchronized (userInfoCache) {
            UserInfo info = userInfoCache.get(userId);
            if (info == null && userInfoProvider != null && userId != null) {
                info = userInfoProvider.getUserInfo(userId);
                if (info != null) userInfoCache.put(userId, info);
            }
            return info;
        }
    }

    public void sendMessage(Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        if (sendMessageListener != null) {
            message = sendMessageListener.onSend(message);
            if (message == null) return;
        }
        // Here the sender's user info is filled into every message that lacks it. IMKit attaches
        // it only when attaching user info to messages has been switched on.
        if (message.getContent().getUserInfo() == null) {
            message.getContent().setUserInfo(findUserInfo(RongIMClient.getInstance().getCurrentUserId()));
        }
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                if (callback != null) callback.onAttached(message);
            }

            @Override
            public void onSuccess(Message message) {
                if (callback != null) callback.onSuccess(message);
                if (sendMessageListener != null) sendMessageListener.onSent(message, null);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                if (callback != null) callback.onError(message, errorCode);
                if (sendMessageListener != null) sendMessageListener.onSent(message, toSentError(errorCode));
            }
        });
    }

    /** No file server here: the image's own local file stands as its media URL. */
    public void sendImageMessage(Conversation.ConversationType type, String targetId, final ImageMessage content,
                                 String pushContent, String pushData, final RongIMClient.SendImageMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                if (callback != null) callback.onAttached(message);
            }

            @Override
            public void onSuccess(Message message) {
                // Nothing is uploaded. The remote URI just becomes the local one, and progress
                // jumps straight to 100 on success, while the kit reports real upload progress.
                content.setRemoteUri(content.getLocalUri());
                if (callback != null) {
                    callback.onProgress(message, 100);
                    callback.onSuccess(message);
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                if (callback != null) callback.onError(message, errorCode);
            }
        });
    }

    private static SentMessageErrorCode toSentError(RongIMClient.ErrorCode errorCode) {
        switch (errorCode) {
            case NOT_CONNECTED:
                return SentMessageErrorCode.NOT_CONNECTED;
            case NOT_IN_CHATROOM:
                return SentMessageErrorCode.NOT_IN_CHATROOM;
            default:
                return SentMessageErrorCode.UNKNOWN;
        }
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }
}
