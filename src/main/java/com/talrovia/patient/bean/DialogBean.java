/*
 * Carries the text for a dialog: content, title and the two button labels. Fields are public and
 * also have getters and setters, so both paths read and write the same values; all start as null.
 */
package com.talrovia.patient.bean;

/**
 * 弹出框bean
 *
 * @Description: 传入弹出框所需的信息
 * @File: DialogBean.java
 */
public class DialogBean {
    /**
     * 内容
     */
    public String content;
    /**
     * 标题
     */
    public String title;
    /**
     * 左按钮名称
     */
    public String btnLeftName;
    /**
     * 右按钮名称
     */
    public String btnRightName;

    public String getBtnLeftName() {
        return btnLeftName;
    }

    public String getBtnRightName() {
        return btnRightName;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Stores the label as given; null or empty strings are not rejected here.
     */
    public void setBtnLeftName(String btnLeftName) {
        this.btnLeftName = btnLeftName;
    }

    public void setBtnRightName(String btnRightName) {
        this.btnRightName = btnRightName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
