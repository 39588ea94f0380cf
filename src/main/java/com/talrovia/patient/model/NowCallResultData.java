/*
 * Nests the consultation's status and notice with a NowCallResultExtra. extra stays null until
 * set, so callers must check it before reading the doctor or complaint fields inside.
 */
package com.talrovia.patient.model;

/**
 * Result of a quick consultation (Rcall/step4).
 */
public class NowCallResultData {
    private String status;
    private String notice;
    private NowCallResultExtra extra;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public NowCallResultExtra getExtra() {
        return extra;
    }

    public void setExtra(NowCallResultExtra extra) {
        this.extra = extra;
    }
}
