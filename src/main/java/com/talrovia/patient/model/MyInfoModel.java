/*
 * Holds the head picture, othername and username as text, each null until set through its setter.
 * The class adds no defaults or checks, so callers must handle missing values.
 */
package com.talrovia.patient.model;

/**
 * Account info of Personal/accountInfo.
 */
public class MyInfoModel {
    private String headpic;
    private String othername;
    private String username;

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getOthername() {
        return othername;
    }

    public void setOthername(String othername) {
        this.othername = othername;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
