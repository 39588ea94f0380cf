/*
 * Shows the user's text consultations as a list fetched through HttpUtils, and reloads it whenever
 * an EventBus event with code "finish_ask" arrives. initView builds the list and registers for
 * events, initHttpData replaces the rows on a "200" reply, and onDestroy unregisters. The field
 * list is both the adapter's data and what the click handler reads by position, so it must stay in
 * step with what is shown.
 */
package com.talrovia.patient.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrovia.patient.R;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.packagelv.activity.JumpActivity;
import com.talrovia.patient.packagelv.adapter.AdapterTuwen;
import com.talrovia.patient.packagelv.entity.TuWenBean;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists the user's text consultations (Imgtext/getMyImgtextRecord); a row opens the chat with that
 * doctor. Reloads when a consultation is paid ("finish_ask").
 */
public class TwAskFragment extends BaseFragment {
    private RecyclerView recyclerview;
    private LinearLayout llNoMessage;
    private AdapterTuwen adapter;
    private List<TuWenBean> list = new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_phone_ask;
    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        EventBus.getDefault().register(this);
        recyclerview = view.findViewById(R.id.recyclerview);
        llNoMessage = view.findViewById(R.id.ll_no_message);
        recyclerview.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        adapter = new AdapterTuwen(R.layout.itemtuwen, list, getFragmentContext());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View v, int position) {
                Intent intent = new Intent(getFragmentContext(), JumpActivity.class);
                // The doctor's name becomes the chat title, and the doctor id goes in the targetId
                // extra.
                intent.putExtra("title", list.get(position).getDoctorname());
                intent.putExtra("targetId", list.get(position).getDoctorid());
                startActivity(intent);
            }
        });
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void initHttpData() {
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        httpUtils.setFastParseJsonType(2, TuWenBean.class);
        httpUtils.request("https://api.patient-app.example:8080/patient/Imgtext/getMyImgtextRecord", new HashMap<String, String>(),
                new Callback<List<TuWenBean>>() {
                    @Override
                    public void onSucceed(String url, String code, List<TuWenBean> result) {
                        // Any other code leaves the current rows and the empty view as they were.
                        if (!"200".equals(code)) {
                            return;
                        }
                        // Clearing before adding replaces the rows, so a reload after "finish_ask"
                        // does not duplicate them; a null result leaves the list empty.
                        list.clear();
                        if (result != null) {
                            list.addAll(result);
                        }
                        adapter.setNewData(list);
                        // An empty list hides the RecyclerView and shows the no-message layout
                        // instead, and a non-empty list does the reverse.
                        recyclerview.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                        llNoMessage.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * Delivered on the main thread; codes other than "finish_ask" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onAskEvent(EventBusModel model) {
        if ("finish_ask".equals(model.getCode())) {
            initHttpData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the fragment stops receiving events once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
