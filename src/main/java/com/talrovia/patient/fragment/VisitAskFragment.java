/*
 * Lists the patient's visit orders fetched from the server, or shows an empty-state panel when
 * there are none. initView hides the title bar, registers for EventBus and sends the first
 * request. EventBus events for a finished or cancelled face-to-face call reload the list, and
 * onDestroy unregisters. Tapping an item opens VisitOrderDescActivity with that item's busid.
 */
package com.talrovia.patient.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.VisitOrderDescActivity;
import com.talrovia.patient.adapter.recyclerview.VisitAskOrderAdapter;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.MyPlaceAskModel;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.scrollview.MyScrollview;
import com.yanzhenjie.nohttp.rest.Response;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisitAskFragment extends BaseFragment {
    @BindView(R.id.ll_no_message)
    LinearLayout llNoMessage;


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.now_call_scroll)
    MyScrollview nowCallScroll;


    @Override
    protected void initView(View view) {
        hideTitleBar();
        // Registration is paired with the unregister in onDestroy, so reload events arrive for the
        // fragment's whole lifetime.
        EventBus.getDefault().register(this);
        initPlaceAsk();
    }

    private void initPlaceAsk() {
        HttpUtils http = new HttpUtils(getFragmentContext());
        Map<String, String> map = new HashMap<>();
        // Configures HttpUtils so the callback receives the data as a List of MyPlaceAskModel.
        http.setFastParseJsonType(2, MyPlaceAskModel.class);
        // The request is sent with an empty parameter map.
        http.request("https://api.clinic-app.example:8080/patient/Advicemain/visitOrders", map, new com.talrovia.patient.utils.http.Callback<List<MyPlaceAskModel>>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String message, String code, List<MyPlaceAskModel> data) {
                Logger.i(data.toString());
                // Only code "200" changes what is shown; any other code leaves the previous list
                // or empty panel in place.
                if (code.equals("200")) {
                    // An empty List prints as "[]", so an empty result hides the scroll view and
                    // shows the empty-state panel.
                    if (!data.toString().equals("[]")) {
                        nowCallScroll.setVisibility(View.VISIBLE);
                        llNoMessage.setVisibility(View.GONE);
                        initRecyclerview(data);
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
        });
    }

    private void initRecyclerview(List<MyPlaceAskModel> data) {
        // Every reload builds a new layout manager and adapter, replacing those from the previous
        // load.
        LinearLayoutManager manager1 = new LinearLayoutManager(getFragmentContext(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(manager1);
        VisitAskOrderAdapter adapter1 = new VisitAskOrderAdapter(getFragmentContext(), data);
        adapter1.setOnItemClickListener(new VisitAskOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String busid) {
                Intent intent = new Intent(getFragmentContext(), VisitOrderDescActivity.class);
                intent.putExtra("busid", busid);
                startActivity(intent);
            }
        });
        recyclerview.setAdapter(adapter1);
    }

    @Override
    protected void initHttpData() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onfragmentFaceToFacePaySuccess(EventBusModel eventBusModel) {
        String code = eventBusModel.getCode();
        // Both event codes lead to the same full reload of the list; any other code is ignored.
        if (code.equals("finish_faceTOface_call")) {
            initPlaceAsk();
        } else if (code.equals("faceToface_cancel")) {
            initPlaceAsk();
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_place_ask;
    }
}
