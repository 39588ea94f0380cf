/*
 * Lists the user's coupons from the server, filtered by two business-type values read from the
 * launching intent. initView runs first: it marks a pushed message as read and stores the two
 * filters, which initHttpData then sends. The request result switches the screen between the list
 * and an empty-state layout, and the list is built through initRecyclerView. A non-empty filter
 * means the screen was opened to pick a coupon. Tapping a coupon then posts its id on the EventBus
 * and closes the screen. refreshView repeats the same request.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.MyCouponsAdapter;
import com.talrovia.patient.greendao.ActiveMessageDao;
import com.talrovia.patient.model.ActiveMessage;
import com.talrovia.patient.model.CouponsModel;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.utils.db.GreenDaoDBUtil;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.scrollview.MyScrollview;
import com.yanzhenjie.nohttp.rest.Response;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCouponsListActivity extends BaseActivity {
    /**
     * Both filters start as empty strings and initView never leaves them null, so they are always
     * safe to send and to test with TextUtils.isEmpty.
     */
    private String bustype1 = "";
    private String bustype2 = "";
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.myscrollview)
    MyScrollview myscrollview;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @Override // com.talrovia.patient.activity.BaseActivity
    protected int getContentLayoutRes() {
        return R.layout.activity_my_coupons_list;
    }

    @Override // com.talrovia.patient.activity.BaseActivity
    protected void initView() {
        Intent mIntent = getIntent();
        // A missing extra reads as 0, so only an explicit value of 1 counts as a push launch.
        if (mIntent.getIntExtra("ispush", 0) == 1) {
            // Opened from a push message: mark the stored message as read
            ActiveMessage messages = JSONObject.parseObject(mIntent.getStringExtra("pushjson"), ActiveMessage.class);
            ActiveMessageDao messagedao = GreenDaoDBUtil.getDaoSession().getActiveMessageDao();
            // Finds the stored message whose key matches the pushed JSON; unique() gives null when
            // no row matches, and then nothing is updated.
            ActiveMessage item = messagedao.queryBuilder().where(ActiveMessageDao.Properties.Messagekey.eq(messages.getMessagekey())).unique();
            if (item != null) {
                // The read flag is stored as the string "1", not a boolean.
                item.setReaded("1");
                messagedao.update(item);
            }
        }
        setStatueBarColor("#FFFFFF");
        setMyTitle("优惠券");
        // A missing extra comes back as null and is turned into "", which keeps bustype1 non-null
        // for the request map and the click check.
        String bustype12 = getIntent().getStringExtra("bustype1");
        if (bustype12 == null) {
            bustype12 = "";
        }
        this.bustype1 = bustype12;
        String bustype22 = getIntent().getStringExtra("bustype2");
        if (bustype22 == null) {
            bustype22 = "";
        }
        this.bustype2 = bustype22;
    }

    @Override // com.talrovia.patient.activity.BaseActivity
    protected void initHttpData() {
        HttpUtils httpUtils = new HttpUtils(this);
        // Both keys are always sent, as empty strings when the intent gave no filter.
        Map hashMap = new HashMap<>();
        hashMap.put("bustype1", this.bustype1);
        hashMap.put("bustype2", this.bustype2);
        // Sets how the response JSON is parsed, so that onSucceed receives a List of CouponsModel.
        httpUtils.setFastParseJsonType(2, CouponsModel.class);
        httpUtils.request("https://www.server.example:8080/patient/Vip/coupons", hashMap, new Callback<List<CouponsModel>>() {

            public void onStart(int what) {
            }

            public void onSucceed(String msg, String code, List<CouponsModel> beans) {
                // Called before the code check, so the base content view is shown even for a
                // non-200 reply; in that case the list views keep whatever state they had.
                MyCouponsListActivity.this.showHaveDateView();
                if (!code.equals("200")) {
                    return;
                }
                // An empty list prints as "[]", so an empty result (for example zero coupons)
                // falls through to the no-data branch below.
                if (!beans.toString().equals("[]")) {
                    MyCouponsListActivity.this.myscrollview.setVisibility(View.VISIBLE);
                    MyCouponsListActivity.this.ll_no_data.setVisibility(View.GONE);
                    MyCouponsListActivity.this.initRecyclerView(beans);
                    return;
                }
                // Empty result: hide the scrolling list and show the no-data layout.
                MyCouponsListActivity.this.myscrollview.setVisibility(View.GONE);
                MyCouponsListActivity.this.ll_no_data.setVisibility(View.VISIBLE);
            }

            public void onFailed(int what, Response<String> response) {
                // On a request failure the base class shows its own no-data view instead of the
                // local empty layout.
                MyCouponsListActivity.this.showNoDateView();
            }

            public void onFinish(int what) {
            }
        });
    }

    @Override // com.talrovia.patient.activity.BaseActivity
    protected void refreshView() {
        super.refreshView();
        // Refreshing re-sends the same two filters kept from initView.
        initHttpData();
    }

    private void initRecyclerView(List<CouponsModel> beans) {
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        this.recyclerview.setLayoutManager(new LinearLayoutManager(this, 1, false));
        MyCouponsAdapter adapter = new MyCouponsAdapter(beans);
        adapter.setOnItemClickListener(new MyCouponsAdapter.OnItemClickListener() {

            @Override // com.talrovia.patient.adapter.recyclerview.MyCouponsAdapter.OnItemClickListener
            public void onItemClick(View view, int id, String couponsId) {
                // Only when opened to pick a coupon: hand the choice back and close
                if (!TextUtils.isEmpty(MyCouponsListActivity.this.bustype1) || !TextUtils.isEmpty(MyCouponsListActivity.this.bustype2)) {
                    // Listeners on the "coupons_list" event receive the chosen coupon id, before
                    // this screen is closed by removeActivity.
                    EventBus.getDefault().post(new EventBusModel("coupons_list", couponsId));
                    MyCouponsListActivity myCouponsListActivity = MyCouponsListActivity.this;
                    myCouponsListActivity.removeActivity(myCouponsListActivity);
                }
            }
        });
        this.recyclerview.setAdapter(adapter);
    }

    @OnClick({R.id.ll_to_get_coupons, R.id.ll_get_coupons})
    public void onViewClicked(View view) {
        view.getId();
    }
}
