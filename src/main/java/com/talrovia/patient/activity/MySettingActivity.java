/*
 * Settings screen with rows for address management, usage rules, about, a switch/login row and a
 * logout row. initView reads App.getUserData().isLogin() once to set the login row's text and to
 * show the logout row only when logged in. A confirmed logout requests
 * FirstEnterViewModel.getFirstEnterUserData and follows its LiveData: loading shows the spinner,
 * success posts "updata_all_fr" and removes this activity, and error shows a retry message. The
 * switch row starts LoginUtil.login with "switch" and closes this screen.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.viewmodel.FirstEnterViewModel;
import com.talrovia.patient.MVP.viewmodel.Result;
import com.talrovia.patient.R;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.UserData;
import com.talrovia.patient.utils.LoginUtil;
import com.talrovia.patient.view.LoadingView;
import com.talrovia.patient.view.dialog.AlertDialog;

import de.greenrobot.event.EventBus;

/**
 * 首页-我的-设置
 *
 */

public class MySettingActivity extends BaseActivity {
    /**
     * Bound to R.id.switch_layout; clicks on it lead to firstEnter.
     */
    @BindView(R.id.switch_layout)
    RelativeLayout bt_exit_login;
    @BindView(R.id.logout_layout)
    RelativeLayout logout_layout;
    @BindView(R.id.login_text)
    TextView login_text;
    @BindView(R.id.loading_view)
    LoadingView loading_view;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_my_setting;
    }

    @Override
    protected void initHttpData() {
    }

    @Override
    protected void initView() {
        setStatueBarColor("#FFFFFF");
        setMyTitle("设置");
        // 判断当前是否是登录状态
        boolean isLogin = App.getUserData().isLogin();
        // When logged in, login_text keeps the text from the layout.
        if (!isLogin) {
            login_text.setText("登录");
        }
        logout_layout.setVisibility(isLogin ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.logout_layout, R.id.rl_use_std, R.id.rl_address, R.id.rl_about, R.id.switch_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_address:// 地址管理
                // Checks login at click time through getIslogin() equal to "Y"; otherwise it
                // starts LoginUtil.login with the code "45".
                if (App.getUserData().getIslogin().equals("Y")) {
                    Intent intent1 = new Intent(getApplicationContext(), MarketAdressListActivity.class);
                    intent1.putExtra("isMine", true);
                    startActivity(intent1);
                } else {
                    LoginUtil.login(getApplicationContext(), "45", false);
                }
                break;
            case R.id.rl_use_std:// 使用准则
                startActivity(UserAgreeActivity.class);
                break;

            case R.id.rl_custom_tel:// 客服热线
                CommentUtil.callCustomTel(this);
                break;

            case R.id.rl_about:// 关于
                startActivity(AboutActivity.class);
                break;

            case R.id.switch_layout:// 退出后跳转登录页
                firstEnter();
                break;

            case R.id.logout_layout:// 退出账号
                // logout runs only from the confirm button of this dialog.
                new AlertDialog(this, 0).builder().setMsg("是否确定退出?")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                logout();
                            }
                        })
                        .setNegativeButton("取消", null).show();
                break;
        }
    }

    /**
     * 退出账号
     *
     */
    private void logout() {
        // ViewModelProviders.of on this activity returns the same ViewModel on every call, so
        // repeated logout confirmations share one LiveData.
        FirstEnterViewModel firstEnterViewModel = ViewModelProviders.of(MySettingActivity.this).get(FirstEnterViewModel.class);
        // When an observer from an earlier attempt is still attached, only a new request is
        // started; adding a second observer would make every result handled twice.
        if (firstEnterViewModel.getUserDataLiveData().hasObservers()) {
            firstEnterViewModel.getFirstEnterUserData();
            return;
        }
        firstEnterViewModel.getUserDataLiveData().observe(this, new Observer<Result<UserData>>() {
            @Override
            public void onChanged(Result<UserData> result) {
                // A null result is ignored and leaves the spinner as it is.
                if (result == null) {
                    return;
                }
                switch (result.status) {
                    case LOADING:
                        loading_view.showImmediate();
                        break;
                    case SUCCESS:
                        loading_view.hide();
                        EventBus.getDefault().post(new EventBusModel("updata_all_fr", ""));
                        removeActivity(MySettingActivity.this);
                        break;
                    case ERROR:
                        loading_view.hide();
                        new AlertDialog(MySettingActivity.this, 0).builder().
                                setMsg("退出账号遇到了一些问题, 请稍候重试").
                                setNegativeButton("确定", null).show();
                        break;
                }
            }
        });
        // The request starts only after the observer is attached, so the LOADING state is seen and
        // the spinner appears.
        firstEnterViewModel.getFirstEnterUserData();
    }

    /*首次进来*/
    private void firstEnter() {
        // Starts login with the "switch" code, then removes this activity; the transition override
        // comes after both so splash_in and splash_out apply to this change of screen.
        LoginUtil.login(MySettingActivity.this, "switch", false);
        removeActivity(this);
        //页面切换动画
        overridePendingTransition(R.anim.splash_in, R.anim.splash_out);
    }
}
