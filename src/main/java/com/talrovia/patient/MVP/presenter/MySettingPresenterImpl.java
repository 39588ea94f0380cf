/*
 * Connects the settings view to its view model. initHttpData asks the view model to load data.
 * initView subscribes to the view model's LiveData, using the view as lifecycle owner, and routes
 * each emitted model to the view by the view model's current status.
 */
package com.talrovia.patient.MVP.presenter;

import androidx.lifecycle.Observer;

import com.talrovia.patient.MVP.view.MySettingView;
import com.talrovia.patient.MVP.viewmodel.MySettingViewModel;
import com.talrovia.patient.MVP.viewmodel.Status;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.model.MySettingIndexModel;

public class MySettingPresenterImpl implements MySettingPresenter {

    private MySettingView view;
    private MySettingViewModel viewModel;

    public MySettingPresenterImpl(MySettingView view, MySettingViewModel viewModel) {
        this.view = view;
        this.viewModel = viewModel;
    }

    @Override
    public void initHttpData() {
        viewModel.setHttpValue();
    }

    @Override
    public void initView() {
        viewModel.getData().observe(view, new Observer<MySettingIndexModel>() {
            @Override
            public void onChanged(MySettingIndexModel mySettingIndexModel) {
                // The emitted value alone does not tell success from failure, so the status is
                // read on every change. Any status other than SUCCESS shows the network message,
                // and the model is not passed on.
                if (viewModel.getStatus() == Status.SUCCESS) {
                    view.showHaveData(mySettingIndexModel);
                } else {
                    view.showErrorMsg("请检查您的网络");
                }
            }
        });
    }


    @Override
    public void initHttpData(BaseActivity activity) {

    }
}
