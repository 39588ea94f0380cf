/*
 * Bare BaseActivity subclass with layout resource 0 and empty view and data hooks.
 */
package com.talrovia.patient.MVP.activity;

import com.talrovia.patient.activity.BaseActivity;

public class PayWalletActivity extends BaseActivity{
    @Override
    protected int getContentLayoutRes() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initHttpData() {

    }
}
