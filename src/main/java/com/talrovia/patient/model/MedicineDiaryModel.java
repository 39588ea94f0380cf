/*
 * Mutable record for one medicine diary entry, with its brand details, a list of take times and
 * three flag strings. Every value is kept as the string it was set to; nothing here parses the
 * times or checks the flags, so callers compare against literal letters themselves.
 */
package com.talrovia.patient.model;

import java.util.List;

public class MedicineDiaryModel {
    private String diaryid;//用药编号
    private String brandid;//品牌id
    private String brand;//品牌名称
    private String thumburl;//图片地址
    /**
     * take is stored by reference, so changes made to the list after setTake are seen through
     * getTake.
     */
    private List<String> take;//服药时间
    /**
     * These flags are plain strings, not enums or booleans, so any value other than the letters
     * noted beside them, including null, is stored as is.
     */
    private String isdurg;//是否安排服药 Y
    private String btn;//已服药 未服药 Y已服用 N未服用
    private String isremind;//是否提醒：Y是/N否

    public String getDiaryid() {
        return diaryid;
    }

    public void setDiaryid(String diaryid) {
        this.diaryid = diaryid;
    }

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getThumburl() {
        return thumburl;
    }

    public void setThumburl(String thumburl) {
        this.thumburl = thumburl;
    }

    public List<String> getTake() {
        return take;
    }

    public void setTake(List<String> take) {
        this.take = take;
    }

    public String getIsdurg() {
        return isdurg;
    }

    public void setIsdurg(String isdurg) {
        this.isdurg = isdurg;
    }

    public String getBtn() {
        return btn;
    }

    public void setBtn(String btn) {
        this.btn = btn;
    }

    public String getIsremind() {
        return isremind;
    }

    public void setIsremind(String isremind) {
        this.isremind = isremind;
    }

    @Override
    public String toString() {
        return "MedicineDiaryModel{" +
                "diaryid='" + diaryid + '\'' +
                ", brandid='" + brandid + '\'' +
                ", brand='" + brand + '\'' +
                ", thumburl='" + thumburl + '\'' +
                ", take=" + take +
                ", isdurg='" + isdurg + '\'' +
                ", btn='" + btn + '\'' +
                ", isremind='" + isremind + '\'' +
                '}';
    }
}
