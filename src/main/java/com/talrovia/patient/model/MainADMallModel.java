/*
 * Mall advertisement card with id, title, image URL and info strings, filled field by field or
 * through the four-argument constructor.
 */
package com.talrovia.patient.model;

public class MainADMallModel {
    public String id;
    public String title;
    public String imgurl;
    public String info;
    public MainADMallModel(){}
    public MainADMallModel(String id, String title, String imgurl, String info) {
        this.id = id;
        this.title = title;
        this.imgurl = imgurl;
        this.info = info;
    }
}
