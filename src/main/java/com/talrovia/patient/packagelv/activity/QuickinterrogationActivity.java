/*
 * Shows the patient's quick-consultation orders and opens the screen matching a tapped order's
 * current step. initView sends the order-list request; on a "200" code the list fills the
 * RecyclerView, or llNoMessage is shown when it is empty. Tapping a row sends a second request
 * with that row's busid and type. The reply's step picks the description, waiting or result
 * screen, sometimes after a one-button message dialog. refreshView reruns the list request, and
 * every successful load builds a fresh adapter.
 */
package com.talrovia.patient.packagelv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.activity.NowCallDescActivity;
import com.talrovia.patient.activity.NowCallResultActivity;
import com.talrovia.patient.activity.NowCallWaitActivity;
import com.talrovia.patient.model.MyNowCallModel;
import com.talrovia.patient.adapter.recyclerview.NowCallOrderAdapter;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.dialog.AlertNewDialog;
import com.talrovia.patient.view.scrollview.MyScrollview;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuickinterrogationActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * nowCallScroll and llNoMessage are switched as a pair after a "200" reply: one is VISIBLE and
     * the other GONE.
     */
    @BindView(R.id.now_call_scroll)
    MyScrollview nowCallScroll;
    @BindView(R.id.ll_no_message)
    LinearLayout llNoMessage;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_quickinterrogation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setMyTitle("快速问诊");
        nowCallScroll.setVerticalScrollBarEnabled(false);
        // The no-argument initNowCallAsk loads the order list; the two-argument overload further
        // down handles a tapped order.
        initNowCallAsk();//请求订单
    }


    private void initNowCallAsk() {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        // Sets HttpUtils to parse the reply so that the callback's data arrives as a List of
        // MyNowCallModel, matching the Callback's type.
        httpUtils.setFastParseJsonType(2, MyNowCallModel.class);
        httpUtils.request("https://www.clinic-app.example:8080/patient/Advicemain/rcallOrders", map, new Callback<List<MyNowCallModel>>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String id, String code, List<MyNowCallModel> myNowCallModels) {
                //显示数据有数据界面
                showHaveDateView();
                // Only a "200" code touches the list area. Any other code leaves both views as
                // they were, although showHaveDateView has already run.
                if (code.equals("200")) {
                    // An empty list's toString is "[]", so this is an emptiness test: two orders
                    // print as "[a, b]" and show the list, while zero orders print "[]" and show
                    // llNoMessage.
                    if (!myNowCallModels.toString().equals("[]")) {
                        nowCallScroll.setVisibility(View.VISIBLE);
                        llNoMessage.setVisibility(View.GONE);
                        // Each successful load makes a new layout manager and adapter, so a
                        // refresh replaces the old adapter instead of updating it.
                        initRecyclerview(myNowCallModels);
                    } else {
                        nowCallScroll.setVisibility(View.GONE);
                        llNoMessage.setVisibility(View.VISIBLE);
                    }
                }
            }

            // A failed request shows the error view through showNoDateView and leaves the list
            // views untouched.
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
        // Pull-to-refresh, or whatever calls refreshView, repeats the same order-list request.
        initNowCallAsk();
    }

    /**
     * recyclerview列表
     *
     * @param myNowCallModels
     */
    private void initRecyclerview(final List<MyNowCallModel> myNowCallModels) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        // The adapter gets the same list the click listener indexes, so a row's position also
        // picks its type.
        NowCallOrderAdapter historyOrderNewAdapter = new NowCallOrderAdapter(this, myNowCallModels);
        //点击事件
        historyOrderNewAdapter.setOnItemClickListener(new NowCallOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, String busid) {
                // busid is handed over by the adapter, while type is read from the list entry at
                // the clicked position.
                initNowCallAsk(busid, myNowCallModels.get(position).getType());
            }
        });
        recyclerview.setAdapter(historyOrderNewAdapter);

    }

    /**
     * 点击订单跳转监听
     */
    private void initNowCallAsk(final String busid, final String type) {
        // Sends the tapped order's busid and type so the server can report which step the order is
        // at.
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("busid", busid);
        map.put("type", type);
        httpUtils.request("https://www.clinic-app.example:8080/patient/Rcall/init303", map, new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String id, String code, String data) {
                if (code.equals("200")) {
                    // The local busid declared here shadows the method parameter, so both branches
                    // below pass the busid taken from the reply.
                    final String step = JsonUtils.getSinglePara(data, "step");
                    final String busid = JsonUtils.getSinglePara(data, "busid");
                    final String dataType = JsonUtils.getSinglePara(data, "type");
                    String msg = JsonUtils.getSinglePara(data, "msg");
                    // A non-empty msg is shown first in a dialog set non-cancelable and not closed
                    // by outside touches, so initCallStep runs only from its confirm button.
                    if (!TextUtils.isEmpty(msg)) {
                        new AlertNewDialog(QuickinterrogationActivity.this, "dialog_one_button").builder().setMsg(msg).setCanceledOnTouchOutside(false).setCancelable(false).setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                initCallStep(step, busid, dataType);
                            }
                        }).show();
                    } else {
                        initCallStep(step, busid, type);
                    }
                }
            }

            // A failure here opens no screen and shows nothing, so the tap has no visible effect.
            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * 根据step的值跳转到哪里
     *
     * @param step
     * @param busid
     * @param type
     */
    private void initCallStep(String step, String busid, String type) {
        // Maps step "1" to 0, "2" to 1, "3" to 2 and "4" to 3. Any other string leaves -1, which
        // matches no case below. For example, "3" becomes 2 and opens NowCallWaitActivity.
        int stepTemp = -1;
        switch (step) {
            case "1"://跳转到填写描述
                stepTemp = 0;
                break;
            case "2":
                stepTemp = 1;
                break;
            case "3"://跳转到等待页面
                stepTemp = 2;
                break;
            case "4"://跳转到结果页面
                stepTemp = 3;
                break;
        }
        switch (stepTemp) {
            case 0://跳转到填写描述
                // Each target screen receives the same two extras, "type" and "busid".
                Intent intent = new Intent(this, NowCallDescActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("busid", busid);
                startActivity(intent);
                break;
            // Step "2" lands here and starts no activity.
            case 1:
                break;
            case 2://跳转到等待页面
                Intent intent1 = new Intent(this, NowCallWaitActivity.class);
                intent1.putExtra("busid", busid);
                intent1.putExtra("type", type);
                startActivity(intent1);
                break;
            case 3://跳转到结果页面
                Intent intent2 = new Intent(this, NowCallResultActivity.class);
                intent2.putExtra("busid", busid);
                intent2.putExtra("type", type);
                startActivity(intent2);
                break;
        }
    }


    /**
     * Left empty; loading starts from initView and refreshView instead.
     */
    @Override
    protected void initHttpData() {

    }


}
