package com.talrovia.patient.MVP.presenter;

import com.talrovia.patient.MVP.model.IndexModel;

/**
 * 主页5
 */
public interface Main5Presenter {

    /**
     * 初始化view
     */
    void initView();

    /**
     * 初始化数据
     */
    void initHttpData();

    /**
     * 医生评测
     */
    void intoEvaluateView();

    /**
     * 更新消息
     */
    void getMessageNumber();

    /**
     * 更新消息内容
     */
    void getMessageCotents();

    /**
     * 更新系统消息
     */
    void judge(IndexModel model);

    /**
     * 引导页
     */
    void guide(IndexModel model);

}
