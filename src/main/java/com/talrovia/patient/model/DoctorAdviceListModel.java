package com.talrovia.patient.model;

import java.util.List;

/**
 * 医嘱详情
 */
public class DoctorAdviceListModel {

//    "doctorAdvice": [{
//        "title": "产后如何休息",//
//                "display": "1",//0为不显示
//                "icontype": "1",//1为铃铛
//                "status": "12",//消息推送时就会有下面的data ,否则无此节点
//                "smbmoney": "33333",//健康宝金额
//                "content": ["adjoshfojaos","dajdkashdousdnf"],// 若status为12,则改成文本类型
//                "linktype": "2",//0表示没链接，1表示到达链接，2表示点击出现提现宝示框
//                "linkarr": {
//                "linksign": "复查日期",// 若status为12则无此字段
//                "linkconnect": "2015-09-08"//若status为12则无此字段
//            } //linktype为1时才有下面这段加入收藏
//    }]
    public List<String> content;
    public String display;
    public String icontype;
    public String linkarr;
    public String linkconnect;
    /**
     * "0" means no link, "1" opens a link, and "2" shows a prompt, per the sample.
     */
    public String linktype;
    /**
     * Status "12" turns content into plain text and drops the link fields.
     */
    public String status;
    public String title;
}
