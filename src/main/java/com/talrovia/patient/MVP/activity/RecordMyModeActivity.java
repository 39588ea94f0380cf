/*
 * Shows a list of diary modes, lets the user mark one as in use and saves that choice through
 * RecordMyModeViewModel. initView sets up the list and then observes the view model's data.
 * Loading and saving both call setHttpValue with the current mode, and the isSave flag decides
 * what a successful response means. After a successful save the screen posts an update event and
 * closes; other successful responses refill the list.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovia.patient.MVP.model.ChoiceDiarytypeModel;
import com.talrovia.patient.MVP.viewmodel.RecordMyModeViewModel;
import com.talrovia.patient.MVP.viewmodel.Status;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.adapter.recyclerview.RecordMyModeAdapter;
import com.talrovia.patient.model.EventBusModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RecordMyModeActivity extends BaseActivity implements LifecycleOwner {

    @BindView(R.id.record_my_mode_back_click)
    ImageView recordMyModeBackClick;
    @BindView(R.id.record_my_mode_rcy)
    RecyclerView recordMyModeRcy;
    private RecordMyModeViewModel viewModel;
    private List<ChoiceDiarytypeModel> models;
    /**
     * Mark of the last tapped item; it keeps its initial value until an item is tapped, and both
     * loading and saving send it.
     */
    private String mode = "";
    /**
     * Set only by the save click; tells the observer that the next successful response should
     * close the screen.
     */
    private boolean isSave = false;
    private RecordMyModeAdapter adapter;


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_record_my_model;
    }


    @Override
    protected void initView() {
        hideTitleBar();
        viewModel = ViewModelProviders.of(this).get(RecordMyModeViewModel.class);
        models = new ArrayList<>();
        // The adapter is created before observing starts, so the observer always has an adapter to
        // notify.
        initList();
        viewModel.getData().observe(this, new Observer<List<ChoiceDiarytypeModel>>() {
            @Override
            public void onChanged(List<ChoiceDiarytypeModel> datas) {
                // Status is read from the view model when the data arrives, not from the delivered
                // list.
                if (viewModel.getStatus() == Status.SUCCESS) {
                    if (isSave) {
                        // Posts the refresh event on the default EventBus before finishing, so
                        // screens that listen for this tag can reload their records.
                        EventBus.getDefault().post(new EventBusModel("up_data_record_child_fragment", null));
                        finish();
                    } else {
                        // The list object is refilled in place, so it stays the same one that was
                        // passed to the adapter.
                        models.clear();
                        models.addAll(datas);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A non-success response clears the save flag, so a failed save does not make
                    // a later successful load close the screen.
                    isSave = false;
                }
            }
        });


    }

    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recordMyModeRcy.setLayoutManager(manager);
        adapter = new RecordMyModeAdapter(models);
        recordMyModeRcy.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecordMyModeAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Clears only the first item marked "1", then marks the tapped one; e.g. with
                // flags 0,1,0 and a tap at position 2, item 1 becomes 0, item 2 becomes 1, and
                // mode takes item 2's mark. Tapping the already selected item clears it and sets
                // it again, so it stays selected.
                for (int i = 0; i < RecordMyModeActivity.this.models.size(); i++) {
                    if (models.get(i).isuse.equals("1")) {
                        models.get(i).isuse = "0";
                        break;
                    }
                }
                models.get(position).isuse = "1";
                mode =models.get(position).mark;

                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        viewModel.setHttpValue(mode);
    }

    @Override
    protected void initHttpData() {
        viewModel.setHttpValue(mode);
    }

    @OnClick({R.id.record_my_mode_back_click, R.id.record_my_mode_save_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.record_my_mode_back_click:
                finish();
                break;
            case R.id.record_my_mode_save_click:
                isSave = true;
                // Save reuses the load request; isSave is set first so the observer treats the
                // response as a save.
                initHttpData();
                break;
        }
    }
}
