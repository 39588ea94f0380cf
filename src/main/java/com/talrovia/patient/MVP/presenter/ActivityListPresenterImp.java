/*
 * Drives a paged activity list. An activity-scoped ViewModel delivers each page through LiveData,
 * and this presenter accumulates the items, keeps the paging token the server returned and tells
 * the view which state to show. initView(BaseActivity) must run first, because it is the only
 * place viewModel is assigned and the observer registered. After that, initHttpData starts from
 * scratch and upDataRcy asks for the next page.
 */
package com.talrovia.patient.MVP.presenter;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.talrovia.patient.MVP.model.ActivityListModel;
import com.talrovia.patient.MVP.model.MainActivityListModel;
import com.talrovia.patient.MVP.view.ActivityListView;
import com.talrovia.patient.MVP.viewmodel.ActivityListViewModel;
import com.talrovia.patient.MVP.viewmodel.Status;
import com.talrovia.patient.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityListPresenterImp implements ActivityListPresenter {

    private ActivityListViewModel viewModel;
    /**
     * Paging token taken from the last successful response; an empty value means the first page.
     */
    private String page = "";
    /**
     * Holds all items loaded so far. Each successful page is appended, and the whole list is
     * handed to the view every time.
     */
    private List<ActivityListModel> models = new ArrayList<>();
    private ActivityListView activityListView;

    public ActivityListPresenterImp(ActivityListView activityListView) {
        this.activityListView = activityListView;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initView(final BaseActivity baseActivity) {
        activityListView.initData();
        viewModel = ViewModelProviders.of(baseActivity).get(ActivityListViewModel.class);
        //1.观察liveData，加载首页列表数据
        viewModel.getData().observe(baseActivity, new Observer<MainActivityListModel>() {
            @Override
            public void onChanged(MainActivityListModel mainActivityListModel) {
                Status status = viewModel.getStatus();
                switch (status) {
                    case SUCCESS:
                        // A successful page replaces the token and appends its items; for example,
                        // after two pages of 10 items the view receives a list of 20.
                        page = mainActivityListModel.page;
                        models.addAll(mainActivityListModel.activelists);
                        activityListView.showHaveDataView();
                        activityListView.setRcyData(models);
                        activityListView.refreshFinish();
                        break;
                    case NOMORE:
                        activityListView.showNoData();
                        activityListView.refreshFinish();
                        break;
                    case EMPTY:
                        activityListView.showNoDataView();
                        activityListView.refreshFinish();
                        break;
                    // Failure leaves the list and token as they were and does not call
                    // refreshFinish.
                    case FAILED:
                        activityListView.showFailedView();
                        break;
                    default:
                        break;
                }
            }
        });


    }

    /**
     * Clears the accumulated list and the token before requesting with the flag false, so a fresh
     * load never appends to old items.
     */
    @Override
    public void initHttpData(BaseActivity baseActivity) {
        models.clear();
        page = "";
        viewModel.setHttpValue(page, false);
    }

    @Override
    public void infoActivity(int position) {
        activityListView.gotoInfo(position);
    }

    /**
     * Gets the same activity-scoped ViewModel instance that initView stored, then requests with
     * the saved token and the flag true.
     */
    @Override
    public void upDataRcy(BaseActivity baseActivity) {
        ViewModelProviders.of(baseActivity).get(ActivityListViewModel.class).setHttpValue(page, true);
    }
}
