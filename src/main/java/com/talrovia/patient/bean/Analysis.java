/*
 * Stores one sleep analysis as an ORMLite row in the table named by TNAME: a generated id, the
 * member, the year, month, week and week year, and counts, durations, percentages and heart and
 * breath rates. The two motion series sit in their columns as comma-separated strings, which their
 * getters parse back into int arrays. Their setters accept either an int array or the raw string.
 * The sleep state, curve and event arrays and the version string carry no DatabaseField
 * annotation, so ORMLite neither writes nor reads them. The average heart and breath rate getters
 * turn a stored 0xFF into -1.
 */
package com.talrovia.patient.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.talrovia.patient.utils.StringUtil;

/**
 * The table name comes from TNAME, so the annotation and any code that uses the constant name the
 * same table.
 */
@DatabaseTable(tableName = Analysis.TNAME)
public class Analysis extends BaseBean {
    public static final String TNAME = "analysis";

    /**
     * ORMLite fills this from the database when the row is created.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String memberId;

    /**
     * Stored as short and byte, so year holds up to 32767 while month and week hold up to 127.
     */
    @DatabaseField
    private short year;

    @DatabaseField
    private byte month;

    @DatabaseField
    private byte week;

    @DatabaseField
    private short weekYear;

    @DatabaseField
    private int asleepTime;     // 入睡时间

    @DatabaseField
    private int wakeTimes;      // 觉醒次数

    @DatabaseField
    private int wake;           // 清醒时长

    @DatabaseField
    private int lightSleepDuration;     // 浅睡时长

    @DatabaseField
    private int deepSleepDuration;      // 深睡时长

    @DatabaseField
    private int remSleepDuration;       // REM睡眠时长

    /**
     * Whole-number percentages; nothing in the class checks that the four add up to 100.
     */
    @DatabaseField
    private int mdWakeSleepPerc;     // 清醒百分比

    @DatabaseField
    private int mdLightSleepPerc;     // 浅睡百分比

    @DatabaseField
    private int mdDeepSleepPerc;      // 深睡百分比

    @DatabaseField
    private int mdRemSleepPerc;

    @DatabaseField
    private int tachycardiaDuration;    // 心动过速时长

    @DatabaseField
    private int bradycardiaDuration;    // 心动过缓时长

    @DatabaseField
    private int tachypneaDuration;      // 呼吸过速时长

    @DatabaseField
    private int bradypneaDuration;      // 呼吸过缓时长

    @DatabaseField
    private int apneaCount;             // 呼吸暂停次数

    @DatabaseField
    private int apneaDuration;

    @DatabaseField
    private int heartbeatPauseCount;    // 心率暂停次数

    @DatabaseField
    private int mdWakeUpTime;

    @DatabaseField
    private int heartbeatPauseDuration; // 心率暂停时长

    @DatabaseField
    private int outOfBedCount;          // 离床次数

    @DatabaseField
    private int outOfBedDuration;       // 离床时长

    @DatabaseField
    private int bodyMoveCount;          // 体动次数

    @DatabaseField
    private int turningOverCount;       // 翻身次数

    @DatabaseField
    private int bodyMoveLevel;          // 体动强度

    @DatabaseField
    private int sleepEfficient;         // 睡眠效率

    @DatabaseField
    private int scale;

    /**
     * Held as comma-separated text in one column; getMotionIntensityArray parses it, and the int[]
     * setter fills it through StringUtil.
     */
    @DatabaseField
    private String motionIntensityArray;    // 多个体动强度组成的字符串

    @DatabaseField
    private String motionDensityArray;      // 多个体动密度组成的字符串

    @DatabaseField
    private String advice;              // 分析意见

    @DatabaseField
    private int startTime;              // 分析开始时间

    @DatabaseField
    private int duration;

    /**
     * Kept as set; a value of 0xFF is turned into -1 only when read through the getter.
     */
    @DatabaseField
    private int avgHeartRate;           // 平均心率

    @DatabaseField
    private int maxHeartRate;

    @DatabaseField
    private int minHeartRate;

    @DatabaseField
    private int avgBreathRate;          // 平均呼吸

    @DatabaseField
    private int maxBreathRate;

    @DatabaseField
    private int minBreathRate;

    @DatabaseField
    private int flaginvalid;

    /**
     * Without DatabaseField these three arrays exist only in memory, so a row read back from the
     * table has them as null.
     */
    private byte[] sleepState;          // 分析生成的睡眠状态数据
    private float[] sleepCurveArray;    // 分析生成的睡眠曲线数据
    private short[] sleepEventArray;        //分析生成的睡眠事件数据

    /**
     * Also unannotated, so it is not stored with the row.
     */
    private String analyVersion;

    /**
     * ORMLite creates rows through this no-argument constructor before filling the fields.
     */
    public Analysis() {
    }

    // region Getter & Setter
    public String getAdvice() {
        return this.advice;
    }

    public String getAnalyVersion() {
        return this.analyVersion;
    }

    public int getApneaCount() {
        return this.apneaCount;
    }

    public int getApneaDuration() {
        return this.apneaDuration;
    }

    public int getAsleepTime() {
        return this.asleepTime;
    }

    public int getAvgBreathRate() {
        // 0xFF is 255: a stored 255 comes back as -1, and any other value, such as 14, comes back
        // unchanged. Max and min are returned as stored, without this mapping.
        return this.avgBreathRate == 0xFF ? -1 : this.avgBreathRate;
    }

    public int getAvgHeartRate() {
        // Same mapping as the breath rate, so callers see -1 instead of 255.
        return this.avgHeartRate == 0xFF ? -1 : this.avgHeartRate;
    }

    public int getBodyMoveCount() {
        return this.bodyMoveCount;
    }

    public int getBodyMoveLevel() {
        return this.bodyMoveLevel;
    }

    public int getBradycardiaDuration() {
        return this.bradycardiaDuration;
    }

    public int getBradypneaDuration() {
        return this.bradypneaDuration;
    }

    public int getDeepSleepDuration() {
        return this.deepSleepDuration;
    }

    public int getDuration() {
        return this.duration;
    }

    public int getFlaginvalid() {
        return this.flaginvalid;
    }

    public int getHeartbeatPauseCount() {
        return this.heartbeatPauseCount;
    }

    public int getHeartbeatPauseDuration() {
        return this.heartbeatPauseDuration;
    }

    public int getId() {
        return this.id;
    }

    public int getLightSleepDuration() {
        return this.lightSleepDuration;
    }

    public int getMaxBreathRate() {
        return this.maxBreathRate;
    }

    public int getMaxHeartRate() {
        return this.maxHeartRate;
    }

    public int getMdDeepSleepPerc() {
        return this.mdDeepSleepPerc;
    }

    public int getMdLightSleepPerc() {
        return this.mdLightSleepPerc;
    }

    public int getMdRemSleepPerc() {
        return this.mdRemSleepPerc;
    }

    public int getMdWakeSleepPerc() {
        return this.mdWakeSleepPerc;
    }

    public int getMdWakeUpTime() {
        return mdWakeUpTime;
    }

    public String getMemberId() {
        return this.memberId;
    }

    public int getMinBreathRate() {
        return this.minBreathRate;
    }

    public int getMinHeartRate() {
        return this.minHeartRate;
    }

    public byte getMonth() {
        return this.month;
    }

    public int[] getMotionDensityArray() {
        // Starts as an empty array, so a null or empty column returns length zero rather than
        // null.
        int[] resArray = new int[0];
        if ((this.motionDensityArray != null) && !this.motionDensityArray.isEmpty()) {
            // String.split drops trailing empty pieces, so "4,,7," gives ["4","","7"] and a
            // three-element result.
            String[] numArray = this.motionDensityArray.split(",");
            resArray = new int[numArray.length];
            for (int i=0; i<numArray.length; ++i) {
                // An empty piece between commas leaves the default 0, giving [4,0,7] for the
                // example above; a piece that is not an integer makes parseInt throw
                // NumberFormatException.
                if (!numArray[i].isEmpty()) {
                    resArray[i] = Integer.parseInt(numArray[i]);
                }
            }
        }
        return resArray;
    }

    public int[] getMotionIntensityArray() {
        int[] resArray = new int[0];
        // Parsed the same way as the density series: null or empty gives a zero-length array, and
        // "2,,9" gives [2,0,9].
        if ((this.motionIntensityArray != null) && !this.motionIntensityArray.isEmpty()) {
            String[] numArray = this.motionIntensityArray.split(",");
            resArray = new int[numArray.length];
            for (int i=0; i<numArray.length; ++i) {
                if (!numArray[i].isEmpty()) {
                    resArray[i] = Integer.parseInt(numArray[i]);
                }
            }
        }
        return resArray;
    }

    public int getOutOfBedCount() {
        return this.outOfBedCount;
    }

    public int getOutOfBedDuration() {
        return this.outOfBedDuration;
    }

    public int getRemSleepDuration() {
        return this.remSleepDuration;
    }

    public int getScale() {
        return scale;
    }

    public float[] getSleepCurveArray() {
        // Returns the stored array itself, so changes made by the caller show in this object.
        return this.sleepCurveArray;
    }

    public int getSleepEfficient() {
        return this.sleepEfficient;
    }

    public short[] getSleepEventArray() {
        // Also the stored array itself, and null unless setSleepEventArray was called on this
        // instance.
        return this.sleepEventArray;
    }

    public byte[] getSleepState() {
        // The stored array itself; null on rows loaded from the table, since the field is not
        // persisted.
        return this.sleepState;
    }
    public int getStartTime() {
        return this.startTime;
    }

    public int getTachycardiaDuration() {
        return this.tachycardiaDuration;
    }

    public int getTachypneaDuration() {
        return this.tachypneaDuration;
    }

    public int getTurningOverCount() {
        return this.turningOverCount;
    }

    public int getWake() {
        return this.wake;
    }

    public int getWakeTimes() {
        return this.wakeTimes;
    }

    public byte getWeek() {
        return this.week;
    }

    public short getWeekYear() {
        return this.weekYear;
    }

    public short getYear() {
        return this.year;
    }

    // =========================================================================================================
    public void setAdvice(String jsonAdvice) {
        // Stores the text as given, without parsing or checking.
        this.advice = jsonAdvice;
    }

    public void setAnalyVersion(String analyVersion) {
        this.analyVersion = analyVersion;
    }

    public void setApneaCount(int apneaCount) {
        this.apneaCount = apneaCount;
    }

    public void setApneaDuration(int apneaDuration) {
        this.apneaDuration = apneaDuration;
    }

    public void setAsleepTime(int asleepTime) {
        this.asleepTime = asleepTime;
    }

    public void setAvgBreathRate(int avgBreathRate) {
        // Stored raw; a 255 set here reads back as -1 from getAvgBreathRate.
        this.avgBreathRate = avgBreathRate;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        // Stored raw; a 255 set here reads back as -1 from getAvgHeartRate.
        this.avgHeartRate = avgHeartRate;
    }

    public void setBodyMoveCount(int bodyMoveCount) {
        this.bodyMoveCount = bodyMoveCount;
    }

    public void setBodyMoveLevel(int bodyMoveLevel) {
        this.bodyMoveLevel = bodyMoveLevel;
    }

    public void setBradycardiaDuration(int bradycardiaDuration) {
        this.bradycardiaDuration = bradycardiaDuration;
    }

    public void setBradypneaDuration(int bradypneaDuration) {
        this.bradypneaDuration = bradypneaDuration;
    }

    public void setDeepSleepDuration(int deepSleepDuration) {
        this.deepSleepDuration = deepSleepDuration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFlaginvalid(int flaginvalid) {
        this.flaginvalid = flaginvalid;
    }

    public void setHeartbeatPauseCount(int heartbeatPauseCount) {
        this.heartbeatPauseCount = heartbeatPauseCount;
    }

    public void setHeartbeatPauseDuration(int heartbeatPauseDuration) {
        this.heartbeatPauseDuration = heartbeatPauseDuration;
    }

    public void setId(int id) {
        // ORMLite matches rows by this id on update and delete, so changing it redirects those
        // calls to another row.
        this.id = id;
    }

    public void setLightSleepDuration(int lightSleepDuration) {
        this.lightSleepDuration = lightSleepDuration;
    }

    public void setMaxBreathRate(int maxBreathRate) {
        this.maxBreathRate = maxBreathRate;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public void setMdDeepSleepPerc(int mdDeepSleepPerc) {
        this.mdDeepSleepPerc = mdDeepSleepPerc;
    }

    public void setMdLightSleepPerc(int mdLightSleepPerc) {
        this.mdLightSleepPerc = mdLightSleepPerc;
    }

    public void setMdRemSleepPerc(int mdRemSleepPerc) {
        this.mdRemSleepPerc = mdRemSleepPerc;
    }

    public void setMdWakeSleepPerc(int mdWakeSleepPerc) {
        this.mdWakeSleepPerc = mdWakeSleepPerc;
    }

    public void setMdWakeUpTime(int mdWakeUpTime) {
        this.mdWakeUpTime = mdWakeUpTime;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMinBreathRate(int minBreathRate) {
        this.minBreathRate = minBreathRate;
    }

    public void setMinHeartRate(int minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    public void setMonth(byte month) {
        this.month = month;
    }

    public void setMotionDensityArray(int[] motionDensityArray) {
        // Converted through StringUtil.replaceArrayWithString; the getter splits on commas, so
        // values round-trip only if that method writes comma-separated integers.
        this.motionDensityArray = StringUtil.replaceArrayWithString(motionDensityArray);
    }

    public void setMotionDensityArray2(String motionDensityArray) {
        // Stores the text unchanged; it must already be comma-separated integers for
        // getMotionDensityArray to parse it.
        this.motionDensityArray = motionDensityArray;
    }

    public void setMotionIntensityArray(int[] motionIntensityArray) {
        this.motionIntensityArray = StringUtil.replaceArrayWithString(motionIntensityArray);
    }

    public void setMotionIntensityArray2(String motionIntensityArray) {
        // Stores the text unchanged, under the same comma-separated rule that
        // getMotionIntensityArray relies on.
        this.motionIntensityArray = motionIntensityArray;
    }

    public void setOutOfBedCount(int outOfBedCount) {
        this.outOfBedCount = outOfBedCount;
    }

    public void setOutOfBedDuration(int outOfBedDuration) {
        this.outOfBedDuration = outOfBedDuration;
    }

    public void setRemSleepDuration(int remSleepDuration) {
        this.remSleepDuration = remSleepDuration;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setSleepCurveArray(float[] sleepCurveArray) {
        // Keeps the caller's array rather than a copy, and it is not written to the table.
        this.sleepCurveArray = sleepCurveArray;
    }

    public void setSleepEfficient(int sleepEfficient) {
        this.sleepEfficient = sleepEfficient;
    }

    public void setSleepEventArray(short[] sleepEventArray) {
        this.sleepEventArray = sleepEventArray;
    }

    public void setSleepState(byte[] sleepState) {
        // Keeps the caller's array; like the curve and event arrays, it is lost when the row is
        // reloaded.
        this.sleepState = sleepState;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setTachycardiaDuration(int tachycardiaDuration) {
        this.tachycardiaDuration = tachycardiaDuration;
    }

    public void setTachypneaDuration(int tachypneaDuration) {
        this.tachypneaDuration = tachypneaDuration;
    }

    public void setTurningOverCount(int turningOverCount) {
        this.turningOverCount = turningOverCount;
    }

    public void setWake(int wake) {
        this.wake = wake;
    }

    public void setWakeTimes(int wakeTimes) {
        this.wakeTimes = wakeTimes;
    }

    public void setWeek(byte week) {
        // A byte parameter, so callers must cast, and values above 127 do not fit.
        this.week = week;
    }

    public void setWeekYear(short weekYear) {
        this.weekYear = weekYear;
    }

    public void setYear(short year) {
        // A short parameter; callers passing an int must cast, and anything past 32767 wraps.
        this.year = year;
    }

    // endregion Getter & Setter
}
