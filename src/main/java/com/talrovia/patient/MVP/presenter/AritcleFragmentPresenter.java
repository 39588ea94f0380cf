/*
 * Declares loading article menus for a sub-parent id and refreshing the fragment's view.
 */
package com.talrovia.patient.MVP.presenter;

public interface AritcleFragmentPresenter extends BasePresenter {
    void initHttpData(String subParentId);

    void refreshView();

    void initView();
}
