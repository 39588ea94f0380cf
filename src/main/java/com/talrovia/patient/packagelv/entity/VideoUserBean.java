/*
 * Holds one family-member row of the video doctor as text fields plus int and boolean flags. Being
 * Serializable lets a row travel in an Intent or Bundle, so any field added later must be
 * serializable too. The add flag lets one list type carry both real members and a placeholder row.
 */
package com.talrovia.patient.packagelv.entity;

import java.io.Serializable;

/**
 * A family member of the video doctor; is_my 1 is the user, add marks the "add member" row.
 */
public class VideoUserBean implements Serializable {
    private String id;
    private String othername;
    private String sex;
    /**
     * Kept as text; nothing here parses the date.
     */
    private String birthday;
    private String user_rela;
    private String username;
    /**
     * An int, so a row that never sets it reads 0.
     */
    private int is_my;
    /**
     * Also an int that reads 0 when never set.
     */
    private int is_user_use;
    /**
     * False unless set, so rows count as ordinary members by default.
     */
    private boolean add;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOthername() {
        return othername;
    }

    public void setOthername(String othername) {
        this.othername = othername;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getUser_rela() {
        return user_rela;
    }

    public void setUser_rela(String user_rela) {
        this.user_rela = user_rela;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getIs_my() {
        return is_my;
    }

    public void setIs_my(int is_my) {
        this.is_my = is_my;
    }

    public int getIs_user_use() {
        return is_user_use;
    }

    public void setIs_user_use(int is_user_use) {
        this.is_user_use = is_user_use;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }
}
