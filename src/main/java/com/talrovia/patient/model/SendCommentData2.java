/*
 * Same comment payload as SendCommentData1, but keyed by trendid instead of videoid.
 */
package com.talrovia.patient.model;

public class SendCommentData2 {
    public String parentid;
    public String trendid;
    public String userid;
    public String touserid;
    public String content;
}
