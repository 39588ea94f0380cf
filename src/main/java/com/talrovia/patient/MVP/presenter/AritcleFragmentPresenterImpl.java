/*
 * Loads an article menu for a fragment through a supplied ViewModel and turns each LiveData update
 * into one of three view states. initHttpData(String) triggers the request. The observer
 * registered in initView then decides whether the view gets items, a no-data notice or a failure
 * notice.
 */
package com.talrovia.patient.MVP.presenter;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.talrovia.patient.MVP.model.ArticleModel;
import com.talrovia.patient.MVP.view.ArticleFragmentView;
import com.talrovia.patient.MVP.viewmodel.ArticleFragmentViewModel;
import com.talrovia.patient.MVP.viewmodel.Status;
import com.talrovia.patient.activity.BaseActivity;

public class AritcleFragmentPresenterImpl implements AritcleFragmentPresenter {

    private ArticleFragmentView articleFragmentView;
    private ArticleFragmentViewModel viewModel;

    public AritcleFragmentPresenterImpl(ArticleFragmentView articleFragmentView, ArticleFragmentViewModel viewModel) {
        this.articleFragmentView = articleFragmentView;
        this.viewModel = viewModel;
    }

    @Override
    public void initHttpData(BaseActivity baseActivity) {

    }

    @Override
    public void initHttpData(String subParentId) {
        // Always sends an empty first argument together with the given sub-parent id.
        viewModel.setHttpValue("", subParentId);
    }

    @Override
    public void refreshView() {
        articleFragmentView.refreshView();
    }

    @Override
    public void initView() {
        viewModel.getData().observe(articleFragmentView, new Observer<ArticleModel>() {
            @Override
            public void onChanged(@Nullable ArticleModel articleModel) {
                // On SUCCESS the model must be non-null, because menu is read without a check. A
                // null or empty menu shows the no-data view.
                if (viewModel.getStatus() == Status.SUCCESS) {
                    if (articleModel.menu != null && articleModel.menu.size() > 0) {
                        articleFragmentView.setData(articleModel.menu);
                    } else {
                        articleFragmentView.showNoData();
                    }
                } else if (viewModel.getStatus() == Status.FAILED) {
                    articleFragmentView.showGetDataFail();
                }
            }
        });
    }
}
