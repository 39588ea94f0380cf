package com.talrovia.patient.chat;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Sent by the doctor side when an image-text consultation closes: a tip text and extra data.
 */
@MessageTag("imgtext:close")
public class ConsultCloseMessage extends MessageContent {
    private String content;
    private String extra;

    public ConsultCloseMessage(String content, String extra) {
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
