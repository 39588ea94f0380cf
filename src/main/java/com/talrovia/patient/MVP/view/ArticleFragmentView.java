/*
 * Lifecycle-aware callbacks for an article screen: receiving ArticleMenuModel data, refreshing,
 * and showing empty or failed states.
 */
package com.talrovia.patient.MVP.view;

import androidx.lifecycle.LifecycleOwner;

import com.talrovia.patient.model.ArticleMenuModel;

import java.util.List;

public interface ArticleFragmentView extends LifecycleOwner {
    abstract void refreshView();
    abstract void showNoData();
    abstract void showGetDataFail();
    abstract void setData(List<ArticleMenuModel> data);
}
