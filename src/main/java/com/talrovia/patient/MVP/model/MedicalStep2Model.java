/*
 * Plain holder for four display strings: avatar, name, content and remind.
 */
package com.talrovia.patient.MVP.model;

public class MedicalStep2Model {
    public String avatar;//头像
    public String name;//医生姓名
    public String content;//提示语
    public String remind;//温馨提示语

    public MedicalStep2Model(String avatar, String name, String content, String remind) {
        this.avatar = avatar;
        this.name = name;
        this.content = content;
        this.remind = remind;
    }

    public MedicalStep2Model() {
    }
}
