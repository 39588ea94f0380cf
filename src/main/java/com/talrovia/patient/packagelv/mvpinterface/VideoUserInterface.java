/*
 * View callbacks that receive a VideoUserBean list on success, or a failure signal without
 * details.
 */
package com.talrovia.patient.packagelv.mvpinterface;

import androidx.lifecycle.LifecycleOwner;

import com.talrovia.patient.packagelv.entity.VideoUserBean;

import java.util.List;

public interface VideoUserInterface extends LifecycleOwner {
    void onsuccess(List<VideoUserBean> bean);
    void onFailed();
}
