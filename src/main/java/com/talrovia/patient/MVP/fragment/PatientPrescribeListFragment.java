/*
 * Shows the patient's dispensing-order list. In onAttach it turns on the base fragment's unified
 * HTTP error setting. initView builds the view model, subscribes to its LiveData and asks it to
 * load the orders. Each list the view model emits is routed by the view model's status to one of
 * three views: an inner empty view, a filled RecyclerView, or the base fragment's failure page.
 * Tapping a row opens MedicalRevisitStepActivity for that order's revisit id, and a base-fragment
 * refresh reloads through the same view model and observer.
 */
package com.talrovia.patient.MVP.fragment;

import android.content.Context;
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
import com.talrovia.patient.adapter.recyclerview.PatientPrescribeOrderAdapter;
import com.talrovia.patient.fragment.BaseFragment;

import java.util.List;

public class PatientPrescribeListFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.view_no_data)
    View viewNoData;

    /**
     * Set in initData during initView; FragmentRefreshView calls it, so that refresh relies on
     * initView having run first.
     */
    private PatientPrescribeListViewModel viewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set in onAttach so the flag is in place before initView issues the first request.
        setUnifyHttpError(true);
    }

    @Override
    protected void initView(View view) {
        initData();
        hideTitleBar();
        setMyTitle("配药订单");
    }

    private void initData() {
        viewModel = ViewModelProviders.of(this).get(PatientPrescribeListViewModel.class);
        // With the fragment as lifecycle owner, updates arrive only while it is at least started,
        // and the observer is removed when it is destroyed.
        viewModel.getData().observe(this, new Observer<List<PatientPrescribeListModel>>() {
            @Override
            public void onChanged(List<PatientPrescribeListModel> patientPrescribeListModels) {
                // The list alone does not say whether the load worked, so the view model's status
                // picks the branch; any status other than SUCCESS or FAILED leaves the screen as
                // it is.
                switch (viewModel.getStatus()) {
                    case SUCCESS:
                        // An empty success still counts as data for the base page; only the inner
                        // no-data view is shown instead of the list.
                        showHaveDateView();
                        if (CommentUtil.isEmpty(patientPrescribeListModels)) {
                            viewNoData.setVisibility(View.VISIBLE);
                            recyclerview.setVisibility(View.GONE);
                            return;
                        }
                        viewNoData.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.VISIBLE);
                        // A new layout manager and adapter are built on every successful emission,
                        // so a refresh replaces the whole list.
                        initRecyclerView(patientPrescribeListModels);
                        break;
                    case FAILED:
                        // Failure uses the base fragment's no-data page, not the inner empty view
                        // used for an empty success.
                        showNoDateView();
                        break;
                }
            }
        });
        // Starts the first load; its result reaches the observer registered just above.
        viewModel.getListPrescribe();
    }

    private void initRecyclerView(List<PatientPrescribeListModel> patientPrescribeListModels) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getFragmentContext());
        recyclerview.setLayoutManager(linearLayoutManager);

        PatientPrescribeOrderAdapter adapter = new PatientPrescribeOrderAdapter(getFragmentContext(), patientPrescribeListModels);
        adapter.setOnItemClickListener(new PatientPrescribeOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The listener reads from the list captured when this adapter was built, so
                // position indexes the same rows the adapter shows.
                MedicalRevisitStepActivity.start(getFragmentContext(), true,
                        "step4", patientPrescribeListModels.get(position).revisitid);
            }
        });
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_patient_prescribe_order;
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void FragmentRefreshView() {
        super.FragmentRefreshView();
        // The reload result goes through the observer from initData, which rebuilds the adapter.
        viewModel.getListPrescribe();
    }
}
