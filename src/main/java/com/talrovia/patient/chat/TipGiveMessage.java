package com.talrovia.patient.chat;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A tip line in a private chat about a consultation given to the user.
 */
@MessageTag("imgtext:give")
public class TipGiveMessage extends MessageContent {
    private String content;
    private String extra;

    public TipGiveMessage(String content, String extra) {
        this.content = content;
        this.extra = extra;
    }

    public String getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }
}
