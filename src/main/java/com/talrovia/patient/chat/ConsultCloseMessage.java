/*
 * Registered with the IM kit under the "imgtext:close" type tag; TipMessage holds its content and
 * extra.
 */
package com.talrovia.patient.chat;

import io.rong.imlib.MessageTag;

/**
 * Sent by the doctor side when an image-text consultation closes: a tip text and extra data.
 */
@MessageTag("imgtext:close")
public class ConsultCloseMessage extends TipMessage {
    public ConsultCloseMessage(String content, String extra) {
        super(content, extra);
    }
}
