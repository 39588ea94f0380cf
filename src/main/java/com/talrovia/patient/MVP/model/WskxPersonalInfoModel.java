/*
 * Holds realname, sex, birthday and education as strings; birthday is not parsed as a date here,
 * so its format depends on what is stored.
 */
package com.talrovia.patient.MVP.model;

/**
 * 调查问卷-个人信息数据结构
 */

public class WskxPersonalInfoModel {
    public String realname;
    public String sex;
    public String birthday;
    public String education;

    public WskxPersonalInfoModel() {
    }

    /*
     * realname:姓名
     * sex:性别
     * birthday:出生年月
     * education:教育水平
     *
     */
    public WskxPersonalInfoModel(String realname, String sex, String birthday, String education) {
        this.realname = realname;
        this.sex = sex;
        this.birthday = birthday;
        this.education = education;
    }
}
