// Stand-in for the Medica native sleep algorithm (not served): the result of a Reston/pillow night,
// filled by AlgorithmUtils.reston from the per-minute arrays; no native code.
package com.medica.xiangshui.jni.reston;

public class RestonAlgorithmOut {
    public int mdSleepAllTime;
    public int MdFallasleepTime;
    public int MdWakeUpTime;
    public int MdDeepAllTime;
    public int MdLightAllTime;
    public int MdRemAllTime;
    public int MdWakeAllTime;
    public int MdWakeAllTimes;
    public int MdDeepSleepPerc;
    public int MdLightSleepPerc;
    public int MdRemSleepPerc;
    public int MdWakeSleepPerc;
    public int MdAverBreathRate;
    public int MdAverHeartRate;
    public int MdBreathRateMax;
    public int MdBreathRateMin;
    public int MdHeartRateMax;
    public int MdHeartRateMin;
    public int MdBreathRateLowAllTime;
    public int MdBreathRateHigthAllTime;
    public int MdHeartRateLowAllTime;
    public int MdHeartRateHigthAllTime;
    public int MdBreathStopCnt;
    public int MdBreathStopAllTime;
    public int MdHeartStopCnt;
    public int MdHeartStopAllTime;
    public int MdLeaveBedCnt;
    public int MdLeaveBedAllTime;
    public int MdBodyMoveCnt;
    public int MdTurnOverCnt;
    public int sleepScore;
    public byte[] SleepStages;
    public float[] SleepCycle_plot;
    public short[] SleepFlag_array;
    /** score deductions; md_is_sleep_time_long 1 too long, 0 too short */
    public int md_sleep_time_decrease_scale;
    public int md_is_sleep_time_long;
    public int md_fall_asleep_time_decrease_scale;
    public int md_perc_deep_decrease_scale;
    public int md_perc_effective_sleep_decrease_scale;
    public int md_wake_cnt_decrease_scale;
    public int md_start_time_decrease_scale;
    public int md_body_move_decrease_scale;
    public int md_leave_bed_decrease_scale;
    public int md_breath_stop_decrease_scale;
    public int md_heart_stop_decrease_scale;

    public byte getMajor() {
        return 1;
    }

    public byte getMinor() {
        return 0;
    }

    public byte getMinor_2() {
        return 0;
    }

    @Override
    public String toString() {
        return "RestonAlgorithmOut{sleep=" + mdSleepAllTime + ", score=" + sleepScore + ", deep=" + MdDeepSleepPerc
                + "%, wakeTimes=" + MdWakeAllTimes + ", leaveBed=" + MdLeaveBedCnt + "}";
    }
}
