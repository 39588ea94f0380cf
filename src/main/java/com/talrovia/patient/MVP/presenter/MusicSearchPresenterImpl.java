/*
 * Sends a search query to MusicSearchViewModel and, through a LiveData observer registered in
 * initView, shows either an empty-result view or the result list on MusicSearchView.
 */
package com.talrovia.patient.MVP.presenter;

import androidx.lifecycle.Observer;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.model.MusicSearchModel;
import com.talrovia.patient.MVP.view.MusicSearchView;
import com.talrovia.patient.MVP.viewmodel.MusicSearchViewModel;
import com.talrovia.patient.MVP.viewmodel.Status;

import java.util.List;

public class MusicSearchPresenterImpl implements MusicSearchPresenter {

    private MusicSearchView musicSearchView;
    private MusicSearchViewModel viewModel;

    public MusicSearchPresenterImpl(MusicSearchView musicSearchView, MusicSearchViewModel viewModel) {
        this.musicSearchView = musicSearchView;
        this.viewModel = viewModel;
    }

    @Override
    public void getSearchData(String yyname) {
        viewModel.getMusicData(yyname);
    }

    @Override
    public void initView() {
        // The observer is bound to the view as its LifecycleOwner, so updates reach it only while
        // that lifecycle is active.
        viewModel.getData().observe(musicSearchView, new Observer<List<MusicSearchModel>>() {
            @Override
            public void onChanged(List<MusicSearchModel> doctorSearchModels) {
                Status status = viewModel.getStatus();
                // Only SUCCESS is acted on, and other statuses leave the view untouched. A list
                // that CommentUtil.isEmpty judges empty shows the no-results view.
                if (status == Status.SUCCESS) {
                    if (CommentUtil.isEmpty(doctorSearchModels)) {
                        musicSearchView.showNoDoctorView();
                    } else {
                        musicSearchView.showHaveDoctorView(doctorSearchModels);
                    }
                }
            }
        });
    }

}
