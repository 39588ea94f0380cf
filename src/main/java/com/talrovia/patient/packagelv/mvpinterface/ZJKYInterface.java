/*
 * View callbacks that receive a Zjkybean list on success, or a failure signal without details.
 */
package com.talrovia.patient.packagelv.mvpinterface;

import androidx.lifecycle.LifecycleOwner;

import com.talrovia.patient.packagelv.entity.Zjkybean;

import java.util.List;

public interface ZJKYInterface extends LifecycleOwner {
    void onsuccess(List<Zjkybean> bean);
    void onFailed();
}
