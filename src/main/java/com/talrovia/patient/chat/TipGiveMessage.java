/*
 * Carries its content and extra unchanged through TipMessage; only the "imgtext:give" tag sets it
 * apart.
 */
package com.talrovia.patient.chat;

import io.rong.imlib.MessageTag;

/**
 * A tip line in a private chat about a consultation given to the user.
 */
@MessageTag("imgtext:give")
public class TipGiveMessage extends TipMessage {
    public TipGiveMessage(String content, String extra) {
        super(content, extra);
    }
}
