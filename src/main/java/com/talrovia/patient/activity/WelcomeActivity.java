/*
 * Decides which screen to open at launch, going by the login values saved in UserSPUtil. When both
 * user_id and utoken are present, it rebuilds the App user data, connects chat with the stored
 * token and asks the view model for the launch advert. Otherwise it treats the run as a first
 * entry. It checks location, wipes the stored preferences and requests first-entry user data, and
 * asks for the advert only once that succeeds. Both paths meet in the advert observer, which reads
 * isFirstEnter to choose between FirstLoadingActivity, an advert screen, a page picked by the
 * intent action, or MainActivity.
 */
package com.talrovia.patient.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.RecordMedicineActivity;
import com.talrovia.patient.MVP.activity.SleepDiaryActivity;
import com.talrovia.patient.MVP.activity.TrainVideoListActivity;
import com.talrovia.patient.MVP.viewmodel.FirstEnterViewModel;
import com.talrovia.patient.MVP.viewmodel.Result;
import com.talrovia.patient.R;
import com.talrovia.patient.chat.LinkRong;
import com.talrovia.patient.model.LoadAdvertModel;
import com.talrovia.patient.model.StatusModel;
import com.talrovia.patient.model.UserData;
import com.talrovia.patient.packagelv.activity.MusicNew2Activity;
import com.talrovia.patient.statistics.StatisticsHttpUtils;
import com.talrovia.patient.utils.ShortcutUtils;
import com.talrovia.patient.utils.UserSPUtil;
import com.talrovia.patient.view.dialog.AlertDialog;

public class WelcomeActivity extends AppCompatActivity {


    private FirstEnterViewModel viewModel;

    /**
     * Optional push payload from the launch intent, forwarded only to MainActivity or
     * SecondLoadingActivity.
     */
    String pushStr;
    /**
     * Set in initView before any advert request is made, so the advert observer always sees the
     * right path when it fires.
     */
    private boolean isFirstEnter = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    protected void initView() {
        pushStr = getIntent().getStringExtra("pushStr");
        viewModel = ViewModelProviders.of(this).get(FirstEnterViewModel.class);

        // Registered before either path asks for the advert, so the result of getLoadAdvert is
        // delivered here.
        viewModel.loadAdvertModelMutableLiveData.observe(this, new Observer<LoadAdvertModel>() {
            @Override
            public void onChanged(LoadAdvertModel loadAdvertModel) {
                if (null != loadAdvertModel) {
                    // A first entry shows FirstLoadingActivity with the leader data and skips the
                    // action routing and the shortcut setup.
                    if (isFirstEnter) {
                        FirstLoadingActivity.start(WelcomeActivity.this, loadAdvertModel.leader);
                        finish();
                        overridePendingTransition(R.anim.splash_in, R.anim.splash_out);
                    } else {
                        handLoadAdvertData(loadAdvertModel);
                    }

                } else {
                    Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                    if (null != pushStr)
                        intent.putExtra("pushStr", pushStr);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.splash_in, R.anim.splash_out);
                }
            }
        });

        new StatisticsHttpUtils();
        StatusModel.getInstance().setDead(false);

        String userId = UserSPUtil.getString("user_id");
        String utoken = UserSPUtil.getString("utoken");
        String islogin = UserSPUtil.getString("islogin");

        // Counts as logged in only when both user_id and utoken are non-empty; islogin is passed
        // along but plays no part in the check.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(utoken)) {//已登录
            isFirstEnter = false;

            String rongKey = UserSPUtil.getString("rongkey");
            String rongToken = UserSPUtil.getString("rongtoken");
            String nickname = UserSPUtil.getString("nickname");
            String remarkName = UserSPUtil.getString("remarkName");

            // Resets the stored killSelf flag to false on every logged-in launch.
            UserSPUtil.put("killSelf", false);


            App.setUserData(new UserData(userId, utoken, rongKey, rongToken, islogin, nickname, remarkName));
            //连接融云
            new LinkRong().connect(rongToken);
            // Answered through the observer above while isFirstEnter is false, so it leads to
            // handLoadAdvertData.
            viewModel.getLoadAdvert();
        } else {
            isFirstEnter = true;
            //没登录,说明是首次进入
            quanxian();

            // Wipes every entry in UserSPUtil's preferences with a synchronous commit. Partial
            // leftovers, such as a user_id with no utoken, are dropped before first-entry data is
            // requested.
            SharedPreferences.Editor editor = UserSPUtil.getSharedPreference().edit();
            editor.clear();
            editor.commit();

            firstEnter();
        }
    }


    /**
     * Maps a null action to an empty string, because a switch on a null String throws
     * NullPointerException; the empty string then matches no case.
     */
    private String getAction() {
        String action = getIntent().getAction();
        if (action == null) {
            action = "";
        }
        return action;
    }

    /**
     * Action strings matched against the launch intent's action in handLoadAdvertData to open a
     * page directly.
     */
    public static final String ACTION_RELAX_MUSIC = "ACTION_RELAX_MUSIC";
    public static final String ACTION_SLEEP_DIARY = "ACTION_SLEEP_DIARY";
    public static final String ACTION_MEDICINE_DIARY = "ACTION_MEDICINE_DIARY";
    public static final String ACTION_CBTI_VIDEO = "ACTION_CBTI_VIDEO";

    /**
     * Registers the user-data observer before triggering the fetch. A null result is ignored and
     * SUCCESS moves on to the advert request. ERROR shows a no-network dialog whose button
     * finishes the activity, and any other status does nothing.
     */
    private void firstEnter() {
        viewModel.getUserDataLiveData().observe(this, new Observer<Result<UserData>>() {
            @Override
            public void onChanged(Result<UserData> result) {
                if (null == result) {
                    return;
                }

                switch (result.status) {
                    case SUCCESS:
                        //获取开启广告
                        viewModel.getLoadAdvert();
                        break;
                    case ERROR:
                        new AlertDialog(WelcomeActivity.this, 0).builder()
                                .setMsg("没有连接网络，请联网后重试")
                                .setNegativeButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {//结束页面
                                        finish();
                                    }
                                }).show();
                        break;
                }
            }
        });

        viewModel.getFirstEnterUserData();
    }


    /**
     * Only an exact, case-sensitive "Y" opens SecondLoadingActivity with the advert and pushStr;
     * anything else, including null or empty, falls through to action routing.
     */
    private void handLoadAdvertData(LoadAdvertModel loadAdvertModel) {
        if (!TextUtils.isEmpty(loadAdvertModel.hasadv) && loadAdvertModel.hasadv.equals("Y")) {
            SecondLoadingActivity.start(WelcomeActivity.this, loadAdvertModel.advert,pushStr);
            finish();
            overridePendingTransition(R.anim.splash_in, R.anim.splash_out);
        } else {

            //跳转到指定页面
            Intent intent;

            // Routing takes two steps, from action string to an index from -1 to 3 and from index
            // to activity. For example, ACTION_SLEEP_DIARY becomes 1 and opens SleepDiaryActivity,
            // while an empty or unknown action stays -1 and opens MainActivity.
            int actionType = -1;
            switch (getAction()) {
                case ACTION_RELAX_MUSIC:
                    actionType = 0;
                    break;
                case ACTION_SLEEP_DIARY:
                    actionType = 1;
                    break;
                case ACTION_MEDICINE_DIARY:
                    actionType = 2;
                    break;
                case ACTION_CBTI_VIDEO:
                    actionType = 3;
                    break;
            }
            switch (actionType) {
                case 0:
                    intent = new Intent(WelcomeActivity.this, MusicNew2Activity.class);
                    break;
                case 1:
                    intent = new Intent(WelcomeActivity.this, SleepDiaryActivity.class);
                    break;
                case 2:
                    intent = new Intent(WelcomeActivity.this, RecordMedicineActivity.class);
                    break;
                case 3:
                    intent = new Intent(WelcomeActivity.this, TrainVideoListActivity.class);
                    break;
                default:
                    intent = new Intent(WelcomeActivity.this, MainActivity.class);
                    // pushStr is forwarded only on the MainActivity branch; the four direct pages
                    // do not receive it.
                    if (null != pushStr)
                        intent.putExtra("pushStr", pushStr);
                    break;
            }

            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.splash_in, R.anim.splash_out);


            // Launcher shortcuts exist from API 25 (N_MR1), so older devices skip this; it runs
            // only on this no-advert branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                ShortcutUtils.addLauncherShortcuts(this);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private LocationManager lm;

    /**
     * Runs only on first entry. If GPS is off, it shows a toast and opens the location settings
     * screen with request code 1315. If GPS is on and fine location is not granted, it requests
     * permission with code 1, which matches LOCATION_CODE below.
     */
    public void quanxian() {
        lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean isOpen = false;
        isOpen = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        //如果GPS不可用
        if (!isOpen) {
            Log.e("BRG", "系统检测到未开启GPS定位服务");
            Toast.makeText(this, "系统检测到未开启GPS定位服务", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 1315);
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                Log.e("BRG", "没有权限");
                // 申请一个（或多个）权限，并提供用于回调返回的获取码（用户定义）
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            }
        }
    }

    private static final int LOCATION_CODE = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case LOCATION_CODE:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "定位权限被禁止，相关功能无法使用！", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
