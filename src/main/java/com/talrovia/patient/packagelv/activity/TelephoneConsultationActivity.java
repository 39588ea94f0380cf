/*
 * Lists the patient's telephone-consultation orders from the appointOrders endpoint and opens an
 * order's detail screen when a row is tapped. initView, refreshView and two EventBus codes all
 * call the same initPhoneCallAsk. A "200" reply either fills the RecyclerView with a new adapter
 * or shows llNoMessage for an empty list. Other codes change neither view.
 */
package com.talrovia.patient.packagelv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talrovia.patient.MVP.activity.PhoneOrderDescActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.MyPhoneCallModel;
import com.talrovia.patient.packagelv.adapter.PhoneCallOrderNewAdapter;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.scrollview.MyScrollview;
import com.yanzhenjie.nohttp.rest.Response;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TelephoneConsultationActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.now_call_scroll)
    MyScrollview nowCallScroll;
    @BindView(R.id.ll_no_message)
    LinearLayout llNoMessage;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_telephone_consultation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initView() {
        setMyTitle("电话咨询");
        nowCallScroll.setVerticalScrollBarEnabled(false);
        // Starts the first load as soon as the views are bound.
        initPhoneCallAsk();
    }

    /**
     * Left empty; loading is driven by initView, refreshView and the event handler.
     */
    @Override
    protected void initHttpData() {

    }

    /**
     * 获取预约订单结果
     */
    private void initPhoneCallAsk() {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        // Sets the reply to be parsed into a List of MyPhoneCallModel, matching the Callback's
        // type.
        httpUtils.setFastParseJsonType(2, MyPhoneCallModel.class);
        httpUtils.request("https://www.clinic-app.example:8080/patient/Advicemain/appointOrders", map, new Callback<List<MyPhoneCallModel>>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String irtBundle, String resultCode, final List<MyPhoneCallModel> myPhoneCallModels) {
                //显示数据有数据界面
                showHaveDateView();
                if (resultCode.equals("200")) {
                    // toString of an empty list is "[]", so this checks for zero orders. A list of
                    // one order prints as "[x]" and goes to the list branch.
                    if (!myPhoneCallModels.toString().equals("[]")) {
                        nowCallScroll.setVisibility(View.VISIBLE);
                        llNoMessage.setVisibility(View.GONE);
                        // Each successful load creates a new adapter, replacing the previous one.
                        initRecyclerview(myPhoneCallModels);
                    } else {
                        nowCallScroll.setVisibility(View.GONE);
                        llNoMessage.setVisibility(View.VISIBLE);
                    }

                }
            }

            // A network failure shows the error view and keeps the list area unchanged.
            @Override
            public void onFailed(int what, Response<String> response) {
                //显示网络请求错误界面
                showNoDateView();
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        initPhoneCallAsk();
    }

    /**
     * 初始化RecyclerView
     *
     * @param myPhoneCallModels
     */
    private void initRecyclerview(final List<MyPhoneCallModel> myPhoneCallModels) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        // A tap passes only busid to PhoneOrderDescActivity; unlike the quick-consultation screen,
        // no type extra is sent.
        PhoneCallOrderNewAdapter phoneCallOrderNewAdapter = new PhoneCallOrderNewAdapter(this, myPhoneCallModels);
        //点击事件
        phoneCallOrderNewAdapter.setOnItemClickListener(new PhoneCallOrderNewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, String busid) {
                Intent intent = new Intent(TelephoneConsultationActivity.this, PhoneOrderDescActivity.class);
                intent.putExtra("busid", busid);
                startActivity(intent);
            }
        });
        recyclerview.setAdapter(phoneCallOrderNewAdapter);

    }

    /**
     * 咨询结束或订单取消时重新加载电话咨询订单
     *
     * @param eventBusModel
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onFragmentPhoneOrderPaySuccess(EventBusModel eventBusModel) {
        // Both "finish_ask" and "phone_order_cancel" reload the order list; any other code is
        // ignored. ThreadMode.MainThread delivers the event on the main thread, so the views can
        // be updated directly.
        String code = eventBusModel.getCode();
        if (code.equals("finish_ask")) {
            initPhoneCallAsk();
        } else if (code.equals("phone_order_cancel")) {
            initPhoneCallAsk();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
