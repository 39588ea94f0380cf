package com.talrovia.patient.chat;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Sent by the doctor side when an image-text consultation opens: a tip text, and in extra the JSON whose customData.content is the consultation title.
 */
@MessageTag("imgtext:open")
public class ConsultOpenMessage extends MessageContent {
    private String content;
    private String extra;

    public ConsultOpenMessage(String content, String extra) {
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
