/*
 * Holds one article menu item as four public strings, filled either by the constructor or by
 * direct assignment.
 */
package com.talrovia.patient.model;

public class ArticleMenuModel {
    public String title;
    public String name;
    public String thumb;
    public String active;

    public ArticleMenuModel() {
    }

    public ArticleMenuModel(String title, String name, String thumb, String active) {
        this.title = title;
        this.name = name;
        this.thumb = thumb;
        this.active = active;
    }
}
