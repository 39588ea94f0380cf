/*
 * Shows a purchase screen for training videos. It reuses the music purchase layout, with purchase
 * options on top, video items below, a price label and a buy button. initView attaches adapters
 * backed by vipModels and models. initHttpData fetches both lists with no parameters and
 * preselects the option flagged "Y". The option click listener, the server response and
 * onViewClicked share amount and paymentTitle, and onViewClicked opens PaymentActivity with a
 * fixed "TRAIN" order. Unlike the music screen, it reads no intent extras and its video rows have
 * no click handler.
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
import com.talrovia.patient.adapter.recyclerview.BuyVideoAdapter;
import com.talrovia.patient.adapter.recyclerview.VipListAdapter;
import com.talrovia.patient.model.BuyVideoModel;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.PaymentData;
import com.talrovia.patient.model.VipModel;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.db.EvaluateUtil;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyVideoActivity extends BaseActivity {

    @BindView(R.id.buy_music_title)
    TextView buyMusicTitle;
    @BindView(R.id.buy_music_up)
    RecyclerView buyMusicUp;
    @BindView(R.id.buy_music_down)
    RecyclerView buyMusicDown;
    @BindView(R.id.buy_music_price)
    TextView buyMusicPrice;
    @BindView(R.id.buy_music_buy_click)
    TextView buyMusicBuyClick;
    @BindView(R.id.buy_music_title1)
    TextView buyMusicTitle1;

    private BuyVideoAdapter buyVideoAdapter;
    private List<BuyVideoModel> models = new ArrayList<>();

    private VipListAdapter vipListAdapter;
    private List<VipModel> vipModels = new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        // The same layout as the music purchase screen, which is why the fields and view ids carry
        // music names.
        return R.layout.activity_buy_music;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setMyTitle("购买训练视频");
        initRecyclerviewVip();
        initVideoRcy();
    }
    private void initVideoRcy(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        buyMusicDown.setLayoutManager(layoutManager);
        // No item listener is set, so tapping a video row does nothing on this screen.
        buyVideoAdapter = new BuyVideoAdapter(models,this);
        buyMusicDown.setAdapter(buyVideoAdapter);
    }
    private void initRecyclerviewVip(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        buyMusicUp.setLayoutManager(layoutManager);
        vipListAdapter = new VipListAdapter(vipModels);
        vipListAdapter.setOnItemClickListener(new VipListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String amount, String title, String tittles) {
                // An option titled "eva" starts an evaluation with the amount and "video" instead
                // of selecting a price. Any other title becomes the selected option.
                if("eva".equals(title)){
                    EvaluateUtil.startEvaluate(BuyVideoActivity.this,amount,"video");
                }else {
                    BuyVideoActivity.this.amount = amount;
                    paymentTitle = title;
                    buyMusicPrice.setText(amount);
                }
            }
        });
        buyMusicUp.setAdapter(vipListAdapter);
    }

    @Override
    protected void initHttpData() {
        HttpUtils utils = new HttpUtils(this);
        // The request is sent with an empty parameter map.
        Map<String,String> map = new HashMap<>();
        utils.request("https://www.patient-app.example:8080/patient/TrainVideo/buyTrainVideo", map, new Callback<String>() {
            @Override
            public void onSucceed(String what, String type, String info) {
                // Only type "200" updates the screen. Failures and other types leave the lists as
                // they were.
                if (type.equals("200")) {
                    String lists = JsonUtils.getSinglePara(info, "lists");
                    String buy = JsonUtils.getSinglePara(info, "buy");
                    List<VipModel> buys = JSONObject.parseArray(buy, VipModel.class);
                    vipModels.clear();
                    vipModels.addAll(buys);
                    // Preselects only the first option whose groom is "Y" and copies its amount
                    // and bustype2 into the shared fields. If no option is flagged, amount keeps
                    // its earlier value.
                    for (int i = 0; i <vipModels.size() ; i++) {
                        if("Y".equals(vipModels.get(i).getGroom())){
                            vipModels.get(i).setSelected(true);
                            String amount = vipModels.get(i).getAmount();
                            String bustype2 = vipModels.get(i).getBustype2();
                            BuyVideoActivity.this.amount = amount;
                            paymentTitle = bustype2;
                            buyMusicPrice.setText(amount);
                            break;
                        }
                    }
                    vipListAdapter.notifyDataSetChanged();
                    // The list is cleared before the parsed items are added, so each response
                    // replaces the rows rather than appending to them.
                    models.clear();
                    List<BuyVideoModel> models1 = JSONObject.parseArray(lists, BuyVideoModel.class);
                    models.addAll(models1);
                    buyVideoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    private String amount,paymentTitle;
    @OnClick(R.id.buy_music_buy_click)
    public void onViewClicked() {
        // Until an option has been chosen by a tap or by the server, the buy button does nothing.
        if (amount == null) {
            return;
        }
        Intent intent = new Intent(BuyVideoActivity.this,PaymentActivity.class);
        Map<String,String> map = new HashMap<>();
        map.put("types",paymentTitle);
        // Every purchase uses order type "buytvideo" and "TRAIN" for both order fields. The only
        // variable parts are the amount and the JSON object holding the "types" value.
        intent.putExtra("paymentData",new PaymentData("buytvideo",amount,"0","TRAIN","TRAIN","0",JSONObject.toJSONString(map)));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void upDataHttpData(EventBusModel busModel){
        if(busModel.getCode().equals("update_Evaluated")){
            removeActivity(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refresh(EventBusModel busModel) {
        if("refresh_service_buy".equals(busModel.getCode())) {
            removeActivity(this);
        }
    }
}
