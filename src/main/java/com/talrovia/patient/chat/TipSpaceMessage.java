/*
 * Has the same content and extra as every tip message; only the "imgtext:space" tag tells it
 * apart.
 */
package com.talrovia.patient.chat;

import io.rong.imlib.MessageTag;

/**
 * A tip line in a private chat that is shown but not counted as a new message.
 */
@MessageTag("imgtext:space")
public class TipSpaceMessage extends TipMessage {
    public TipSpaceMessage(String content, String extra) {
        super(content, extra);
    }
}
