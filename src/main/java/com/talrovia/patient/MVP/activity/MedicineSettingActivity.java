/*
 * Shows the medicine reminder settings, lets each reminder be switched on or off, and opens the
 * time editor when an item is tapped. MedicineSettingViewModel loads the list in initHttpData, and
 * its data LiveData picks between the list and an empty view. A switch change records the
 * position, the previous status and the new checked state, shows the loading view and sends the
 * change. configSettingLiveData then either restores the recorded status or writes the new one,
 * and hides the loading view. An EventBus event saying reminder times were saved calls
 * refreshView, which clears the recorded state and reloads.
 */
package com.talrovia.patient.MVP.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.model.MedicineSettingModel;
import com.talrovia.patient.MVP.viewmodel.MedicineSettingViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.adapter.recyclerview.MedicineSettingAdapter;
import com.talrovia.patient.listener.OnItemClickListener;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.utils.OpenAutoStartUtil;
import com.talrovia.patient.view.LoadingView;
import com.talrovia.patient.view.Version4NoDataView;
import com.talrovia.patient.view.titlebar.WhiteTitleBarViewWithLine;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class MedicineSettingActivity extends BaseActivity implements MedicineSettingAdapter.OnSwitchCheckChangeListener {
    private static final String TAG = "MedicineSettingActivity";

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.no_data_view)
    Version4NoDataView noDataView;
    @BindView(R.id.title_bar_medicine_setting)
    WhiteTitleBarViewWithLine titleBarMedicineSetting;
    @BindView(R.id.loading_view)
    LoadingView loadingView;
    @BindView(R.id.fr_out)
    FrameLayout frOut;
    @BindView(R.id.medicine_setting_open_click)
    TextView medicineSettingOpenClick;

    private MedicineSettingViewModel viewModel;
    /**
     * Latest list from the view model; item clicks and the switch-result handler index into it by
     * adapter position.
     */
    private List<MedicineSettingModel> dataList;
    private MedicineSettingAdapter adapter;
    /**
     * Position of the last switch change sent, or -1 when none is recorded or after a refresh; the
     * result handler writes a new status only when this is above -1.
     */
    private int configPos = -1;
    private boolean configIsChecked;
    /**
     * Status the item had before the last switch change; after a refresh it is empty, which stops
     * the result handler from restoring anything.
     */
    private String lastConfigStatus;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_medicine_setting;
    }

    @Override
    protected void initView() {
        setStatueBarColor("#F9F8F9");
        hideTitleBar();
        titleBarMedicineSetting.setTittle("提醒设置");
        titleBarMedicineSetting.setBackgroundColor(Color.parseColor("#F9F8F9"));
        setBackgroundWhite();
        // The hint is built from HTML so its last part is drawn in a different color, and
        // setClickable lets the bound click handler receive taps on it.
        medicineSettingOpenClick.setText(CommentUtil.htmlToText("如果没有把朋友晚安设置成开机自启，可能会收不到服药提醒哦<font color=\"#9288FF\">马上去设置>></font>"));
        medicineSettingOpenClick.setClickable(true);
        // initData is the only place viewModel is assigned, so initHttpData and refreshView depend
        // on it having run first.
        initData();
    }

    @Override
    protected void initHttpData() {
        viewModel.getBaseData();
    }

    private void initData() {
        viewModel = ViewModelProviders.of(this).get(MedicineSettingViewModel.class);
        viewModel.getData().observe(this, new Observer<List<MedicineSettingModel>>() {
            @Override
            public void onChanged(List<MedicineSettingModel> medicineSettingModels) {
                // A null or empty list hides the list container and shows the no-data view;
                // otherwise the new list replaces dataList before the adapter is updated.
                if (!CommentUtil.isEmpty(medicineSettingModels)) {
                    frOut.setVisibility(View.VISIBLE);
                    noDataView.setVisibility(View.GONE);
                    dataList = medicineSettingModels;
                    initRecyclerView();
                } else {
                    frOut.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                }
            }
        });
        viewModel.configSettingLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String error) {
                if (TextUtils.isEmpty(error)) { //接口请求失败，显示原来的状态
                    // Restores the status recorded in onChecked and redraws only that row; when
                    // the recorded status is empty, for example right after refreshView, nothing
                    // changes.
                    if (!TextUtils.isEmpty(lastConfigStatus)) {
                        dataList.get(configPos).status = lastConfigStatus;
                        if (adapter != null) {
                            adapter.refreshData(configPos);
                        }
                    }
                } else {  //接口请求成功，更新上次的position的值
                    // A checked switch writes status "0" and an unchecked one writes "1"; unlike
                    // the other branch, the row is not redrawn here.
                    if (configPos > -1) {
                        if (configIsChecked) {
                            dataList.get(configPos).status = "0";
                        } else {
                            dataList.get(configPos).status = "1";
                        }
                    }
                }
                // The loading view is hidden whichever branch ran.
                loadingView.hide();
            }
        });
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        // Clearing the recorded position and status keeps a switch result that arrives late from
        // changing the reloaded list.
        configPos = -1;
        lastConfigStatus = "";
        initHttpData();
    }

    private void initRecyclerView() {
        // Later loads only replace the adapter's data and keep the listeners set below.
        if (adapter != null) {
            adapter.setDataList(dataList);
            return;
        }
        adapter = new MedicineSettingAdapter(this, dataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The model is read from dataList at click time, so it reflects the most recent
                // load.
                MedicineSettingModel medicineSettingModel = dataList.get(position);
                MedicineRemindTimeActivity.start(MedicineSettingActivity.this, medicineSettingModel);
            }
        });
        adapter.setOnSwitchCheckChangeListener(this);
    }

    /**
     * Ignores a repeated callback for the same position and status.
     */
    @Override
    public void onChecked(boolean isChecked, int position, MedicineSettingModel medicineModel) {
        Log.d(TAG, "onChecked: isChecked=" + isChecked + ",position= " + position);
        // A callback for the same position whose status still equals the recorded one is dropped,
        // so no second request is sent: with position 2 and status "1" recorded, another call for
        // position 2 that still carries "1" returns here.
        if (this.configPos == position && TextUtils.equals(lastConfigStatus, medicineModel.status)) {
            return;
        }
        this.lastConfigStatus = medicineModel.status;
        this.configPos = position;
        this.configIsChecked = isChecked;
        // The loading view stays up until configSettingLiveData reports back.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.show();
        viewModel.configSettingStatus(medicineModel.brandid, isChecked);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onSaveMedicineTimeSuccess(EventBusModel eventBusModel) {
        String code = eventBusModel.getCode();
        Log.d(TAG, "onSaveMedicineTimeSuccess: " + code);
        // Only this code triggers a reload; other events on the bus are ignored.
        if (code.equals("medicine_remind_time_save_success")) {
            refreshView();
        }
    }

    @OnClick(R.id.medicine_setting_open_click)
    public void onViewClicked() {
        // Passes this activity to OpenAutoStartUtil when the hint text is tapped.
        OpenAutoStartUtil.jumpStartInterface(this);
    }
}
