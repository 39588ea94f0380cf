/*
 * Abstract contract for building sleep evaluation text. Subclasses download evaluation data, build
 * week and month reports from current and previous period Analysis lists plus an AdviceComment,
 * parse comment JSON by section, and produce a night comment key. The four Comment_* constants
 * name those sections.
 */
package com.talrovia.patient.utils;

import com.medica.xiangshui.jni.reston.RestonAlgorithmOut;
import com.talrovia.patient.bean.Analysis;
import com.talrovia.patient.bean.DeductScoreItemAndAdvice;

import java.util.List;

public abstract class AnalysisServer {
    /**
     * Each value equals its name; AdviceComment.parseJson looks these strings up in every language
     * block, so changing one changes which JSON keys are read.
     */
    public final static String Comment_day = "Comment_day";
    public final static String Comment_night = "Comment_night";
    public final static String Comment_month = "Comment_month";
    public final static String Comment_week = "Comment_week";
    /**
     * 从服务器获取评价的数据
     */
    public abstract void DownCommentDataFromServer(int times);

    /**
     * 获取周评论内容
     */
    public abstract ReportAdvice getWeekComment(List<Analysis> mEntitys, List<Analysis> lastWeekAnalys, AdviceComment adviceComment);

    /**
     * 获取月评论内容
     */
    public abstract ReportAdvice getMonthComment(List<Analysis> mEntitys, List<Analysis> lastMonthAnalys, AdviceComment adviceComment);


    /**
     * 解析json格式的数据
     *
     * @param data    解析的数据
     * @param keyType 解析的类型(Comment_night、Comment_day、Comment_month、Comment_week，这四个静态变量)
     */
    public abstract DeductScoreItemAndAdvice parseComment(String data, String keyType);


    public abstract String getNightCommentAndFactorKey(RestonAlgorithmOut result, AdviceComment adviceComment, float fallAsleepTimeScore, MySleepScortPoint mySleepScortPoint);
}
