/*
 * Connects the medicine diary view to MedicineDiaryViewModel through four LiveData observers
 * registered in initView. They cover the diary list with its load status, the reminder switch
 * state, dose confirmation, and the outcome of saving the reminder. The other methods forward user
 * actions to the view model, and their results reach the view only through those observers, so
 * initView has to run first.
 */
package com.talrovia.patient.MVP.presenter;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.view.MedicineDiaryView;
import com.talrovia.patient.MVP.viewmodel.MedicineDiaryViewModel;
import com.talrovia.patient.model.MedicineDiaryModel;

import java.util.List;

public class MedicineDiaryPresenterImpl implements MedicineDiaryPresenter {
  private MedicineDiaryViewModel viewModel;
  private MedicineDiaryView medicineDiaryView;

  public MedicineDiaryPresenterImpl(MedicineDiaryViewModel viewModel, MedicineDiaryView medicineDiaryView) {
    this.viewModel = viewModel;
    this.medicineDiaryView = medicineDiaryView;
  }

  @Override
  public void initView() {
    viewModel.getData().observe(medicineDiaryView, new Observer<List<MedicineDiaryModel>>() {
      @Override
      public void onChanged(List<MedicineDiaryModel> medicineDiaryModels) {
        switch (viewModel.getStatus()) {
          case SUCCESS:
            // hideMedicine is set to 0 on success and 2 on failure. A LOADING status leaves it
            // unchanged.
            viewModel.hideMedicine.setValue(0);
            medicineDiaryView.onGetDataSuccess(medicineDiaryModels);
            break;
          case FAILED:
            viewModel.hideMedicine.setValue(2);
            medicineDiaryView.onGetDataFailed();
            break;
          case LOADING:
            medicineDiaryView.onGetDataStart();
            break;
        }
      }
    });
    
    viewModel.isRemind.observe(medicineDiaryView, new Observer<String>() {
      @Override
      public void onChanged(String s) {
        // "1" turns the switch on and any other non-empty value turns it off. Null or empty leaves
        // the switch as it is.
        if (!TextUtils.isEmpty(s)) {
          if (s.equals("1")) {
            medicineDiaryView.setNotificationEnable(true);
          } else {
            medicineDiaryView.setNotificationEnable(false);
          }
        }
      }
    });
    
    viewModel.confirmMedicine.observe(medicineDiaryView, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean aBoolean) {
        // Only true is acted on, and false is ignored.
        if (aBoolean) {
          medicineDiaryView.onConfirmMedicineSuccess();
        }
      }
    });
    
    viewModel.lastRemind.observe(medicineDiaryView, new Observer<MedicineDiaryViewModel.SaveTask>() {
      @Override
      public void onChanged(MedicineDiaryViewModel.SaveTask saveTask) {
        // On failure a toast is shown and the switch is reset to lastCheck. saveRemind passes
        // lastCheck as the state before the toggle.
        if (!saveTask.isSaveSuccess) {
          CommentUtil.showSingleToast(App.getInstance(), "保存失败");
          //恢复原值
          medicineDiaryView.setNotificationEnable(saveTask.lastCheck);
        }
      }
    });
  }
  
  @Override
  public void initHttpData(String date) {
    viewModel.requestData(date);
  }
  
  @Override
  public void confirmMedicine(String medicine_id, String time, String date) {
    viewModel.conformMedicine(medicine_id, time , date);
  }
  
  @Override
  public void saveRemind(boolean isRemind) {
    // The requested state is encoded as "1" for on and "0" for off.
    String remind = isRemind ? "1" : "0";
    // The second argument is the opposite of the requested state, which is what the switch showed
    // before the user toggled it. For example, turning on sends "1" and false, and if saving
    // fails, the lastRemind observer turns the switch back off.
    viewModel.savaMedicineNotification(remind, !isRemind);
  }
}
