package com.talrovia.patient.chat;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A tip line in a private chat that is shown but not counted as a new message.
 */
@MessageTag("imgtext:space")
public class TipSpaceMessage extends MessageContent {
    private String content;
    private String extra;

    public TipSpaceMessage(String content, String extra) {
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
