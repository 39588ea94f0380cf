/*
 * Serializable public-field data for an initial screen: title, description, task count, button and
 * VIP texts, plus a nested VideoBean and TaskTips. The nested classes are serializable as well, so
 * the whole object can be written.
 */
package com.talrovia.patient.model;

import java.io.Serializable;

public class YiZhuInitModel implements Serializable {

    public String title;
    public String description;
    public String evaids;
    public String tasknum;
    public String isbtn;
    public VideoBean video;
    public TaskTips tasktips;
    public String button;
    public String isvip;
    public String vip_title;
    public String vip_subtitle;
    public String isevaluate;

    public static class VideoBean implements Serializable {

        public String title;
        public String type;
        public String did;
    }

    public static class TaskTips implements Serializable {

        public String content;
        public String change;
    }
}
