/*
 * Callbacks that the payment presenter invokes; as a LifecycleOwner, the view also scopes the
 * presenter's LiveData observers to its own lifecycle.
 */
package com.talrovia.patient.MVP.medical.helper;

import androidx.lifecycle.LifecycleOwner;

import com.talrovia.patient.model.OrderData;

public interface MedicalPaymentView extends LifecycleOwner {
    void onGetOrderInfoSuccess(OrderData orderData);

    void onGetOrderInfoFailed();

    void startPay(String s);

    void payFailed();

    void showRevisitSendImageTextDialog(String s);
}
