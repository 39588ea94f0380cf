/*
 * Lifecycle-aware callbacks for a paged article list: initial setup, empty or filled states, end
 * of a load and no next page.
 */
package com.talrovia.patient.MVP.view;

import androidx.lifecycle.LifecycleOwner;

import com.talrovia.patient.model.ArticleListModel;

import java.util.List;

public interface ArticleListFragmentView extends LifecycleOwner {
    abstract void initView();
    abstract void showNoDataView();
    abstract void showHaveDataView(List<ArticleListModel>dataList);
    abstract void upDataFinish();
    abstract void showNoNextPage();
}
