/*
 * Lists the patient's prescriptions for revisit dispensing, driven by the LiveData of a
 * PatientPrescribeListViewModel. initData gets the view model, subscribes to it and starts the
 * first fetch; initHttpData fetches again. Each emitted list is handled by the view model's
 * status. FAILED shows the base no-data view, and SUCCESS shows either the empty placeholder or a
 * newly built adapter. Tapping a row opens the revisit step screen for that prescription's
 * revisitid.
 */
package com.talrovia.patient.packagelv.activity;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.activity.MedicalRevisitStepActivity;
import com.talrovia.patient.MVP.model.PatientPrescribeListModel;
import com.talrovia.patient.MVP.viewmodel.PatientPrescribeListViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.packagelv.adapter.PatientPrescribeOrderAdapterNew;

import java.util.List;

/*复诊配药*/
public class DispensingActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.view_no_data)
    View viewNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_dispensing;
    }

    @Override
    protected void initHttpData() {
        viewModel.getListPrescribe();
    }

    @Override
    protected void initView() {
        setMyTitle("复诊配药");
        initData();
    }

    /**
     * Set in initData, so initHttpData depends on initView having run first.
     */
    private PatientPrescribeListViewModel viewModel;

    private void initData() {
        // ViewModelProviders scopes the model to this activity, so the same instance comes back on
        // each call and survives configuration changes.
        viewModel = ViewModelProviders.of(this).get(PatientPrescribeListViewModel.class);
        viewModel.getData().observe(this, new Observer<List<PatientPrescribeListModel>>() {
            @Override
            public void onChanged(List<PatientPrescribeListModel> patientPrescribeListModels) {
                // The status is read from the view model, not from the emitted value. Any status
                // other than FAILED or SUCCESS leaves the screen unchanged.
                switch (viewModel.getStatus()) {
                    case FAILED:
                        showNoDateView();
                        break;
                    case SUCCESS:
                        showHaveDateView();
                        if (CommentUtil.isEmpty(patientPrescribeListModels)) {
                            viewNoData.setVisibility(View.VISIBLE);
                            recyclerview.setVisibility(View.GONE);
                        } else {
                            viewNoData.setVisibility(View.GONE);
                            recyclerview.setVisibility(View.VISIBLE);
                            initRecyclerView(patientPrescribeListModels);
                        }

                        break;
                }
            }
        });
        viewModel.getListPrescribe();
    }

    /**
     * Builds a new layout manager and adapter on every successful load rather than updating an
     * existing one, so the list always matches the latest emission.
     */
    private void initRecyclerView(final List<PatientPrescribeListModel> patientPrescribeListModels) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(linearLayoutManager);

        PatientPrescribeOrderAdapterNew ppoan =new PatientPrescribeOrderAdapterNew(this,patientPrescribeListModels);
        ppoan.setOnItemClickListener(new PatientPrescribeOrderAdapterNew.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The click position indexes the same list given to the adapter, so the revisitid
                // belongs to the tapped row. The values true and "step4" are passed as they stand.
                MedicalRevisitStepActivity.start(DispensingActivity.this, true, "step4", patientPrescribeListModels.get(position).revisitid);
            }
        });
        recyclerview.setAdapter(ppoan);
    }
}
