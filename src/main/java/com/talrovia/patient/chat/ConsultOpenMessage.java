/*
 * Shaped like the other tip messages; only the "imgtext:open" tag tells it apart and selects
 * ConsultOpenMessageItemProvider.
 */
package com.talrovia.patient.chat;

import io.rong.imlib.MessageTag;

/**
 * Sent by the doctor side when an image-text consultation opens: a tip text, and in extra the JSON whose customData.content is the consultation title.
 */
@MessageTag("imgtext:open")
public class ConsultOpenMessage extends TipMessage {
    public ConsultOpenMessage(String content, String extra) {
        super(content, extra);
    }
}
