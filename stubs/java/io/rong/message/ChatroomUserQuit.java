// Stand-in for the RongCloud IM SDK (not served): a user leaves a live room: user id and name in extra.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:Chatroom:UserQuit")
public class ChatroomUserQuit extends MessageContent {
    private String id;
    private String extra;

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
}
