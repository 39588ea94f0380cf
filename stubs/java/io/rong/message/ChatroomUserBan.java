// Stand-in for the RongCloud IM SDK (not served): a user is muted in a live room: user id, name in extra, minutes.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:Chatroom:UserBan")
public class ChatroomUserBan extends MessageContent {
    private String id;
    private String extra;
    private int duration;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
