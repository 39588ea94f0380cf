/*
 * Presenter for the live and recorded video screen. initHttpData asks the LiveAndVideoViewModel to
 * load, and the observer set up in initView splits the loaded LiveZhiboListModel between the pager
 * and the header. The BasePresenter variant of initHttpData that takes an activity does nothing.
 */
package com.talrovia.patient.MVP.presenter;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.talrovia.patient.MVP.model.LiveZhiboListModel;
import com.talrovia.patient.MVP.view.LiveAndVideoView;
import com.talrovia.patient.MVP.viewmodel.LiveAndVideoViewModel;
import com.talrovia.patient.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class LiveAndVideoPresenterImpl implements LiveAndVideoPresenter {

    private LiveAndVideoView view;
    private LiveAndVideoViewModel viewModel;

    public LiveAndVideoPresenterImpl(LiveAndVideoView view, LiveAndVideoViewModel viewModel) {
        this.view = view;
        this.viewModel = viewModel;
    }

    @Override
    public void initHttpData() {
        viewModel.setHttpValue();
    }

    @Override
    public void initHttpData(BaseActivity activity) {

    }

    @Override
    public void initView() {
        viewModel.getData().observe(view, new Observer<LiveZhiboListModel>() {
            @Override
            public void onChanged(@Nullable LiveZhiboListModel liveZhiboListModel) {
                // A null value is ignored, leaving the screen unchanged.
                if (liveZhiboListModel != null) {
                    // Four fixed tab titles go to the header together with the zhibo list, while
                    // the four content lists go to the pager in a separate call.
                    final List<String> tabTitle = new ArrayList<>();
                    tabTitle.add("专家讲堂");
                    tabTitle.add("睡眠科普");
                    tabTitle.add("知识宣讲");
                    tabTitle.add("直播回放");
                    view.showViewPagerView(liveZhiboListModel.school,liveZhiboListModel.obszb
                            ,liveZhiboListModel.kepu,liveZhiboListModel.xuan);
                    view.showHeaderView(liveZhiboListModel.zhibo,tabTitle);
                }
            }
        });
    }
}
