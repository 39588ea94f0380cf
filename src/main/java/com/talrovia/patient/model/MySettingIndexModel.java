/*
 * Mutable record of nine strings, among them othername and headpic plus several flag-like and
 * label values. Nothing parses or checks them, so callers compare the letters themselves.
 */
package com.talrovia.patient.model;

public class MySettingIndexModel {
    private String othername;
    private String headpic;
    private String content;
    /**
     * isfree, basic and evaluate are plain strings, not booleans, so an unset value is null rather
     * than false.
     */
    private String isfree;
    private String basic;
    private String evaluate;

    public String getOthername() {
        return othername;
    }

    public void setOthername(String othername) {
        this.othername = othername;
    }

    /**
     * evaids is declared between accessors; where a field is placed does not change its null
     * default.
     */
    private String evaids;//Y激活/N未激活

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIsfree() {
        return isfree;
    }

    public void setIsfree(String isfree) {
        this.isfree = isfree;
    }

    public String getBasic() {
        return basic;
    }

    public void setBasic(String basic) {
        this.basic = basic;
    }

    public String getEvaids() {
        return evaids;
    }

    public void setEvaids(String evaids) {
        this.evaids = evaids;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public String getVipdate() {
        return vipdate;
    }

    public void setVipdate(String vipdate) {
        this.vipdate = vipdate;
    }

    /**
     * vipdate and tag are read and written through their accessors but are not printed by
     * toString.
     */
    private String vipdate;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    private String tag;

    @Override
    public String toString() {
        // Prints seven of the nine fields, in declaration order up to evaids, so vipdate and tag
        // set on an instance will not appear here.
        return "MySettingIndexModel{" +
                "othername='" + othername + '\'' +
                ", headpic='" + headpic + '\'' +
                ", content='" + content + '\'' +
                ", isfree='" + isfree + '\'' +
                ", basic='" + basic + '\'' +
                ", evaluate='" + evaluate + '\'' +
                ", evaids='" + evaids + '\'' +
                '}';
    }
}
