/*
 * Groups ten SleepBedInfo values (deepminutes, lightminutes, wakeminutes, sleephideminutes, tobed,
 * toup, avghr, avgrr, truntimes, leavebedtimes) with a createtime string, each behind a getter and
 * setter pair. The class adds no logic of its own, and toString appends each SleepBedInfo through
 * that object's own toString. Any field can be null, since nothing sets a default and the setters
 * accept null.
 */
package com.talrovia.patient.model;

public class SleepBedData {

    /**
     * Every metric field shares the SleepBedInfo type, so whatever shape SleepBedInfo has applies
     * to each of them alike.
     */
    private SleepBedInfo deepminutes;
    private SleepBedInfo lightminutes;
    private SleepBedInfo wakeminutes;
    private SleepBedInfo sleephideminutes;
    private SleepBedInfo tobed;
    private SleepBedInfo toup;
    private SleepBedInfo avghr;
    private SleepBedInfo avgrr;
    private SleepBedInfo truntimes;
    private SleepBedInfo leavebedtimes;
    /**
     * createtime is the only plain string field and the only one quoted in toString.
     */
    private String createtime;

    public SleepBedInfo getDeepminutes() {
        return deepminutes;
    }

    public void setDeepminutes(SleepBedInfo deepminutes) {
        this.deepminutes = deepminutes;
    }

    public SleepBedInfo getLightminutes() {
        return lightminutes;
    }

    public void setLightminutes(SleepBedInfo lightminutes) {
        this.lightminutes = lightminutes;
    }

    public SleepBedInfo getWakeminutes() {
        return wakeminutes;
    }

    public void setWakeminutes(SleepBedInfo wakeminutes) {
        this.wakeminutes = wakeminutes;
    }

    public SleepBedInfo getSleephideminutes() {
        return sleephideminutes;
    }

    public void setSleephideminutes(SleepBedInfo sleephideminutes) {
        this.sleephideminutes = sleephideminutes;
    }

    /**
     * tobed and toup use SleepBedInfo like the minute fields, not a date or time type.
     */
    public SleepBedInfo getTobed() {
        return tobed;
    }

    public void setTobed(SleepBedInfo tobed) {
        this.tobed = tobed;
    }

    public SleepBedInfo getToup() {
        return toup;
    }

    public void setToup(SleepBedInfo toup) {
        this.toup = toup;
    }

    public SleepBedInfo getAvghr() {
        return avghr;
    }

    public void setAvghr(SleepBedInfo avghr) {
        this.avghr = avghr;
    }

    public SleepBedInfo getAvgrr() {
        return avgrr;
    }

    public void setAvgrr(SleepBedInfo avgrr) {
        this.avgrr = avgrr;
    }

    public SleepBedInfo getTruntimes() {
        return truntimes;
    }

    public void setTruntimes(SleepBedInfo truntimes) {
        this.truntimes = truntimes;
    }

    public SleepBedInfo getLeavebedtimes() {
        return leavebedtimes;
    }

    public void setLeavebedtimes(SleepBedInfo leavebedtimes) {
        this.leavebedtimes = leavebedtimes;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    @Override
    public String toString() {
        // Plain string concatenation is used, so a null field prints as null rather than throwing;
        // only createtime is wrapped in single quotes.
        return "SleepBedData{" +
                "deepminutes=" + deepminutes +
                ", lightminutes=" + lightminutes +
                ", wakeminutes=" + wakeminutes +
                ", sleephideminutes=" + sleephideminutes +
                ", tobed=" + tobed +
                ", toup=" + toup +
                ", avghr=" + avghr +
                ", avgrr=" + avgrr +
                ", truntimes=" + truntimes +
                ", leavebedtimes=" + leavebedtimes +
                ", createtime='" + createtime + '\'' +
                '}';
    }
}
