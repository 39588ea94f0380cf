/*
 * Keeps the list of dates that have data and moves the view through it one day at a time. The
 * constructor subscribes to the dates LiveData, which toggles loading and stores the list. The two
 * switch methods find the view's current date in that list, then either switch to its neighbour or
 * show a no-more-pages tip. Until the first SUCCESS or ERROR arrives, dates is null and both
 * switches return false without touching the view.
 */
package com.talrovia.patient.MVP.presenter;

import androidx.lifecycle.Observer;

import com.talrovia.patient.MVP.view.MatDataView;
import com.talrovia.patient.MVP.viewmodel.MatDataViewModel;
import com.talrovia.patient.MVP.viewmodel.Result;
import com.talrovia.patient.activity.BaseActivity;

import java.util.Collections;
import java.util.List;

public class MatDataPresenterImpl implements MatDataPresenter {

  private MatDataView matDataView;
  private MatDataViewModel viewModel;
  /**
   * Null until the first result arrives, and an empty list after an error.
   */
  private List<String> dates;

  public MatDataPresenterImpl(MatDataView matDataView, MatDataViewModel viewModel) {
    this.matDataView = matDataView;
    this.viewModel = viewModel;
    subscribe();
  }

  private void subscribe() {
    viewModel.getDatesLiveData().observe(matDataView, new Observer<Result<List<String>>>() {
      @Override
      public void onChanged(Result<List<String>> Response) {
        if (Response == null) {
          return;
        }

        switch (Response.status) {
          case LOADING:
            matDataView.showLoading();
            break;
          case SUCCESS:
            matDataView.hideLoading();
            dates = Response.value;
            matDataView.setDateList(Response.value);
            break;
          case ERROR:
            matDataView.hideLoading();
            // Stored as empty rather than null so later switches still run. With an empty list,
            // indexOf gives -1, so next sees -1 == size-1 and prev sees -1 <= 0, and both show
            // their tip.
            dates = Collections.emptyList();
            matDataView.setDateList(null);
            break;
          default:
            break;
        }
      }
    });
  }


  @Override
  public boolean switchToNextDay() {
    if (dates == null) {
      return false;
    }
    String currentDate = matDataView.getCurrentDate();
    // A current date missing from a non-empty list gives -1. The next switch then goes to index 0;
    // for example, with [a,b,c] and current date x, it moves to a.
    final int position = dates.indexOf(currentDate);
    // At the last index there is no next day, so the view shows a tip instead.
    if (position == dates.size() - 1) {
      matDataView.showNoNextPageTip();
      return false;
    } else {
      String nextDate = dates.get(position + 1);
      matDataView.switchToDate(nextDate);
      return true;
    }
  }

  @Override
  public boolean switchToPrevDay() {
    if (dates == null) {
      return false;
    }
    String currentDate = matDataView.getCurrentDate();
    final int position = dates.indexOf(currentDate);
    // position is -1 when the current date is not in the list
    if (position <= 0) {
      matDataView.showNoPrePageTip();
      return false;
    } else {
      String prevDate = dates.get(position - 1);
      matDataView.switchToDate(prevDate);
      return true;
    }
  }

  @Override
  public void initView() {
  
  }

  @Override
  public void initHttpData(BaseActivity baseActivity) {

  }
}
