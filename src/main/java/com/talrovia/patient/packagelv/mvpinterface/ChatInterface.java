/*
 * ChatPresenter passes chatroom entry data to onSuccessMusic and message history to
 * onSuccessHistory, and calls onFailure with an empty string when the history request fails.
 */
package com.talrovia.patient.packagelv.mvpinterface;

import androidx.lifecycle.LifecycleOwner;

import com.talrovia.patient.packagelv.entity.ChatinitBean;
import com.talrovia.patient.packagelv.entity.HistoryMessageBean;

public interface ChatInterface extends LifecycleOwner {
    void onSuccessMusic(ChatinitBean bean);
    void onSuccessHistory(HistoryMessageBean bean);
    void onFailure(String meg);
}
