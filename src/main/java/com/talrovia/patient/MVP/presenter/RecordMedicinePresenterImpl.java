package com.talrovia.patient.MVP.presenter;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.Observer;

import com.talrovia.patient.MVP.model.RecordMedicineModel;
import com.talrovia.patient.MVP.view.RecordMedicineView;
import com.talrovia.patient.MVP.viewmodel.RecordMedicineViewModel;
import com.talrovia.patient.MVP.viewmodel.Status;
import com.talrovia.patient.activity.BaseActivity;

import java.util.LinkedList;

public class RecordMedicinePresenterImpl implements RecordMedicinePresenter {

    private RecordMedicineView view;
    private RecordMedicineViewModel viewModel;
    /**
     * Row and type of each send whose result has not come yet, oldest first; results are matched
     * to the sends in the order these were made.
     */
    private final LinkedList<Pair<Integer, String>> sends = new LinkedList<>();

    public RecordMedicinePresenterImpl(RecordMedicineView view, RecordMedicineViewModel viewModel) {
        this.view = view;
        this.viewModel = viewModel;
    }

    @Override
    public void initView() {
        viewModel.getData().observe(view, new Observer<RecordMedicineModel>() {
            @Override
            public void onChanged(RecordMedicineModel recordMedicineModel) {
                if (viewModel.getStatus() == Status.SUCCESS) {
                    view.showHaveData(recordMedicineModel);
                } else {
                    view.showHttpError();
                }
            }
        });
        viewModel.getSendHttpLiveData().observe(view, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // An empty response string counts as a failure. Anything else refreshes the item
                // at the oldest waiting send's position with its type.
                Pair<Integer, String> send = sends.poll();
                if (TextUtils.isEmpty(s)) {
                    view.showErrorMsg("操作失败，请检查您的网络");
                } else {
                    view.freshItemData(send.first, send.second);
                }
            }
        });
    }

    @Override
    public void initHttpData(BaseActivity activity) {

    }

    @Override
    public void initHttpData(String diarydate) {
        viewModel.setHttpValue(diarydate);
    }

    @Override
    public void sendHttpData(int position, String date, String currentid, String answer, String type) {
        // Queued before the request so the result observer refreshes the right row.
        sends.add(new Pair<>(position, type));
        viewModel.sendHttpData(date, currentid, answer, type);
    }
}
