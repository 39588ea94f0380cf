/*
 * Lets the user pick a main doctor for a revisit from a list shared with the host activity.
 * initView reads the revisit id, takes the activity-scoped GetAllDoctorViewModel and fills the
 * list from its current value. Tapping a row shows a progress dialog and asks the view model to
 * save that doctor. saveDoctorListener then closes the dialog and reports the result through
 * CallBack. The close icon reports through CallBack without saving.
 */
package com.talrovia.patient.MVP.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovia.patient.MVP.medical.viewmodel.GetAllDoctorViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.MedicalRecordDoctorAdapter;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.DoctorInfoModel;

import java.util.List;

public class MedicalSelectDoctorFragment extends BaseFragment {
    private final static String TAG = "MedicalSelectDoctorFrag";
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.rcy_doctor)
    RecyclerView rcyDoctor;
    private GetAllDoctorViewModel viewModel;
    private CallBack callBack;
    private String revisitid;
    /**
     * This runs once per save attempt. true closes through onClose(true). false keeps the list
     * open and shows a failure toast, so the user can pick again.
     */
    private GetAllDoctorViewModel.SaveDoctorListener saveDoctorListener = new GetAllDoctorViewModel.SaveDoctorListener() {
        @Override
        public void onSave(boolean isSave) {
            dismissProgressDialog();
            if (isSave) {
                if (callBack != null) {
                    callBack.onClose(true);
                }
            } else {
                showToast("保存主治医生失败");
            }
        }
    };

    /**
     * callBack is held only in this field, not in the arguments bundle, so every use checks it for
     * null.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public static MedicalSelectDoctorFragment start(CallBack callBack, String revisitid) {
        MedicalSelectDoctorFragment fragment = new MedicalSelectDoctorFragment();
        Bundle bundle = new Bundle();
        bundle.putString("revisitid", revisitid);
        fragment.setCallBack(callBack);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.view_medical_record_select_doctor;
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void initView(View view) {
        initData();
    }

    private void initData() {
        hideTitleBar();
        // getArguments() is used without a null check, so the fragment has to be built with start.
        revisitid = getArguments().getString("revisitid");
        // The view model is scoped to the activity, so the doctor list loaded there is reused here
        // instead of being fetched again.
        viewModel = ViewModelProviders.of(getActivity()).get(GetAllDoctorViewModel.class);
        // The list is read once with getValue() and no observer, so it reflects only what the view
        // model held when the view was created.
        initRecyclerView(viewModel.getData().getValue());
    }

    private void initRecyclerView(List<DoctorInfoModel> doctorInfoModels) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getFragmentContext());
        rcyDoctor.setLayoutManager(linearLayoutManager);
        MedicalRecordDoctorAdapter adapter = new MedicalRecordDoctorAdapter(getFragmentContext(), doctorInfoModels);
        rcyDoctor.setAdapter(adapter);
        adapter.setOnItemClickListener(new MedicalRecordDoctorAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                showProgressDialog();
                // position indexes the same list given to the adapter, so the tapped row and the
                // saved doctor id match.
                viewModel.saveMainDoctorVersion4(doctorInfoModels.get(position).getDid(), saveDoctorListener);

            }
        });
    }

    @OnClick(R.id.img_close)
    void onClick(View view) {
        if (view.getId() == R.id.img_close) {
            if (callBack != null) {
                Log.d(TAG, "onClick: ");
                // false tells the host that nothing was saved.
                callBack.onClose(false);
            }
        }

    }

    public interface CallBack {
        void onClose(boolean isSave);
    }
}
