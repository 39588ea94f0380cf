/*
 * Plain mutable holder for one medicine entry: a diary date and id, the chosen brand with its
 * thumbnail and picid, and four fixed dose slots of MedicineInfo. Every field starts null and is
 * read or written only through its getter and setter. There are no checks or defaults, so callers
 * must fill whatever they later read.
 */
package com.talrovia.patient.model;

public class MedicineAddData {
    private String diarydate;
    private String diaryid;
    private String brandid;
    private String brand;
    private String thumburl;
    private String picid;
    /**
     * The four dose slots are separate fields rather than a list, so a fifth dose has no place
     * here and an unfilled slot simply stays null.
     */
    private MedicineInfo take_dose_one;
    private MedicineInfo take_dose_two;
    private MedicineInfo take_dose_three;
    private MedicineInfo take_dose_four;

    public String getDiarydate() {
        return diarydate;
    }

    public void setDiarydate(String diarydate) {
        this.diarydate = diarydate;
    }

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

    public MedicineInfo getTake_dose_one() {
        return take_dose_one;
    }

    public void setTake_dose_one(MedicineInfo take_dose_one) {
        this.take_dose_one = take_dose_one;
    }

    public MedicineInfo getTake_dose_two() {
        return take_dose_two;
    }

    public void setTake_dose_two(MedicineInfo take_dose_two) {
        this.take_dose_two = take_dose_two;
    }

    public MedicineInfo getTake_dose_three() {
        return take_dose_three;
    }

    public void setTake_dose_three(MedicineInfo take_dose_three) {
        this.take_dose_three = take_dose_three;
    }

    public MedicineInfo getTake_dose_four() {
        return take_dose_four;
    }

    public void setTake_dose_four(MedicineInfo take_dose_four) {
        this.take_dose_four = take_dose_four;
    }

    public String getPicid() {
        return picid;
    }

    public void setPicid(String picid) {
        this.picid = picid;
    }

    @Override
    public String toString() {
        // Prints every field, including picid after the other strings. Each dose slot is rendered
        // through MedicineInfo's own toString, and an unset slot appears as the text null.
        return "MedicineAddData{" +
                "diarydate='" + diarydate + '\'' +
                ", diaryid='" + diaryid + '\'' +
                ", brandid='" + brandid + '\'' +
                ", brand='" + brand + '\'' +
                ", thumburl='" + thumburl + '\'' +
                ", picid='" + picid + '\'' +
                ", take_dose_one=" + take_dose_one +
                ", take_dose_two=" + take_dose_two +
                ", take_dose_three=" + take_dose_three +
                ", take_dose_four=" + take_dose_four +
                '}';
    }
}
