/*
 * AsyncTask base that checks the network before running. onPreExecute is final: when offline it
 * shows a tip if showErr is set, cancels the task and calls onCancel; only when connected does it
 * call the subclass hook onPreExe.
 */
package com.talrovia.patient.bean;

import android.content.Context;
import android.os.AsyncTask;

import com.talrovia.patient.R;
import com.talrovia.patient.utils.DialogUtil;
import com.talrovia.patient.utils.NetUtils;

/**
 * 基础异步任务类
 * @Description: 封装异步任务相关操作，包括检查网络
 * @File: BaseTask.java
 */
public abstract class BaseTask<Params, Progress, Result> extends
        AsyncTask<Params, Progress, Result> {
    private boolean showErr = true;
    protected Context context;

    public BaseTask(Context context) {
        this.context = context;
    }

    public BaseTask(Context context, boolean showError) {
        this.context = context;
        this.showErr = showError;
    }

    protected abstract void onPreExe();

    public void onCancel() {
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        if (!NetUtils.isNetworkConnected(context)) {
            if (showErr)
                DialogUtil.showTips(context, R.string.net_failed_try_layter);
            // Cancelling here routes the task's end to onCancelled instead of onPostExecute.
            this.cancel(true);
            onCancel();
        } else
            onPreExe();
    }

}
