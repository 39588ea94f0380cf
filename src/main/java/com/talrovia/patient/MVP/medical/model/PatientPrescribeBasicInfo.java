/*
 * Header data for the patient's current prescription, wrapped by PatientPrescribeModel together
 * with its item list; every value, including the total amount, is held as a string.
 */
package com.talrovia.patient.MVP.medical.model;

/**
 * Description：患者当前处方的基础信息
 */
public class PatientPrescribeBasicInfo {
    //处方单号
    public String number;
    //患者姓名
    public String realname;
    //出生日期
    public String birthday;
    //性别
    public String sex;
    //手机号
    public String mobile;
    //开具时间
    public String time;
    //分诊科室
    public String root;
    //诊断医生姓名
    public String doctorname;
    //诊断结果，如果有附加提示
    public String diagnose;
    //诊断医生签名的图片地址
    public String autograph;
    //状态
    public String status;
    //审方失败的原因,附加提示
    public String notice;
    //处方总金额
    public String total;

    /**
     * Leaves every field null, so readers of diagnose, notice or total must allow for null.
     */
    public PatientPrescribeBasicInfo() {
    }

    /**
     * All thirteen parameters are strings, so the compiler cannot catch a swap; pass them in
     * declared order, number first and total last, or values land in the wrong fields.
     */
    public PatientPrescribeBasicInfo(String number, String realname, String birthday, String sex, String mobile, String time, String root, String doctorname, String diagnose, String autograph, String status, String notice, String total) {
        this.number = number;
        this.realname = realname;
        this.birthday = birthday;
        this.sex = sex;
        this.mobile = mobile;
        this.time = time;
        this.root = root;
        this.doctorname = doctorname;
        this.diagnose = diagnose;
        this.autograph = autograph;
        this.status = status;
        this.notice = notice;
        this.total = total;
    }
}
