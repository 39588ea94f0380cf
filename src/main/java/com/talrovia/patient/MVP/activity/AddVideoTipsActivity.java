/*
 * Lets the user write a text entry and send it, with the "type" extra from the launching intent,
 * through CbtTrendViewModel.addCbtTrend. initView reads the extra and adds a send action to the
 * title bar, and initHttpData gets the view model and observes its addCbtTrend LiveData. Tapping
 * send shows a progress dialog and starts the request. The observer closes the dialog and either
 * finishes with RESULT_OK or stays open after a failure toast. The send handler reads viewModel,
 * so initHttpData must have run before the first tap.
 */
package com.talrovia.patient.MVP.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.talrovia.patient.MVP.viewmodel.CbtTrendViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;

import xyz.bboylin.universialtoast.UniversalToast;

public class AddVideoTipsActivity extends BaseActivity {
    @BindView(R.id.et_add_tips)
    EditText etAddTips;

    private CbtTrendViewModel viewModel;
    /**
     * Read once in initView and passed unchanged with every send; it is null if the launcher set
     * no such extra.
     */
    private String type;

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        setMyTitle("撰写心得");
        getMyTitleBarView().setRightText("发送", Color.parseColor("#333333"), 12, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tips = etAddTips.getText().toString();
                // Only zero-length text is rejected: "  " has length 2 and is sent.
                if (TextUtils.isEmpty(tips)) {
                    UniversalToast.makeText(AddVideoTipsActivity.this, "内容不能为空", UniversalToast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).showWarning();
                } else {
                    showProgressDialog();
                    viewModel.addCbtTrend(type, tips);
                }
            }
        });
    }

    @Override
    protected void initHttpData() {
        viewModel = ViewModelProviders.of(this).get(CbtTrendViewModel.class);
        viewModel.addCbtTrend.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String peoplesBeans) {
                dismissProgressDialog();
                if (peoplesBeans != null) {
                    UniversalToast.makeText(AddVideoTipsActivity.this, "发送成功", UniversalToast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).showSuccess();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    UniversalToast.makeText(AddVideoTipsActivity.this, "发送失败", UniversalToast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).showError();
                }
            }
        });
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_add_video_tips;
    }
}
