/*
 * Shows the user's medical records in a vertical list and opens the record detail screen. Data
 * comes from an activity-scoped RecordInfoViewModel. initHttpData asks it to load, and the
 * LiveData observer set up in initView pushes each non-null result into the adapter. Loading
 * repeats on every resume, and again when the fragment becomes visible to the user while it is
 * resumed. initHttpData relies on viewModel, which initView assigns. Tapping a row opens the
 * detail screen in edit mode with that record's id; tapping the header layout opens it with
 * neither extra.
 */
package com.talrovia.patient.MVP.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovia.patient.MVP.viewmodel.RecordInfoViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.MedicineRecordInfoActivity;
import com.talrovia.patient.adapter.recyclerview.MedicineRecordListAdapter;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.MyRecordModel;

import java.util.ArrayList;
import java.util.List;

public class MedicalRecordFragment extends BaseFragment {

    /**
     * Log tag, used for the visibility trace.
     */
    private static final String TAG = "MedicalRecordFragment";

    @BindView(R.id.record_layout)
    RelativeLayout recordLayout;
    @BindView(R.id.record_view)
    RecyclerView recordView;
    /**
     * Only the starting list handed to the adapter; later results replace the adapter's list
     * through setRecordModelList and are never added here.
     */
    private List<MyRecordModel> recordModelList = new ArrayList<>();
    private MedicineRecordListAdapter medicineRecordListAdapter;
    private RecordInfoViewModel viewModel;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_medical_record;
    }

    @Override
    protected void initView(View view) {
        hideTitleBar();

        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recordView.setLayoutManager(manager);
        medicineRecordListAdapter = new MedicineRecordListAdapter(recordModelList, getActivity());
        recordView.setAdapter(medicineRecordListAdapter);
        // The position is resolved against the adapter's current list, not recordModelList,
        // because the observer swaps in new lists.
        medicineRecordListAdapter.setOnItemClickListener(new MedicineRecordListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Any exception, such as a position past the end after the list changed, is
                // swallowed, so the tap simply does nothing.
                try {
                    int id = medicineRecordListAdapter.getRecordModelList().get(position).getId();
                    Intent intent = new Intent(getActivity(), MedicineRecordInfoActivity.class);
                    // Opens the tapped record for editing; the header click below starts the same
                    // activity without these extras.
                    intent.putExtra("isEdit", true);
                    intent.putExtra("recordId", id);
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        });

        // Scoped to the activity, so other fragments of the same activity share this ViewModel and
        // its data. The observer lives only as long as this fragment's view.
        viewModel = ViewModelProviders.of(getActivity()).get(RecordInfoViewModel.class);
        // Tied to the view lifecycle, so updates stop once the fragment's view is destroyed and
        // resume with the next view.
        viewModel.getData().observe(getViewLifecycleOwner(), new Observer<List<MyRecordModel>>() {
            @Override
            public void onChanged(List<MyRecordModel> myRecordModels) {
                // A null value is ignored, so the list keeps showing its previous contents.
                if (myRecordModels != null) {
                    medicineRecordListAdapter.setRecordModelList(myRecordModels);
                }
            }
        });
    }

    @Override
    protected void initHttpData() {
        // Only starts the load; results arrive asynchronously through the getData observer
        // registered in initView.
        viewModel.getMedicalRecord();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, for example when returning from the detail screen after an
        // edit.
        initHttpData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        Log.d(TAG, "setUserVisibleHint: "+isVisibleToUser);
        // A visibility hint can arrive before the fragment is resumed; that case is skipped here
        // because onResume loads anyway.
        if (isResumed()&&isVisibleToUser) {
            initHttpData();
        }
    }

    @OnClick(R.id.record_layout)
    public void onViewClicked(View view) {
        // Only the header layout is bound to this handler, so only one case is needed.
        switch (view.getId()) {
            case R.id.record_layout:
                startActivity(new Intent(getFragmentContext(), MedicineRecordInfoActivity.class));
                break;
        }
    }
}
