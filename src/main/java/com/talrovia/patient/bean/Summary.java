/*
 * Holds one report summary row for ORMLite in the "summary" table: the device and member it
 * belongs to, a start time with its calendar split into year, month, day, week and week-year, the
 * sample count and step, timezone, score and upload platform. Duration and end time are not stored
 * but computed from recordCount and timeStep on each call, so both must be set for those getters
 * to give a non-zero span. The plat field is compared with the nested Plat constants to tell which
 * upload path produced the report.
 */
package com.talrovia.patient.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Title: 报告概述
 */

@DatabaseTable(tableName = "summary")
public class Summary extends BaseBean {

    public static final String TNAME = "summary";

    /**
     * ORMLite fills this in from the database when the row is created, so a new object reads 0
     * until then.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String deviceId;
    @DatabaseField
    private int source;
    @DatabaseField
    private String memberId;
    @DatabaseField
    private int recordCount;
    @DatabaseField
    private int startTime;
    @DatabaseField
    private short year;
    @DatabaseField
    private byte month;
    @DatabaseField
    private byte day;
    @DatabaseField
    private byte week;
    @DatabaseField
    private short weekYear;

    @DatabaseField
    private int stopMode;
    @DatabaseField
    private int timeStep;
    @DatabaseField
    private float timezone;
    @DatabaseField
    private int score;

    @DatabaseField
    private String arithmeticVer;
    @DatabaseField
    private int originStartTime;
    @DatabaseField
    private String preDATA_01;
    @DatabaseField
    private String preDATA_02;
    @DatabaseField
    private String plat;//上传平台

    public int getId() {
        return id;
    }

    public String getMemberId() {
        return memberId;
    }

    public int getRecordCount() {
        return recordCount;
    }

    /**
     * Computed rather than stored as recordCount times timeStep, e.g. 480 records at a step of 60
     * give 28800, in whatever unit timeStep uses; it is 0 whenever either value is 0.
     */
    public int getDuration() {
        return recordCount * timeStep;
    }

    public int getStartTime() {
        return startTime;
    }

    /**
     * Adds the same product as getDuration to startTime, so startTime 1000 with 480 records at
     * step 60 ends at 29800.
     */
    public int getEndTime() {
        return startTime + recordCount * timeStep;
    }

    public short getYear() {
        return year;
    }

    public byte getMonth() {
        return month;
    }

    public byte getDay() {
        return day;
    }

    public byte getWeek() {
        return week;
    }

    public short getWeekYear() {
        return weekYear;
    }

    /**
     * 记录上传平台
     */
    public class Plat {
        /**
         * Compared by isNoxUpdateReport; only a report whose plat equals this value counts as
         * uploaded after the update.
         */
        public static final String Nox = "light"; // nox上传的包
        public static final String Android = "android"; // 安卓上传的包
    }

    /**
     * light平台才算更新后上传的报告
     */
    public boolean isNoxUpdateReport() {
        // plat is checked for null first, so a report saved without a platform returns false
        // instead of throwing; only an exact match with Plat.Nox gives true, so Plat.Android or
        // any other text gives false.
        return plat != null && plat.equals(Plat.Nox);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getSource() {
        return source;
    }

    public int getStopMode() {
        return stopMode;
    }

    public String getArithmeticVer() {
        return arithmeticVer;
    }

    public int getOriginStartTime() {
        return originStartTime;
    }

    public String getpreDATA_01() {
        return preDATA_01;
    }

    public String getpreDATA_02() {
        return preDATA_02;
    }

    public int getTimeStep() {
        return timeStep;
    }

    public float getTimezone() {
        return timezone;
    }

    public int getScore() {
        return score;
    }

    public String getPlat() {
        return plat;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setYear(short year) {
        this.year = year;
    }

    public void setMonth(byte month) {
        this.month = month;
    }

    public void setDay(byte day) {
        this.day = day;
    }

    public void setWeek(byte week) {
        this.week = week;
    }

    public void setWeekYear(short weekYear) {
        this.weekYear = weekYear;
    }

    /**
     * Set Function Start
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setStopMode(int stopMode) {
        this.stopMode = stopMode;
    }

    public void setTimeStep(int timeStep) {
        this.timeStep = timeStep;
    }

    public void setTimezone(float timezone) {
        this.timezone = timezone;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setArithmeticVer(String arithmeticVer) {
        this.arithmeticVer = arithmeticVer;
    }

    public void setOriginStartTime(int originStartTime) {
        this.originStartTime = originStartTime;
    }

    public void setPreDATA_01(String preDATA_01) {
        this.preDATA_01 = preDATA_01;
    }

    public void setPreDATA_02(String preDATA_02) {
        this.preDATA_02 = preDATA_02;
    }

    public void setPlat(String plat) {
        this.plat = plat;
    }
    /**
     * Set Function End
     */

    @Override
    public String toString() {
        // Lists fields through originStartTime only; preDATA_01, preDATA_02 and plat do not appear
        // in the output.
        return "Summary{" +
                "id=" + id +
                ", deviceId='" + deviceId + '\'' +
                ", source=" + source +
                ", memberId=" + memberId +
                ", recordCount=" + recordCount +
                ", startTime=" + startTime +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", week=" + week +
                ", weekYear=" + weekYear +
                ", stopMode=" + stopMode +
                ", timeStep=" + timeStep +
                ", timezone=" + timezone +
                ", score=" + score +
                ", arithmeticVer='" + arithmeticVer + '\'' +
                ", originStartTime=" + originStartTime +
                '}';
    }
}
