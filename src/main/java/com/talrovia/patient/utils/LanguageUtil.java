/*
 * Reads the device locale and pins the app's language to simplified Chinese. getLanguageFromAssign
 * and isChiness return fixed answers and ignore the locale. restartAppWhenLanguageChange compares
 * that fixed language with ZH, relaunches the app's launch activity on a mismatch, and always
 * refreshes the shared static country field from the locale.
 */
package com.talrovia.patient.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class LanguageUtil {

    private static final String TAG = LanguageUtil.class.getSimpleName();

    public static final String languageAssign = "zh-cn";//项目定死的语言

    public static final String EN = "en-us";
    public static final String ZH = "zh-cn";
    public static final String ZH_TW = "zh-tw";  //繁体中文（台湾）
    public static final String ZH_HK = "zh-hk";  //繁体中文（中国香港）
    public static final String ZH_MO = "zh-mo";  //繁体中文（中国澳门）
    public static final String ES = "es"; //西班牙语
    public static final String CS = "cs"; //捷克语
    public static final String FR = "fr"; //法语
    public static final String DE = "de"; //德语
    public static final String IT = "it"; //意大利语
    public static final String JA = "ja"; //日语
    public static final String RU = "ru"; //俄语
    public static final String NL = "nl"; //荷兰语

    public static final String ZH_language = "zh";

    /**
     * 获取app语言
     */
    public static String getLanguage(Context context) {
        // Uses the deprecated Configuration.locale field, so the result is the first locale's
        // language code, for example "zh" rather than "zh-cn".
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    public static boolean isChiness() {
        return true;
    }

    public static String getCountry(Context context) {
        return context.getResources().getConfiguration().locale.getCountry();
    }

    public static String country = "";

    public static boolean restartAppWhenLanguageChange(Context context) {
        LogUtil.e(TAG, "-----restartAppWhenLanguageChange---1--country: " + country);
        boolean result = false;
        // languageAssign is a non-empty constant, so this check always passes.
        if (!TextUtils.isEmpty(languageAssign)) {
            String languageCurrent = getLanguageFromAssign(context);
            String countryCurrent = getCountry(context);
            // getLanguageFromAssign returns ZH, so this comparison is false and the method returns
            // false without starting an activity.
            if (!ZH.equals(languageCurrent)) {
                country = countryCurrent;
                Intent i = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                // CLEAR_TOP reuses the launch activity if it is already in the task and finishes
                // the activities above it.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
                result = true;
            }
        }
        // Runs on every call, overwriting country with the current locale's country whether or not
        // a restart was started.
        country = getCountry(context);
        LogUtil.w(TAG, "-----restartAppWhenLanguageChange--2---languageAssign: " + languageAssign);
        LogUtil.w(TAG, "-----restartAppWhenLanguageChange---3--country: " + country);
        LogUtil.w(TAG, "-----restartAppWhenLanguageChange--4---result: " + result);
        return result;
    }

    public static String getLanguageFromAssign(Context context) {
        return ZH;
    }

}
