package com.talrovia.patient.MVP.presenter;

import android.content.Context;

/**
 * 登录
 */
public interface LoginPresenter {

    /**
     * 获取验证码
     * @param context
     * @param phone
     */
    void getSmsCode(Context context, String phone);

    /**
     * 登录
     * @param context
     * @param smsCode   手机验证码
     * @param loginfrom 登录页面来源,在登录成功后执行相应的事件
     */
    void login(Context context, String smsCode, String loginfrom);
    
}
