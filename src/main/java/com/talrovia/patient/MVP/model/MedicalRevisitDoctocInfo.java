/*
 * Plain holder for four display strings used as doctor information, with a full constructor and an
 * empty one.
 */
package com.talrovia.patient.MVP.model;

public class MedicalRevisitDoctocInfo {
    public String avatar;//医生头像地址
    public String name;//医生姓名
    public String postitle;//医生职位
    public String content;//提示语

    public MedicalRevisitDoctocInfo(String avatar, String name, String postitle, String content) {
        this.avatar = avatar;
        this.name = name;
        this.postitle = postitle;
        this.content = content;
    }

    /**
     * Leaves every field null; readers must check for null before use.
     */
    public MedicalRevisitDoctocInfo() {
    }
}
