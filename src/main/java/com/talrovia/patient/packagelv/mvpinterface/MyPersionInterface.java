/*
 * View callbacks that deliver a MyPersonalBean on success or a failure message, plus onVisibilty,
 * which takes a boolean flag.
 */
package com.talrovia.patient.packagelv.mvpinterface;

import androidx.lifecycle.LifecycleOwner;

import com.talrovia.patient.packagelv.entity.MyPersonalBean;

public interface MyPersionInterface extends LifecycleOwner {
    void onSuccessMusic(MyPersonalBean bean);
    void onFailure(String meg);
    void onVisibilty(boolean meg);
}
