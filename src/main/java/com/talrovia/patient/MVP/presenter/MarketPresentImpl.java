/*
 * Binds the market screen to MarketViewModel. initView shows content or a failure view depending
 * on the view model's status. Both the first load and nextPager make the same setHttpValue call,
 * so which page is fetched is decided inside the view model.
 */
package com.talrovia.patient.MVP.presenter;

import androidx.lifecycle.Observer;

import com.talrovia.patient.MVP.model.MarketModel;
import com.talrovia.patient.MVP.view.MarketView;
import com.talrovia.patient.MVP.viewmodel.MarketViewModel;
import com.talrovia.patient.MVP.viewmodel.Status;
import com.talrovia.patient.activity.BaseActivity;

public class MarketPresentImpl implements MarketPresenter {
  private MarketViewModel viewModel;
  private MarketView view;
  
  public MarketPresentImpl(MarketViewModel viewModel, MarketView view) {
    this.viewModel = viewModel;
    this.view = view;
  }
  
  @Override
  public void initView() {
    viewModel.getData().observe(view, new Observer<MarketModel>() {
      @Override
      public void onChanged(MarketModel model) {
        // Any status other than SUCCESS shows the failure view, whatever the emitted model holds.
        if (viewModel.getStatus() == Status.SUCCESS) {
          view.showHaveData(model);
        } else {
          view.showFailedView();
        }
      }
    });
  }
  
  @Override
  public void initHttpData(BaseActivity baseActivity) {
  
  }
  
  @Override
  public void initHttpData() {
    viewModel.setHttpValue();
  }
  
  @Override
  public void nextPager() {
    // This is the same call as the initial load. It relies on the view model to advance to the
    // next page.
    viewModel.setHttpValue();
  }
}
