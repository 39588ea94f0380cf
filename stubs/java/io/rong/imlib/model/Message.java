// Stand-in for the RongCloud IM SDK (not served): one message of the in-process message bus.
package io.rong.imlib.model;

import io.rong.imlib.MessageTag;

public class Message {
    /**
     * This stub's SentStatus has only SENDING, FAILED and SENT, while the RongCloud SDK's enum
     * also has RECEIVED, READ, DESTROYED and CANCELED, so a switch over it here covers fewer
     * states.
     */
    public enum SentStatus { SENDING, FAILED, SENT }

    private Conversation.ConversationType conversationType;
    private String targetId;
    private MessageContent content;
    private String senderUserId;
    private long sentTime;
    private SentStatus sentStatus;
    private boolean read;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.content = content;
        return message;
    }

    /** The type name set by the content class's @MessageTag, or its class name when it has none. */
    public String getObjectName() {
        if (content == null) return null;
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        return tag != null ? tag.value() : content.getClass().getName();
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getContent() {
        return content;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public SentStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(SentStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
