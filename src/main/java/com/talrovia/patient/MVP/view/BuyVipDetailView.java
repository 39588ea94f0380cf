/*
 * Callbacks for VIP detail loading: success, failure, and the models for a pager.
 */
package com.talrovia.patient.MVP.view;

import com.talrovia.patient.model.BuyVipDetailModel;

import java.util.List;

public interface BuyVipDetailView {
    abstract void onGetDataSuccess();
    abstract void onGetDataFailed();
    abstract void setPagerData(List<BuyVipDetailModel> modelList);
}
