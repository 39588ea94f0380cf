/*
 * Connects an EvaluateReportView to an EvalueteReportViewModel. initView subscribes to the view
 * model's LiveData with the view as lifecycle owner, and getHttpData forwards the evaluation ids
 * to the view model, whose update then reaches that observer. The status stored in the view model,
 * not the emitted value, chooses the callback. Results reach the view only once initView has been
 * called.
 */
package com.talrovia.patient.MVP.presenter;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.talrovia.patient.MVP.model.EvaluateReportModel;
import com.talrovia.patient.MVP.view.EvaluateReportView;
import com.talrovia.patient.MVP.viewmodel.EvalueteReportViewModel;

public class EvaluateReportPresenterImpl implements EvaluateReportPresenter {

    private EvalueteReportViewModel viewModel;
    private EvaluateReportView evaluateReportView;

    public EvaluateReportPresenterImpl(EvaluateReportView evaluateReportView, EvalueteReportViewModel viewModel) {
        this.evaluateReportView = evaluateReportView;
        this.viewModel = viewModel;
    }

    @Override
    public void initView() {
        // Using the view as owner requires it to be a LifecycleOwner; LiveData drops the observer
        // when that lifecycle is destroyed.
        viewModel.getData().observe(evaluateReportView, new Observer<EvaluateReportModel>() {
            @Override
            public void onChanged(@Nullable EvaluateReportModel evaluateModel) {
                // Statuses other than SUCCESS and FAILED produce no callback.
                switch (viewModel.getStatus()) {
                    case SUCCESS:
                        evaluateReportView.onGetDataSuccess(evaluateModel);
                        break;
                    case FAILED:
                        evaluateReportView.onGetDataFailed();
                        break;
                }
            }
        });
    }

    @Override
    public void getHttpData(String evaids) {
        viewModel.getHttpData(evaids);
    }
}
