/*
 * View callbacks fed by BuyVipPresenter: the parsed BuyVipBean list on success, or a failure
 * signal with no details.
 */
package com.talrovia.patient.packagelv.mvpinterface;

import androidx.lifecycle.LifecycleOwner;

import com.talrovia.patient.packagelv.entity.BuyVipBean;

import java.util.List;

public interface BuyVipInterface extends LifecycleOwner {
    void onsuccess(List<BuyVipBean> bean);
    void onFailed();
}
