/*
 * Presenter calls for the revisit payment screen: set up observers, load an order, confirm the
 * payment and fetch the revisit notice.
 */
package com.talrovia.patient.MVP.medical.helper;

import com.talrovia.patient.model.PaymentData;

public interface MedicalPaymentPresenter {
    /**页面初始化*/
    void init();

    /**获取订单信息*/
    void requestHttpData(PaymentData paymentData);

    /**确认支付*/
    void confirmPay(String payId);

    /**弹出复诊须知*/
    void getRevisitSendImageText(String revisitId);
}
