/*
 * Shows the about screen: a white status bar, a fixed title, the app name with its version read at
 * runtime, and rows that open the user agreement or start a customer service call.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;
import com.talrovia.patient.view.LoadingView;

public class AboutActivity extends BaseActivity{

    @BindView(R.id.tv_app_name)
    TextView tv_app_name;
    @BindView(R.id.bt_exit_login)
    Button bt_exit_login;
    @BindView(R.id.btn_logout)
    View btn_logout;
    @BindView(R.id.loading_view)
    LoadingView loading_view;

    @Override
    protected void initView() {

        setStatueBarColor("#FFFFFF");

        setMyTitle("关于我们");

        // The version comes from CommentUtil.getAppVersionName at each initView, so the label
        // follows whichever build is installed.
        tv_app_name.setText("朋友晚安 V"+CommentUtil.getAppVersionName(AboutActivity.this));

    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_about;
    }

    @Override
    protected void initHttpData() {

    }

    @OnClick({R.id.rl_use_std, R.id.rl_custom_tel, R.id.img_logo_icon})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. Ids without a case here do nothing.
        switch (view.getId()) {
            case R.id.rl_custom_tel:
                CommentUtil.callCustomTel(AboutActivity.this);
                break;
            case R.id.rl_use_std:
                startActivity(UserAgreeActivity.class);//用户协议
                break;
        }
    }
}
