/*
 * Holds seven display strings (a title, content, contenta, contentb and three tips) set directly
 * or through the constructor, which takes them in that order.
 */
package com.talrovia.patient.model;

public class AwardToastModel {
    public String  title;
    public String content;
    public String contenta;
    public String  contentb;
    public String tipsa;
    public String tipsb;
    public String tipsc;

    public AwardToastModel() {
    }

    public AwardToastModel(String title, String content, String contenta, String contentb, String tipsa, String tipsb, String tipsc) {
        this.title = title;
        this.content = content;
        this.contenta = contenta;
        this.contentb = contentb;
        this.tipsa = tipsa;
        this.tipsb = tipsb;
        this.tipsc = tipsc;
    }
}
