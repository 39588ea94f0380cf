/*
 * Lists the patient's phone-consultation orders fetched from the server, switching between a
 * scrolling list and an empty-state layout depending on the result. initView registers the
 * fragment on the default EventBus and fires the first request. Later "finish_ask" or
 * "phone_order_cancel" events re-run the same request, and onDestroy unregisters the fragment.
 * Each successful non-empty response builds a fresh layout manager and adapter, and tapping a row
 * opens the order detail screen with that row's busid.
 */
package com.talrovia.patient.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.talrovia.patient.MVP.activity.PhoneOrderDescActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.PhoneCallOrderAdapter;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.MyPhoneCallModel;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.scrollview.MyScrollview;
import com.yanzhenjie.nohttp.rest.Response;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhoneAskFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.now_call_scroll)
    MyScrollview nowCallScroll;
    @BindView(R.id.ll_no_message)
    LinearLayout llNoMessage;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_phone_ask;
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        // This registration must be matched by the unregister in onDestroy; otherwise the default
        // bus keeps a reference to this fragment and keeps delivering events to it.
        EventBus.getDefault().register(this);
        initPhoneCallAsk();
    }

    private void initPhoneCallAsk() {
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String, String> params = new HashMap<>();
        // The request carries an empty parameter map. The response is parsed into a list of
        // MyPhoneCallModel, which is what the typed callback below receives.
        httpUtils.setFastParseJsonType(2, MyPhoneCallModel.class);
        httpUtils.request("https://api.sleepcare.example:8080/patient/Advicemain/appointOrders", params, new Callback<List<MyPhoneCallModel>>() {
            @Override
            public void onSucceed(String url, String code, List<MyPhoneCallModel> obj) {
                Logger.i(obj.toString());
                // Any code other than "200" leaves both views exactly as they were.
                if (code.equals("200")) {
                    // An empty list's toString is "[]", so this separates empty from non-empty
                    // results: zero orders hides the scroll view and shows the no-message layout.
                    if (!obj.toString().equals("[]")){
                        nowCallScroll.setVisibility(View.VISIBLE);
                        llNoMessage.setVisibility(View.GONE);
                        initRecyclerview(obj);
                    } else {
                        nowCallScroll.setVisibility(View.GONE);
                        llNoMessage.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }

            @Override
            public void onStart(int what) {

            }
        });
    }

    /**
     * 初始化电话咨询订单列表
     */
    private void initRecyclerview(List<MyPhoneCallModel> obj) {
        // Runs on every non-empty reload, so the manager and adapter are replaced rather than
        // updated in place.
        LinearLayoutManager manager = new LinearLayoutManager(getFragmentContext(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(manager);
        PhoneCallOrderAdapter adapter = new PhoneCallOrderAdapter(getFragmentContext(), obj);
        adapter.setOnItemClickListener(new PhoneCallOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String busid) {
                Intent intent = new Intent(getFragmentContext(), PhoneOrderDescActivity.class);
                intent.putExtra("busid", busid);
                startActivity(intent);
            }
        });
        recyclerview.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onFragmentPhoneOrderPaySuccess(EventBusModel model) {
        String code = model.getCode();
        if (code.equals("finish_ask")) {
            initPhoneCallAsk();
        } else if (code.equals("phone_order_cancel")) {
            initPhoneCallAsk();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
