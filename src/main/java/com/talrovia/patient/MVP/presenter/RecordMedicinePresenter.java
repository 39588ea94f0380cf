/*
 * Contract for loading a day's medicine records and sending one row's answer.
 */
package com.talrovia.patient.MVP.presenter;

public interface RecordMedicinePresenter extends BasePresenter {

    //请求网络数据
    void initHttpData(String diarydate);

    //提交填写的数据
    void sendHttpData(int position, String diarydate, String currentid, String answer, String key);
}
