/*
 * Describes a live host: identity, avatar, position, hospital, descriptive text, a follow flag as
 * a string, and a detail list of LiveDoctorModel pairs.
 */
package com.talrovia.patient.MVP.model;

import java.util.List;

public class LiveMemberInfo {
    public String memberid;
    public String name;
    public String avatar;
    public String position;
    public String hospital;
    public String desc;
    public String content;
    public String isfollow;
    public List<LiveDoctorModel> detail;

    /**
     * Arguments follow declaration order; since eight of them are strings, swapped arguments still
     * compile.
     */
    public LiveMemberInfo(String memberid, String name, String avatar, String position, String hospital, String desc, String content, String isfollow, List<LiveDoctorModel> detail) {
        this.memberid = memberid;
        this.name = name;
        this.avatar = avatar;
        this.position = position;
        this.hospital = hospital;
        this.desc = desc;
        this.content = content;
        this.isfollow = isfollow;
        this.detail = detail;
    }

    public LiveMemberInfo() {
    }
}
