/*
 * Declares the screen-four presenter contract: view setup, data loading, the doctor evaluation
 * prompt, and message counts and contents.
 */
package com.talrovia.patient.MVP.presenter;

/**
 * 主页4
 */
public interface Main4Presenter {

    /**
     * 初始化view
     */
    void initView();

    /**
     * 初始化数据
     */
    void initHttpData();

    /**
     * 询问医生是否评测
     */
    void intoEvaluateView();

    void getMessageNumber();

    void getMessageCotents();

}
