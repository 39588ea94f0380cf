/*
 * Shows the user's in-person visit orders in a vertical list, with an empty-state view when there
 * are none. initView binds the list and empty views, then initHttpData requests the orders and
 * fills a new adapter or shows the empty view. refreshView and the EventBus handler both rerun
 * that same request. The reply callback writes straight to recyclerview and llNoMessage, so
 * initView must bind them before any request is sent.
 */
package com.talrovia.patient.packagelv.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.activity.VisitOrderDescActivity;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.MyPlaceAskModel;
import com.talrovia.patient.packagelv.adapter.VisitAskOrderAdapterNew;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.List;

/**
 * Lists the in-person visit orders (Advicemain/visitOrders); tapping one opens its detail screen
 * by busid. Reloads when a visit is paid or cancelled.
 */
public class OfflineConsultationActivity extends BaseActivity {
    private RecyclerView recyclerview;
    private LinearLayout llNoMessage;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_telephone_consultation;
    }

    @Override
    protected void initView() {
        setMyTitle("线下咨询");
        recyclerview = findViewById(R.id.recyclerview);
        llNoMessage = findViewById(R.id.ll_no_message);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initHttpData() {
        HttpUtils httpUtils = new HttpUtils(this);
        // The element type given here has to match the callback's List<MyPlaceAskModel>, because
        // the parsed reply is handed to onSucceed as that list.
        httpUtils.setFastParseJsonType(2, MyPlaceAskModel.class);
        // The request carries no parameters.
        httpUtils.request("https://www.clinic-app.example:8080/patient/Advicemain/visitOrders", new HashMap<String, String>(),
                new Callback<List<MyPlaceAskModel>>() {
                    @Override
                    public void onSucceed(String url, String code, List<MyPlaceAskModel> orders) {
                        // Runs before the code check, so a non-200 reply leaves the failure state
                        // but keeps the list and empty view as they were.
                        showHaveDateView();
                        if (!"200".equals(code)) {
                            return;
                        }
                        // A null list and an empty list are handled alike: the list hides and
                        // llNoMessage shows.
                        boolean empty = orders == null || orders.isEmpty();
                        recyclerview.setVisibility(empty ? View.GONE : View.VISIBLE);
                        llNoMessage.setVisibility(empty ? View.VISIBLE : View.GONE);
                        if (!empty) {
                            // Each successful load builds a new adapter instead of updating the
                            // old one. After an empty reply the previous adapter stays set but
                            // hidden.
                            VisitAskOrderAdapterNew adapter = new VisitAskOrderAdapterNew(OfflineConsultationActivity.this, orders);
                            adapter.setOnItemClickListener(new VisitAskOrderAdapterNew.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position, String busid) {
                                    Intent intent = new Intent(OfflineConsultationActivity.this, VisitOrderDescActivity.class);
                                    intent.putExtra("busid", busid);
                                    startActivity(intent);
                                }
                            });
                            recyclerview.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void onFailed(int what, com.yanzhenjie.nohttp.rest.Response<String> response) {
                        // Only the failure view changes here; the list and empty-state views keep
                        // their last state.
                        showNoDateView();
                    }
                });
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        initHttpData();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onVisitOrderChanged(EventBusModel eventBusModel) {
        // Any other event code is ignored. The main-thread mode matters because the reload's
        // callback touches views.
        if ("finish_ask".equals(eventBusModel.getCode()) || "faceToface_cancel".equals(eventBusModel.getCode())) {
            initHttpData();
        }
    }
}
