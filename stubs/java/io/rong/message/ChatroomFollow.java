// Stand-in for the RongCloud IM SDK (not served): a user follows the live-room host (name in extra).
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:Chatroom:Follow")
public class ChatroomFollow extends MessageContent {
    private String extra;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
