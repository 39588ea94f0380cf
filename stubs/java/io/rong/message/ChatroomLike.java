// Stand-in for the RongCloud IM SDK (not served): likes sent in a live room: count and sender name in extra.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:Chatroom:Like")
public class ChatroomLike extends MessageContent {
    private int counts;
    private String extra;

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
