// Stand-in for the RongCloud IM SDK (not served): the conversation types of the in-process message bus.
package io.rong.imlib.model;

public class Conversation {
    /**
     * Only two types exist here. The SDK's ConversationType also has others, such as GROUP and
     * SYSTEM.
     */
    public enum ConversationType { PRIVATE, CHATROOM }
}
