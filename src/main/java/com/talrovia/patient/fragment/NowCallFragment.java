/*
 * Lists the patient's current call orders and, when one is tapped, asks the server which stage
 * that order is at and opens the matching screen. initView fetches the list: a non-empty reply
 * fills the RecyclerView, and an empty one swaps the scroll area for the no-message layout. A tap
 * runs a second request with the order's busId and type and may show a server message in a
 * blocking dialog. initCallStep then starts the activity chosen by the returned step. Each request
 * acts only when the callback message is "200"; the failure, start and finish callbacks do
 * nothing.
 */
package com.talrovia.patient.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.NowCallDescActivity;
import com.talrovia.patient.activity.NowCallResultActivity;
import com.talrovia.patient.activity.NowCallWaitActivity;
import com.talrovia.patient.adapter.recyclerview.NowCallOrderAdapter;
import com.talrovia.patient.model.MyNowCallModel;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.dialog.AlertNewDialog;
import com.talrovia.patient.view.scrollview.MyScrollview;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NowCallFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.now_call_scroll)
    MyScrollview nowCallScroll;
    @BindView(R.id.ll_no_message)
    LinearLayout llNoMessage;

    /**
     * The list request is started from here, since initHttpData has an empty body.
     */
    @Override
    protected void initView(View view) {
        hideTitleBar();
        initNowCallAsk();
    }

    private void initNowCallAsk() {
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());

        Map<String, String> params = new HashMap<>();

        // HttpUtils is told to parse the reply into MyNowCallModel items. This is why the callback
        // below is typed as List<MyNowCallModel> and does no JSON parsing itself.
        httpUtils.setFastParseJsonType(2, MyNowCallModel.class);

        httpUtils.request("https://www.service.example:8080/patient/Advicemain/rcallOrders", params, new Callback<List<MyNowCallModel>>() {
            @Override
            public void onSucceed(String url, String msg, List<MyNowCallModel> result) {
                Logger.i(result.toString());
                if (msg.equals("200")) {

                    // An empty List prints as "[]", so this string test separates an empty reply
                    // from one with orders. When there are orders, the scroll view keeps the
                    // visibility set in the layout.
                    if (!result.toString().equals("[]")) {
                        initRecyclerview(result);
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
            public void onStart(int what) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * The list is captured as final so the click listener can read the tapped order's type by
     * position; the adapter passes busId in directly.
     */
    private void initRecyclerview(final List<MyNowCallModel> myNowCallModels) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getFragmentContext(), LinearLayoutManager.VERTICAL, false);

        recyclerview.setLayoutManager(linearLayoutManager);
        NowCallOrderAdapter nowCallOrderAdapter = new NowCallOrderAdapter(getFragmentContext(), myNowCallModels);
        nowCallOrderAdapter.setOnItemClickListener(new NowCallOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String busId) {
                initNowCallAsk(busId, myNowCallModels.get(position).getType());
            }
        });
        recyclerview.setAdapter(nowCallOrderAdapter);
    }

    /**
     * Asks for the current step of one order by posting busid and type, then reads step, busid,
     * type and msg from the JSON reply.
     */
    private void initNowCallAsk(String busId, String type) {
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String, String> params = new HashMap<>();
        params.put("busid", busId);
        params.put("type", type);

        httpUtils.request("https://www.service.example:8080/patient/Rcall/init303", params, new Callback<String>() {
            @Override
            public void onSucceed(String url, String msg, String result) {
                if (msg.equals("200")) {
                    final String step = JsonUtils.getSinglePara(result, "step");

                    final String busid = JsonUtils.getSinglePara(result, "busid");
                    final String sType = JsonUtils.getSinglePara(result, "type");
                    final String message = JsonUtils.getSinglePara(result, "msg");

                    // A non-empty msg appears in a one-button dialog that can be neither cancelled
                    // nor dismissed by touching outside, so navigation waits for the button. That
                    // path uses the busid and type from the reply.
                    if (!TextUtils.isEmpty(message)) {
                        new AlertNewDialog(getFragmentContext(), "dialog_one_button").builder()
                                .setMsg(message).setCanceledOnTouchOutside(false).setCancelable(false)
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        initCallStep(step, busid, sType);
                                    }
                                }).show();
                    } else {
                        // With no message, the step runs at once with the busid from the reply and
                        // the type the caller passed in.
                        initCallStep(step, busid, type);

                    }

                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    private void initCallStep(String step, String busId, String type) {
        // For example, step "3" opens NowCallWaitActivity with the busid and type extras. Step
        // "2", or any value not listed, falls through and opens nothing.
        switch (step) {
            case "1":
                Intent intent = new Intent(getFragmentContext(), NowCallDescActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("busid", busId);
                startActivity(intent);

                break;
            case "2":

                break;
            case "3":
                Intent intent2 = new Intent(getFragmentContext(), NowCallWaitActivity.class);
                intent2.putExtra("busid", busId);
                intent2.putExtra("type", type);
                startActivity(intent2);
                break;
            case "4":

                Intent intent4 = new Intent(getFragmentContext(), NowCallResultActivity.class);
                intent4.putExtra("busid", busId);
                intent4.putExtra("type", type);
                startActivity(intent4);
                break;
        }

    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_now_call;
    }

    @Override
    protected void initHttpData() {

    }
}
