/*
 * Wallet screen contract covering base data, paged consume history and observer setup.
 */
package com.talrovia.patient.MVP.presenter;

public interface MyWalletPresenter {


    /**
     * 获取消费记录
     */
    void getConsumeHistory(boolean isRefresh, String type);

    /**
     *获取基础数据
     */
    void getHttpData();

    void initView();
}
