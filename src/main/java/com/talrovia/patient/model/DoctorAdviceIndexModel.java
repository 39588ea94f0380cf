/*
 * Represents one block on the doctor's-advice home screen: icon and dot types, display and bell
 * flags, a title, a link and a list of DoctorAdviceListModel rows.
 */
package com.talrovia.patient.model;

import java.util.List;

/**
 * 医嘱首页模型
 */
public class DoctorAdviceIndexModel {
//  {"doctorAdvice":[
//          {
//          "icontype":"train",
//          "dottype":"red",
//          "display":"1",
//          "ring":"1",
//          "title":"推荐课程",
//          "url":"*******",
//          "datalist":[
//          {
//          "title": "不同孕期如何预防保护",//
//          "status":"通过",
//          "display":"0" ,
//          "linktype":"" ,
//          "linksign":"未付款" ,
//          }
//          ]
//          },
    public DoctorAdviceIndexModel() {
    }

    /**
     * Takes url before title, while the fields declare title before url. The body assigns each
     * value by name, so a call must follow the parameter order, not the field order.
     */
    public DoctorAdviceIndexModel(String icontype, String dottype, String display, String ring, String url, String title, List<DoctorAdviceListModel> datalist) {
        this.icontype = icontype;
        this.dottype = dottype;
        this.display = display;
        this.ring = ring;
        this.title = title;
        this.url = url;
        this.datalist = datalist;
    }

    public String icontype;
    public String dottype;//我的医嘱item，小红点的类型,(red为红点)
    public String display;
    public String ring;//(1为铃铛)
    public String title;//行动模块标题
    public String url; //写着空字符串

    /**
     * No constructor sets this, so it starts false.
     */
    public boolean hideIconAndDot;

    public List<DoctorAdviceListModel> datalist;
}
