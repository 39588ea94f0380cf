/*
 * One medicine record row: server strings for tag, time, ids, brand, image, take, status and btn,
 * plus two local boolean flags.
 */
package com.talrovia.patient.MVP.model;

public class RecordMedicineItemModel {
    public String tag;//1=当前服药未记录，3=当前服药后悔补录，2=其他时间段添补录
    public String time;//服药时间
    public String diaryid;//记录id
    public String brandid;//品牌id
    public String brand;//药品的别名
    public String thumburl;//药品的缩略图
    public String take;//服药说明 1遵医嘱服药 0未服药
    public String status;//0为未记录 1为记录-遵医嘱 2为记录-未服药
    public String btn;//加号还是等号 0加号 1等号

    /**
     * Neither flag is a constructor parameter, so both start false on every new instance and must
     * be set directly by the caller.
     */
    public boolean shouldAnimation = false;
    public boolean isExpand = false;

    public RecordMedicineItemModel(String tag, String time, String diaryid, String brandid, String brand, String thumburl, String take, String status, String btn) {
        this.tag = tag;
        this.time = time;
        this.diaryid = diaryid;
        this.brandid = brandid;
        this.brand = brand;
        this.thumburl = thumburl;
        this.take = take;
        this.status = status;
        this.btn = btn;
    }

    public RecordMedicineItemModel() {
    }
}
