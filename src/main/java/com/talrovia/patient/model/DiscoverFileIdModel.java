/*
 * Wraps a single file id string, which is null after the no-argument constructor.
 */
package com.talrovia.patient.model;

/**
 * 文件
 */
public class DiscoverFileIdModel {

//    "fileid":"文件id",

    public String fileid;

    public DiscoverFileIdModel() {
    }

    public DiscoverFileIdModel(String fileid) {
        this.fileid = fileid;
    }
}
