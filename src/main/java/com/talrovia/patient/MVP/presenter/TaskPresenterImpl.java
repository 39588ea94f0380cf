/*
 * Binds a task screen to its view model: initView registers an observer on the view model's data,
 * using the view as lifecycle owner, and initHttpData asks the view model to load. Each emitted
 * TaskModel is shown only when the view model's status reads SUCCESS; otherwise the view gets a
 * fixed network error message.
 */
package com.talrovia.patient.MVP.presenter;

import androidx.lifecycle.Observer;

import com.talrovia.patient.MVP.model.TaskModel;
import com.talrovia.patient.MVP.view.TaskView;
import com.talrovia.patient.MVP.viewmodel.Status;
import com.talrovia.patient.MVP.viewmodel.TaskViewModel;
import com.talrovia.patient.activity.BaseActivity;

public class TaskPresenterImpl implements TaskPresenter {

    private TaskViewModel viewModel;
    private TaskView view;

    public TaskPresenterImpl(TaskViewModel viewModel, TaskView view) {
        this.viewModel = viewModel;
        this.view = view;
    }

    @Override
    public void initView() {
        viewModel.getData().observe(view, new Observer<TaskModel>() {
            @Override
            public void onChanged(TaskModel taskModel) {
                // Status is read from the view model when the value is delivered, not carried with
                // the emitted value.
                if (viewModel.getStatus() == Status.SUCCESS)
                    view.showHaveDataView(taskModel);
                else
                    view.showErrorMsg("请检查您的网络");
            }
        });
    }

    @Override
    public void initHttpData() {
        viewModel.setHttpValue();
    }

    @Override
    public void initHttpData(BaseActivity activity) {

    }

}
