/*
 * Sets the page title and places a fresh TwAskFragment into the container layout. It makes no
 * requests of its own.
 */
package com.talrovia.patient.packagelv.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.fragment.TwAskFragment;

public class ChatRongYunJumpActivity extends BaseActivity{

    TwAskFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_chat_rong_yun_jump;
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void initView() {
        setMyTitle("图文咨询");
        fragment = new TwAskFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container, so calling initView again leaves
        // one fragment rather than a stack of them.
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }
}
