/*
 * Entry of a praise list holding headpic and othername as public strings; the no-arg constructor
 * leaves both null.
 */
package com.talrovia.patient.model;

/**
 * 量表：好评榜
 */
public class GoodListModel {
    public String headpic;
    public String othername;
    public GoodListModel(){}
    public GoodListModel(String headpic, String othername) {
        this.headpic = headpic;
        this.othername = othername;
    }
}
