/*
 * Runs a phone-number login. getSmsCode posts a hashed device id and the phone number to the SMS
 * endpoint and notifies the view when the code is "200". login posts device details, the stored
 * user id and the SMS code, showing a loading dialog until the request finishes. On success it
 * connects the chat service with the returned token, replaces the app-wide UserData, saves the
 * tokens to preferences and lets the view choose the next screen. It then posts EventBus events
 * keyed by loginfrom; headpic and othername are filled just before that step because the live-room
 * case reads them. The view passed in must also be a Context, since the constructor casts it to
 * build the dialog.
 */
package com.talrovia.patient.MVP.presenter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import cn.rongcloud.chatroomdemo.ChatroomKit;
import cn.rongcloud.chatroomdemo.utils.CommonUtils;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.view.LoginView;
import com.talrovia.patient.R;
import com.talrovia.patient.chat.LinkRong;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.LoginDataModel;
import com.talrovia.patient.model.UserData;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.LoginUtil;
import com.talrovia.patient.utils.SafeUtils;
import com.talrovia.patient.utils.UserSPUtil;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.yanzhenjie.nohttp.rest.Response;

import de.greenrobot.event.EventBus;

import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

import xyz.bboylin.universialtoast.UniversalToast;

public class LoginPresenterImpl implements LoginPresenter {

    private static final String TAG = "LoginPresenterImpl";

    private LoginView loginView;
    private String headpic;
    private String othername;

    /**
     * Captured once at construction; login sends this object's user id, so a later App.setUserData
     * does not change what this field holds.
     */
    private UserData userData = App.getUserData();
    /**
     * Shown at the start of login and dismissed in its onFinish callback.
     */
    private QMUITipDialog loadingDialog;

    public LoginPresenterImpl(LoginView loginView) {
        this.loginView = loginView;
        loadingDialog = new QMUITipDialog.Builder(((Context) loginView))
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载...")
                .create();
    }

    @Override
    public void getSmsCode(final Context context, String phone) {
        HttpUtils httpUtils = new HttpUtils(context);
        httpUtils.setHandleError(true, context);
        Map<String, String> map = new HashMap<>();
        // The device id is sent as an MD5 hash, and login sends it the same way.
        map.put("deviceid", SafeUtils.MD5(CommentUtil.getDeviceId(App.getInstance())));
        map.put("username", phone);
        httpUtils.request("https://api.example:8080/patient/Login/sms", map, new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String dataJson, String code, String msg) {
                // The code is compared as the string "200"; any other code shows a retry toast,
                // while onFailed shows a network toast instead.
                if (code.equals("200")) {
                    loginView.onGetSmsCodeSuccess();
                } else {
                    UniversalToast.makeText(context, "获取验证码失败,请稍后重新获取", Toast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).show();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                UniversalToast.makeText(context, "获取失败，请检测您的网络", Toast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).show();
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    @Override
    public void login(final Context context, String smsCode, final String loginfrom) {
        loadingDialog.show();

        HttpUtils httpUtils = new HttpUtils(context);
        httpUtils.setHandleError(false, context);
        Map<String, String> map = new HashMap<>();
        map.put("deviceid", SafeUtils.MD5(CommentUtil.getDeviceId(App.getInstance())));
        map.put("appversion", CommentUtil.getAppVersionName(App.getInstance()));
        map.put("systemversion", CommentUtil.getSystemVersion());
        map.put("devicemodel", CommentUtil.getSystemModel());
        map.put("systemtype", "android");
        map.put("userid", userData.getUserid());
        map.put("smscode", smsCode);
        map.put("loginfrom", loginfrom);

        // Registers LoginDataModel as the parse type, matching the Callback<LoginDataModel> below,
        // so onSucceed receives a typed model.
        httpUtils.setFastParseJsonType(1, LoginDataModel.class);
        httpUtils.request("https://api.example:8080/patient/Login/login", map, new Callback<LoginDataModel>() {

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String dataJson, String code, LoginDataModel loginDataModel) {

                if (code.equals("200")) {

                    // For the "switch" source, existing data is cleared and the main screen is
                    // told to close before the new UserData and preferences are written below.
                    if (CommentUtil.isEquals(loginfrom, "switch")) {
                        LoginUtil.clearDataReLogin();
                        EventBus.getDefault().post(new EventBusModel("close_main_activity", ""));
                    }

                    // Uses the token from the response, before the global user data has been
                    // replaced.
                    new LinkRong().connect(loginDataModel.getRongtoken());

                    String isdoctor = loginDataModel.getIsdoctor();//是否医生
                    String isevaluate = loginDataModel.getIsevaluate();//是否已评测

                    Log.d(TAG, "onSucceed::userId:" + loginDataModel.getUserid());
                    Log.d(TAG, "onSucceed::loginDataModel:" + loginDataModel.toString());

                    // Posted after setUserData, so any subscriber that reads App.getUserData sees
                    // the new user.
                    App.setUserData(new UserData(loginDataModel.getUserid(), loginDataModel.getUtoken(),
                            loginDataModel.getRongkey(), loginDataModel.getRongtoken(), loginDataModel.getIslogin(),
                            loginDataModel.getNickname(), loginDataModel.getRemarkName()));
                    EventBus.getDefault().post(new EventBusModel("updata_all_fr", ""));

                    //保存个人信息
                    UserSPUtil.put("user_id", loginDataModel.getUserid());
                    // Only ids, tokens and the login flag are persisted; the "rongkey" stored here
                    // is read back for the live-room case in eventBusToDo.
                    UserSPUtil.put("utoken", loginDataModel.getUtoken());
                    UserSPUtil.put("rongkey", loginDataModel.getRongkey());
                    UserSPUtil.put("rongtoken", loginDataModel.getRongtoken());
                    UserSPUtil.put("islogin", loginDataModel.getIslogin());

                    //判断跳转页面
                    Log.d(TAG, "onSucceed::isdoctor:" + isdoctor + ",isevaluate:" + isevaluate);
                    // Only isdoctor "Y" with isevaluate "N" goes to the evaluation path; "Y"/"Y"
                    // or "N"/"N" go to otherLoginJudge, and loginSuccessCommenHandling runs in
                    // both cases.
                    if (isdoctor.equals("Y") && isevaluate.equals("N")) {
                        //是医生但未评测
                        loginView.isDoctorAndNotEvaluate(loginDataModel);
                    } else {
                        loginView.otherLoginJudge();
                    }

                    loginView.loginSuccessCommenHandling(loginDataModel);

                    // Must be assigned before eventBusToDo, because the "37" case reads both
                    // fields.
                    othername = loginDataModel.getOthername();
                    headpic = loginDataModel.getHeadpic();
                    eventBusToDo(context, loginfrom);
                } else {
                    // A server message, when present, is appended to the failure toast; an empty
                    // one leaves the plain failure text.
                    String msg = JsonUtils.getMsg(dataJson);
                    if (TextUtils.isEmpty(msg)) {
                        UniversalToast.makeText(context, "登录失败", Toast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).show();
                    } else {
                        UniversalToast.makeText(context, "登录失败，" + msg, Toast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).show();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {
                loadingDialog.dismiss();
            }

        });
    }

    /**
     * Maps the login source to one event; several sources share an event (4, 5, 6 and 33 refresh
     * doctor info; 14 and 29 both finish the community login), and unknown sources post nothing.
     * loginfrom must be non-null because the switch is on a String.
     */
    private void eventBusToDo(Context context, String loginfrom) {
        Log.d(TAG, "eventBusToDo: loginfrom=" + loginfrom);
        //登录成功之后根据登录来源发送对应事件
        switch (loginfrom) {
            case "4":
            case "5":
            case "6":
            case "33":
                EventBus.getDefault().post(new EventBusModel("refresh_doctor_info", ""));
                break;
            case "9":
                EventBus.getDefault().post(new EventBusModel("update_Evaluated", ""));
                break;
            case "7":
                EventBus.getDefault().post(new EventBusModel("finish_buy_video", ""));
                break;
            case "14":
                EventBus.getDefault().post(new EventBusModel("finish_login_community", ""));
                break;
            case "15":
                EventBus.getDefault().post(new EventBusModel("finish_buy_activity", ""));
                break;
            case "17":
                EventBus.getDefault().post(new EventBusModel("finish_login_challenge", ""));
                break;
            case "41":
                EventBus.getDefault().post(new EventBusModel("buy_music_finish", ""));
                break;
            case "42":
                EventBus.getDefault().post(new EventBusModel("discover_pk_login_success", ""));
                break;
            case "44":
                EventBus.getDefault().post(new EventBusModel("train_video_login_success", ""));
                break;
            case "29":
                EventBus.getDefault().post(new EventBusModel("finish_login_community", ""));
                break;
            case "39":
                EventBus.getDefault().post(new EventBusModel("appointment_web_login_success", ""));
                break;
            case "34":
                EventBus.getDefault().post(new EventBusModel("web_vip_login_success", ""));
                break;
            case "37": //从直播间登录，需更新聊天室当前用户信息
                // An empty headpic falls back to the my_dark drawable; the chat user is built from
                // the saved rongkey and othername, before the live-room success event is posted.
                Uri uri = TextUtils.isEmpty(headpic) ? CommonUtils.getUri(context, R.drawable.my_dark) : Uri.parse(headpic);
                ChatroomKit.setCurrentUser(new UserInfo(UserSPUtil.getString("rongkey"), othername, uri));
                EventBus.getDefault().post(new EventBusModel("live_room_login_success", ""));
                break;
            default:
                break;
        }
    }

}
