/*
 * Names payment kinds as lowercase string tags, together with an app id value and the
 * ON_PAYMENT_SUCCESSED event name. Every value is distinct, but two constants carry the same
 * Chinese description, so rely on the field names and values, not the comments, to tell them
 * apart.
 */
package com.talrovia.patient.constant;

/**
 * Several tags are close to each other. buyvideo and buytvideo differ by one letter, and buytvideo
 * is a prefix of buytvideozjktservice, buytvideodoctorservice and buytvideodoctor, so matching
 * must compare whole strings.
 */
public interface PaymentConstant {
    String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * 功德币充值
     */
    String KFB = "kfb";
    /**
     * 声控充值
     */
    String BUY_SHAKY = "buyshaky";

    /**
     * 活动报名充值
     */
    String BUYACTIVITY = "buyactivity";

    /**
     * 课程报名充值
     */
    String BUYVIDEO = "buyvideo";

    /**
     * 购买视频充值
     */
    String BUYTVIDEO = "buytvideo";


    /**
     * 打赏充值
     */
    String BUYCOMMENT = "buycomment";


    /**
     * 付费成功
     */
    String ON_PAYMENT_SUCCESSED = "on_payment_successed";

    /**
     * 教授收费
     */
    String BUY_PROFESSOR = "buyprofessor";

    /**
     * 出诊
     */
    String VISIT_ASK = "visit_ask";

    /**
     * 电话问诊
     */
    String PHONE_ASK = "phone_ask";

    /**
     * 图文问诊
     */
    String TW_ASK = "tw_ask";

    /**
     * 视频购买
     */
    String BUYTVIDEO_VIDEO_ZJKT = "buytvideozjktservice";

    /**
     * 视频问诊
     */
    String BUYTVIDEO_DOCTOR_SERVICE = "buytvideodoctorservice";

    /**
     * 视频问诊
     */
    String BUYTVIDEO_DOCTOR = "buytvideodoctor";

    /**
     * 即时通话
     */
    String NOW_CALL_ASK = "now_call_ask";

    /**
     * 购买音乐
     */
    String BUYMUSIC = "buymusic";

    /**
     * 购买实物
     */
    String BUYTHING = "buything";

    /**
     * 医用蒙氏订阅 同意协议
     */
    String MEDICAL_REVISIT_AGREE_PROTOCOL = "medical_revisit_agree_protocol";
}
