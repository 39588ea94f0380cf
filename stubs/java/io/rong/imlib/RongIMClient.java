// Stand-in for the RongCloud IM SDK (not served): keeps messages in this process so the app's code runs.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * connect(token) signs in the user whose id is the token; a sent message is kept in its conversation's history and handed
 * to the receive listeners of this process (on a worker thread, as the real SDK does). A text message of a private chat
 * first goes to the app's server as the IM cloud's message routing does (ROUTE), and its send reports back on the main
 * thread once the server has it.
 */
public class RongIMClient {
    public enum ErrorCode { UNKNOWN, NOT_CONNECTED, TOKEN_INCORRECT, NOT_IN_CHATROOM }

    public enum ConnectionStatus { CONNECTING, CONNECTED, DISCONNECTED, TOKEN_INCORRECT }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        public void onTokenIncorrect() {
        }
    }

    public static abstract class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    private static final String TAG = "RongIMClient";
    /** The app's server's address for routed messages: one of the app's backend hosts (the hosts file and trust store lead there). */
    private static final String ROUTE = "https://api.example:8080/patient/ImCloud/route";
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static ConnectionStatusListener connectionStatusListener;
    private static final List<OnReceiveMessageListener> receiveListeners = new CopyOnWriteArrayList<>();
    /** Receive listeners run on this thread, not on the sender's. */
    private static final ExecutorService delivery = worker("rong-receive");
    /** Routed messages go to the server one after another, in the order sent. */
    private static final ExecutorService routing = worker("rong-route");

    private static ExecutorService worker(final String name) {
        return Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, name);
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    private final Map<String, List<Message>> history = new HashMap<>();
    private final Map<Conversation.ConversationType, String> joinedRooms = new HashMap<>();
    private String currentUserId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    /** Registers a listener for every message sent in this process (a listener is kept once). */
    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        // Adds to a list, so every listener passed in gets each message. In the SDK,
        // setOnReceiveMessageListener keeps a single listener, and a later call replaces it.
        if (listener != null && !receiveListeners.contains(listener)) receiveListeners.add(listener);
    }

    /**
     * The token itself is taken as the user id, and the user is connected at once with no network
     * call. The SDK instead sends the token to its cloud, which answers with the user id or a
     * token error.
     */
    public static void connect(String token, ConnectCallback callback) {
        INSTANCE.doConnect(token, callback);
    }

    private void doConnect(String token, ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            currentUserId = null;
            report(ConnectionStatus.TOKEN_INCORRECT);
            if (callback != null) callback.onTokenIncorrect();
            return;
        }
        report(ConnectionStatus.CONNECTING);
        currentUserId = token;
        report(ConnectionStatus.CONNECTED);
        if (callback != null) callback.onSuccess(currentUserId);
    }

    public void logout() {
        currentUserId = null;
        synchronized (joinedRooms) {
            joinedRooms.clear();
        }
        report(ConnectionStatus.DISCONNECTED);
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    private static void report(ConnectionStatus status) {
        Log.i(TAG, "connection status " + status);
        if (connectionStatusListener != null) connectionStatusListener.onChanged(status);
    }

    /**
     * defMessageCount is ignored, so no room history is fetched on joining. The SDK pulls that
     * many recent room messages when the room is joined.
     */
    public void joinChatRoom(String roomId, int defMessageCount, OperationCallback callback) {
        if (currentUserId == null) {
            callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        synchronized (joinedRooms) {
            joinedRooms.put(Conversation.ConversationType.CHATROOM, roomId);
        }
        callback.onSuccess();
    }

    public void quitChatRoom(String roomId, OperationCallback callback) {
        synchronized (joinedRooms) {
            if (roomId == null || !roomId.equals(joinedRooms.get(Conversation.ConversationType.CHATROOM))) {
                callback.onError(ErrorCode.NOT_IN_CHATROOM);
                return;
            }
            joinedRooms.remove(Conversation.ConversationType.CHATROOM);
        }
        callback.onSuccess();
    }

    /** Sends as the connected user (a message that already names its sender keeps it). */
    public void sendMessage(final Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        ErrorCode error = checkSend(message);
        if (callback != null) callback.onAttached(message);
        if (error != null) {
            sent(message, error, callback);
            return;
        }
        store(message);
        if (message.getConversationType() != Conversation.ConversationType.PRIVATE || !(message.getContent() instanceof TextMessage)) {
            sent(message, null, callback);
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        routing.execute(new Runnable() {
            @Override
            public void run() {
                final ErrorCode routed = route(message);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        sent(message, routed, callback);
                    }
                });
            }
        });
    }

    private void sent(Message message, ErrorCode error, IRongCallback.ISendMessageCallback callback) {
        if (error != null) {
            message.setSentStatus(Message.SentStatus.FAILED);
            if (callback != null) callback.onError(message, error);
            return;
        }
        if (callback != null) callback.onSuccess(message);
        deliver(message);
    }

    /** Posts the message to the app's server (fromUserId, toUserId, objectName, content); null when the server kept it. */
    private static ErrorCode route(Message message) {
        try {
            String content = new JSONObject().put("content", ((TextMessage) message.getContent()).getContent()).toString();
            String form = "fromUserId=" + URLEncoder.encode(message.getSenderUserId(), "UTF-8") + "&toUserId=" + URLEncoder.encode(message.getTargetId(), "UTF-8")
                    + "&objectName=" + URLEncoder.encode(message.getObjectName(), "UTF-8") + "&content=" + URLEncoder.encode(content, "UTF-8");
            HttpURLConnection connection = (HttpURLConnection) new URL(ROUTE).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                String reply = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                if ("200".equals(new JSONObject(reply).optString("code"))) return null;
                Log.w(TAG, "message routing refused: " + reply);
            }
        } catch (IOException | JSONException e) {
            Log.w(TAG, "message routing failed", e);
        }
        return ErrorCode.UNKNOWN;
    }

    ErrorCode checkSend(Message message) {
        if (currentUserId == null) return ErrorCode.NOT_CONNECTED;
        if (message.getConversationType() == Conversation.ConversationType.CHATROOM) {
            synchronized (joinedRooms) {
                if (!message.getTargetId().equals(joinedRooms.get(Conversation.ConversationType.CHATROOM))) {
                    return ErrorCode.NOT_IN_CHATROOM;
                }
            }
        }
        return null;
    }

    void store(Message message) {
        if (message.getSenderUserId() == null) message.setSenderUserId(currentUserId);
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(Message.SentStatus.SENT);
        message.setRead(currentUserId.equals(message.getSenderUserId()));
        synchronized (history) {
            List<Message> list = history.get(key(message.getConversationType(), message.getTargetId()));
            if (list == null) {
                list = new ArrayList<>();
                history.put(key(message.getConversationType(), message.getTargetId()), list);
            }
            list.add(message);
        }
    }

    void deliver(final Message message) {
        delivery.execute(new Runnable() {
            @Override
            public void run() {
                for (OnReceiveMessageListener listener : receiveListeners) {
                    // left is always 0 here, while the SDK passes how many received messages are
                    // still waiting to be handed over.
                    listener.onReceived(message, 0);
                }
            }
        });
    }

    /** Unread messages of one conversation: those that another user sent and that are not marked read. */
    public int getUnreadCount(Conversation.ConversationType type, String targetId) {
        int count = 0;
        synchronized (history) {
            List<Message> list = history.get(key(type, targetId));
            if (list != null) {
                for (Message message : list) {
                    if (!message.isRead()) count++;
                }
            }
        }
        return count;
    }

    public boolean clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        synchronized (history) {
            List<Message> list = history.get(key(type, targetId));
            if (list != null) {
                for (Message message : list) message.setRead(true);
            }
        }
        return true;
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean result = clearMessagesUnreadStatus(type, targetId);
        if (callback != null) callback.onSuccess(result);
    }

    /** No other client watches typing in this process, so the status is only logged. */
    public void sendTypingStatus(Conversation.ConversationType type, String targetId, String typingContentType) {
        Log.d(TAG, "typing " + typingContentType + " in " + key(type, targetId));
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + ":" + targetId;
    }
}
