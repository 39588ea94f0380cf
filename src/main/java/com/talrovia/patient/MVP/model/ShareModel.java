/*
 * Carries title, desc, url and pic strings and implements Serializable, so it can pass through
 * standard Java object serialization.
 */
package com.talrovia.patient.MVP.model;

import java.io.Serializable;

/**
 * 通用-分享内容数据结构
 */

public class ShareModel implements Serializable {
    public String title;
    public String desc;
    public String url;
    public String pic;

    public ShareModel() {
    }

    public ShareModel(String title, String desc, String url, String pic) {
        this.title = title;
        this.desc = desc;
        this.url = url;
        this.pic = pic;
    }
}
