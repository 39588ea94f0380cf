/*
 * Comment payload keyed by videoid, with parentid, sender, recipient and text.
 */
package com.talrovia.patient.model;

public class SendCommentData1 {
    public String parentid;
    public String videoid;
    public String userid;
    public String touserid;
    public String content;
}
