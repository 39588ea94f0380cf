/*
 * Drives the revisit payment screen from two view models: one supplies the order data and the
 * payment response, and the other supplies the revisit notice text. init registers observers bound
 * to the view's lifecycle, so it must run before requestHttpData, confirmPay or
 * getRevisitSendImageText if their results are to reach the screen. Each request method only
 * forwards its argument to a view model call, and the results come back through those observers.
 */
package com.talrovia.patient.MVP.medical.helper;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.talrovia.patient.MVP.medical.viewmodel.MedicalPaymentViewModel;
import com.talrovia.patient.MVP.viewmodel.RevisitSendImageTextViewModel;
import com.talrovia.patient.model.OrderData;
import com.talrovia.patient.model.PaymentData;
import com.talrovia.patient.utils.JsonUtils;

public class MedicalPaymentPresenterImpl implements MedicalPaymentPresenter {
    private MedicalPaymentViewModel viewModel;
    private MedicalPaymentView paymentView;
    private RevisitSendImageTextViewModel revisitSendImageTextViewModel;

    public MedicalPaymentPresenterImpl(MedicalPaymentViewModel viewModel, MedicalPaymentView paymentView, RevisitSendImageTextViewModel revisitSendImageTextViewModel) {
        this.viewModel = viewModel;
        this.paymentView = paymentView;
        this.revisitSendImageTextViewModel = revisitSendImageTextViewModel;
    }

    @Override
    public void init() {
        viewModel.getData().observe(paymentView, new Observer<OrderData>() {
            @Override
            public void onChanged(OrderData orderData) {
                // The status is read from the view model when the order arrives; any status other
                // than SUCCESS or FAILED, such as loading, triggers no callback.
                switch (viewModel.getStatus()){
                    case SUCCESS:
                        paymentView.onGetOrderInfoSuccess(orderData);
                        break;
                    case FAILED:
                        paymentView.onGetOrderInfoFailed();
                        break;
                }
            }
        }); //监听订单数据的状态
        viewModel.payLiveData.observe(paymentView, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // A non-empty response has only its paydata value, read by
                // JsonUtils.getSinglePara, passed to the view; a null or empty response is
                // reported as a failure to start payment.
                if (!TextUtils.isEmpty(s)){
                    String data = JsonUtils.getSinglePara(s, "paydata");
                    paymentView.startPay(data); //请求订单信息成功后，开始调起支付

                } else {
                    paymentView.payFailed(); //调起支付失败
                }
            }
        });

        revisitSendImageTextViewModel.getData().observe(paymentView, new Observer<String>() { //弹出图文咨询复诊须知框
            @Override
            public void onChanged(String s) {
                // Only a SUCCESS status with non-empty text opens the dialog; failures and empty
                // text are dropped without telling the view.
                switch (revisitSendImageTextViewModel.getStatus()){
                    case SUCCESS:
                        if (!TextUtils.isEmpty(s)){
                            paymentView.showRevisitSendImageTextDialog(s);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void requestHttpData(PaymentData paymentData) {
        viewModel.getOrderInfo(paymentData);
    }

    @Override
    public void confirmPay(String s) {
        viewModel.confirmPay(s);
    }

    @Override
    public void getRevisitSendImageText(String revisitType) {
        revisitSendImageTextViewModel.getHttpData(revisitType);
    }
}
