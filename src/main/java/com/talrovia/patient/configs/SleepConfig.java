/*
 * Gathers app-wide constants: preference file and key names, guide keys, sensor alarm thresholds,
 * sentinel values that mark invalid readings, sleep quality and stage codes, relationship states
 * and update types. Every field except PACKAGE_ENVIRONMENT is static final with a constant
 * initializer. Java copies those values into the classes that read them, so changing one here
 * needs those classes recompiled as well.
 */
package com.talrovia.patient.configs;

public class SleepConfig {
    public static final String CACHE_DIR = "/medica/images";
    public static final String CONFIG_FILENAME = "proConfig";
    public static final String CONFIG_USER = "user";
    public static final String CONFIG_CLOCK = "clock";
    public static final String CONFIG_APP = "app";

    public static final String ZH_CN = "CN";
    public static final boolean LANGUAGE_SWITCH = true;
    public static final String LANG_ZH = "zh";
    public static final String LANG_EN = "en";
    public static final String FUN_CLOCK = "clockFunTips";
    public static final String RESTON_AUTO_START = "restonAutoStart";

    public static final short REALTIME_FREQUENCY_DEFAULT = 50;
    public static final short REALTIME_FREQUENCY_SAMSUNG_NOTE2 = 150;
    public static final String SLEEPFONT = "sans-serif-light";


    public static final int HttpPostLeatTime = 2000;//延时上传http

    /**
     * 65535 is the largest unsigned 16-bit value and 255 the largest unsigned 8-bit value, so a
     * reading holding the top of its range means invalid.
     */
    public final static int ELightInvoid = 65535;  //无效值
    public final static short EWetInvoid = 255;  //无效值

    /**
     * Evaluates to 960. The unit is not stated here.
     */
    public static final int MAX_MONITOR_TIME = 480 * 2; //监护最长


    public final static short ENoiseHighValue = 50; //50%以上
    /**
     * A byte holds only -128 to 127, so these thresholds, such as HeartHighValue at 100, cannot be
     * raised past 127 without changing the type.
     */
    public final static byte ETempHighValue = 26;  //26度
    public final static byte ETempLowValue = 16;   //16度
    public final static byte EWetHighValue = 70;  //70%
    public final static byte EWetLowValue = 35;  //35%
    public final static byte ELightHighValue = 20;  //20%
    public final static byte HeartHighValue = 100;
    public final static byte HeartLowValue = 60;
    public final static byte BreathHightValueBoy = 20;  //20
    public final static byte BreathLowValueBoy = 10;  //10
    public final static byte BreathHightValueGirl = 20;  //20
    public final static byte BreathLowValueGirl = 12;  //12
    public final static byte LeaveBedTimesHigh = 2;  //离床超过2次
    public final static byte WakeUpTimesHigh = 2;  //醒来次数超过2次
    public final static byte FallASleepTimeHigh = 30;  //入睡时长 30分钟
    public final static byte NightSleepCondition = 3;  //3个条件需要满足
    public final static byte SleepDiff = 6;  //最大数量与第二大数据差距


    public final static byte ReportHeartHightValue = 100;
    public final static byte ReportHeartLowValue = 50;

    public static final int STATUS_FAIL = 256;//请求失败状态码
    public static final int STATUS_SUCCESS = 0;//请求成功状态码

    public final static byte Model_Test = 0;
    public final static byte Model_nomal = 1;
    public final static byte Model_sleepHelper = 2;
    public final static byte Model_Alarm = 3;


    /**
     * This is the only non-final field. Any code can reassign it, and readers see the current
     * value rather than a compiled-in copy.
     */
    public static int PACKAGE_ENVIRONMENT = 3;


    //引导
    public static final String GUIDE_SEE_SCORE = "seeScoreGuide";//查看睡眠分和获取数据引导
    public static final String GUIDE_SCORE_DETAIL = "scoreDetailGuide";//睡眠分详情页面引导
    public static final String GUIDE_DAY_REPORT = "dayReportGuide";//日报告引导
    public static final String GUIDE_SYNC_DATA = "syncDataGuide";//同步数据引导
    public static final String GUIDE_MONITOR = "monitorGuide";//监护引导
    public static final String GUIDE_CHART = "chartGuide";//图表引导
    public static final String GUIDE_EDITOR = "editorGuide";//报告编辑页面引导
    public static final String GUIDE_REALTIME = "realTimeGuide";//点击实时动作页面引导
    public static final String GUIDE_LEFT_MENU = "leftMenuGuide";//左侧全局菜单引导

    public static final String SOCKET_FAIL_KEY = "fail_times";
    public static final String SOCKET_FAIL_FILENAME = "socket_fail";
    /**
     * The two temperature sentinels are one value at two scales: 327 × 100 = 32700, so the int
     * form fits readings stored at hundredths.
     */
    public static final float ETempInvoid = (float) 327; //无效值
    public static final int ETempInvoid1 = 32700;
    public static final int EnoiseInvoid = 255;
    /**
     * Quality runs from 4 down to 1, then stage codes start at WAKE = 0. Note that REMSleep is 2
     * and DeepSleep is 3, and that LIGHTSleep shares 1 with BAD, so the two scales cannot share
     * one field.
     */
    public static final int SUPPER = 4;
    public static final int GOOD = 3;
    public static final int GENEAL = 2;
    public static final int BAD = 1;
    public static final int WAKE = 0;
    public static final int LIGHTSleep = 1;
    public static final int DeepSleep = 3;
    public static final int REMSleep = 2;
    //连接超时
    public static final byte ConnTimeOut = -1;
    public static final byte RELATIONSHIP_NONE = 0;
    public static final byte RELATIONSHIP_INVITED = 1;
    public static final byte RELATIONSHIP_WAIT = 2;
    public static final byte RELATIONSHIP_IGNORE = 3;
    public static final byte RELATIONSHIP_FRIEND = 4;
    public static final byte RELATIONSHIP_DELETE = 5;
    public static final byte Source_App = -1;
    /**
     * Account types are the strings "1" and "2", so they must be compared with equals, not as
     * numbers.
     */
    public static final String ACCOUNT_EMAIL = "1";
    public static final String ACCOUNT_PHONE = "2";

    public static final byte Save_Success = 1;
    public static final byte Save_Cancel = 0;
    public static final short BreathAndHeartInvoid = 255;

    /**
     * 0 表示无新版本
     * 1 表示可选新版本
     * 2 表示强制更新 则不能进入app
     */
    public static final int UPDATE_TYPE_NONE = 0;
    public static final int UPDATE_TYPE_RECOMM = 1;
    public static final int UPDATE_TYPE_FORCE = 2;
}
