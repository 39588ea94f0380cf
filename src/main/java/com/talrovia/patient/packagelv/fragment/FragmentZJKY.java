/*
 * Shows the direct prescriptions in a list backed by one list field shared with the adapter.
 * initView builds the adapter and creates the presenter, which initHttpData then asks for data, so
 * initView must run first. The presenter answers through onsuccess or onFailed. A tap looks the
 * row up in that same list, picks a step from its status, and opens MedicalDoctorStepActivity with
 * the prescription's revisit id.
 */
package com.talrovia.patient.packagelv.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrovia.patient.MVP.activity.MedicalDoctorStepActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.packagelv.adapter.Adapterzjky;
import com.talrovia.patient.packagelv.entity.Zjkybean;
import com.talrovia.patient.packagelv.mvpinterface.ZJKYInterface;
import com.talrovia.patient.packagelv.mvppresenter.ZJKYPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 直接开药: prescriptions the doctor wrote without a revisit. A prescription waiting for payment
 * (status "3" or "5") opens at step 3, a paid one ("4") at step 4, as the doctor's prescription
 * list does.
 */
public class FragmentZJKY extends BaseFragment implements ZJKYInterface {
    private RecyclerView recyclerview;
    private View viewNoData;
    private Adapterzjky adapter;
    /**
     * Shared with the adapter and refilled in place, so a clicked position indexes the same rows
     * the adapter shows.
     */
    private List<Zjkybean> list = new ArrayList<>();
    private ZJKYPresenter presenter;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragmentfzpy;
    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        recyclerview = view.findViewById(R.id.recyclerview);
        viewNoData = view.findViewById(R.id.view_no_data);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new Adapterzjky(R.layout.item_my_ask_ordernew, list, getActivity());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View v, int position) {
                Zjkybean bean = list.get(position);
                // For example, status "5" gives "step3" and "4" gives "step4". Any other status,
                // or null (equals on the literal allows that), gives null and the tap does
                // nothing.
                String step = "4".equals(bean.getStatus()) ? "step4"
                        : "3".equals(bean.getStatus()) || "5".equals(bean.getStatus()) ? "step3" : null;
                if (step != null) {
                    Intent intent = new Intent(getActivity(), MedicalDoctorStepActivity.class);
                    intent.putExtra("revisit_step", step);
                    // revisitid is read as an inherited field, since Zjkybean has no getter for
                    // it.
                    intent.putExtra("value_of_revisitid", bean.revisitid);
                    startActivity(intent);
                }
            }
        });
        recyclerview.setAdapter(adapter);
        presenter = new ZJKYPresenter(this);
    }

    @Override
    protected void initHttpData() {
        presenter.getdata(getActivity(), null);
    }

    @Override
    public void onsuccess(List<Zjkybean> prescriptions) {
        showHaveDateView();
        // Clearing first keeps reloads from adding duplicates; a null reply leaves the list empty.
        list.clear();
        if (prescriptions != null) {
            list.addAll(prescriptions);
        }
        adapter.setNewData(list);
        // The empty-state view and the list are shown as exact opposites.
        viewNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerview.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onFailed() {
        showNoDateView();
    }
}
