/*
 * Shows the user's mall addresses in a vertical list and lets them set a default, delete, edit or
 * add one. The list is fetched from the address endpoint with no parameters. Row callbacks from
 * the adapter either open MarketAdressActivity or go through sendHttpData. A "200" reply from
 * sendHttpData reloads the list and posts an "edit_address" event. The models list is handed to
 * the adapter once and is always refilled in place, so the adapter and this class read the same
 * rows. The isMine extra decides whether tapping a row opens the editor or hands the chosen
 * address back to the caller.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.MarketAdressAdapter;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.MarketAdressModel;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketAdressListActivity extends BaseActivity {

    @BindView(R.id.adress_list_rcy)
    RecyclerView adressListRcy;
    @BindView(R.id.market_adress_add_click)
    TextView marketAdressAddClick;
    /**
     * Shared by reference with marketAdressAdapter; reloads clear and refill it rather than
     * assigning a new list, or the adapter would keep showing stale rows.
     */
    private List<MarketAdressModel> models;
    private MarketAdressAdapter marketAdressAdapter;
    /**
     * False, which is the default when the extra is absent, turns the screen into a picker that
     * returns the tapped address with result code 10001.
     */
    private boolean isMine;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_market_adress_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        initAdressListRcy();
        // Read after the listeners are installed; this is harmless because the item listener reads
        // the field only when a row is tapped.
        isMine = getIntent().getBooleanExtra("isMine",false);
        // Title text means "address management".
        setMyTitle("地址管理");
    }

    /**
     * 初始化地址列表
     */
    private void initAdressListRcy() {
        models = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adressListRcy.setLayoutManager(manager);
        marketAdressAdapter = new MarketAdressAdapter(models,this);
        adressListRcy.setAdapter(marketAdressAdapter);
        marketAdressAdapter.setOnClickMrListener(new MarketAdressAdapter.OnClickMrListener() {
            @Override
            public void onClickMr(View view, int position) {
                // Only rows whose status is "0" send the request, with key 1 selecting the default
                // endpoint; taps on rows with any other status do nothing.
                MarketAdressModel model = models.get(position);
                if (model.status.equals("0")){
                    sendHttpData(1,model.addressid);
                }
            }
        });
        marketAdressAdapter.setOnClickDeleteListener(new MarketAdressAdapter.OnClickDeleteListener() {
            @Override
            public void onClickDelete(View view, int position) {
                // Key 2 picks the delete endpoint; sendHttpData treats every key other than 1 as
                // delete.
                sendHttpData(2,models.get(position).addressid);
            }
        });
        marketAdressAdapter.setOnClickEditListener(new MarketAdressAdapter.OnClickEditListener() {
            @Override
            public void onClickEdit(View view, int position) {
                Intent intent = new Intent(MarketAdressListActivity.this,MarketAdressActivity.class);
                // Key "1" with an addressid opens the editor on an existing address, as opposed to
                // key "0" from the add button.
                intent.putExtra("key","1");
                intent.putExtra("addressid",models.get(position).addressid);
                startActivity(intent);
            }
        });
        marketAdressAdapter.setOnViewItemListener(new MarketAdressAdapter.OnViewItemListener() {
            @Override
            public void onViewItemClick(View view, int position) {
                if (isMine){
                    Intent intent = new Intent(MarketAdressListActivity.this,MarketAdressActivity.class);
                    intent.putExtra("key","1");
                    intent.putExtra("addressid",models.get(position).addressid);
                    startActivity(intent);
                }else {
                    MarketAdressModel model = models.get(position);
                    if (model!=null){
                        Intent intent = new Intent();
                        // The whole model goes back under "marketAdress"; a null entry is skipped,
                        // so the screen then stays open.
                        intent.putExtra("marketAdress",model);
                        setResult(10001,intent);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Posts addressid to the default endpoint when key is 1 and to the delete endpoint otherwise.
     * Only a "200" code has any effect, and onFailed ignores failures, so the list is left as it
     * was.
     */
    private void sendHttpData(int key, String addressid){
        HttpUtils httpUtils = new HttpUtils(this);

        Map<String, String> parameterMap = new HashMap();
        parameterMap.put("addressid",addressid);
        httpUtils.request(key==1?"https://api.example:8080/patient/Mall/addressDefault":"https://api.example:8080/patient/Mall/addressDelete", parameterMap, new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String whats, String code, String data) {
                if (code.equals("200")){
                    initHttpData();
                    // Posted with a null payload so other screens holding address data can react
                    // to the change.
                    EventBus.getDefault().post(new EventBusModel("edit_address",null));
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

    @Override
    protected void refreshView() {
        super.refreshView();
        // A view refresh always refetches the whole list from the server.
        initHttpData();
    }

    @Override
    protected void initHttpData() {
        HttpUtils httpUtils = new HttpUtils(this);
        httpUtils.setBaseActivity(this);

        Map<String, String> parameterMap = new HashMap();
        // The reply's data is parsed as a JSON array of MarketAdressModel. Any code other than
        // "200" leaves the current rows untouched.
        httpUtils.request("https://api.example:8080/patient/Mall/address", parameterMap, new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String whats, String code, String data) {
                if (code.equals("200")){
                    List<MarketAdressModel> modelList = JSONObject.parseArray(data,MarketAdressModel.class);
                    // Both branches replace the rows; the empty branch also passes the same list
                    // to setModels before notifying, so an empty reply clears the screen.
                    if (modelList.size()==0){
                        models.clear();
                        models.addAll(modelList);
                        marketAdressAdapter.setModels(models);
                        marketAdressAdapter.notifyDataSetChanged();
                    }else {
                        models.clear();
                        models.addAll(modelList);
                        marketAdressAdapter.notifyDataSetChanged();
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


    @OnClick(R.id.market_adress_add_click)
    public void onViewClicked() {
        Intent intent = new Intent(this,MarketAdressActivity.class);
        // Key "0" with no addressid asks MarketAdressActivity for a new address.
        intent.putExtra("key","0");
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void showAutoSignBus(EventBusModel eventBusModel) {
        // Only the "finish_address" code triggers a reload; getCode() is compared with equals, so
        // a null code would throw here.
        if (eventBusModel.getCode().equals("finish_address")) {
            initHttpData();
        }
    }

}
