/*
 * Callbacks for a screen built around a web view: initial data, loading or reloading pages,
 * permission requests and receiving share data.
 */
package com.talrovia.patient.MVP.view;

import com.talrovia.patient.MVP.model.DiscoverShareDataModel;

public interface ActivityInfoView{
    abstract void initData();

    abstract void freshWebView(String url);

    abstract void refreshWebView();

    abstract void upLoadWebView();

    abstract void askPermission();

    abstract void setShareModel(DiscoverShareDataModel shareData);
}
