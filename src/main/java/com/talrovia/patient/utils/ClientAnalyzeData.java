/*
 * Turns one night of monitoring data into stored sleep records and a generated advice text. There
 * are three public entry points. analyzeDataAndSave2Server feeds a Detail's per-minute series to
 * the native reston routine through AnalyzeData. analyzeAppRealData maps an already computed
 * PhoneAlgorithmOut. milkyAnalysDataAndUpdate2Server runs AlgorithmUtils.sleepdot itself. Each
 * fills Summary, Detail and Analysis beans and builds advice through
 * AnalysisServerImpi.getNightCommentAndFactorKey from the comment JSON held by AdviceCommentDao.
 * Each then creates the detail, analysis and summary rows in that order and calls update2Server
 * when the record's member id equals the logged-in user's id.
 */
package com.talrovia.patient.utils;

import com.medica.xiangshui.jni.AlgorithmUtils;
import com.medica.xiangshui.jni.phone.PhoneAlgorithmOut;
import com.medica.xiangshui.jni.reston.RestonAlgorithmOut;
import com.medica.xiangshui.jni.sleepdot.SleepDotAlgorithmOut;
import com.talrovia.patient.App.App;
import com.talrovia.patient.bean.Analysis;
import com.talrovia.patient.bean.Detail;
import com.talrovia.patient.bean.Summary;
import com.talrovia.patient.db.AdviceCommentDao;
import com.talrovia.patient.db.AnalysisDao;
import com.talrovia.patient.db.SummaryDao;
import com.talrovia.patient.packagelv.tools.DateUtils;
import com.talrovia.patient.utils.db.DetailDao;
import com.talrovia.patient.view.LoadingDialog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ClientAnalyzeData {
    private static final String TAG = ClientAnalyzeData.class.getSimpleName();
    private LoadingDialog mLoadingDialog;

    /**
     * Runs reston on the per-minute series and copies its output onto a new Analysis, returning
     * null when the native call throws so the caller can skip saving. The length of mdByBreathRate
     * is passed as the record count, so the heart rate and status arrays are expected to be at
     * least that long. timezone is in hours, and memerId and source are only forwarded.
     */
    private Analysis AnalyzeData(int startTime, float timezone, byte sex,
                                 byte age,
                                 byte[] mdByBreathRate, byte[] mdByHeartRate,
                                 byte[] eStatusIndexs, byte[] eStatusIndexsValue,
                                 String memerId, int source) {
        // Hours become seconds before the cast, so fractional zones survive: 8.0 gives 28800 and
        // 5.5 gives 19800.
        int timezoneSecond = (int) (3600 * timezone);

        RestonAlgorithmOut out = null;
        // mdByBreathRate.length is read inside the try, so a null breath array ends in the catch
        // and null is returned like any algorithm failure.
        try {
            out = AlgorithmUtils.reston(startTime, timezoneSecond, sex, age,
                    mdByBreathRate.length, mdByBreathRate, mdByHeartRate, eStatusIndexs,
                    eStatusIndexsValue, (byte) source);
            LogUtil.logTemp("Reston 算法结果：" + out);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        Analysis ana = new Analysis();
        // Each part is cast to int so it is written as a number; parts 1, 2 and 3 give "1.2.3".
        ana.setAnalyVersion((int) out.getMajor() + "." + (int) out.getMinor() + "." + (int) out.getMinor_2());
        ana.setApneaCount(out.MdBreathStopCnt);
        ana.setApneaDuration(out.MdBreathStopAllTime);
        ana.setAsleepTime(out.MdFallasleepTime);
        ana.setAvgBreathRate(out.MdAverBreathRate);
        ana.setAvgHeartRate(out.MdAverHeartRate);
        ana.setBodyMoveCount(out.MdBodyMoveCnt);
        ana.setBradycardiaDuration(out.MdHeartRateLowAllTime);
        ana.setBradypneaDuration(out.MdBreathRateLowAllTime);
        ana.setDeepSleepDuration(out.MdDeepAllTime);
        ana.setDuration(out.mdSleepAllTime);
        ana.setHeartbeatPauseCount(out.MdHeartStopCnt);
        ana.setHeartbeatPauseDuration(out.MdHeartStopAllTime);
        ana.setLightSleepDuration(out.MdLightAllTime);
        ana.setMaxBreathRate(out.MdBreathRateMax);
        ana.setMaxHeartRate(out.MdHeartRateMax);
        ana.setMdDeepSleepPerc(out.MdDeepSleepPerc);
        ana.setMdLightSleepPerc(out.MdLightSleepPerc);
        ana.setMdRemSleepPerc(out.MdRemSleepPerc);
        ana.setMdWakeSleepPerc(out.MdWakeSleepPerc);
        ana.setMdWakeUpTime(out.MdWakeUpTime);
        ana.setMemberId(memerId);
        ana.setMinBreathRate(out.MdBreathRateMin);
        ana.setMinHeartRate(out.MdHeartRateMin);
        // Indices 0, 1 and 2 of the result are read below as year, month and week.
        short[] timeInfo = TimeUtill.getSleepTimeInfo(startTime, timezone);
        ana.setMonth((byte) timeInfo[1]);
        ana.setOutOfBedCount(out.MdLeaveBedCnt);
        ana.setOutOfBedDuration(out.MdLeaveBedAllTime);
        ana.setRemSleepDuration(out.MdRemAllTime);
        ana.setScale(out.sleepScore);
        ana.setSleepState(out.SleepStages);
        ana.setStartTime(startTime);
        ana.setTachycardiaDuration(out.MdHeartRateHigthAllTime);
        ana.setTachypneaDuration(out.MdBreathRateHigthAllTime);
        ana.setTurningOverCount(out.MdTurnOverCnt);
        ana.setWake(out.MdWakeAllTime);
        ana.setWakeTimes(out.MdWakeAllTimes);
        ana.setWeek((byte) timeInfo[2]);
        ana.setYear(timeInfo[0]);
        ana.setSleepCurveArray(out.SleepCycle_plot);
        ana.setSleepEventArray(out.SleepFlag_array);
        AnalysisServerImpi analys = new AnalysisServerImpi();

        // parseJson's return value replaces the fresh AdviceComment, so only the parsed object
        // reaches the comment generator.
        String advice = new AdviceCommentDao().getComment();
        AdviceComment adviceComment = new AdviceComment();
        adviceComment = adviceComment.parseJson(advice);

        // Only the effective-sleep decrease scale is set on the score point here; the phone and
        // sleepdot paths set more of its fields.
        MySleepScortPoint myPoint = new MySleepScortPoint();
        myPoint.setBenignSleepLow(out.md_perc_effective_sleep_decrease_scale);
        String comments = analys.getNightCommentAndFactorKey(out, adviceComment, timezone,
                myPoint);
        ana.setAdvice(comments);

        return ana;
    }


    //--------------------分析手机数据----sleepuino--start-----------------

    public static String replaceArrayWithString(String content) {
        List<String> listMotionDensityArray = new ArrayList<>();
        List<String> listMotionDensityCommponent = new ArrayList<>();
        List<String> listMotionIntensityArray = new ArrayList<>();
        List<String> listMotionIntensityComponent = new ArrayList<>();
        int index = 0;
        try {
            for (index = 0; index < listMotionDensityArray.size(); index++) {
                content = content.replace("\"motionDensityArray\":\"" +
                        listMotionDensityCommponent.get(index) + "\"", "\"motionDensityArray\":" +
                        listMotionDensityArray.get(index));

            }

            for (index = 0; index < listMotionIntensityArray.size(); index++) {
                content = content.replace("\"motionIntensityArray\":\"" +
                        listMotionIntensityComponent.get(index) + "\"", "\"motionIntensityArray\":" +
                        listMotionIntensityArray.get(index));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return content;
        }
        return content;
    }

    public static void uploadErrHistory(final int line) {
        new Thread() {
            @Override
            public void run() {
                super.run();
            }
        }.start();
    }

    /**
     * Builds and saves records from phone-side algorithm output, which has no breath or heart
     * data. Every array is sized by getMonitormins, and the fill loop indexes getSleep_stage and
     * getMotion_intensity up to that count, so both must hold at least that many entries. Ambient
     * series are stored only when temperature is non-null.
     */
    public void analyzeAppRealData(int startTime, String memberId, String sn, PhoneAlgorithmOut analysOut,
                                   int[] temperature, int[] humidity, int[] redio, int[] light) {
        Summary summary = new Summary();
        summary.setStartTime(startTime);
        summary.setMemberId(memberId);
        summary.setTimezone(TimeUtill.getTimeZone());
        summary.setDeviceId(sn);
        summary.setTimeStep(60);
        summary.setSource(-1);
        summary.setArithmeticVer(analysOut.getAnalysVer());
        short recordCount = analysOut.getMonitormins();
        summary.setRecordCount(recordCount);
        // The platform is marked "light" when either the noise or the light series has data;
        // otherwise it is left unset.
        if ((redio != null && redio.length > 0)
                || (light != null && light.length > 0)) {
            summary.setPlat("light");
        }
        int index = 0;
        Detail detail = new Detail();
        detail.setStartTime(startTime);
        detail.setMemberId(memberId);
        int[] breathRate = new int[recordCount];
        int[] heartRate = new int[recordCount];
        int[] status = new int[recordCount];
        byte[] state = new byte[recordCount];
        int[] stateValue = new int[recordCount];

        // Each minute gets -1 breath and heart rates and status 7, while the stage is narrowed to
        // a byte and motion intensity is copied as the status value.
        for (index = 0; index < breathRate.length; index++) {
            breathRate[index] = -1;
            heartRate[index] = -1;
            status[index] = 7;
            state[index] = (byte) analysOut.getSleep_stage()[index];
            stateValue[index] = analysOut.getMotion_intensity()[index];
        }

        detail.setBreathRate(breathRate);
        detail.setHeartRate(heartRate);
        detail.setSleepState(state);
        detail.setStatus(status);
        detail.setStatusValue(stateValue);
        detail.setSleep_Curve(analysOut.getSleep_curve());
        detail.setSleep_Event(analysOut.getSleep_event());

        // A null temperature empties all seven ambient arrays. Otherwise humidity, light and noise
        // are stored as passed, even if null, and only CO2 and the two m-series stay empty.
        if (temperature == null) {
            detail.seteCo2(new int[0]);
            detail.seteHumidity(new int[0]);
            detail.seteLight(new int[0]);
            detail.seteNoise(new int[0]);
            detail.seteTemp(new int[0]);
            detail.setmHumidity(new int[0]);
            detail.setmTemp(new int[0]);
        } else {
            detail.seteHumidity(humidity);
            detail.seteLight(light);
            detail.seteNoise(redio);
            detail.seteTemp(temperature);
            detail.seteCo2(new int[0]);
            detail.setmHumidity(new int[0]);
            detail.setmTemp(new int[0]);
        }
        Analysis analysis = new Analysis();
        analysis.setStartTime(startTime);
        analysis.setMemberId(memberId);
        analysis.setAsleepTime(analysOut.getLatencymins());
        analysis.setScale(analysOut.getSleepscore());
        // The summary score is copied from the analysis only after setScale, so both records carry
        // the same score.
        summary.setScore(analysis.getScale());
        analysis.setSleepEfficient(analysOut.getSleepefficient());
        // Time asleep is the monitored minutes minus sleep latency and the wake-before-getting-up
        // minutes: 480 - 20 - 15 gives 445.
        analysis.setDuration(recordCount - analysOut.getGetupwakemins() - analysOut.getLatencymins());
        analysis.setBodyMoveLevel(1);
        analysis.setAvgBreathRate(255);
        analysis.setAvgHeartRate(255);
        analysis.setWakeTimes(analysOut.getWaketimesdurs());
        analysis.setMdDeepSleepPerc(analysOut.getDeeppercent());
        analysis.setMdRemSleepPerc(analysOut.getTranspercent());
        analysis.setMdLightSleepPerc(analysOut.getLightpercent());
        analysis.setMdWakeSleepPerc(analysOut.getWakepercent());
        // Multiplying before dividing keeps precision under integer division: 480 * 23 / 100 gives
        // 110, with the 0.4 dropped.
        analysis.setDeepSleepDuration(recordCount * analysOut.getDeeppercent() / 100);
        analysis.setOutOfBedCount(-1);
        analysis.setBodyMoveLevel(analysOut.getMotionfreq());
        analysis.setSleepCurveArray(analysOut.getSleep_curve());
        analysis.setSleepEventArray(analysOut.getSleep_event());
        analysis.setSleepState(state);
        analysis.setMotionIntensityArray(stateValue);
        analysis.setMdWakeUpTime(analysOut.getGetupwakemins());

        // A RestonAlgorithmOut is built by hand so the same comment generator used for reston
        // output can run on phone output. Fields not set here keep their Java defaults.
        RestonAlgorithmOut out1 = new RestonAlgorithmOut();
        out1.mdSleepAllTime = analysOut.sleepmins;
        out1.MdWakeAllTimes = (short) (analysis.getWakeTimes());
        out1.md_sleep_time_decrease_scale = analysOut.getMarkitem01();
        // The long-sleep flag is raised whenever markitem01 is positive; otherwise it keeps its
        // default.
        if (analysOut.getMarkitem01() > 0) {
            out1.md_is_sleep_time_long = 1;
        }
        out1.sleepScore = analysOut.getSleepscore();
        out1.md_fall_asleep_time_decrease_scale = analysOut.getMarkitem02();
        out1.md_wake_cnt_decrease_scale = analysOut.getMarkitem03();

        // Mark items map as 05 to benign-sleep-low, 06 to body-move level, 07 to the start-time
        // scale (narrowed to byte) and 04 to efficiency-low.
        MySleepScortPoint myPoint = new MySleepScortPoint();
        myPoint.setBenignSleepLow(analysOut.getMarkitem05());
        myPoint.setBodyMoveLevel(analysOut.getMarkitem06());
        out1.md_start_time_decrease_scale = (byte) analysOut.getMarkitem07();
        myPoint.setPelrerexEfficientLow(analysOut.getMarkitem04());
        AnalysisServerImpi analys = new AnalysisServerImpi();
        String advice = new AdviceCommentDao().getComment();
        AdviceComment adviceComment = new AdviceComment();
        adviceComment = adviceComment.parseJson(advice);
        String comments = analys.getNightCommentAndFactorKey(out1, adviceComment, TimeUtill.getTimeZone(),
                myPoint);
        analysis.setAdvice(comments);

        // saveInfo is serialized only after every detail array is set, so the stored JSON reflects
        // the final arrays.
        detail.setSaveInfo(detail.toJson(detail));
        AnalysisDao analysisDao = new AnalysisDao();
        DetailDao detailDao = new DetailDao();
        SummaryDao summaryDao = new SummaryDao();
        // Creates run in the order detail, analysis, summary. A SQLException skips the remaining
        // creates but is only printed, so the upload check still runs.
        try {
            detailDao.create(detail, TimeUtill.getTimeZone());
            analysisDao.create(analysis, TimeUtill.getTimeZone());
            summaryDao.create(summary);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        analysis.setSleepState(detail.getSleepState());
        analysis.setSleepCurveArray(analysOut.getSleep_curve());
        analysis.setSleepEventArray(analysOut.getSleep_event());

        // A null member id or one that differs from the logged-in user's id saves locally without
        // uploading.
        if (summary.getMemberId() != null && summary.getMemberId().equals(App.getUserData().getUserid())) {
            update2Server(summary, detail, analysis);
        }
    }

    /**
     * Converts the Detail's int series to bytes with SleepUtil.int2ByteArray and analyses them
     * with reston through AnalyzeData. It then writes the stages, curve and events back into the
     * detail and the score and algorithm version into the summary before saving. The timezone, in
     * hours, is passed to both the algorithm and the DAO creates.
     */
    public void analyzeDataAndSave2Server(int startTime, float timezone,
                                          byte sex, byte age, Detail detail, Summary summary) {

        LogUtil.e("wl", "-----analyzeDataAndSave2Server-----startTime:  " + startTime
                + "   sex:  " + sex);

        byte[] mdByBreathRate = SleepUtil.int2ByteArray(detail.getBreathRate());
        byte[] mdByHeartRate = SleepUtil.int2ByteArray(detail.getHeartRate());

        byte[] eStatusIndexs = SleepUtil.int2ByteArray(detail.getStatus());
        byte[] eStatusIndexsValue = SleepUtil.int2ByteArray(detail.getStatusValue());
        Analysis analysis = AnalyzeData(startTime, timezone, sex, age, mdByBreathRate, mdByHeartRate,
                eStatusIndexs,
                eStatusIndexsValue,
                summary.getMemberId(), summary.getSource()
        );
        // Without an algorithm result the record is neither saved nor uploaded.
        if (analysis == null) {
            return;
        }
        // The algorithm's stage, curve and event arrays replace the detail's before checkArray and
        // toJson, so the saved detail matches the analysis.
        detail.setSleepState(analysis.getSleepState());
        detail.setSleep_Curve(analysis.getSleepCurveArray());
        detail.setSleep_Event(analysis.getSleepEventArray());
        detail.checkArray();
        summary.setScore(analysis.getScale());
        summary.setArithmeticVer(analysis.getAnalyVersion());

        detail.setSaveInfo(detail.toJson(detail));
        AnalysisDao analysisDao = new AnalysisDao();
        DetailDao detailDao = new DetailDao();
        SummaryDao summaryDao = new SummaryDao();
        try {
            detailDao.create(detail, timezone);
            analysisDao.create(analysis, timezone);
            summaryDao.create(summary);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (summary.getMemberId() != null && summary.getMemberId().equals(App.getUserData().getUserid())) {
            update2Server(summary, detail, analysis);
        }
    }

    /**
     * Runs the sleepdot algorithm on a Summary and Detail pair and saves the result with the
     * device timezone from TimeUtill. It returns false when the algorithm returns null, when a
     * record flagged invalid is too short, or when no sleep curve comes back. It returns true once
     * the save has been attempted, even if a create threw.
     */
    public boolean milkyAnalysDataAndUpdate2Server(Summary summary, Detail detail) {
        char[] breathArray = SleepUtil.int2CharArray(detail.getBreathRate());
        char[] heartArray = SleepUtil.int2CharArray(detail.getHeartRate());
        char[] statusArray = SleepUtil.int2CharArray(detail.getStatus());
        SleepDotAlgorithmOut analysOut = AlgorithmUtils.sleepdot(
                summary.getStartTime(), breathArray, heartArray, statusArray, 0, TimeUtill.getTimeZoneSecond());
        LogUtil.logTemp("纽扣 算法结果：" + analysOut);
        LogUtil.log(TAG + " milkyAnalysDataAndUpdate2Server analysOut:" + analysOut);
        String ff = DateUtils.formatDateTime(summary.getStartTime());
        LogUtil.log(TAG + "summary startTime=" + ff);
        if (analysOut == null) {
            return false;
        }
        // A non-zero invalid flag rejects only records of 270 or fewer entries. A flagged record
        // of 300 is kept, and its flag is stored on the analysis further down.
        if (analysOut.getFlaginvalid() != 0
                && summary.getRecordCount() <= 270) {
            LogUtil.logTemp("过滤掉一条长度异常数据---startTime:" + summary.getStartTime() + "---recordCount:" + summary.getRecordCount());
            return false;
        }
        // An empty or missing curve is rejected before the copy loop, which indexes the curve up
        // to the monitored-minute count.
        if (analysOut.getSleep_curve() == null
                || analysOut.getSleep_curve().length <= 0) {
            LogUtil.logTemp("过滤掉一条Flaginvalid() & 0x0300) != 0异常数据---startTime:" + summary.getStartTime() + "---recordCount:" + summary.getRecordCount());
            return false;
        }
        // The offset is multiplied by 60 before it is added, so 15 moves the start by 900. The
        // unshifted value is kept in originStartTime before setStartTime replaces it.
        int startTime = summary.getStartTime()
                + (60 * analysOut.getOffsetMS());
        summary.setOriginStartTime(summary.getStartTime());
        summary.setStartTime(startTime);
        summary.setArithmeticVer(analysOut.getAnalysVer());
        // A zero monitor count leaves the summary's record count unchanged, but the arrays below
        // are still sized from it and come out empty.
        if (analysOut.getMonitormins() != 0) {
            summary.setRecordCount(analysOut.getMonitormins());
        }
        detail.setStartTime(summary.getStartTime());
        detail.setMemberId(summary.getMemberId());
        short recordCount = analysOut.getMonitormins();
        int index = 0;
        byte[] bSleepStatus = new byte[recordCount];
        float[] fSleepCurve = new float[recordCount];
        short[] iSleepEvent = new short[recordCount];
        int[] iMotion_intensity = new int[recordCount];
        for (index = 0; index < recordCount; index++) {
            iMotion_intensity[index] = analysOut.getMotion_intensity()[index];
            byte simbleStatus = (byte) analysOut.getSleep_stage()[index];
            // stage 5 is stored as stage 4
            if (simbleStatus == 5) {
                simbleStatus = 4;
            }
            bSleepStatus[index] = simbleStatus;
            fSleepCurve[index] = analysOut.getSleep_curve()[index];
            iSleepEvent[index] = analysOut.getSleep_event()[index];
        }

        detail.setSleepState(bSleepStatus);
        detail.setStatusValue(iMotion_intensity);
        detail.setSleep_Curve(fSleepCurve);
        detail.setSleep_Event(iSleepEvent);
        detail.checkArray();

        Analysis analysis = new Analysis();
        analysis.setStartTime(summary.getStartTime());
        analysis.setMemberId(summary.getMemberId());
        analysis.setAsleepTime(analysOut.getLatencymins());
        analysis.setScale(analysOut.getSleepscore());
        summary.setScore(analysis.getScale());
        // Same time-asleep formula as the phone path: monitored minutes minus latency minus the
        // minutes before getting up.
        analysis.setDuration(recordCount - analysOut.getGetupwakemins()
                - analysOut.getLatencymins());

        analysis.setSleepEfficient(analysOut.getSleepefficient());
        analysis.setBodyMoveLevel(analysOut.getMotionfreq());
        analysis.setAvgBreathRate(255);
        analysis.setSleepCurveArray(fSleepCurve);
        analysis.setSleepEventArray(iSleepEvent);
        analysis.setSleepState(bSleepStatus);
        analysis.setMotionIntensityArray(iMotion_intensity);

        analysis.setAvgHeartRate(255);
        analysis.setWakeTimes(analysOut.getWaketimesdurs());
        analysis.setWake(analysOut.getWakeminsdurs());
        analysis.setMdDeepSleepPerc(analysOut.getDeeppercent());
        analysis.setMdRemSleepPerc(analysOut.getTranspercent());
        analysis.setMdLightSleepPerc(analysOut.getLightpercent());
        analysis.setMdWakeSleepPerc(analysOut.getWakepercent());
        // Deep sleep minutes come straight from the algorithm here rather than from a percentage
        // of the record count.
        analysis.setDeepSleepDuration(analysOut.getDeepmins());
        analysis.setMdWakeUpTime(analysOut.getGetupwakemins());
        analysis.setOutOfBedCount(-1);
        analysis.setFlaginvalid(analysOut.getFlaginvalid());

        // Unlike the phone path, the wake, light, REM and deep minute totals and the get-up time
        // are also filled, so the comment generator sees them.
        RestonAlgorithmOut out1 = new RestonAlgorithmOut();
        out1.MdWakeAllTime = analysOut.getWakemins();
        out1.MdLightAllTime = analysOut.getLightmins();
        out1.MdRemAllTime = analysOut.getTransmins();
        out1.MdDeepAllTime = analysOut.getDeepmins();
        out1.MdWakeAllTimes = analysOut.getWaketimesdurs();
        out1.mdSleepAllTime = analysOut.getSleepmins();
        out1.MdWakeUpTime = analysOut.getGetupwakemins();
        out1.md_sleep_time_decrease_scale = analysOut.getMarkitem01();
        if (analysOut.getMarkitem01() > 0) {
            out1.md_is_sleep_time_long = 1;
        }
        out1.sleepScore = analysOut.getSleepscore();
        out1.md_fall_asleep_time_decrease_scale = analysOut.getMarkitem02();
        out1.md_wake_cnt_decrease_scale = analysOut.getMarkitem03();

        MySleepScortPoint myPoint = new MySleepScortPoint();
        myPoint.setBenignSleepLow(analysOut.getMarkitem05());
        myPoint.setBodyMoveLevel(analysOut.getMarkitem06());
        out1.md_start_time_decrease_scale = analysOut.getMarkitem07();
        myPoint.setPelrerexEfficientLow((byte) analysOut.getMarkitem04());
        AnalysisServerImpi analys = new AnalysisServerImpi();
        String advice = new AdviceCommentDao().getComment();
        AdviceComment adviceComment = new AdviceComment();
        adviceComment = adviceComment.parseJson(advice);
        String comments = analys.getNightCommentAndFactorKey(out1, adviceComment, TimeUtill.getTimeZone(),
                myPoint);
        analysis.setAdvice(comments);
        detail.setSaveInfo(detail.toJson(detail));
        AnalysisDao analysisDao = new AnalysisDao();
        DetailDao detailDao = new DetailDao();
        SummaryDao summaryDao = new SummaryDao();
        // A failed create is printed and the method continues to the upload and still returns
        // true.
        try {
            detailDao.create(detail, TimeUtill.getTimeZone());
            analysisDao.create(analysis, TimeUtill.getTimeZone());
            summaryDao.create(summary);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        analysis.setSleepState(detail.getSleepState());
        if (summary.getMemberId().equals(App.getUserData().getUserid())) {
            update2Server(summary, detail, analysis);
        }
        return true;
    }

    private static void update2Server(Summary summary, Detail detail, Analysis analysis) {
    }
}
