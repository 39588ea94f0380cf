/*
 * Eight string fields describe one item, from did and doctorid to title, thumb and viewnum. It
 * implements Serializable, and since every field is a String it needs no other serializable types.
 */
package com.talrovia.patient.MVP.model;

import java.io.Serializable;

/**
 * 健康诊疗-数据结构
 *
 *
 */
public class VideoFragmentModel implements Serializable {
    public String did;
    public String doctorid;
    public String title;
    public String thumb;
    public String type;
    public String description;
    public String typename;
    public String viewnum;

    public VideoFragmentModel() {
    }

    public VideoFragmentModel(String did, String doctorid, String title, String thumb, String type, String description, String typename, String viewnum) {
        this.did = did;
        this.doctorid = doctorid;
        this.title = title;
        this.thumb = thumb;
        this.type = type;
        this.description = description;
        this.typename = typename;
        this.viewnum = viewnum;
    }
}
