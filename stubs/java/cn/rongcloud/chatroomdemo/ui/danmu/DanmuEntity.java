// Stand-in for the RongCloud chatroom demo module (not served): one barrage (danmu) line - sender, portrait, text, style.
package cn.rongcloud.chatroomdemo.ui.danmu;

import android.net.Uri;

public class DanmuEntity {
    private String name;
    private Uri portrait;
    private String content;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Uri getPortrait() {
        return portrait;
    }

    public void setPortrait(Uri portrait) {
        this.portrait = portrait;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
