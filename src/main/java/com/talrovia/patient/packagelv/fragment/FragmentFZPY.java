/*
 * Lists the patient's prescriptions from PatientPrescribeListViewModel in a RecyclerView, with a
 * loading dialog shown until a result arrives. initView shows the dialog and calls initData.
 * initData gets the fragment-scoped view model, observes its LiveData and asks for the list.
 * initHttpData only asks again and relies on the observer already being registered. The observer
 * acts on the view model's status: failure shows the base no-data view, and success shows either
 * an empty placeholder or a newly built list whose items open the revisit step screen.
 */
package com.talrovia.patient.packagelv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.packagelv.adapter.PatientPrescribeOrderAdapterNew;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.List;

public class FragmentFZPY extends BaseFragment {

    /**
     * Assigned in initData; initHttpData uses it, so initData must have run first.
     */
    private PatientPrescribeListViewModel viewModel;
    /**
     * Dismissed on FAILED or SUCCESS only; any other status leaves it showing.
     */
    private QMUITipDialog musicDialog;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.view_no_data)
    View viewNoData;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    protected void initView(View view) {
        hideTitleBar();

        musicDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载...")
                .create();
        musicDialog.show();
        initData();
    }
    private void initData() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so repeat calls
        // return the same instance.
        viewModel = ViewModelProviders.of(this).get(PatientPrescribeListViewModel.class);
        // The observer is tied to the fragment's lifecycle, and every later getListPrescribe
        // result comes back through it.
        viewModel.getData().observe(this, new Observer<List<PatientPrescribeListModel>>() {
            @Override
            public void onChanged(List<PatientPrescribeListModel> list) {
                //观察处方数据是否有变化
                switch (viewModel.getStatus()) {

                    case FAILED:
                        musicDialog.dismiss();
                        showNoDateView();
                        break;
                    case SUCCESS:
                        musicDialog.dismiss();
                        showHaveDateView();
                        // An empty result shows the placeholder view instead of an empty list.
                        if(CommentUtil.isEmpty(list)){
                            viewNoData.setVisibility(View.VISIBLE);
                            recyclerview.setVisibility(View.GONE);
                        }else{
                            viewNoData.setVisibility(View.GONE);
                            recyclerview.setVisibility(View.VISIBLE);
                            // A new layout manager and adapter are built on each successful update
                            // and replace the previous ones.
                            initRecyclerView(list);
                        }
                        break;
                    default:break;
                }
            }
        });
        viewModel.getListPrescribe();
    }
    private void initRecyclerView(final List<PatientPrescribeListModel> patientPrescribeListModels) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(layoutManager);
        PatientPrescribeOrderAdapterNew patientPrescribeOrderAdapter = new PatientPrescribeOrderAdapterNew(getActivity(), patientPrescribeListModels);
        patientPrescribeOrderAdapter.setOnItemClickListener(new PatientPrescribeOrderAdapterNew.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the list this adapter was built with, so it matches the tapped
                // row; the flag true and "step4" are passed to the activity as they are.
                MedicalRevisitStepActivity.start(getActivity(),true,"step4",patientPrescribeListModels.get(position).revisitid);
            }
        });
        recyclerview.setAdapter(patientPrescribeOrderAdapter);
    }
    @Override
    protected void initHttpData() {
        // Only requests the data again; the results reach the screen through the observer set in
        // initData.
        viewModel.getListPrescribe();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragmentfzpy;
    }

}
