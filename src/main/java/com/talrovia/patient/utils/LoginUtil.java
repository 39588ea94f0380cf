/*
 * Handles login flow helpers: opening the login screen, re-registering the device with the server,
 * validating phone, password and SMS-code input with toasts, and clearing local chat data. Static
 * methods share only App's singleton state. The countdown is the one instance feature.
 * startDaoJiShi drives a Timer whose ticks go through a Handler to update a TextView.
 * CancelDaojishi stops it early.
 */
package com.talrovia.patient.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.LoginActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.chat.LinkRong;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.UserData;
import com.talrovia.patient.utils.db.GreenDaoDBUtil;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import me.leolin.shortcutbadger.ShortcutBadger;

public class LoginUtil {

    /**
     * context must be an Activity. The cast after startActivity would otherwise throw, because the
     * slide-up transition can only be set on an Activity.
     */
    public static void login(Context context , String loginFrom , boolean isFromEnter){
        Intent in = new Intent(context, LoginActivity.class);
        in.putExtra("loginfrom" , loginFrom);
        in.putExtra("isFromEnter" , isFromEnter);
        context.startActivity(in);
        ((Activity)context).overridePendingTransition(R.anim.ac_up , R.anim.ac_no);
    }

    /**
     * Sends device identity to the server and, on success, switches the whole session to the
     * returned user. The order is: log out of RongIM, connect with the new token, replace App's
     * user, persist the fields, open the login screen, then ask the main activity to close.
     */
    public static void reLogin(final Context context){
        HttpUtils httpUtils = new HttpUtils(context);
        Map<String, String> map = new HashMap<>();
        // The device id is passed through SafeUtils.MD5 before it is sent, so the raw id is not
        // placed in the request map.
        String deviceid = SafeUtils.MD5(CommentUtil.getDeviceId(App.getInstance()));
        map.put("deviceid", deviceid);
        map.put("appversion", CommentUtil.getAppVersionName(App.getInstance()));
        map.put("systemversion", CommentUtil.getSystemVersion());
        map.put("devicemodel", CommentUtil.getSystemModel());
        map.put("systemtype", "android");
        httpUtils.setFastParseJsonType(1 , UserData.class);
        httpUtils.request("https://api.app.example:8080/patient/Loading/index", map, new Callback<UserData>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(String m, String s, UserData ud) {
                RongIM.getInstance().logout();
                LinkRong lr = new LinkRong();
                lr.connect(ud.getRongtoken());
                // Builds a new UserData from the response fields instead of storing ud itself.
                App.setUserData(new UserData(ud.getUserid() , ud.getUtoken() , ud.getRongkey() , ud.getRongtoken() , ud.getIslogin() , ud.getNickname(), ud.getRemarkName()));
                UserSPUtil.put("user_id", ud.getUserid());
                UserSPUtil.put("utoken", ud.getUtoken());
                UserSPUtil.put("rongkey", ud.getRongkey());
                UserSPUtil.put("rongtoken", ud.getRongtoken());
                UserSPUtil.put("islogin", ud.getIslogin());
                // "switch" and true become the loginfrom and isFromEnter extras read by
                // LoginActivity.
                LoginUtil.login(context , "switch" , true);
                EventBus.getDefault().post(new EventBusModel("close_main_activity" , ""));
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                Log.d("Login", response.getException().getMessage());
            }

            @Override
            public void onFinish(int what) {
                // Clears the App.isReLogin flag once the request finishes, letting a later call
                // start another re-login.
                App.isReLogin = false;
            }
        });
    }

    /**
     * Returns false after a toast for empty input or a number that matches neither pattern.
     * Checking for empty input first keeps a null string away from the regex matcher.
     */
    public static boolean checkPhone(String phone){
        if (TextUtils.isEmpty(phone)) {
            CommentUtil.showSingleToast(App.getInstance(), "手机号不能为空");
            return false;
        }
        if (!isPhoneLegal(phone)) {
            CommentUtil.showSingleToast(App.getInstance(), "您的手机号不合法");
            return false;
        }
        return true;
    }

    public static boolean checkPassword(String pass){
        if (TextUtils.isEmpty(pass)) {
            CommentUtil.showSingleToast(App.getInstance(), "密码不能为空");
            return false;
        }
        // Accepts 6 to 10 characters inclusive: "12345" fails and "1234567890" passes.
        if (pass.length() < 6 || pass.length() > 10) {
            CommentUtil.showSingleToast(App.getInstance(), "您的密码长度不正确");
            return false;
        }
        return true;
    }

    public static boolean checkSmsCode(String code){
        if (TextUtils.isEmpty(code)) {
            CommentUtil.showSingleToast(App.getInstance(), "短信验证码不能为空");
            return false;
        }
        // Requires exactly 6 characters after the empty check. Digits are not checked, only
        // length.
        if (code.length() != 6) {
            CommentUtil.showSingleToast(App.getInstance(), "短信验证码长度不正确");
            return false;
        }
        return true;
    }

    /**
     * 判断手机号合法性
     * @param mobiles
     * @return
     * @throws PatternSyntaxException
     */
    public static boolean isPhoneLegal(String mobiles) throws PatternSyntaxException {
       // Accepts a number if either the mainland or the Hong Kong pattern matches. Each pattern is
       // recompiled on every call.
       return isChinaPhoneLegal(mobiles) || isHKPhoneLegal(mobiles);
    }

    /**
     * 判断中国大陆手机号合法性
     * @param str
     * @return
     * @throws PatternSyntaxException
     */
    public static boolean isChinaPhoneLegal(String str) throws PatternSyntaxException {
        // Matches 11 digits: a listed three-character prefix such as 138 or 147, followed by eight
        // digits. For example, "13812345678" matches.
        String regExp = "^((13[0-9])|(15[^4])|(16[0-9])|(18[0-9])|(19[0-9])|(17[0-8])|(147))\\d{8}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * 判断中国香港手机号合法性
     * @param str
     * @return
     * @throws PatternSyntaxException
     */
    public static boolean isHKPhoneLegal(String str) throws PatternSyntaxException {
        // Matches 8 digits starting with 5, 6, 8 or 9. For example, "51234567" matches and
        // "71234567" does not.
        String regExp = "^(5|6|8|9)\\d{7}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * Number of seconds left in the countdown. It is decremented on the timer thread and is not
     * reset when a countdown ends.
     */
    private int second = 60;
    private TextView textView;
    /**
     * Uses the no-argument Handler constructor, which binds to the Looper of the thread that
     * creates this LoginUtil. That thread must be the UI thread for the TextView updates to be
     * allowed.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0){
                int ms = (Integer)msg.obj;//强转一下，小心提示有警告
                textView.setText("("+ms+"s)重新验证");
                // When the count reaches 0, stops the timer and re-enables the view. From 60 this
                // happens on the sixtieth tick, about 60 seconds after start.
                if(ms == 0){
                    timer.cancel();
                    textView.setEnabled(true);
                    textView.setText("   重新获取  ");
                    textView.setTextColor(Color.parseColor("#ffffff"));
                }
            }
        }
    };
    private Timer timer;

    /**
     * 开始倒计时
     */
    public void startDaoJiShi(TextView textView){
        this.textView = textView;
        this.textView.setEnabled(false);
        textView.setTextColor(Color.parseColor("#ffc0a3fc"));
        this.textView.setText("("+second+"s)重新验证");
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                msg.what = 0;
                // The pre-decrement means the first message carries 59 when second starts at 60.
                msg.obj = --second;
                handler.sendMessage(msg);
            }
        },1000,1000);
    }
    /**
     * Must be called before startDaoJiShi to change the starting count, because the tick reads
     * this field directly.
     */
    public void setDaoJiShiTime(int second){
        this.second = second;
    }
    /**
     * Only stops further ticks. The view stays disabled with its last countdown text.
     */
    public void CancelDaojishi(){
        if (timer != null)
            timer.cancel();
    }

    /**
     * Logs out of RongIM, deletes all stored conversation-list and comment rows, and removes the
     * launcher icon badge count.
     */
    public static void clearDataReLogin(){
        RongIM.getInstance().logout();
        GreenDaoDBUtil.getDaoSession().getActiveMessageDao().deleteAll();    //会话列表
        GreenDaoDBUtil.getDaoSession().getCommentMessageDao().deleteAll();    //评论
        ShortcutBadger.removeCount(App.getInstance());    //清除角标
    }


}
