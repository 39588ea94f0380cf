/*
 * Turns doctor search results into one of three view states. getSearchData only passes the query
 * to the view model. The observer that initView registers reads the response's own status code and
 * picks which view state to show.
 */
package com.talrovia.patient.MVP.presenter;

import androidx.lifecycle.Observer;

import com.talrovia.patient.MVP.model.DoctorSearchModel;
import com.talrovia.patient.MVP.view.DoctorSearchView;
import com.talrovia.patient.MVP.viewmodel.DoctorSearchViewModel;
import com.talrovia.patient.MVP.viewmodel.Status;
import com.talrovia.patient.activity.BaseActivity;

public class DoctorSearchPresenterImpl implements DoctorSearchPresenter {
    private DoctorSearchView view;
    private DoctorSearchViewModel viewModel;

    public DoctorSearchPresenterImpl(DoctorSearchView view, DoctorSearchViewModel viewModel) {
        this.view = view;
        this.viewModel = viewModel;
    }

    @Override
    public void getSearchData(String str) {
        viewModel.setHttpValue(str);
    }

    @Override
    public void initView() {
        viewModel.getData().observe(view, new Observer<DoctorSearchModel>() {
            @Override
            public void onChanged(DoctorSearchModel doctorSearchModel) {
                // A non-success fetch status leaves the view as it is.
                if (viewModel.getStatus() == Status.SUCCESS) {
                    String status = doctorSearchModel.status;
                    // "0" shows the hot items with the list, "1" the no-doctor state, and "2" the
                    // found list; any other code changes nothing, and a null code throws
                    // NullPointerException in the switch.
                    switch (status) {
                        case "0":
                            view.showInitView(doctorSearchModel.hot, doctorSearchModel.lists);
                            break;
                        case "1":
                            view.showNoDoctorView();
                            break;
                        case "2":
                            view.showHaveDoctorView(doctorSearchModel.lists);
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void initHttpData(BaseActivity baseActivity) {

    }
}
