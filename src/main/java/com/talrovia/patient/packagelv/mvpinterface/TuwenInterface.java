/*
 * View callbacks that receive a list of TuWenBean items on success, or a failure signal without
 * details.
 */
package com.talrovia.patient.packagelv.mvpinterface;

import androidx.lifecycle.LifecycleOwner;

import com.talrovia.patient.packagelv.entity.TuWenBean;

import java.util.List;

public interface TuwenInterface extends LifecycleOwner {
    void onsuccess(List<TuWenBean> bean);
    void onFailed();
}
