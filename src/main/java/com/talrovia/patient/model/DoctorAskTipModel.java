package com.talrovia.patient.model;

/**
 * 我的医生-提示信息
 */
public class DoctorAskTipModel {

//    {"tips": {
//        "tiptype": "无医嘱提示",//
//                "title": "您可通过健康号搜索或者扫二维码来让医生给您提供服务哦", // 有看是否有订阅医生提醒和未订阅医生提醒
//                "linkcode": "https://www.baidu.com",// 跳转链接
//                "linkkey": "http://www.baidu.com"// 跳转key
//    }
    public DoctorAskTipModel() {
    }

    /**
     * Order is tiptype, title, linkcode, linkkey, all four strings.
     */
    public DoctorAskTipModel(String tiptype, String title, String linkcode, String linkkey) {
        this.tiptype = tiptype;
        this.title = title;
        this.linkcode = linkcode;
        this.linkkey = linkkey;
    }

    public String tiptype;
    public String title;
    public String linkcode; //进入直播间使用
    /**
     * Paired with linkcode in the sample; neither is checked here.
     */
    public String linkkey;
}
