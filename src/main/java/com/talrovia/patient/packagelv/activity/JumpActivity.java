/*
 * Hosts a chat with one contact. It reads targetId, title and an optional orderId from the
 * launching intent and places a ChatNewFragment built from them into the container. After showing
 * the fragment it posts a main_read event carrying targetId. Main-thread EventBus events are
 * passed to that fragment according to their code: incoming messages, receipt acknowledgements,
 * system tips, and opening or closing the chat. A new intent sent to the same instance rebuilds
 * the fragment for the new chat.
 */
package com.talrovia.patient.packagelv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.packagelv.fragment.ChatNewFragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.rong.imlib.model.Message;

//消息界面
public class JumpActivity extends BaseActivity {

    ChatNewFragment fragment;
    /**
     * initView replaces this with the intent value; getStringExtra returns null when the extra is
     * absent.
     */
    String targetId = "";//聊天对方id
    String title = "";//聊天对方姓名
    String orderId = "";
    Message message;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_jump;
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void initView() {
        hideTitleBar();
        targetId = getIntent().getStringExtra("targetId");
        title = getIntent().getStringExtra("title");
        orderId = getIntent().getStringExtra("orderId");
        // The fragment is built once per intent: onNewIntent clears it so a new chat gets its own.
        if (fragment == null) {
            // An empty or absent orderId selects the two-argument constructor; any non-empty
            // orderId selects the three-argument one.
            if (TextUtils.isEmpty(orderId)) {
                fragment = new ChatNewFragment(targetId, title);
            } else {
                fragment = new ChatNewFragment(targetId, title, orderId);
            }

        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();
        EventBus.getDefault().post(new EventBusModel("main_read", targetId));
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before initView, so that the extras read there belong to the new
        // intent and not the first one.
        setIntent(intent);
        fragment = null;
        initView();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusModel event) {
        String code = event.getCode();
        if ("chatmessage".equals(code)) {
            message = (Message) event.getObject();
            fragment.setmessage(message);
        }
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveChatMessage(EventBusModel event) {
        String code = event.getCode();
        if ("Chat_received".equals(code)) {
            String message_id = (String) event.getObject();
            fragment.setChat_received(message_id);
        }

    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getSystemTipMsg(EventBusModel event) {
        String code = event.getCode();
        if ("System_tip_msg".equals(code)) {
            String orderId = (String) event.getObject();
            String json = (String) event.getSecondObject();
            // The local orderId shadows the field, so the tip's orderId goes to the fragment
            // without changing the chat's own orderId.
            fragment.setdata(orderId, json);
        } else if ("rong_chart_list_click".equals(code)) {
            //点击消息
        } else if ("imgtext_close".equals(code)) {
            fragment.setclosechat();
        } else if ("imgtext_open".equals(code)) {
            fragment.setopenchat();
        }
    }

}
