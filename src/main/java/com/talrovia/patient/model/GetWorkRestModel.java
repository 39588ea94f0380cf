/*
 * Bean for a daily sleep-reminder message. It holds a start and end time, a popup window title and
 * content, an alarm flag and a redirect title, all as strings. It can be filled field by field
 * through setters or all at once through the six-argument constructor, and neither path validates
 * or parses anything.
 */
package com.talrovia.patient.model;

/**
 * 获取当天睡眠推送信息
 */
public class GetWorkRestModel {

    private String starttime;
    private String endtime;
    private String windowtitle;
    private String windowcontent;
    /**
     * hasalarm is a string flag, so callers compare text rather than a boolean, and null means it
     * was never set.
     */
    private String hasalarm;
    private String redirecttitle;

    public GetWorkRestModel() {
    }

    /**
     * The argument order matches the field order. Swapping two of these adjacent string parameters
     * still compiles, so check call sites when editing.
     */
    public GetWorkRestModel(String starttime, String endtime, String windowtitle, String windowcontent, String hasalarm, String redirecttitle) {
        this.starttime = starttime;
        this.endtime = endtime;
        this.windowtitle = windowtitle;
        this.windowcontent = windowcontent;
        this.hasalarm = hasalarm;
        this.redirecttitle = redirecttitle;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getWindowtitle() {
        return windowtitle;
    }

    public void setWindowtitle(String windowtitle) {
        this.windowtitle = windowtitle;
    }

    public String getWindowcontent() {
        return windowcontent;
    }

    public void setWindowcontent(String windowcontent) {
        this.windowcontent = windowcontent;
    }

    public String getHasalarm() {
        return hasalarm;
    }

    public void setHasalarm(String hasalarm) {
        this.hasalarm = hasalarm;
    }

    public String getRedirecttitle() {
        return redirecttitle;
    }

    public void setRedirecttitle(String redirecttitle) {
        this.redirecttitle = redirecttitle;
    }
}
