/*
 * Turns sleep analysis results into advice data on the device. Each night's result becomes a
 * compact JSON string holding a rating band, a random index into that band's texts, and named
 * deductions with parameters. Week and month record lists become a ReportAdvice built directly
 * from the localized comment and advice tables. parseComment turns the nightly string back into
 * text and PointBeans, reloading the tables from AdviceCommentDao, which DownCommentDataFromServer
 * fills on a background thread when its stored version is older.
 */
package com.talrovia.patient.utils;

import android.text.TextUtils;
import android.util.MonthDisplayHelper;

import com.medica.xiangshui.jni.reston.RestonAlgorithmOut;
import com.talrovia.patient.R;
import com.talrovia.patient.bean.AdviceKey;
import com.talrovia.patient.bean.Analysis;
import com.talrovia.patient.bean.DeductScoreItemAndAdvice;
import com.talrovia.patient.bean.PointBean;
import com.talrovia.patient.bean.SleepAdviceVo;
import com.talrovia.patient.configs.WebUrlConfig;
import com.talrovia.patient.db.AdviceCommentDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @FileName: com.talrovia.patient.utils.AnalysisServerImpi.java
 * @Description: 本机分析实现类
 */

public class AnalysisServerImpi extends AnalysisServer {

    private static final String TAG = AnalysisServerImpi.class.getSimpleName();
    /**
     * These band labels, plus COMMENT_RISKS, are written as "comment" in the JSON string and
     * passed back with "commentIndex" to SleepCommentVo.getSleepComment when parsing.
     */
    public static final String COMMENT_POOR = "poor";//较差
    public static final String COMMENT_NORMAL = "normal";//一般
    public static final String COMMENT_GOOD = "good";//良好
    public static final String COMMENT_WONDERFUL = "wonderful";//优秀
    private String COMMENT_RISKS = "risks";//有风险

    //数据项
    public static final String WakingTooMany = "WakingTooMany";//夜间醒来太多次
    //    1.夜间醒来太多次
    public static final String Apnea = "Apnea";//尝试停止呼吸
    //2.尝试停止呼吸
    public static final String ApneaFew = "ApneaFew";//停止呼吸
    //3.    停止呼吸
    public static final String Bradycardia = "Bradycardia";//过慢心率
    //4.过慢心率
    public static final String LackOfSleep = "LackOfSleep";//睡眠过少
    //5    睡眠过少
    public static final String Tachycardia = "Tachycardia";//过快的心率
    //6.    过快的心率
    public static final String ShortDeepSleepPeriod = "ShortDeepSleepPeriod";//深睡眠过少
    //7.    深睡眠过少
    public static final String GettingUpTooMuch = "GettingUpTooMuch";//睡眠期离床 传离床次数
    //8.    睡眠期离床
    public static final String Restless = "Restless";//睡不安稳
    //9.   睡不安稳
    public static final String Tachypnea = "Tachypnea";//呼吸频率过快
    //10.   呼吸频率过快
    public static final String Bradypnea = "Bradypnea";//呼吸频率过慢
    //11.  呼吸频率过慢
    public static final String SleepingForTooLong = "SleepingForTooLong";//睡觉时长过长
    //12.  睡觉时长过长
    public static final String GoingToBedLate = "GoingToBedLate";//上床睡觉过晚
    //13.GoingToBedLate 上床睡觉过晚
    public static final String FallingSleepSlow = "FallingSleepSlow";//入睡缓慢
    //14.FallingSleepSlow 入睡缓慢
    public static final String HeartbeatPause = "HeartbeatPause";//心跳停顿
    //15.HeartbeatPause 心跳停顿
    public static final String Arrhythmia = "Arrhythmia";//心律不齐
    //16.Arrhythmia 心跳心率不整

    private static String WeekSleepingForTooLong = "WeekSleepingForTooLong";//最近睡眠超过9小时多天
    /**
     * Week keys select entries of the zh advice table in getWeekComment; the code replaces the
     * [[value]] or [[value1]]/[[value2]] placeholders in their factor text with day counts or
     * averages.
     */
    private static String WeekLackOfSleep = "WeekLackOfSleep";//最近睡眠少于6小时多天
    private static String WeekInsufficientSleepData = "WeekInsufficientSleepData";//数据不足
    private static String WeekSleepIrregularity = "WeekSleepIrregularity";//睡眠不规律
    private static String WeekSleepRisks = "WeekSleepRisks";//睡眠风险
    private static String WeekHeartRateRise = "WeekHeartRateRise";//心率上升警告
    private static String WeekRespiratoryRateRise = "WeekRespiratoryRateRise";//呼吸频率上升警告
    private static String WeekGettingUpRise = "WeekGettingUpRise";//睡眠期离床增多

    /**
     * Counts must exceed these thresholds, so an apnea count of exactly 5 is not a risk day, and
     * any heartbeat pause at all exceeds H_STOP_TIMES_MAX; durations are compared against
     * SLEEP_TIME_MAX (540) and SLEEP_TIME_MIN (360).
     */
    private int B_STOP_TIMES_MAX = 5;//停止呼吸的次数临界值
    private int B_NORMAL_RATE_MAX = 20;//标准呼吸上限
    private int B_NORMAL_RATE_MIN = 12;//标准呼吸下限
    private int H_STOP_TIMES_MAX = 0;//心跳停顿的次数临界值
    private int H_NORMAL_RATE_MAX = 100;//标准心率上限
    private int H_NORMAL_RATE_MIN = 50;//标准心率下限
    private int GETUP_TIMES_MAX = 2;//睡眠期离床次数临界值
    private int DEEP_SLEEP_MIN = 20;//深睡眠占比临界值

    private int RESTLESSNESS_MAX = 100;//翻身次数临界值
    private int WAKE_TIME_MAX = 30;
    private int WAKE_TIMES_MAX = 2;//周报内夜醒次数达到指定天数
    private int SKIP_TIME = 10;//离床时间低于10分钟
    private int SLEEP_TIME_MAX = 9 * 60;//睡眠超过时长
    private int SLEEP_TIME_MIN = 360;//睡眠少于时长

    private final int StepTime = 60;//time every step


    /**
     * Names of the extra deductions taken from MySleepScortPoint instead of the algorithm output;
     * parseComment looks them up in the same advice table as the public names.
     */
    private final String benignSleepLow = "benignSleepLow";
    private final String bodyMoveLow = "bodyMoveLow";
    private final String pelrerexEfficientLow = "pelrerexEfficientLow";

    /**
     * JSON keys of one advice entry; advice() writes them and parseComment reads them, so both
     * sides must change together.
     */
    private String NAME = "name";
    private String DEDUCT_MARK = "deductMark";
    private String PARAMS = "params";

    /**
     * Month advice table keys used by getMonthComment, parallel to the Week keys.
     */
    private String MonthInsufficientSleepData = "MonthInsufficientSleepData";
    private String MonthLackOfSleep = "MonthLackOfSleep";
    private String MonthSleepIrregularity = "MonthSleepIrregularity";
    private String MonthSleepRisks = "MonthSleepRisks";
    private String MonthSleepingForTooLong = "MonthSleepingForTooLong";

    /**
     * Builds the same JSON layout as the night method, but only tells a risk night from a normal
     * one and stores an empty deductMark, which parseComment turns into 0 points.
     */
    @Deprecated
    public String getDayCommentAndFactorKey(final Analysis analysis, final AdviceComment comment, int decrease) {
        //生成数据
        JSONObject root = new JSONObject();
        String comm;
        int commMaxIndex;
        int commIndex;
        // A night counts as risky when apneas exceed 5 or any heartbeat pause occurred; the text
        // index is the random number modulo the size of that band's list.
        if (analysis.getApneaCount() > B_STOP_TIMES_MAX || analysis.getHeartbeatPauseCount() > H_STOP_TIMES_MAX) {
            comm = COMMENT_RISKS;
            commMaxIndex = comment.getZhComments().get("Comment_day").getRisks().size();
            commIndex = SleepUtil.GetRandom(10) % commMaxIndex;

            JSONArray advices = new JSONArray();

            // Inside the risk branch, more than 5 apneas give Apnea, 1 to 4 give ApneaFew, and
            // exactly 5 gives neither; pauses are added independently, so one night can carry both
            // entries.
            if (analysis.getApneaCount() > B_STOP_TIMES_MAX) {//停止呼吸警示
                Map<String, Object> m = new HashMap<>();
                m.put("[[value]]", analysis.getApneaCount());
                advices.put(advice(Apnea, "", m));
            } else if (analysis.getApneaCount() > 0 && analysis.getApneaCount() < B_STOP_TIMES_MAX) {
                Map<String, Object> m = new HashMap<>();
                m.put("[[value]]", analysis.getApneaCount());
                advices.put(advice(ApneaFew, "", m));
            }

            if (analysis.getHeartbeatPauseCount() > H_STOP_TIMES_MAX) {//心跳停顿
                Map<String, Object> m = new HashMap<>();
                m.put("[[value]]", analysis.getHeartbeatPauseCount());
                advices.put(advice(HeartbeatPause, "", m));
            }

            try {
                root.put("advices", advices);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Normal nights get no "advices" key, so parseComment sets commentStr and then stops
            // in its JSONException handler without assigning adviceVos.
            comm = COMMENT_NORMAL;
            commMaxIndex = comment.getZhComments().get("Comment_day").getNormal().size();
            commIndex = SleepUtil.GetRandom(10) % commMaxIndex;
        }

        try {
            root.put("comment", comm);
            root.put("commentIndex", commIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return root.toString();
    }


    /**
     * Produces {comment, commentIndex, advices}: the band comes from analysis.sleepScore through
     * getCommentAndIndex, and each deduction field that is set adds one advice entry whose
     * deductMark is that value as a string. Returns an empty string when the comment tables are
     * missing, so callers must handle "".
     */
    @Override
    public String getNightCommentAndFactorKey(RestonAlgorithmOut analysis, AdviceComment comment, float decrease,
                                              MySleepScortPoint myPoint) {

        //生成数据
        LogUtil.e(TAG, "-------getNightCommentAndFactorKey--------analysis: " + analysis);
        if (comment == null) {
            return "";
        }
        JSONObject root = new JSONObject();
        int scale = analysis.sleepScore;
        if (comment.getZhComments() == null) {
            return "";
        }
        SleepCommentVo zhCommVo = comment.getZhComments().get("Comment_night");
        LogUtil.log("getNightCommentAndFactorKey scale:" + scale + ",language:" + "zh-cn" + ",zhCommVo:" + zhCommVo);
        Object[] objects = getCommentAndIndex(scale, zhCommVo);
        String comm = (String) objects[0];
        int commIndex = (int) objects[1];
        try {
            root.put("comment", comm);
            root.put("commentIndex", commIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray advices = new JSONArray();
        // Any nonzero body-move deduction is recorded by its absolute value, so -3 and 3 both give
        // a Restless entry worth 3.
        if (analysis.md_body_move_decrease_scale != 0) {
            advices.put(advice(Restless, Math.abs(analysis.md_body_move_decrease_scale), null));//睡不安稳
        }
        // Only positive leave-bed deductions count; params carry the leave-bed count for the
        // [[value]] placeholder.
        if (analysis.md_leave_bed_decrease_scale > 0) {//睡眠期离床 正数
            Map<String, Object> m = new HashMap<>();
            m.put("[[value]]", analysis.MdLeaveBedCnt);
            advices.put(advice(GettingUpTooMuch, analysis.md_leave_bed_decrease_scale, m));
        }

        LogUtil.log(TAG + " getNightCommentAndFactorKey md_sleep_time_decrease_scale:" + analysis.md_sleep_time_decrease_scale + ",myPoint:" +
                (myPoint == null) + ",sleepTime:" + analysis.mdSleepAllTime);

        // A positive sleep-time deduction is split by md_is_sleep_time_long (1 too long, 0 too
        // short, other values add nothing), while a negative one always means too little sleep and
        // is negated, so -4 becomes LackOfSleep worth 4.
        if (analysis.md_sleep_time_decrease_scale > 0) {//睡眠时长扣分
            if (analysis.md_is_sleep_time_long == 1) {//睡眠时间过长
                advices.put(advice(SleepingForTooLong, analysis.md_sleep_time_decrease_scale, null));
            } else if (analysis.md_is_sleep_time_long == 0) {//睡眠时间过短
                advices.put(advice(LackOfSleep, analysis.md_sleep_time_decrease_scale, null));
            }
        } else if (analysis.md_sleep_time_decrease_scale < 0) {//失眠 负数
            advices.put(advice(LackOfSleep, -analysis.md_sleep_time_decrease_scale, null));
        }

        if (analysis.md_perc_deep_decrease_scale > 0) {//深睡眠过少
            advices.put(advice(ShortDeepSleepPeriod, analysis.md_perc_deep_decrease_scale, null));
        }

        if (analysis.md_fall_asleep_time_decrease_scale > 0) {//入睡缓慢
            advices.put(advice(FallingSleepSlow, analysis.md_fall_asleep_time_decrease_scale, null));

        }

        // Same count thresholds as the day method, but the entry now carries
        // md_breath_stop_decrease_scale as its deduction.
        if (analysis.MdBreathStopCnt > B_STOP_TIMES_MAX) {//停止呼吸警示
            Map<String, Object> m = new HashMap<>();
            m.put("[[value]]", analysis.MdBreathStopCnt);
            advices.put(advice(Apnea, analysis.md_breath_stop_decrease_scale, m));
        } else if (analysis.MdBreathStopCnt > 0 && analysis.MdBreathStopCnt < B_STOP_TIMES_MAX) {//停止呼吸警示
            Map<String, Object> m = new HashMap<>();
            m.put("[[value]]", analysis.MdBreathStopCnt);
            advices.put(advice(ApneaFew, analysis.md_breath_stop_decrease_scale, m));
        }
        // Heartbeat pauses are chosen by their deduction rather than their count, with the count
        // passed only as the [[value]] parameter.
        if (analysis.md_heart_stop_decrease_scale > 0) {
            Map<String, Object> m = new HashMap<>();
            m.put("[[value]]", analysis.MdHeartStopCnt);
            advices.put(advice(HeartbeatPause, analysis.md_heart_stop_decrease_scale, m));
        }

        if (analysis.md_start_time_decrease_scale > 0) {//上床睡觉过晚
            advices.put(advice(GoingToBedLate, analysis.md_start_time_decrease_scale, null));
        }
        if (analysis.md_wake_cnt_decrease_scale > 0) {//夜间醒来太多次
            Map<String, Object> m = new HashMap<>();
            m.put("[[value]]", analysis.MdWakeAllTimes);
            advices.put(advice(WakingTooMany, analysis.md_wake_cnt_decrease_scale, m));
        }

        // A positive body move level adds a second Restless entry next to any from the algorithm,
        // and a negative one becomes bodyMoveLow with the sign dropped, so -2 gives bodyMoveLow
        // worth 2. These entries pass empty maps, so they carry an empty params object rather than
        // none.
        if (myPoint != null) {

            if (myPoint.getBenignSleepLow() > 0) {
                advices.put(advice(benignSleepLow, myPoint.getBenignSleepLow(), new HashMap<String, Object>()));
            }
            int breakSection = myPoint.getBodyMoveLevel();

            if (breakSection != 0) {
                Map<String, Object> m = new HashMap<>();
                if (breakSection > 0) {
                    advices.put(advice(Restless, breakSection, m));
                } else {
                    advices.put(advice(bodyMoveLow, -breakSection, m));
                }
            }

            if (myPoint.getPelrerexEfficientLow() > 0) {
                Map<String, Object> m = new HashMap<>();
                advices.put(advice(pelrerexEfficientLow, myPoint.getPelrerexEfficientLow(), m));
            }

        }


        // The advices key is written even when the array is empty, so parseComment always finds it
        // in night strings.
        try {
            root.put("advices", advices);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return root.toString();
    }

    /**
     * Summarizes up to a week of records against the thresholds and, when preRecords is non-empty,
     * against the previous period's averages. Returns null for no records and an empty report when
     * the advice table is missing. Advices are appended in a fixed order: irregularity, missing
     * data, too long, too short, risks, then heart, breath and out-of-bed rises.
     */
    @Override
    public ReportAdvice getWeekComment(List<Analysis> records, List<Analysis> preRecords, AdviceComment comment) {
        if (records == null || records.size() == 0) {
            return null;
        }

        // A 7-day week is assumed: 5 records give 2 missing days, below the 3 needed for the
        // missing-data advice.
        int sleepInsufficient_days = 7 - records.size();//本周缺少记录的天数
        int sleep_more_days = 0;//睡眠时间超过上限的天数
        int sleep_less_days = 0;//睡眠时间少于下限的天数
        int sleep_risk_apnea_days = 0;//呼吸暂停次数超过临界值的天数
        int sleep_risk_hearpause_days = 0;//发生心跳停顿的天数

        int sleep_start_max_time = 0;// 当日内最晚的上床时刻
        int sleep_start_min_time = Integer.MAX_VALUE;// 最早上床时间，同时参与最短睡眠时长的比较
        int sleep_end_min_time = Integer.MAX_VALUE;// 当日内最早的起床时刻
        int sleep_end_max_time = 0;// 当日内最晚的起床时刻
        int sleep_length = 0;// 最长睡眠时长
        int sumScale = 0;
        int sumBreath = 0;
        int sumHeart = 0;
        int sumOutOfBed = 0;
        int breathDays = 0;// 有呼吸数据的天数
        int sleep_bed_min_time = Integer.MAX_VALUE;// 当日内最早的上床时刻
        int i;
        for (i = 0; i < records.size(); i++) {
            Analysis ar = records.get(i);
            int duration = ar.getDuration();
            sumScale += ar.getScale();
            // Records without a breath rate are left out of both the breath and heart averages, so
            // rates 15, 0 and 17 average to 16, not 10; breathDays also guards the division below.
            if (ar.getAvgBreathRate() > 0) {
                sumBreath += ar.getAvgBreathRate();
                sumHeart += ar.getAvgHeartRate();
                breathDays++;
            }
            sumOutOfBed += ar.getOutOfBedCount();
            // Bed times are seconds into the day, taken from the start time without the time zone
            // offset that the wake times below add.
            int val1 = ar.getStartTime() % (60 * 60 * 24);//起始时间位于当日的时刻
            if (val1 < sleep_start_min_time)
                sleep_start_min_time = ar.getStartTime();
            if (val1 > sleep_start_max_time)
                sleep_start_max_time = val1;
            if (val1 < sleep_bed_min_time)
                sleep_bed_min_time = val1;
            // The duration is in minutes, so it is scaled to seconds and wrapped past local
            // midnight. Example: in UTC+8 a start at 15:00 UTC (23:00 local) plus 480 minutes gives
            // 25200, 7:00 local.
            val1 = (ar.getStartTime() + TimeUtill.getTimeZoneSecond() + duration * 60) % (60 * 60 * 24);
            if (sleep_end_min_time > val1)
                sleep_end_min_time = val1;
            if (sleep_end_max_time < val1)
                sleep_end_max_time = val1;
            if (duration < sleep_start_min_time)
                sleep_start_min_time = duration;
            if (duration > sleep_length)
                sleep_length = duration;
            if (duration > SLEEP_TIME_MAX)
                sleep_more_days++;
            if (duration < SLEEP_TIME_MIN)
                sleep_less_days++;
            if (ar.getApneaCount() > B_STOP_TIMES_MAX)
                sleep_risk_apnea_days++;
            if (ar.getHeartbeatPauseCount() > H_STOP_TIMES_MAX)
                sleep_risk_hearpause_days++;
        }

        // Integer division truncates the averages, so 15 and 16 average to 15.
        int avgBreath = sumBreath / (breathDays == 0 ? 1 : breathDays);
        int avgHeartRate = sumHeart / (breathDays == 0 ? 1 : breathDays);
        int avgOutOfBed = sumOutOfBed / records.size();

        ReportAdvice report = new ReportAdvice();
        Map<String, SleepAdviceVo> zhAdvices = comment.getZhAdvices();
        if (zhAdvices == null) {
            return report;
        }

        // Irregularity is reported once if bed times of day spread more than 3 hours, wake times
        // of day spread more than 3 hours, or sleep_length exceeds sleep_start_min_time, as the
        // loop left it, by more than 180.
        if (sleep_start_max_time - sleep_bed_min_time > 3600 * 3 || sleep_end_max_time - sleep_end_min_time > 3600 * 3 || sleep_length - sleep_start_min_time > 3 * 60) {
            report.addSleepAdviceVo(zhAdvices.get(WeekSleepIrregularity));
        }
        // For the average score, above 90 uses the first wonderful entry of "Comment_week", 76 to
        // 90 and 61 to 75 use fixed texts, and 60 or less a third fixed text; without a
        // Comment_week table no text is set.
        int result = sumScale / records.size();
        Map<String, SleepCommentVo> zhComments = comment.getZhComments();
        if (zhComments != null && zhComments.get("Comment_week") != null) {
            if (result > 90) {
                report.setComment(zhComments.get("Comment_week").getWonderful().get(0));
            } else if (result > 75) {
                SleepCommentVo vo = zhComments.get("Comment_week");
                if (vo != null)
                    report.setComment("这周睡眠质量很好");
            } else if (result > 60) {
                report.setComment("这周睡的一般吧");
            } else {
                report.setComment("这周简直是没有睡觉似的");
            }
        }
        // Each count advice swaps its [[value]] placeholder for the day count, so 4 missing days
        // put "4" into the factor.
        if (sleepInsufficient_days >= 3) {
            SleepAdviceVo vo = zhAdvices.get(WeekInsufficientSleepData);
            vo.setFactor(vo.getFactor().replace("[[value]]", String.valueOf(sleepInsufficient_days)));
            report.addSleepAdviceVo(vo);
        }

        if (sleep_more_days > 0) {
            SleepAdviceVo vo = zhAdvices.get(WeekSleepingForTooLong);
            vo.setFactor(vo.getFactor().replace("[[value]]", String.valueOf(sleep_more_days)));
            report.addSleepAdviceVo(vo);
        }
        if (sleep_less_days > 0) {
            LogUtil.e(TAG, "=====睡眠时长太短sleep_less_days===：" + sleep_less_days);

            SleepAdviceVo vo = zhAdvices.get(WeekLackOfSleep);
            vo.setFactor(vo.getFactor().replace("[[value]]", String.valueOf(sleep_less_days)));
            report.addSleepAdviceVo(vo);
        }
        // A single risk advice covers both counts: [[value1]] gets apnea days and [[value2]] pause
        // days, for example 2 and 0.
        if (sleep_risk_apnea_days > 0 || sleep_risk_hearpause_days > 0) {
            SleepAdviceVo vo = zhAdvices.get(WeekSleepRisks);
            vo.setFactor(vo.getFactor().replace("[[value1]]", String.valueOf(sleep_risk_apnea_days)).replace("[[value2]]", String.valueOf(sleep_risk_hearpause_days)));
            report.addSleepAdviceVo(vo);
        }

        //**********与之前对比
        if (preRecords == null || preRecords.size() == 0) {
            return report;
        }
        sumBreath = 0;
        sumHeart = 0;
        sumOutOfBed = 0;
        int preAvgBreath;
        int preAvgHeartRate;
        int preAvgOutOfBed;
        int preBreathDays = 0;
        for (i = 0; i < preRecords.size(); i++) {
            Analysis ar = preRecords.get(i);
            if (ar.getAvgBreathRate() > 0) {
                sumBreath += ar.getAvgBreathRate();
                sumHeart += ar.getAvgHeartRate();
                preBreathDays++;
            }
            // An out-of-bed count of -1 in the previous period is treated as zero.
            sumOutOfBed += (ar.getOutOfBedCount() == -1 ? 0 : ar.getOutOfBedCount());
        }
        preAvgBreath = sumBreath / (preBreathDays == 0 ? 1 : preBreathDays);
        preAvgHeartRate = sumHeart / (preBreathDays == 0 ? 1 : preBreathDays);
        preAvgOutOfBed = sumOutOfBed / preRecords.size();
        //心率比较
        float distance = (float) (avgHeartRate - preAvgHeartRate) / preAvgHeartRate;
        if (distance > 0.1) {
            SleepAdviceVo vo = zhAdvices.get(WeekHeartRateRise);
            vo.setFactor(vo.getFactor().replace("[[value1]]", String.valueOf(avgHeartRate)).replace("[[value2]]", String.valueOf(preAvgHeartRate)));
            report.addSleepAdviceVo(vo);

        }
        //呼吸比较
        distance = (float) (avgBreath - preAvgBreath) / preAvgBreath;
        if (distance > 0.1) {
            SleepAdviceVo vo = zhAdvices.get(WeekRespiratoryRateRise);
            vo.setFactor(vo.getFactor().replace("[[value1]]", String.valueOf(avgBreath)).replace("[[value2]]", String.valueOf(preAvgBreath)));
            report.addSleepAdviceVo(vo);

        }
        //离床比较
        distance = avgOutOfBed - preAvgOutOfBed;
        if (distance >= 1) {
            SleepAdviceVo vo = zhAdvices.get(WeekGettingUpRise);
            vo.setFactor(vo.getFactor().replace("[[value1]]", String.valueOf(avgOutOfBed)).replace("[[value2]]", String.valueOf(preAvgOutOfBed)));
            report.addSleepAdviceVo(vo);
        }
        return report;
    }

    /**
     * Runs the same checks as getWeekComment over a calendar month, without the comparison against
     * preRecords; every band text comes from "Comment_month".
     */
    @Override
    public ReportAdvice getMonthComment(List<Analysis> records, List<Analysis> preRecords, AdviceComment comment) {
        if (records == null || records.size() == 0) {
            return null;
        }
        // MonthDisplayHelper takes a zero-based month, hence the minus one; the month length comes
        // from the first record, so a 30-day month with 27 records has 3 missing days, enough for
        // the advice.
        MonthDisplayHelper monthDisplayHelper = new MonthDisplayHelper(records.get(0).getYear(), records.get(0).getMonth() - 1);
        int days = monthDisplayHelper.getNumberOfDaysInMonth();//天数
        int sleepInsufficient_days = days - records.size();//本月缺少记录的天数
        int sleep_more_days = 0;//睡眠时间超过上限的天数
        int sleep_less_days = 0;//睡眠时间少于下限的天数
        int sleep_risk_apnea_days = 0;//呼吸暂停次数超过临界值的天数
        int sleep_risk_hearpause_days = 0;//发生心跳停顿的天数

        int sleep_start_max_time = 0;// 当日内最晚的上床时刻
        int sleep_start_min_time = Integer.MAX_VALUE;// 最早上床时间，同时参与最短睡眠时长的比较
        int sleep_end_min_time = Integer.MAX_VALUE;// 当日内最早的起床时刻
        int sleep_end_max_time = 0;// 当日内最晚的起床时刻
        int sleep_length = 0;// 最长睡眠时长
        int sumScale = 0;
        int sumBreath = 0;
        int sumHeart = 0;
        int sumOutOfBed = 0;
        int sleep_bed_min_time = Integer.MAX_VALUE;// 当日内最早的上床时刻
        for (int i = 0; i < records.size(); i++) {
            Analysis ar = records.get(i);

            // Duration is rebuilt from the deep, REM and light stage durations plus wake time
            // instead of getDuration, and this sum is what the min, max and threshold checks use.
            int t = ar.getDeepSleepDuration() + ar.getRemSleepDuration() + ar.getLightSleepDuration() + ar.getWake();
            sumScale += ar.getScale();
            // Unlike the week, every record counts toward the breath and heart averages, including
            // ones with a zero rate.
            sumBreath += ar.getAvgBreathRate();
            sumHeart += ar.getAvgHeartRate();
            sumOutOfBed += ar.getOutOfBedCount();
            int val1 = ar.getStartTime() % (60 * 60 * 24);//起始时间位于当日的时刻
            if (val1 < sleep_start_min_time)
                sleep_start_min_time = ar.getStartTime();
            if (val1 > sleep_start_max_time)
                sleep_start_max_time = val1;
            if (val1 < sleep_bed_min_time)
                sleep_bed_min_time = val1;
            val1 = (ar.getStartTime() + TimeUtill.getTimeZoneSecond() + t * 60) % (60 * 60 * 24);
            if (sleep_end_min_time > val1)
                sleep_end_min_time = val1;
            if (sleep_end_max_time < val1)
                sleep_end_max_time = val1;
            if (t < sleep_start_min_time)
                sleep_start_min_time = t;
            if (t > sleep_length)
                sleep_length = t;

            if (t > SLEEP_TIME_MAX)
                sleep_more_days++;

            if (t < SLEEP_TIME_MIN)
                sleep_less_days++;

            if (ar.getApneaCount() > B_STOP_TIMES_MAX)
                sleep_risk_apnea_days++;
            if (ar.getHeartbeatPauseCount() > H_STOP_TIMES_MAX)
                sleep_risk_hearpause_days++;
        }

        int avgBreath = sumBreath / records.size();
        int avgHeartRate = sumHeart / records.size();
        int avgOutOfBed = sumOutOfBed / records.size();

        ReportAdvice report = new ReportAdvice();
        Map<String, SleepAdviceVo> zhAdvices = comment.getZhAdvices();
        if (zhAdvices == null) {
            return report;
        }

        if (sleep_start_max_time - sleep_bed_min_time > 3600 * 3 || sleep_end_max_time - sleep_end_min_time > 3600 * 3 || sleep_length - sleep_start_min_time > 3 * 60) {
            report.addSleepAdviceVo(zhAdvices.get(MonthSleepIrregularity));
        }
        // Above 90 picks wonderful, 76 to 90 good, 61 to 75 normal and the rest poor, always
        // taking the first entry of that list.
        int result = sumScale / records.size();
        Map<String, SleepCommentVo> zhComments = comment.getZhComments();
        if (zhComments != null) {
            if (result > 90) {
                report.setComment(zhComments.get("Comment_month").getWonderful().get(0));
            } else if (result > 75) {
                SleepCommentVo vo = zhComments.get("Comment_month");
                if (vo != null)
                    report.setComment(vo.getGood().get(0));
            } else if (result > 60) {
                report.setComment(zhComments.get("Comment_month").getNormal().get(0));
            } else {
                report.setComment(zhComments.get("Comment_month").getPoor().get(0));
            }
        }
        if (sleepInsufficient_days >= 3) {
            SleepAdviceVo vo = zhAdvices.get(MonthInsufficientSleepData);
            vo.setFactor(vo.getFactor().replace("[[value]]", String.valueOf(sleepInsufficient_days)));
            report.addSleepAdviceVo(vo);
        }

        if (sleep_more_days > 0) {
            SleepAdviceVo vo = zhAdvices.get(MonthSleepingForTooLong);
            vo.setFactor(vo.getFactor().replace("[[value]]", String.valueOf(sleep_more_days)));
            report.addSleepAdviceVo(vo);
        }
        if (sleep_less_days > 0) {
            SleepAdviceVo vo = zhAdvices.get(MonthLackOfSleep);
            vo.setFactor(vo.getFactor().replace("[[value]]", String.valueOf(sleep_less_days)));
            report.addSleepAdviceVo(vo);
        }
        if (sleep_risk_apnea_days > 0 || sleep_risk_hearpause_days > 0) {
            SleepAdviceVo vo = zhAdvices.get(MonthSleepRisks);
            vo.setFactor(vo.getFactor().replace("[[value1]]", String.valueOf(sleep_risk_apnea_days)).replace("[[value2]]", String.valueOf(sleep_risk_hearpause_days)));
            report.addSleepAdviceVo(vo);
        }

        return report;
    }

    /**
     * Turns the day or night JSON string back into text and PointBeans: the tables are reloaded
     * from AdviceCommentDao on every call, and state picks the band table, such as
     * "Comment_night". Each advice entry becomes a PointBean with its SleepAdviceVo, its params as
     * strings and its deductMark as an int. A null str returns an empty result, and a
     * JSONException stops parsing but keeps what was already set.
     */
    @Override
    public DeductScoreItemAndAdvice parseComment(String str, String state) {
        LogUtil.e(TAG, "------parseComment------ str:" + str);
        DeductScoreItemAndAdvice out = new DeductScoreItemAndAdvice();
        AdviceCommentDao dao = new AdviceCommentDao();
        String adviceStr = dao.getComment();
        LogUtil.e("wl", " parseComment state:" + state);
        AdviceComment commentVo = AdviceComment.parseJson(adviceStr);
        if (str != null) {
            List<AdviceKey> simpleComm = new ArrayList<>();
            try {
                JSONObject roots = new JSONObject(str);
                String comm = roots.getString("comment");
                int commIndex = roots.getInt("commentIndex");
                Map<String, SleepCommentVo> zhComments = commentVo.getZhComments();
                if (zhComments != null)
                    out.commentStr = zhComments.get(state).getSleepComment(comm, commIndex);
                JSONArray adviceJson = roots.getJSONArray("advices");
                for (int i = 0; i < adviceJson.length(); i++) {
                    JSONObject jobj;
                    jobj = adviceJson.getJSONObject(i);
                    AdviceKey keyVo = new AdviceKey();
                    keyVo.setDeductMark(jobj.getString(DEDUCT_MARK));
                    keyVo.setName(jobj.getString(NAME));
                    Map<String, String> mapt = new HashMap<String, String>();
                    // Params are optional, and getString turns each value into a string, so a
                    // count of 3 becomes "3".
                    JSONObject params = jobj.optJSONObject(PARAMS);
                    if (params != null) {
                        for (Iterator<String> it = params.keys(); it.hasNext(); ) {
                            String keyi = it.next().toString();
                            mapt.put(keyi, params.getString(keyi));
                        }
                    }
                    keyVo.setParams(mapt);
                    simpleComm.add(keyVo);
                }
                LogUtil.log(TAG + " simpleComm:" + simpleComm);
                List<PointBean> adviceVos = new ArrayList<>();
                for (int i = 0; i < simpleComm.size(); i++) {
                    PointBean mine = new PointBean();
                    AdviceKey key = simpleComm.get(i);
                    Map<String, SleepAdviceVo> zhadvices = commentVo.getZhAdvices();
                    // A name missing from the advice table leaves advice null, so the PointBean
                    // carries only its map and point.
                    SleepAdviceVo score = null;
                    if (zhadvices != null) {
                        String key_ = key.getName();
                        if (zhadvices != null)
                            score = zhadvices.get(key_);
                    }
                    mine.advice = score;
                    mine.map = key.getParams();
                    // A non-numeric deductMark, such as the empty string from the day method,
                    // gives 0.
                    try {
                        mine.point = Integer.parseInt(key.getDeductMark());
                    } catch (Exception e) {
                        mine.point = 0;
                    }
                    adviceVos.add(mine);


                }
                out.adviceVos = adviceVos;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return out;

    }


    /**
     * Returns {band label, index}. Bands are 90 and up, 75 to 89, 60 to 74 and 0 to 59, and a
     * negative score leaves the label null. The index is the random number modulo the band list
     * size, so a random 7 with three good texts gives index 1; an empty or null list gives 0.
     */
    private Object[] getCommentAndIndex(int scale, SleepCommentVo zhCommVo) {
        int commMaxIndex;
        int commIndex = 0;
        String comm = null;
        Object[] object = new Object[2];
        List comms = null;
        int k = -1;
        int random = SleepUtil.GetRandom(10);

        if (scale >= 90) {
            comm = COMMENT_WONDERFUL;
            comms = zhCommVo.getWonderful();
        } else if (scale >= 75) {
            comm = COMMENT_GOOD;
            comms = zhCommVo.getGood();
        } else if (scale >= 60) {
            comm = COMMENT_NORMAL;
            comms = zhCommVo.getNormal();
        } else if (scale >= 0) {
            comm = COMMENT_POOR;
            comms = zhCommVo.getPoor();
        }
        if (comms != null) {
            k = comms.size();
        }
        if (k > 0) {
            commMaxIndex = k;
            commIndex = random % commMaxIndex;
        }
        object[0] = comm;
        object[1] = commIndex;
        return object;
    }


    /**
     * The int overload stringifies the mark, so deductMark always travels as a string.
     */
    private JSONObject advice(String name, int deduct_mark, Map<String, Object> params) {
        return advice(name, String.valueOf(deduct_mark), params);
    }

    /**
     * Builds {name, deductMark, params}. A null params map omits the params key, while an empty
     * map writes an empty object; if name or mark cannot be put, the partial object is returned.
     */
    private JSONObject advice(String name, String deduct_mark, Map<String, Object> params) {
        JSONObject fakeAdviceRoot = new JSONObject();
        try {
            fakeAdviceRoot.put(NAME, name);
            fakeAdviceRoot.put(DEDUCT_MARK, deduct_mark);
        } catch (JSONException e) {
            e.printStackTrace();
            return fakeAdviceRoot;
        }
        if (params == null) {
            return fakeAdviceRoot;
        }
        JSONObject param = new JSONObject();
        Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();

        try {
            while (iterator.hasNext()) {
                Map.Entry<String, Object> mi = iterator.next();
                param.put(mi.getKey(), mi.getValue());
            }
            fakeAdviceRoot.put(PARAMS, param);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return fakeAdviceRoot;
    }


    /**
     * Unmatched names fall back to default_icon. This includes benignSleepLow, bodyMoveLow and
     * pelrerexEfficientLow. A null resId throws.
     */
    public static int getAdviceResId(String resId) {
        // Names are compared in order, and several share an icon; GoingToBedLate, WakingTooMany
        // and GettingUpTooMuch all use the leave-bed icon.
        int adviceResId = R.drawable.default_icon;
        if (resId.equals(GoingToBedLate)) {//上床睡觉过晚
            adviceResId = R.drawable.icon_score_leavebed;
        } else if (resId.equals(WakingTooMany)) {//夜间醒来太多次
            adviceResId = R.drawable.icon_score_leavebed;
        } else if (resId.equals(Apnea)) {//尝试停止呼吸
            adviceResId = R.drawable.icon_score_apnea;
        } else if (resId.equals(ApneaFew)) {//停止呼吸
            adviceResId = R.drawable.icon_score_apnea;
        } else if (resId.equals(SleepingForTooLong)) {//睡觉过多
            adviceResId = R.drawable.icon_score_sleeptime;
        } else if (resId.equals(Bradycardia)) {//过慢心率
            adviceResId = R.drawable.icon_score_heartbeat;
        } else if (resId.equals(LackOfSleep)) {//睡眠过少
            adviceResId = R.drawable.icon_score_sleeptime;
        } else if (resId.equals(Tachycardia)) {//过快的心率
            adviceResId = R.drawable.icon_score_heartbeat;
        } else if (resId.equals(ShortDeepSleepPeriod)) {//深睡眠过短
            adviceResId = R.drawable.icon_score_deepsleep;
        } else if (resId.equals(GettingUpTooMuch)) {//睡眠期间离床过多
            adviceResId = R.drawable.icon_score_leavebed;
        } else if (resId.equals(Restless)) {//睡不安稳
            adviceResId = R.drawable.icon_score_turnover;
        } else if (resId.equals(Tachypnea)) {//呼吸频率过快
            adviceResId = R.drawable.icon_score_breath;
        } else if (resId.equals(Bradypnea)) {//呼吸频率过慢
            adviceResId = R.drawable.icon_score_breath;
        } else if (resId.equals(FallingSleepSlow)) {//入睡缓慢
            adviceResId = R.drawable.icon_score_fallsleep;
        } else if (resId.equals(HeartbeatPause)) {//心跳停顿
            adviceResId = R.drawable.icon_score_heartpause;
        } else if (resId.equals(Arrhythmia)) {//心律不齐
            adviceResId = R.drawable.icon_score_heartbeat;
        }
        return adviceResId;
    }

    @Override
    public void DownCommentDataFromServer(final int version) {
        // The work runs on a new thread and the method returns at once, so callers cannot tell
        // when or whether the table was stored.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    AdviceCommentDao dao = new AdviceCommentDao();
                    LogUtil.e(TAG, "下载建议:" + dao.getVersion() + ",dstVersion:" + version);

                    // The download happens only when the stored version is older than the
                    // requested one; an equal or newer version returns without a network call.
                    if (dao.getVersion() >= version)
                        return;
                    String url = WebUrlConfig.DOWNLOAD_ADVICECOMMENT_V3;

                    String comment = NetUtils.post(url, null);
                    LogUtil.e(TAG, "下载建议    comment:" + comment);

                    if (TextUtils.isEmpty(comment))
                        return;
                    JSONObject root = new JSONObject(comment);
                    int status = root.optInt("status", -1);
                    // Only a reply with status 0 is stored, together with the requested version,
                    // so any other reply keeps the old table and version and a later call tries
                    // again; exceptions such as malformed JSON are printed and dropped.
                    if (status == 0) {//下载建议成功
                        dao.setComment(comment, version);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();


    }
}
