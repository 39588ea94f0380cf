/*
 * Lifecycle-aware callbacks that render a time, name, description and list of URLs, offer a call
 * to a phone number, and show toasts.
 */
package com.talrovia.patient.MVP.view;

import androidx.lifecycle.LifecycleOwner;

import java.util.List;

public interface FastAskView extends LifecycleOwner {
    abstract void renderContent(String time, String name, String desc, List<String> urlList);
    abstract void showCallAlert(String phone);
    abstract void showToastMsg(String msg);
}
