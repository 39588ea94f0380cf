/*
 * Presents a paged article list: one observer on the view model's data appends each successful
 * batch to a running list, and the view is always given that whole list. A page cursor from each
 * response is sent back on the next request. A refresh clears the list and the cursor before
 * asking for data again. initView registers the observer that every request's result passes
 * through.
 */
package com.talrovia.patient.MVP.presenter;

import androidx.lifecycle.Observer;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.model.ArticleListMainModel;
import com.talrovia.patient.MVP.view.ArticleListFragmentView;
import com.talrovia.patient.MVP.viewmodel.ArticleListFragmentViewModel;
import com.talrovia.patient.MVP.viewmodel.Status;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.model.ArticleListModel;

import java.util.ArrayList;
import java.util.List;

public class ArticleListFragmentPresenterImpl implements ArticleListFragmentPresenter {
    ArticleListFragmentView articleListFragmentView;
    ArticleListFragmentViewModel viewModel;
    /**
     * Holds every batch since the last refresh, so the view gets the full list and not only the
     * newest batch.
     */
    private List<ArticleListModel> mainKnowledgelists;
    /**
     * Cursor from the latest response; an empty string asks for the first page.
     */
    private String page = "";

    public ArticleListFragmentPresenterImpl(ArticleListFragmentView articleListFragmentView, ArticleListFragmentViewModel viewModel) {
        this.articleListFragmentView = articleListFragmentView;
        this.viewModel = viewModel;
        mainKnowledgelists = new ArrayList<>();
    }

    @Override
    public void initView() {
        articleListFragmentView.initView();
        viewModel.getData().observe(articleListFragmentView, new Observer<ArticleListMainModel>() {
            @Override
            public void onChanged(ArticleListMainModel articleListMainModel) {

                if (viewModel.getStatus() == Status.SUCCESS) {
                    // The cursor is stored even when the batch is empty, so the next non-refresh
                    // call sends whatever the server returned last.
                    page = articleListMainModel.lists.page;
                    List<ArticleListModel> lists = articleListMainModel.lists.knowledgelists;
                    // Example: a first load of 10 items shows 10; a later empty page leaves those
                    // 10, so the view is told there is no next page instead of no data.
                    if (CommentUtil.isEmpty(lists)) {
                        if (CommentUtil.isEmpty(mainKnowledgelists)) {//说明没有数据
                            articleListFragmentView.showNoDataView();
                        } else {//下一页没有数据了
                            articleListFragmentView.showNoNextPage();
                        }
                    } else {
                        mainKnowledgelists.addAll(lists);
                        articleListFragmentView.showHaveDataView(mainKnowledgelists);
                    }
                } else {
                    // Any non-success status shows the empty state, even when earlier pages are on
                    // screen.
                    articleListFragmentView.showNoDataView();
                }
                // Called on every branch.
                articleListFragmentView.upDataFinish();

            }
        });
    }

    @Override
    public void initHttpData(BaseActivity baseActivity) {

    }

    @Override
    public void initHttpData(String str, boolean isRefresh) {
        if (isRefresh) {
            // Cleared before the request so the refreshed first page is not appended to the old
            // items.
            mainKnowledgelists.clear();
            page = "";
            viewModel.setHttpValue(page, str);
        } else {
            viewModel.setHttpValue(page, str);
        }
    }
}
