/*
 * Edits the reminder times for one medicine, which is passed in as a MedicineSettingModel through
 * start. The times are listed by MedicineRemindTimeAdapter. Tapping a row records its position and
 * opens an hour and minute picker preset to that row's time, and the picker writes the chosen time
 * back to the adapter at that position. Confirming, or choosing save when leaving with unsaved
 * changes, sends the brand id and the adapter's dataMap to the view model. A non-empty save result
 * posts a success event and closes the screen, while an empty one only shows a toast.
 */
package com.talrovia.patient.MVP.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.talrovia.patient.MVP.model.MedicineSettingInfoModel;
import com.talrovia.patient.MVP.model.MedicineSettingModel;
import com.talrovia.patient.MVP.viewmodel.MedicineRemindTimeViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.adapter.recyclerview.MedicineRemindTimeAdapter;
import com.talrovia.patient.listener.OnItemClickListener;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.view.dialog.AlertDialog;
import com.talrovia.patient.view.titlebar.WhiteTitleBarViewWithLine;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 *   服药提醒
 */
public class MedicineRemindTimeActivity extends BaseActivity {
    private static final String TAG = "MedicineRemindTimeActiv";
    /**
     * Extra key under which start stores the model and from which initData reads it back.
     */
    private static final String MEDICINE_REMIND_MODEL = "medicine_remind_model";
    @BindView(R.id.title_medicine_remind)
    WhiteTitleBarViewWithLine titleMedicineRemind;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private MedicineRemindTimeViewModel viewModel;

    private String brandid;
    private ArrayList<String> hours = new ArrayList<>();
    private ArrayList<String> minutes = new ArrayList<>();
    private OptionsPickerView optionsPickerView;
    private MedicineRemindTimeAdapter adapter;
    /**
     * Row tapped last; it is set by the item click handler and read by the picker callback, so the
     * picked time lands on the row that opened the picker.
     */
    private int position;

    /**
     * Opening the screen through this method puts the model under the key that initData expects,
     * and initData needs that extra to be present.
     */
    public static void start(Context context, MedicineSettingModel medicineSettingModel){
        Intent it = new Intent(context, MedicineRemindTimeActivity.class);
        it.putExtra(MEDICINE_REMIND_MODEL,medicineSettingModel);
        context.startActivity(it);
    }


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_medicine_remind_time;
    }

    @Override
    protected void initView() {
        hideTitleBar();

        initData();
    }

    private void initData(){
        viewModel = ViewModelProviders.of(this).get(MedicineRemindTimeViewModel.class);
        viewModel.getData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // A non-empty string means the save went through: a
                // medicine_remind_time_save_success event with an empty payload is posted for any
                // EventBus subscriber before the screen closes.
                if (!TextUtils.isEmpty(s)){
                    Log.d(TAG, "onChanged: ");
                    //保存成功
                    EventBus.getDefault().post(new EventBusModel("medicine_remind_time_save_success",""));
                    removeActivity(MedicineRemindTimeActivity.this);
                }else{
                    showToast("保存失败，请重试");
                }
            }
        });

        //接受上一页面传入的参数
        Intent it = getIntent();
        MedicineSettingModel medicineSettingModel = (MedicineSettingModel) it.getParcelableExtra(MEDICINE_REMIND_MODEL);

        // brandid is kept here for every later save call.
        brandid = medicineSettingModel.brandid;
        //标题栏数据
        String str = TextUtils.isEmpty(medicineSettingModel.brandname) ? "" : medicineSettingModel.brandname ;
        // A missing brand name gives an empty title instead of a null one.
        titleMedicineRemind.setTittle(str);
        titleMedicineRemind.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow asks before leaving only when the adapter reports uncommitted
                // changes; otherwise it closes the screen at once.
                if (adapter != null && adapter.shouldCommit()) {
                    showAlertDialog();
                } else {
                    removeActivity(MedicineRemindTimeActivity.this);
                }

            }
        });
        titleMedicineRemind.setBackgroundColor(Color.parseColor("#F9F8F9"));

        initOptionPickerView();
        initRecyclerView(medicineSettingModel.info);

    }

    /**
     * Fills hours with 24 zero-padded entries from 00 to 23, and minutes with 12 entries in
     * 5-minute steps (00, 05 up to 55), so the picker offers only times on a 5-minute mark.
     */
    private void initOptionPickerView() {
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours.add("0" + i);
            } else {
                hours.add(i + "");
            }
        }

        ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
        for (int i = 0; i < 60; i +=5) {
            if (i < 10) {
                minutes.add("0" + i);
            } else {
                minutes.add(i + "");
            }
        }

        // The minute column gets a single list, the same one the select callback indexes into.
        options2Items.add(minutes);

        optionsPickerView = new OptionsPickerView(this);
        optionsPickerView.setPicker(hours, options2Items, false);
        //设置选择的单位
        optionsPickerView.setLabels("点", "分");
        optionsPickerView.setCyclic(false);
        //监听确定选择按钮
        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

                //返回的分别是二个级别选中的位置
                String tx = hours.get(options1)
                        + ":" + minutes.get(option2);
                // The picked indexes map straight into hours and minutes, so 9 and 3 give "09:15",
                // which is written to the row held in position.
                adapter.setTime(tx, position);

            }
        });
    }

    private void initRecyclerView(List<MedicineSettingInfoModel> lists) {
        adapter = new MedicineRemindTimeAdapter(lists, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                MedicineRemindTimeActivity.this.position = position;
                // Presets the picker from the row's value, read from the list given to this method
                // as hour:minute. Example: 08:30 gives indexes 8 and 6, while 08:17 has no match
                // in the 5-minute list and falls back to minute index 0, so the picker opens at
                // 08:00.
                String value = lists.get(position).value;
                String[] split = value.split(":");
                int hourindex = hours.contains(split[0]) ? hours.indexOf(split[0]) : 0;
                int minuteindex = minutes.contains(split[1]) ? minutes.indexOf(split[1]) : 0;
                optionsPickerView.setSelectOptions(hourindex, minuteindex);
                optionsPickerView.show();
            }
        });
    }

    @Override
    protected void initHttpData() {
    }

    @OnClick({R.id.tv_confirm})
    void onViewClick(View view){
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Unchanged times close the screen without a request. Changed times are saved, and
                // the data observer closes the screen once the save returns a non-empty result.
                if (adapter.shouldCommit()) {
                    if (adapter != null) {
                        viewModel.saveMedicineSetting(brandid,adapter.dataMap);

                    }
                } else {
                    removeActivity(this);
                }

                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only on key-down with uncommitted changes, and it shows the dialog;
        // every other key, and back without changes, goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (adapter != null && adapter.shouldCommit()) {
                showAlertDialog();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 弹框
     */
    private void showAlertDialog() {
        // The dialog cannot be dismissed without a choice. Leave closes without saving. Save sends
        // the same request as the confirm button, and the screen then closes only through the save
        // observer on a non-empty result.
        new AlertDialog(this, 0).builder().setTitle("是否离开")
                .setMsg("您的服药时间已修改，是否保存？")
                .setCancelable(false).setPositiveButton("离开", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeActivity(MedicineRemindTimeActivity.this);
            }
        }).setNegativeButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.saveMedicineSetting(brandid,adapter.dataMap);
            }
        }).show();
    }
}
