package com.talrovia.patient.MVP.presenter;

import com.talrovia.patient.MVP.model.PickerViewHelper;

public interface RecordMorePresenter extends BasePresenter {


    /**
     * 请求网络数据
     */
    void initHttpData(String diarydate, String choice);

    /**
     * 筛选按钮点击
     */
    void clickChange();

    /**
     * 处理pickView的数据
     */
    void handPickViewData(int position);

    /**
     * 提交填写的数据
     *
     * @param helper 项目配置的对象
     * @param date   日期
     */
    void sendAnswer(PickerViewHelper helper,String date, int index1, int index2, int index3);

    /**
     * 提交填写的数据
     *
     * @param date   日期
     */
    void sendRadioAnswer(String date, String currentid, String answer);
}
