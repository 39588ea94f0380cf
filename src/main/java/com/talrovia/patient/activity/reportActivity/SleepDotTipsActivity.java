/*
 * Shows a fixed Chinese tip text under a title taken from the intent. The layout comes from
 * getContentLayoutRes, the text is set in initView, and initHttpData loads nothing.
 */
package com.talrovia.patient.activity.reportActivity;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.talrovia.patient.R;

public class SleepDotTipsActivity extends com.talrovia.patient.activity.BaseActivity {

    @BindView(R.id.tips_textview)
    TextView tipsTextView;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_sleepdot_tips;
    }

    @Override
    protected void initView() {
        // The "extra_title" extra is used when present; an empty or missing title falls back to
        // the app name.
        String title = getIntent().getStringExtra("extra_title");
        if (!TextUtils.isEmpty(title)) {
            setMyTitle(title);
        } else {
            setMyTitle(getString(R.string.app_name));
        }

        tipsTextView.setText("将朋友晚安纽扣夹在枕头的左/右上角，轻摇数次确保不会掉落。\n" +
                             "朋友晚安纽扣将在设置的时间段内监测你的睡眠");
    }


    @Override
    protected void initHttpData() {

    }
}
