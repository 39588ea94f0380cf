/*
 * Lists the alarm records of one device, or shows a no-data message when there are none. initView
 * reads the equipment id from the intent and sets up the view model, and initHttpData relies on
 * both when it asks for that device's data. Results arrive through the LiveData observer, which
 * copies them into the activity's own list only on SUCCESS and switches between the list and the
 * empty message. The adapter is built once over that same list and afterwards only notified, so
 * the list object is kept and refilled in place.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.model.DeviceAlarmDataModel;
import com.talrovia.patient.MVP.viewmodel.SleepBedListViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.SleepBedListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SleepBedListActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    private SleepBedListViewModel viewModel;

    private SleepBedListAdapter adapter;
    /**
     * The list the adapter reads; it is cleared and refilled rather than replaced so the adapter
     * keeps seeing the current data.
     */
    private List<DeviceAlarmDataModel> modelList = new ArrayList<>();
    private String equipmentid;

    @Override
    protected void initView() {
        setMyTitle("异常警报");
        // Passed to requestData unchanged, so a missing extra arrives there as null.
        equipmentid = getIntent().getStringExtra("equipmentid");
        initViewModel();
    }

    @Override
    protected void initHttpData() {
        viewModel.requestData(equipmentid);
    }

    private void initViewModel() {
        // ViewModelProviders ties the view model to this activity, so the same instance survives
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(SleepBedListViewModel.class);
        viewModel.getData().observe(this, new Observer<List<DeviceAlarmDataModel>>() {
            @Override
            public void onChanged(List<DeviceAlarmDataModel> modelList) {
                // Any status other than SUCCESS leaves the list and the view visibility as they
                // were.
                switch (viewModel.getStatus()) {
                    case SUCCESS:
                        // The observer's parameter shadows the field, hence the qualified name.
                        SleepBedListActivity.this.modelList.clear();
                        SleepBedListActivity.this.modelList.addAll(modelList);
                        if (CommentUtil.isEmpty(SleepBedListActivity.this.modelList)) {
                            recyclerview.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.VISIBLE);
                        } else {
                            recyclerview.setVisibility(View.VISIBLE);
                            tvNoData.setVisibility(View.GONE);
                            initRecyclerview();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The first non-empty result creates the layout manager and adapter; later results only notify
     * the adapter, since it already holds modelList.
     */
    private void initRecyclerview() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerview.setLayoutManager(layoutManager);
            adapter = new SleepBedListAdapter(modelList);
            recyclerview.setAdapter(adapter);
            adapter.setOnItemCLickListener(new SleepBedListAdapter.OnItemCLickListener() {
                @Override
                public void onItemClick(View view, int position) {
                }
            });
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_sleep_bed_list;
    }

    @Override
    protected boolean shouldUseWhiteStatus() {
        return false;
    }
}
