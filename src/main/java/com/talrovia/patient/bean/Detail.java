/*
 * Stores one report's detail data both as an ORMLite row in table detail and as Gson JSON. Fields
 * marked @DatabaseField are columns; the rate and environment arrays have no annotation, so they
 * travel only through JSON via parseJson and toJson. Any array not filled by a setter or by JSON
 * stays null until checkArray runs.
 */
package com.talrovia.patient.bean;

import com.google.gson.Gson;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 报告详细数据bean
 *
 * @File: Detail.java
 */
@DatabaseTable(tableName = Detail.TNAME)
public class Detail extends BaseBean{
    public static final String TNAME = "detail";
    /**
     * With generatedId, ORMLite assigns the id when a new row is created, so a fresh object keeps
     * 0 until then.
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * A byte column, so month is limited to -128..127; year and weekYear are shorts, limited to
     * 32767.
     */
    @DatabaseField
    private byte month;
    @DatabaseField
    private short weekYear;
    @DatabaseField
    private short year;
    @DatabaseField
    private byte week;
    @DatabaseField
    private int startTime;
    private int[] breathRate;
    private int[] heartRate;
    /**
     * Stored in one column through Java serialization of the whole int array, not as separate
     * rows.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private int[] status;
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private int[] statusValue;
    @SuppressWarnings("unused")
    private int[] eCo2;
    @SuppressWarnings("unused")
    private int[] eHumidity;
    @SuppressWarnings("unused")
    private int[] eLight;
    @SuppressWarnings("unused")
    private int[] eNoise;
    @SuppressWarnings("unused")
    private int[] eTemp;
    @SuppressWarnings("unused")
    private int[] mHumidity;
    @SuppressWarnings("unused")
    private int[] mTemp;
    @SuppressWarnings("unused")
    private byte[] sleepState;// 睡眠状态
    @SuppressWarnings("unused")
    private float[] Sleep_Curve;// 睡眠曲线
    @SuppressWarnings("unused")
    private short[] Sleep_Event;// 事件数组
    /**
     * memberId and saveInfo are plain text columns; nothing here checks them.
     */
    @DatabaseField
    private String memberId;
    @DatabaseField
    private String saveInfo;// 配置信息

    public Detail() {
        super();
    }

    /**
     * Replaces every null array with an empty one of the same type, leaving non-null arrays
     * untouched, so callers can loop or read length without null checks. For example, a Detail
     * loaded from a row has breathRate null, since that field is no column, and after this call
     * its length is 0.
     */
    public void checkArray() {
        if (breathRate == null)
            breathRate = new int[0];
        if (heartRate == null)
            heartRate = new int[0];
        if (status == null)
            status = new int[0];
        if (statusValue == null)
            statusValue = new int[0];
        if (eCo2 == null)
            eCo2 = new int[0];
        if (eHumidity == null)
            eHumidity = new int[0];
        if (eLight == null)
            eLight = new int[0];
        if (eNoise == null)
            eNoise = new int[0];
        if (eTemp == null)
            eTemp = new int[0];
        if (mHumidity == null)
            mHumidity = new int[0];
        if (mTemp == null)
            mTemp = new int[0];
        if (sleepState == null)
            sleepState = new byte[0];
        if (Sleep_Curve == null)
            Sleep_Curve = new float[0];
        if (Sleep_Event == null)
            Sleep_Event = new short[0];
    }

    /**
     * Array getters return the stored array itself; writing into it changes this object, and
     * before checkArray it may be null.
     */
    public int[] getBreathRate() {
        return breathRate;
    }

    public int[] getHeartRate() {
        return heartRate;
    }

    public int getId() {
        return id;
    }

    public String getMemberId() {
        return memberId;
    }

    public byte getMonth() {
        return month;
    }

    public String getSaveInfo() {
        return saveInfo;
    }

    public byte[] getSleepState() {
        return sleepState;
    }

    public float[] getSleep_Curve() {
        return Sleep_Curve;
    }

    public short[] getSleep_Event() {
        return Sleep_Event;
    }

    public int getStartTime() {
        return startTime;
    }

    public int[] getStatus() {
        return status;
    }

    public int[] getStatusValue() {
        return statusValue;
    }

    public byte getWeek() {
        return week;
    }

    public short getWeekYear() {
        return weekYear;
    }

    public short getYear() {
        return year;
    }

    public int[] geteCo2() {
        return eCo2;
    }

    public int[] geteHumidity() {
        return eHumidity;
    }

    public int[] geteLight() {
        return eLight;
    }

    public int[] geteNoise() {
        return eNoise;
    }

    public int[] geteTemp() {
        return eTemp;
    }

    public int[] getmHumidity() {
        return mHumidity;
    }

    public int[] getmTemp() {
        return mTemp;
    }

    /**
     * @param breathRate the breathRate to set
     */
    public void setBreathRate(int[] breathRate) {
        this.breathRate = breathRate;
    }

    /**
     * @param heartRate the heartRate to set
     */
    public void setHeartRate(int[] heartRate) {
        this.heartRate = heartRate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMonth(byte month) {
        this.month = month;
    }

    public void setSaveInfo(String saveInfo) {
        this.saveInfo = saveInfo;
    }

    /**
     * @param sleepState the sleepState to set
     */
    public void setSleepState(byte[] sleepState) {
        this.sleepState = sleepState;
    }

    /**
     * @param sleep_Curve the sleep_Curve to set
     */
    public void setSleep_Curve(float[] sleep_Curve) {
        this.Sleep_Curve = sleep_Curve;
    }

    /**
     * @param sleep_Event the sleep_Event to set
     */
    public void setSleep_Event(short[] sleep_Event) {
        this.Sleep_Event = sleep_Event;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int[] status) {
        this.status = status;
    }

    public void setStatusValue(int[] statusValue) {
        this.statusValue = statusValue;
    }

    public void setWeek(byte week) {
        this.week = week;
    }

    public void setWeekYear(short weekYear) {
        this.weekYear = weekYear;
    }

    public void setYear(short year) {
        this.year = year;
    }

    /**
     * @param eCo2 the eCo2 to set
     */
    public void seteCo2(int[] eCo2) {
        this.eCo2 = eCo2;
    }

    /**
     * @param eHumidity the eHumidity to set
     */
    public void seteHumidity(int[] eHumidity) {
        this.eHumidity = eHumidity;
    }

    /**
     * @param eLight the eLight to set
     */
    public void seteLight(int[] eLight) {
        this.eLight = eLight;
    }

    /**
     * @param eNoise the eNoise to set
     */
    public void seteNoise(int[] eNoise) {
        this.eNoise = eNoise;
    }

    /**
     * @param eTemp the eTemp to set
     */
    public void seteTemp(int[] eTemp) {
        this.eTemp = eTemp;
    }

    /**
     * @param mHumidity the mHumidity to set
     */
    public void setmHumidity(int[] mHumidity) {
        this.mHumidity = mHumidity;
    }

    /**
     * @param mTemp the mTemp to set
     */
    public void setmTemp(int[] mTemp) {
        this.mTemp = mTemp;
    }

    /**
     * Builds a new Detail from JSON and leaves this object unchanged; it returns null when parsing
     * throws, and Gson also returns null for null input. Because Detail has a no-argument
     * constructor, TAG is set and then replaced if the JSON carries one.
     */
    public Detail parseJson(String json) {
        try {
            return new Gson().fromJson(json, Detail.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Serializes the Detail passed in, not this object, including every non-transient field such
     * as the public TAG and the arrays that have no column.
     */
    public String toJson(Detail detail) {
        return new Gson().toJson(detail);
    }

}
