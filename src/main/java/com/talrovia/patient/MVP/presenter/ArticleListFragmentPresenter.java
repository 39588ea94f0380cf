/*
 * Declares loading an article list by sub-parent id with an add flag, plus view setup.
 */
package com.talrovia.patient.MVP.presenter;

public interface ArticleListFragmentPresenter extends BasePresenter {
    void initHttpData(String subParentId, boolean add);

    void initView();

}
