/*
 * Holds a diagnosis result with notes, a payment status code and amounts, plus two TextData lists
 * kept in the fields first and second.
 */
package com.talrovia.patient.MVP.model;

import com.talrovia.patient.MVP.medical.model.TextData;

import java.util.List;

public class MedicalStep3Model {
    public String diagnose;//诊断
    public String autograph;//医生评论
    public String notice;//医生温馨提醒
    public String status;//0:未支付 1:待支付 2:已支付
    /**
     * Amounts are Strings, so any arithmetic on total, pay or nopay must parse them first and
     * handle null or non-numeric text.
     */
    public String total;//孕代部分总金额
    public String pay;//需要支付的金额
    public String nopay;//医院费用部分
    public List<TextData> first;
    public List<TextData> second;

    /**
     * The parameter order matches the field order, so each argument fills the field of the same
     * position.
     */
    public MedicalStep3Model(String diagnose, String autograph, String notice, String status, String total, String pay, String nopay, List<TextData> first, List<TextData> second) {
        this.diagnose = diagnose;
        this.autograph = autograph;
        this.notice = notice;
        this.status = status;
        this.total = total;
        this.pay = pay;
        this.nopay = nopay;
        this.first = first;
        this.second = second;
    }

    public MedicalStep3Model() {
    }
}
