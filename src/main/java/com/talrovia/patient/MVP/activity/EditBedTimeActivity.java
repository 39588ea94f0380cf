/*
 * Screen for choosing a bed time and whether the clock notification is on, backed by
 * EditBedTimePresenter. initView builds an hour wheel and a five-minute wheel and then creates the
 * presenter. The presenter fills the view through setBedTime and setClockNotificationEnabled and
 * reads it back through getHour, getMinute and isClockNotificationEnabled. Leaving by the title
 * back button or the hardware back key goes through checkSaveBedTime. showSaveTimePrompt offers a
 * save-or-discard dialog that is reused across calls.
 */
package com.talrovia.patient.MVP.activity;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.talrovia.patient.MVP.presenter.EditBedTimePresenter;
import com.talrovia.patient.MVP.presenter.EditBedTimePresenterImpl;
import com.talrovia.patient.MVP.view.EditBedTimeView;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.constant.AlarmNotificationConstant;
import com.talrovia.patient.view.dialog.AlertDialog;
import com.talrovia.patient.view.optionspickerview.OptionsPickerLayout;
import com.talrovia.patient.view.titlebar.MyTitleBarViewWithLine;

import java.util.ArrayList;
import java.util.Locale;

public class EditBedTimeActivity extends BaseActivity implements EditBedTimeView{
    private static final String TAG = EditBedTimeActivity.class.getSimpleName();

    @BindView(R.id.checkbox_clock_notification)
    SwitchButton checkbox_clock_notification;
    @BindView(R.id.options_picker_layout)
    OptionsPickerLayout options_picker_layout;
    @BindView(R.id.tv_note_1)
    TextView tv_note_1;
    @BindView(R.id.edit_time_titile)
    MyTitleBarViewWithLine title;
    /**
     * Hour labels "00" to "23", so picker index 0 maps straight to hour 0.
     */
    private ArrayList<String> hourList;
    /**
     * Minute labels in five-minute steps, "00" to "55": twelve entries.
     */
    private ArrayList<String> mins;
    /**
     * Second-column data with one entry per hour, and every entry is the same mins list.
     */
    private ArrayList<ArrayList<String>> minList;

    private EditBedTimePresenter presenter;
    private AlertDialog promptDialog;

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void initView() {
        hideTitleBar();
        setStatueBarColor("#26244d");
        title.setTittle("调整上床时间");
        title.setBackgroundColor(Color.parseColor("#26244d"));
        // Back from the title bar goes through the presenter instead of closing the screen
        // directly.
        title.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.checkSaveBedTime();
            }
        });
        // The wheels are built before the presenter exists, so hourList and mins are already
        // filled if presenter.initView calls setBedTime or the getters.
        initOptionsView();
        presenter = new EditBedTimePresenterImpl(this);
        presenter.initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            presenter.checkSaveBedTime();
            // Returning true consumes the back press, so the activity does not finish by default.
            // Other keys and key-up events fall through to the superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.btn_save_time)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_save_time:
                presenter.saveBedTime();
                // The flag is cleared after the save call has been issued.
                AlarmNotificationConstant.isSet = false;
                break;
        }
    }

    @Override
    protected boolean shouldUseWhiteStatus() {
        return false;
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        // presenter is only assigned in initView, so this relies on initView having run first.
        presenter.initHttpData(this);
    }

    private void initTextSize() {
        enlargeTextSize(tv_note_1, 2, 1.3846154f);
    }

    /**
     * Scales the first startIndex characters by proportion. For example, startIndex 2 on a
     * ten-character text enlarges characters 0 and 1, while on a one-character text endIndex is
     * clamped to 1. A startIndex of zero or less leaves the text unchanged.
     */
    private void enlargeTextSize(TextView textView, int startIndex, float proportion) {
        if (startIndex <= 0) {
            return;
        }

        int endIndex = Math.min(startIndex, textView.length());

        String text = textView.getText().toString();

        SpannableString text_sp = new SpannableString(text);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(proportion);
        text_sp.setSpan(sizeSpan, 0, endIndex, 0);
        textView.setText(text_sp);
    }


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_edit_bed_time;
    }

    private void initOptionsView() {
        options_picker_layout.setEmptyMiddleBg();


        hourList = new ArrayList<>();
        minList = new ArrayList<>();
        mins = new ArrayList<>();
        for (int i = 0; i < 60; i+=5) {
            // Labels are zero-padded so they match strings such as "05" passed to setBedTime.
            mins.add(String.format(Locale.getDefault(), "%02d", i));
        }
        for (int i = 0; i < 24; i++) {
            hourList.add(String.format(Locale.getDefault(), "%02d", i));
            minList.add(mins);
        }
        options_picker_layout.setPicker(hourList, minList, false);
        options_picker_layout.setCyclic(false);
        // The default selection is 22:30, which is index 22 in hourList and index 6 in mins.
        options_picker_layout.setSelectOptions(hourList.indexOf("22"), mins.indexOf("30"));
    }

    @Override
    public void setBedTime(String hour, String minute) {
        // The values must match the labels exactly. A minute off the five-minute grid, such as
        // "07", is not in mins, so indexOf yields -1.
        options_picker_layout.setSelectOptions(hourList.indexOf(hour), mins.indexOf(minute));
    }

    @Override
    public void setClockNotificationEnabled(boolean enabled) {
        checkbox_clock_notification.setChecked(enabled);
    }

    @Override
    public String getHour() {
        // Column 0 is the hour wheel and column 1 the minute wheel; the selected index is mapped
        // back to its label.
        return hourList.get(options_picker_layout.getCurrentItemIndex(0));
    }

    @Override
    public String getMinute() {
        return mins.get(options_picker_layout.getCurrentItemIndex(1));
    }

    @Override
    public boolean isClockNotificationEnabled() {
        return checkbox_clock_notification.isChecked();
    }

    @Override
    public void showSaveTimePrompt() {
        // The dialog is created once and shown again on later calls.
        if (promptDialog == null) {
            promptDialog = createPromptDialog();
        }
        promptDialog.show();
    }

    private AlertDialog createPromptDialog() {
        AlertDialog alertDialog = new AlertDialog(this, 0)
                .builder()
                .setMsg("上床提醒设置已经修改, 是否保存?")
                .setCancelable(false)
                .setPositiveButton("保存", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.saveBedTime();
                    }
                })
                .setNegativeButton("放弃", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        return alertDialog;
    }
}
