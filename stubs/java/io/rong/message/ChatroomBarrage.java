// Stand-in for the RongCloud IM SDK (not served): a live-room barrage (danmu) line: text, sender name in extra, portrait URL, style type.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:Chatroom:Barrage")
public class ChatroomBarrage extends MessageContent {
    private String content;
    private String extra;
    private String pic;
    private int type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
