/*
 * Both fields are set once by the constructor and have no setters, so a tip's text and extra stay
 * fixed after creation.
 */
package com.talrovia.patient.chat;

import io.rong.imlib.model.MessageContent;

/**
 * Body of the chat's tip lines (TipGive, TipSpace, ConsultOpen and ConsultClose messages): a tip text and extra data.
 */
public abstract class TipMessage extends MessageContent {
    private String content;
    private String extra;

    protected TipMessage(String content, String extra) {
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
