// Stand-in for the Medica native sleep algorithms (not served): a plain Java analysis of the
// per-minute arrays a monitor device gives, computing stages and a night summary; no native code.
package com.medica.xiangshui.jni;

import com.medica.xiangshui.jni.reston.RestonAlgorithmOut;
import com.medica.xiangshui.jni.sleepdot.SleepDotAlgorithmOut;

/**
 * Minutes whose status is 5 are out of bed. An in-bed minute is awake when it has much motion,
 * else deep, REM or light sleep by its heart value against the night's mean. Sleep starts at the
 * first 10 asleep minutes in a row and ends at the last asleep minute. The score is 100 less the
 * deductions for short or long sleep, slow sleep onset, many awakenings, little deep sleep, low
 * efficiency, restlessness and a late bedtime.
 */
public class AlgorithmUtils {
    private static final int LEAVE_BED = 5;

    /** one analysed night, minute by minute */
    private static class Night {
        int n;
        int[] stage;
        int[] motion;
        float[] curve;
        short[] event;
        int first = -1, last = -1, sleepStart = -1, sleepEnd = -1;
        int sleepMins, deep, light, rem, wakeInSleep, wakeTimes, moveMins;
        int latency, getupWake, efficiency, score;
        int[] mark = new int[8];
        boolean tooLong;

        Night(boolean[] inBed, int[] motion, int[] heart, int startTime, int timezone) {
            n = inBed.length;
            this.motion = motion;
            stage = new int[n];
            long heartSum = 0;
            int heartCount = 0;
            for (int i = 0; i < n; i++) {
                if (inBed[i]) {
                    if (first < 0) {
                        first = i;
                    }
                    last = i;
                    if (heart[i] > 0) {
                        heartSum += heart[i];
                        heartCount++;
                    }
                }
            }
            float mean = heartCount == 0 ? 0 : (float) heartSum / heartCount;
            for (int i = 0; i < n; i++) {
                if (!inBed[i] || motion[i] > 3) {
                    stage[i] = 0;
                } else if (motion[i] == 0 && heart[i] > 0 && heart[i] <= mean - 3) {
                    stage[i] = 3;
                } else if (motion[i] == 0 && heart[i] > mean + 3) {
                    stage[i] = 2;
                } else {
                    stage[i] = 1;
                }
                if (inBed[i] && motion[i] > 0) {
                    moveMins++;
                }
            }
            for (int i = Math.max(first, 0); i + 10 <= n && sleepStart < 0; i++) {
                boolean run = true;
                for (int k = i; k < i + 10; k++) {
                    run &= stage[k] != 0;
                }
                if (run) {
                    sleepStart = i;
                }
            }
            for (int i = n - 1; i >= 0 && sleepStart >= 0; i--) {
                if (stage[i] != 0) {
                    sleepEnd = i;
                    break;
                }
            }
            event = new short[n];
            curve = new float[n];
            if (sleepStart >= 0) {
                event[sleepStart] = 1;
                event[sleepEnd] = 2;
                int awakeRun = 0;
                for (int i = sleepStart; i <= sleepEnd; i++) {
                    switch (stage[i]) {
                        case 3: deep++; break;
                        case 2: rem++; break;
                        case 1: light++; break;
                        default: wakeInSleep++; break;
                    }
                    awakeRun = stage[i] == 0 ? awakeRun + 1 : 0;
                    if (awakeRun == 3) {
                        wakeTimes++;
                    }
                }
                sleepMins = deep + rem + light;
                latency = sleepStart - first;
                getupWake = last - sleepEnd;
            }
            for (int i = 0; i < n; i++) {
                float sum = 0;
                int c = 0;
                for (int k = Math.max(0, i - 2); k <= Math.min(n - 1, i + 2); k++) {
                    sum += stage[k];
                    c++;
                }
                curve[i] = -sum / c;
            }
            int inBedMins = first < 0 ? 0 : last - first + 1;
            efficiency = inBedMins == 0 ? 0 : sleepMins * 100 / inBedMins;
            if (sleepMins < 360) {
                mark[1] = Math.min(20, (360 - sleepMins) / 12);
            } else if (sleepMins > 540) {
                mark[1] = Math.min(10, (sleepMins - 540) / 12);
                tooLong = true;
            }
            mark[2] = latency > 30 ? Math.min(10, (latency - 30) / 3) : 0;
            mark[3] = wakeTimes > 2 ? Math.min(10, (wakeTimes - 2) * 3) : 0;
            mark[4] = efficiency < 85 ? Math.min(10, (85 - efficiency) / 2) : 0;
            mark[5] = sleepMins == 0 || deep * 100 / sleepMins >= 15 ? 0 : Math.min(10, 15 - deep * 100 / sleepMins);
            mark[6] = inBedMins == 0 || moveMins * 60 / inBedMins <= 10 ? 0 : Math.min(10, moveMins * 60 / inBedMins - 10);
            int bedHour = (int) (((long) startTime + timezone + Math.max(first, 0) * 60L) / 3600 % 24);
            mark[7] = bedHour >= 0 && bedHour < 6 ? 5 : 0;
            score = 100;
            for (int m : mark) {
                score -= m;
            }
            score = sleepMins == 0 ? 0 : Math.max(0, score);
        }

        int perc(int part) {
            int span = sleepStart < 0 ? 0 : sleepEnd - sleepStart + 1;
            return span == 0 ? 0 : part * 100 / span;
        }
    }

    public static RestonAlgorithmOut reston(int startTime, int timezone, int sex, int timeStep, int count,
                                            byte[] breath, byte[] heart, byte[] status, byte[] statusValue, byte source) {
        int n = Math.min(count, Math.min(breath.length, Math.min(heart.length, status.length)));
        boolean[] inBed = new boolean[n];
        int[] motion = new int[n];
        int[] hr = new int[n];
        for (int i = 0; i < n; i++) {
            inBed[i] = status[i] != LEAVE_BED;
            motion[i] = statusValue != null && i < statusValue.length ? statusValue[i] & 0xff : 0;
            hr[i] = heart[i] & 0xff;
        }
        Night night = new Night(inBed, motion, hr, startTime, timezone);
        RestonAlgorithmOut out = new RestonAlgorithmOut();
        out.mdSleepAllTime = night.sleepMins;
        out.MdFallasleepTime = night.latency;
        out.MdWakeUpTime = night.getupWake;
        out.MdDeepAllTime = night.deep;
        out.MdLightAllTime = night.light;
        out.MdRemAllTime = night.rem;
        out.MdWakeAllTime = night.wakeInSleep;
        out.MdWakeAllTimes = night.wakeTimes;
        out.MdDeepSleepPerc = night.perc(night.deep);
        out.MdLightSleepPerc = night.perc(night.light);
        out.MdRemSleepPerc = night.perc(night.rem);
        out.MdWakeSleepPerc = night.perc(night.wakeInSleep);
        out.MdBodyMoveCnt = night.moveMins;
        out.MdTurnOverCnt = night.moveMins;
        long breathSum = 0, heartSum = 0;
        int breathCount = 0, heartCount = 0;
        out.MdBreathRateMin = 255;
        out.MdHeartRateMin = 255;
        boolean outOfBed = false, breathStop = false, heartStop = false;
        for (int i = 0; i < n; i++) {
            int b = breath[i] & 0xff;
            int h = hr[i];
            if (!inBed[i]) {
                out.MdLeaveBedAllTime++;
                if (!outOfBed) {
                    out.MdLeaveBedCnt++;
                }
                outOfBed = true;
                continue;
            }
            outOfBed = false;
            if (b > 0) {
                breathSum += b;
                breathCount++;
                out.MdBreathRateMax = Math.max(out.MdBreathRateMax, b);
                out.MdBreathRateMin = Math.min(out.MdBreathRateMin, b);
                if (b < 10) {
                    out.MdBreathRateLowAllTime++;
                } else if (b > 24) {
                    out.MdBreathRateHigthAllTime++;
                }
            }
            if (h > 0) {
                heartSum += h;
                heartCount++;
                out.MdHeartRateMax = Math.max(out.MdHeartRateMax, h);
                out.MdHeartRateMin = Math.min(out.MdHeartRateMin, h);
                if (h < 50) {
                    out.MdHeartRateLowAllTime++;
                } else if (h > 100) {
                    out.MdHeartRateHigthAllTime++;
                }
            }
            boolean bs = b == 0 && h > 0;
            boolean hs = h == 0 && b > 0;
            if (bs) {
                out.MdBreathStopAllTime += 60;
                if (!breathStop) {
                    out.MdBreathStopCnt++;
                }
            }
            if (hs) {
                out.MdHeartStopAllTime += 60;
                if (!heartStop) {
                    out.MdHeartStopCnt++;
                }
            }
            breathStop = bs;
            heartStop = hs;
        }
        out.MdAverBreathRate = breathCount == 0 ? 0 : (int) (breathSum / breathCount);
        out.MdAverHeartRate = heartCount == 0 ? 0 : (int) (heartSum / heartCount);
        out.MdBreathRateMin = breathCount == 0 ? 0 : out.MdBreathRateMin;
        out.MdHeartRateMin = heartCount == 0 ? 0 : out.MdHeartRateMin;
        out.md_sleep_time_decrease_scale = night.mark[1];
        out.md_is_sleep_time_long = night.tooLong ? 1 : 0;
        out.md_fall_asleep_time_decrease_scale = night.mark[2];
        out.md_wake_cnt_decrease_scale = night.mark[3];
        out.md_perc_effective_sleep_decrease_scale = night.mark[4];
        out.md_perc_deep_decrease_scale = night.mark[5];
        out.md_body_move_decrease_scale = night.mark[6];
        out.md_start_time_decrease_scale = night.mark[7];
        out.md_leave_bed_decrease_scale = out.MdLeaveBedCnt > 2 ? Math.min(5, out.MdLeaveBedCnt - 2) : 0;
        out.md_breath_stop_decrease_scale = Math.min(10, out.MdBreathStopCnt);
        out.md_heart_stop_decrease_scale = Math.min(10, out.MdHeartStopCnt);
        out.sleepScore = Math.max(0, night.score - out.md_leave_bed_decrease_scale
                - out.md_breath_stop_decrease_scale - out.md_heart_stop_decrease_scale);
        out.SleepStages = new byte[n];
        for (int i = 0; i < n; i++) {
            out.SleepStages[i] = (byte) night.stage[i];
        }
        out.SleepCycle_plot = night.curve;
        out.SleepFlag_array = night.event;
        return out;
    }

    /**
     * feature1 is the dot's motion, feature2 its heart value; minutes before the first worn minute
     * are cut (offsetMS). Null when there is no data.
     */
    public static SleepDotAlgorithmOut sleepdot(int startTime, char[] feature1, char[] feature2, char[] status,
                                                int flags, int timezone) {
        int n = Math.min(feature1.length, Math.min(feature2.length, status.length));
        if (n == 0) {
            return null;
        }
        int offset = 0;
        while (offset < n && status[offset] == LEAVE_BED) {
            offset++;
        }
        int m = n - offset;
        boolean[] inBed = new boolean[m];
        int[] motion = new int[m];
        int[] heart = new int[m];
        for (int i = 0; i < m; i++) {
            inBed[i] = status[offset + i] != LEAVE_BED;
            motion[i] = feature1[offset + i];
            heart[i] = feature2[offset + i];
        }
        Night night = new Night(inBed, motion, heart, startTime + offset * 60, timezone);
        SleepDotAlgorithmOut out = new SleepDotAlgorithmOut();
        out.fill(night.stage, night.motion, night.curve, night.event, night.sleepMins, night.latency, night.getupWake,
                night.score, night.efficiency, night.wakeTimes, night.perc(night.deep), night.perc(night.light),
                night.perc(night.rem), night.perc(night.wakeInSleep), night.moveMins * 60 / Math.max(1, m), night.mark);
        out.fillDot(offset, night.sleepMins < 30 ? 1 : 0, night.deep, night.light, night.rem, night.wakeInSleep,
                night.wakeTimes);
        return out;
    }
}
