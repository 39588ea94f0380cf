/*
 * Holder of four public strings for a user, a video, a doctor and a view type, with no behavior.
 */
package com.talrovia.patient.model;

public class FinishVideoModel {
    public String userid;
    public String videoid;
    public String doctorid;
    public String viewtype;
}
