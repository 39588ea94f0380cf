/*
 * Hosts a RecordFragment and shows a bottom choice panel when EventBus messages ask for one.
 * showAutoSignBus handles two message codes. For "record_radio_select_show" it lists the choices
 * in a RecordRadioSelectModel and posts the model back with the tapped value. For
 * "show_main_activity_bottom_select" it offers two fixed choices and posts the tapped index. The
 * panel's visibility is the shared state: it opens only while GONE, and an item tap or the cancel
 * area hides it.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovia.patient.MVP.fragment.RecordFragment;
import com.talrovia.patient.MVP.model.RecordRadioSelectModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.adapter.recyclerview.RecordBottomAdapter;
import com.talrovia.patient.model.EventBusModel;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class SleepDiaryActivity extends BaseActivity {

    @BindView(R.id.record_have_dialog_show)
    LinearLayout recordHaveDialogShow;
    @BindView(R.id.record_have_dialog_title)
    TextView recordHaveDialogTitle;
    @BindView(R.id.record_have_dialog_rcy)
    RecyclerView recordHaveDialogRcy;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_sleep_diary;
    }

    @Override
    protected void initView() {
        hideTitleBar();
        setStatueBarColor("#8989FE");

        // 开启一个事务，通过调用beginTransaction方法开启,
        FragmentTransaction fragmentSleepJiaTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment already sits in R.id.container, so each initView call
        // leaves exactly one new RecordFragment there.
        fragmentSleepJiaTransaction.replace(R.id.container, new RecordFragment());

        // 提交一个事务：
        fragmentSleepJiaTransaction.commit();
    }

    @Override
    protected void initHttpData() {

    }

    @OnClick({R.id.record_have_dialog_cancel_click})
    public void onClick(View view) {
        int id = view.getId();
        // 点击 背景 隐藏dialog
        if (id == R.id.record_have_dialog_cancel_click) {
            // The check makes a cancel tap harmless when the panel is already hidden.
            if(recordHaveDialogShow.getVisibility() == View.VISIBLE) {
                recordHaveDialogShow.setVisibility(View.GONE);
            }
        }
    }

    // 显示底部选择弹窗
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void showAutoSignBus(EventBusModel eventBusModel) {
        // Codes other than the two handled below fall through and are ignored.
        if(eventBusModel.getCode().equals("record_radio_select_show")) {
            // A request is taken only while the panel is GONE, so one arriving while it is open,
            // or INVISIBLE, is dropped rather than replacing the list.
            if(recordHaveDialogShow.getVisibility() == View.GONE) {
                // The payload must be a RecordRadioSelectModel; this same instance is later posted
                // back with value filled in.
                RecordRadioSelectModel radioModel = (RecordRadioSelectModel) eventBusModel.getObject();

                recordHaveDialogTitle.setText(radioModel.title);

                LinearLayoutManager manager = new LinearLayoutManager(this,
                        RecyclerView.VERTICAL, false);//设置 recyclerview 布局方式为纵向布局
                // A fresh layout manager and adapter are set on each opening, so rows from an
                // earlier request never linger.
                recordHaveDialogRcy.setLayoutManager(manager);

                RecordBottomAdapter bottomAdapter = new RecordBottomAdapter(radioModel.selects);
                recordHaveDialogRcy.setAdapter(bottomAdapter);
                bottomAdapter.setOnItemClickListener(new RecordBottomAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The row position indexes selects directly, e.g. tapping the second row
                        // stores selects.get(1) as value before posting.
                        radioModel.value = radioModel.selects.get(position);
                        EventBus.getDefault().post(new EventBusModel("record_radio_select_success", radioModel));

                        recordHaveDialogShow.setVisibility(View.GONE);
                    }
                });

                recordHaveDialogShow.setVisibility(View.VISIBLE);
            }
        } else if(eventBusModel.getCode().equals("show_main_activity_bottom_select")) {
            if(recordHaveDialogShow.getVisibility() == View.GONE) {
                // Fixed two-row list: the first row posts position 0, the second posts 1.
                List<String> selects = new ArrayList<>();
                selects.add("睡眠日记");
                selects.add("呼吸日记");
                recordHaveDialogTitle.setText("请选择记录模式");

                LinearLayoutManager manager = new LinearLayoutManager(this,
                        RecyclerView.VERTICAL, false);//设置 recyclerview 布局方式为纵向布局
                recordHaveDialogRcy.setLayoutManager(manager);

                RecordBottomAdapter bottomAdapter = new RecordBottomAdapter(selects);
                recordHaveDialogRcy.setAdapter(bottomAdapter);
                bottomAdapter.setOnItemClickListener(new RecordBottomAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Only the row index is sent, not the label text.
                        EventBus.getDefault().post(new EventBusModel("up_data_record_child_head", position));

                        recordHaveDialogShow.setVisibility(View.GONE);
                    }
                });

                recordHaveDialogShow.setVisibility(View.VISIBLE);
            }
        }
    }
}
