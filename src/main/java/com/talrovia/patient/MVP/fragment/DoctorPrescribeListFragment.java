/*
 * Shows the user's prescription-dispensing orders in a list and opens a revisit step screen when
 * an order with certain statuses is tapped. initView calls initData, which gets the view model,
 * observes its list and starts the first request. Each result is handled by the status the view
 * model reports: a success shows either the empty placeholder or a freshly built adapter, and a
 * failure shows the fragment's no-data view. FragmentRefreshView asks for the list again, and the
 * result goes through the same observer.
 */
package com.talrovia.patient.MVP.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.activity.MedicalDoctorStepActivity;
import com.talrovia.patient.MVP.model.DoctorPrescribeListModel;
import com.talrovia.patient.MVP.viewmodel.DoctorPrescribeListViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.DoctorPrescribeOrderAdapter;
import com.talrovia.patient.fragment.BaseFragment;

import java.util.List;

public class DoctorPrescribeListFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.view_no_data)
    View viewNoData;

    /**
     * Created in initData; FragmentRefreshView dereferences it, so it must not run before
     * initView.
     */
    private DoctorPrescribeListViewModel viewModel;

    @Override
    protected void initHttpData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setUnifyHttpError(true);
    }

    @Override
    protected void initView(View view) {
        // initData runs before the title is set; it registers the observer and fires the first
        // request.
        initData();
        hideTitleBar();
        setMyTitle("配药订单");
    }

    private void initData(){
        viewModel = ViewModelProviders.of(this).get(DoctorPrescribeListViewModel.class);
        // Bound to this fragment's lifecycle, so the callback runs only while the fragment is
        // active; every list the view model posts comes here.
        viewModel.getData().observe(this, new Observer<List<DoctorPrescribeListModel>>() {
            @Override
            public void onChanged(List<DoctorPrescribeListModel> doctorPrescribeListModels) {
                // The branch comes from the view model's status, not from the list, so any status
                // other than SUCCESS or FAILED changes no view.
                switch (viewModel.getStatus()){
                    case SUCCESS:
                        showHaveDateView();
                        // A null or empty list shows the placeholder and hides the list instead of
                        // building an empty adapter.
                        if(CommentUtil.isEmpty(doctorPrescribeListModels)){
                            viewNoData.setVisibility(View.VISIBLE);
                            recyclerview.setVisibility(View.GONE);
                        } else {
                            viewNoData.setVisibility(View.GONE);
                            recyclerview.setVisibility(View.VISIBLE);
                            // A new layout manager and adapter are built on every successful
                            // result, so a refresh replaces the old rows rather than adding to
                            // them.
                            initRecyclerView(doctorPrescribeListModels);
                        }
                        break;
                    case FAILED:
                        showNoDateView();
                        break;
                }
            }
        });
        // The observer is registered before this request, so the first result reaches onChanged.
        viewModel.getListPrescribe();
    }

    private void initRecyclerView(List<DoctorPrescribeListModel> doctorPrescribeListModels) {
        LinearLayoutManager manager = new LinearLayoutManager(getFragmentContext());
        recyclerview.setLayoutManager(manager);
        DoctorPrescribeOrderAdapter adapter = new DoctorPrescribeOrderAdapter(getFragmentContext(), doctorPrescribeListModels);
        adapter.setOnItemClickListener(new DoctorPrescribeOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The click uses the list this adapter was built with; status "3" or "5" opens
                // step3, "4" opens step4, and any other status does nothing.
                DoctorPrescribeListModel model = doctorPrescribeListModels.get(position);
                if("3".equals(model.status) || "5".equals(model.status)){
                    Intent intent = new Intent(getFragmentContext(), MedicalDoctorStepActivity.class);
                    intent.putExtra("revisit_step", "step3");
                    intent.putExtra("value_of_revisitid", doctorPrescribeListModels.get(position).revisitid);
                    DoctorPrescribeListFragment.this.startActivity(intent);
                } else if("4".equals(model.status)){
                    Intent intent = new Intent(getFragmentContext(), MedicalDoctorStepActivity.class);
                    intent.putExtra("revisit_step", "step4");
                    intent.putExtra("value_of_revisitid", doctorPrescribeListModels.get(position).revisitid);
                    DoctorPrescribeListFragment.this.startActivity(intent);
                }
            }
        });
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void FragmentRefreshView() {
        super.FragmentRefreshView();
        // Reuses the observer from initData, so the refreshed list updates the views through
        // onChanged.
        viewModel.getListPrescribe();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_patient_prescribe_order;
    }
}
