/*
 * Screen for editing a sleep plan: sleep length, bed time, the wake time derived from those two,
 * and how many minutes before bed to remind. Loaded data arrives in initHttpTime, which fills the
 * texts and the string fields that are later sent back. Tapping a row calls the presenter.
 * initSleepTime, initBedTime and initTime each open a picker over the shared hourList and minList.
 * The confirmed choice is routed by status to the presenter's affirm methods, and setSleepTime,
 * setBedTime and setTime take the chosen indices. The OK button packs the fields into a map for
 * sendTime, and editSucceed notifies listeners and closes the screen.
 */
package com.talrovia.patient.MVP.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.model.EditTimeModel;
import com.talrovia.patient.MVP.presenter.EditTimePresenter;
import com.talrovia.patient.MVP.presenter.EditTimePresenterImpl;
import com.talrovia.patient.MVP.view.EditTimeView;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.view.dialog.AlertDialog;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 睡眠时间界面
 */
public class EditTimeActivity extends BaseActivity implements EditTimeView {
    @BindView(R.id.edit_time1_img)
    ImageView editTime1Img;
    @BindView(R.id.edit_time1_text1)
    TextView editTime1Text1;
    @BindView(R.id.edit_time1_text2)
    TextView editTime1Text2;
    @BindView(R.id.edit_time1_text3)
    TextView editTime1Text3;
    @BindView(R.id.edit_time2_text)
    TextView editTime2Text;
    @BindView(R.id.edit_time3_text)
    TextView editTime3Text;
    @BindView(R.id.edit_time4_text)
    TextView editTime4Text;
    @BindView(R.id.edit_time_ok_click)
    TextView editTimeOkClick;
    @BindView(R.id.edit_time4_text1)
    TextView editTime4Text1;
    @BindView(R.id.edit_time4_text2)
    TextView editTime4Text2;
    @BindView(R.id.edit_tiem_click1)
    LinearLayout editTiemClick1;
    @BindView(R.id.edit_tiem_click2)
    LinearLayout editTiemClick2;
    @BindView(R.id.edit_tiem_click3)
    LinearLayout editTiemClick3;
    @BindView(R.id.edit_tiem_click4)
    LinearLayout editTiemClick4;


    /**
     * Shared by all three pickers and rebuilt by initSleepTime, initBedTime and initTime. This
     * means setSleepTime, setBedTime and setTime must receive indices from the picker that was
     * built most recently.
     */
    private ArrayList<String> hourList = new ArrayList<>();
    /**
     * For the sleep and bed pickers, holds a single minute list at index 0; initTime leaves it
     * empty.
     */
    private ArrayList<ArrayList<String>> minList = new ArrayList<>();
    private OptionsPickerView optionsPickerView;
    /**
     * Selects which presenter method handles a picker choice: 1 for sleep length, 2 for bed time,
     * 3 for the reminder.
     */
    private int status = 1;
    /**
     * Current values are held as strings. time is the reminder lead in minutes, or "0" for none.
     * isedit has no value until initHttpTime sets it.
     */
    private String bedHour = "", bedMin = "", sleepHour = "", sleepMin = "", time = "", isedit, upTime = "";
    /**
     * Created with the field, so it exists before initView runs.
     */
    private EditTimePresenter editTimePresenter = new EditTimePresenterImpl(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_edit_time;
    }

    @Override
    protected void initView() {
        editTimePresenter.initView();
    }

    @Override
    protected void initHttpData() {
        editTimePresenter.initHttpData(this);
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        initHttpData();
    }

    @Override
    public void initData() {
        goneAllView();
        setMyTitle("睡眠时间");
    }

    @Override
    public void initSleepTime() {
        // Only "Y" lets the sleep length be edited; any other value shows the explanation dialog
        // instead.
        if (CommentUtil.isEquals(isedit, "Y")) {
            // status is set here rather than in the click handler, so it becomes 1 only when this
            // picker actually opens.
            status = 1;
            initPickerView();
            optionsPickerView.setTitle("选择睡眠时长");
            hourList.clear();
            minList.clear();

            sleepHour = editTime1Text1.getText().toString();
            sleepMin = editTime1Text2.getText().toString();

            ArrayList<String> minList1 = new ArrayList<String>();
            minList1.add("0");
            minList1.add("10");
            minList1.add("20");
            minList1.add("30");
            minList1.add("40");
            minList1.add("50");
            // The hour choices are "5" through "8".
            for (int i = 0; i < 4; i++) {
                hourList.add(5 + i + "");
            }
            // One minute list, 0 to 50 in steps of ten, serves every hour.
            minList.add(minList1);
            optionsPickerView.setPicker(hourList, minList, false);
            optionsPickerView.setCyclic(false);

            optionsPickerView.setLabels("小时", "分钟");
            // Preselects the values currently shown; for example, "7" and "30" give indices 2 and
            // 3.
            optionsPickerView.setSelectOptions(hourList.indexOf(sleepHour), minList1.indexOf(sleepMin));

            optionsPickerView.show();
        } else {
            // Explains that the sleep length is locked and only the bed time can be adjusted. The
            // confirm listener itself does nothing.
            new AlertDialog(EditTimeActivity.this, 0).builder().setMsg("您最近一次睡眠评测睡眠质量大于5分，请按照APP推荐的睡眠时长执行睡眠计划。您可以调整合适的上床时间").setNegativeButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();

        }
    }

    @Override
    public void setSleepTime(int hour, int min) {
        editTime1Text1.setText(hourList.get(hour));
        // A zero minute hides both the minute value and its unit, so only the hours show.
        if (minList.get(0).get(min).equals("0")) {
            editTime1Text2.setText(minList.get(0).get(min));
            editTime1Text2.setVisibility(View.GONE);
            editTime1Text3.setVisibility(View.GONE);
        } else {
            editTime1Text2.setVisibility(View.VISIBLE);
            editTime1Text3.setVisibility(View.VISIBLE);
            editTime1Text2.setText(minList.get(0).get(min));
        }

        sleepHour = hourList.get(hour);
        sleepMin = minList.get(0).get(min);

        Calendar calendar = java.util.Calendar.getInstance();
        // Wake time is bed time plus sleep length, using Calendar's lenient rollover. For example,
        // bed 22:30 with 7 h 40 sets hour 29 and minute 70, which normalise to 06:10 the next day,
        // and HH:mm shows "06:10". Each value must parse as an integer, or parseInt throws.
        calendar.set(java.util.Calendar.HOUR_OF_DAY, Integer.parseInt(bedHour) + Integer.parseInt(sleepHour));
        calendar.set(java.util.Calendar.MINUTE, Integer.parseInt(bedMin) + Integer.parseInt(sleepMin));
        Date date = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        upTime = format.format(date);
        editTime3Text.setText(upTime);
    }

    @Override
    public void initBedTime() {
        initPickerView();
        optionsPickerView.setTitle("选择上床时间");
        hourList.clear();
        minList.clear();

        // Reads the shown "HH:mm" text. A text without a colon makes the index-1 access throw.
        String bedTime = editTime2Text.getText().toString();

        bedHour = bedTime.split(":")[0];
        bedMin = bedTime.split(":")[1];

        ArrayList<String> minList1 = new ArrayList<String>();
        // Zero-padded "00" to "59", and "00" to "23" for hours below, so indexOf can find the
        // padded parts of the bed time.
        for (int i = 0; i < 60; i++) {
            if (i >= 0 && i < 10) {
                minList1.add("0" + i);
            } else {
                minList1.add(i + "");
            }
        }
        for (int i = 0; i < 24; i++) {
            if (i >= 0 && i < 10) {
                hourList.add("0" + i);
            } else {
                hourList.add(i + "");
            }
        }

        minList.add(minList1);
        optionsPickerView.setPicker(hourList, minList, false);
        optionsPickerView.setLabels("点", "分");
        optionsPickerView.setCyclic(false);

        optionsPickerView.setSelectOptions(hourList.indexOf(bedHour), minList1.indexOf(bedMin));

        optionsPickerView.show();
    }

    @Override
    public void setBedTime(int hour, int min) {
        bedHour = hourList.get(hour);
        bedMin = minList.get(0).get(min);
        editTime2Text.setText(bedHour + ":" + bedMin);

        Calendar calendar = java.util.Calendar.getInstance();
        // Same rollover as in setSleepTime; for example, 23:50 plus 5 h 0 gives 04:50.
        calendar.set(java.util.Calendar.HOUR_OF_DAY, Integer.parseInt(bedHour) + Integer.parseInt(sleepHour));
        calendar.set(java.util.Calendar.MINUTE, Integer.parseInt(bedMin) + Integer.parseInt(sleepMin));
        Date time = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        upTime = format.format(time);
        editTime3Text.setText(upTime);
    }

    @Override
    public void initTime() {
        initPickerView();
        optionsPickerView.setTitle("选择提示时间");

        time = editTime4Text.getText().toString();

        hourList.clear();
        minList.clear();
        hourList.add("不提示");
        hourList.add("10分钟");
        hourList.add("20分钟");
        hourList.add("30分钟");
        hourList.add("60分钟");
        // A single column, with no second-level list.
        optionsPickerView.setPicker(hourList, null, false);
        String options1Items = "";
        // The shown text holds only the number, so "分钟" is appended to find its label. For
        // example, "30" becomes "30分钟", which is at index 3.
        if (!time.equals("不提示")) {
            options1Items = time + "分钟";
        } else {
            options1Items = "不提示";
        }

        optionsPickerView.setLabels("", "");
        optionsPickerView.setCyclic(false);

        optionsPickerView.setSelectOptions(hourList.indexOf(options1Items));

        optionsPickerView.show();
    }

    @Override
    public void setTime(int hour, int min) {
        String add = hourList.get(hour);
        if (!add.equals("不提示")) {
            editTime4Text2.setVisibility(View.VISIBLE);
            editTime4Text.setVisibility(View.VISIBLE);
            editTime4Text1.setText("上床前");
            // Strips the two-character minute suffix, so "30分钟" becomes "30".
            add = add.substring(0, add.length() - 2);
            time = add;
            editTime4Text.setText(add);
        } else {
            editTime4Text2.setVisibility(View.GONE);
            editTime4Text.setVisibility(View.GONE);
            editTime4Text1.setText("不提示");
            editTime4Text.setText("不提示");
            // "0" is the value sent for no reminder, matching how initHttpTime reads hasalarm.
            time = "0";
        }
    }

    @Override
    public void showCanNotEdit() {
        showToast("起床时间不能编辑哦~");
    }

    @Override
    public void editSucceed() {
        // Posts the update event before closing the screen.
        EventBus.getDefault().post(new EventBusModel("updata_main_is_set", ""));
        removeActivity(this);
    }

    @Override
    public void initHttpTime(EditTimeModel model) {
        // sleeplength holds the hours at index 0 and the minutes at index 1.
        editTime1Text1.setText(model.sleeplength.get(0));
        editTime1Text2.setText(model.sleeplength.get(1));
        sleepHour = model.sleeplength.get(0);
        sleepMin = model.sleeplength.get(1);
        isedit = model.isedit;
        // "N" shows the locked icon; any other value shows the arrow.
        if (isedit.equals("N")) {
            editTime1Img.setImageResource(R.drawable.no_setting_suo);
        } else {
            editTime1Img.setImageResource(R.drawable.jiantou_right_zi);
        }


        if (model.sleeplength.get(1).equals("0")) {
            editTime1Text2.setVisibility(View.GONE);
            editTime1Text3.setVisibility(View.GONE);
        } else {
            editTime1Text2.setVisibility(View.VISIBLE);
            editTime1Text3.setVisibility(View.VISIBLE);
        }

        String[] bedTime = model.bedtime.split(":");
        bedHour = bedTime[0];
        bedMin = bedTime[1];
        editTime2Text.setText(model.bedtime);
        editTime3Text.setText(model.uptime);
        // A hasalarm of "0" means no reminder; other values are minutes and are shown as they are.
        if (!model.hasalarm.equals("0")) {
            editTime4Text2.setVisibility(View.VISIBLE);
            editTime4Text.setVisibility(View.VISIBLE);
            editTime4Text.setText(model.hasalarm);
        } else {
            editTime4Text2.setVisibility(View.GONE);
            editTime4Text.setVisibility(View.GONE);
            editTime4Text.setText("不提示");
            editTime4Text1.setText("不提示");
        }
        // Seeding time and upTime from the loaded model means that pressing OK without any edits
        // sends the loaded values back.
        time = model.hasalarm;
        upTime = model.uptime;
    }

    private void initPickerView() {
        // A new picker is built for each edit, so titles, labels and lists start fresh.
        optionsPickerView = new OptionsPickerView<>(this);

        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                //返回的分别是三个级别的选中位置
                switch (status) {
                    case 1:
                        editTimePresenter.affirmSleepTime(options1, options2);
                        break;
                    case 2:
                        editTimePresenter.affirmBedTime(options1, options2);
                        break;
                    case 3:
                        editTimePresenter.affirmTime(options1, options2);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.edit_tiem_click1, R.id.edit_tiem_click2, R.id.edit_tiem_click3, R.id.edit_tiem_click4, R.id.edit_time_ok_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_tiem_click1:
                // The status for the sleep picker is set in initSleepTime, not here.
                editTimePresenter.editSleepTime();
                break;
            case R.id.edit_tiem_click2:
                status = 2;
                editTimePresenter.editBedTime();
                break;
            case R.id.edit_tiem_click3:
                // No picker is opened for this row; the wake time is derived from the bed time and
                // the sleep length.
                editTimePresenter.editGetUpTime();
                break;
            case R.id.edit_tiem_click4:
                status = 3;
                editTimePresenter.editTime();
                break;
            case R.id.edit_time_ok_click:
                Map<String, Object> map = new HashMap<>();
                List<String> timeList = new ArrayList<>();
                timeList.add(sleepHour);
                timeList.add(sleepMin);
                map.put("bedtime", bedHour + ":" + bedMin);
                map.put("uptime", upTime);
                // sleeplength is sent as a JSON array string such as ["7","30"], and hasalarm as
                // minutes or "0".
                map.put("sleeplength", JSON.toJSONString(timeList));
                map.put("hasalarm", time);
                editTimePresenter.sendTime(map, this);
                break;
        }
    }
}
