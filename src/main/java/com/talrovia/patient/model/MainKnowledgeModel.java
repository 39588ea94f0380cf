/*
 * Knowledge card of id, title, image URL and count strings, built empty or through a constructor
 * that takes them in field order.
 */
package com.talrovia.patient.model;

public class MainKnowledgeModel {
    public String id;
    public String title;
    public String imgurl;
    public String count;
    public MainKnowledgeModel(){}
    public MainKnowledgeModel(String id,String title,String imgurl,String count){
        this.id=id;
        this.title=title;
        this.imgurl=imgurl;
        this.count=count;
    }
}
