/*
 * Shows a purchase screen for relaxation music, with a list of purchase options on top, a list of
 * music items below, a price label and a buy button. initView reads the intent extras and attaches
 * adapters backed by vipModels and musicModels. initHttpData, which refreshView also calls, sends
 * majortype to the server, refills both lists and preselects the option flagged "Y". The option
 * click listener, the server response and onViewClicked all share amount and paymentTitle. The
 * adapters must exist before a response arrives, so initView has to run before initHttpData.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.BuyMusicAdapter;
import com.talrovia.patient.adapter.recyclerview.VipListAdapter;
import com.talrovia.patient.model.BuyMusicModel;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.PaymentData;
import com.talrovia.patient.model.VipModel;
import com.talrovia.patient.packagelv.activity.MusicNew2Activity;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.db.EvaluateUtil;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyMusicActivity extends BaseActivity {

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

    private BuyMusicAdapter buyMusicAdapter;
    private List<BuyMusicModel> musicModels = new ArrayList<>();

    private VipListAdapter vipListAdapter;
    private List<VipModel> vipModels = new ArrayList<>();
    /**
     * Intent value with "T" rewritten to "A". It picks the adapter index, is the only request
     * parameter and is appended to "VIDEO" in the payment data.
     */
    private String majortype;
    /**
     * Defaults to 0 when the extra is absent. In onViewClicked, 0 selects the "kfb" order type and
     * any other value selects "buymusic".
     */
    private int key;
    /**
     * Not used on this screen; it is handed on unchanged to PaymentActivity.
     */
    private int currentitem;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_buy_music;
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
        setMyTitle("购买放松音乐");
        Intent intent = getIntent();
        majortype = intent.getStringExtra("majortype");
        // "T" is treated exactly like "A" from here on, so the switch and the request both see
        // "A". A null or empty value is left as it is.
        if(!TextUtils.isEmpty(majortype) && majortype.equals("T")){
            majortype = "A";
        }
        key = intent.getIntExtra("key",0);
        currentitem = intent.getIntExtra("currentitem",0);
        initRecyclerviewVip();
        initMusicRcy();
    }
    private void initMusicRcy(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        buyMusicDown.setLayoutManager(layoutManager);
        int currentitems = 0;
        // Maps "A", "B" and "C" to 0, 1 and 2 for BuyMusicAdapter. Any other value keeps 0, the
        // same index as "A".
        switch (majortype){
            case "A":
                currentitems = 0;
                break;
            case "B":
                currentitems = 1;
                break;
            case "C":
                currentitems = 2;
                break;
        }
        buyMusicAdapter = new BuyMusicAdapter(musicModels,this,currentitems);
        buyMusicAdapter.setOnItemClickListener(new BuyMusicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tapped row opens MusicNew2Activity with key 1 and the tapped model. The model
                // is cast to Serializable so it can travel as an intent extra.
                Intent intent = new Intent(BuyMusicActivity.this, MusicNew2Activity.class);
                intent.putExtra("key",1);
                intent.putExtra("model",(Serializable)musicModels.get(position));
                startActivity(intent);
            }
        });
        buyMusicDown.setAdapter(buyMusicAdapter);
    }

    private void initRecyclerviewVip(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        buyMusicUp.setLayoutManager(layoutManager);
        vipListAdapter = new VipListAdapter(vipModels);
        vipListAdapter.setOnItemClickListener(new VipListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String amount, String title, String tittles) {
                // An option titled "eva" does not select a price. It starts an evaluation through
                // EvaluateUtil with the amount and "music". Any other title becomes the selected
                // option, and the price label is updated to match.
                if("eva".equals(title)){
                    EvaluateUtil.startEvaluate(BuyMusicActivity.this,amount,"music");
                }else {
                    BuyMusicActivity.this.amount = amount;
                    paymentTitle = title;
                    buyMusicPrice.setText(amount);
                }
            }
        });
        buyMusicUp.setAdapter(vipListAdapter);
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        initHttpData ();
    }

    @Override
    protected void initHttpData() {
        HttpUtils utils = new HttpUtils(this);
        Map<String,String> map = new HashMap<>();
        map.put("majortype",majortype);
        utils.request("https://www.patient-app.example:8080/patient/Index/buyRelaxMusic", map, new Callback<String>() {
            @Override
            public void onSucceed(String what, String type, String info) {
                // Only type "200" changes the screen. Other types, and the empty failure
                // callbacks, leave the lists and the selection as they were.
                if (type.equals("200")) {
                    String lists = JsonUtils.getSinglePara(info, "lists");
                    // This local hides the majortype field. It holds the response "title", which
                    // becomes both headings with different suffixes appended.
                    String majortype = JsonUtils.getSinglePara(info, "title");
                    buyMusicTitle.setText(majortype + "套餐");
                    buyMusicTitle1.setText(majortype + "特权");
                    String buy = JsonUtils.getSinglePara(info, "buy");
                    List<VipModel> models = JSONObject.parseArray(buy, VipModel.class);
                    vipModels.clear();
                    vipModels.addAll(models);
                    // Selects the first option whose groom is "Y" and copies its amount and
                    // bustype2 into the shared fields. The break stops after that option, so at
                    // most one is preselected. If no option is flagged, amount keeps its earlier
                    // value, which is null on the first load.
                    for (int i = 0; i <vipModels.size() ; i++) {
                        if("Y".equals(vipModels.get(i).getGroom())){
                            vipModels.get(i).setSelected(true);
                            String amount = vipModels.get(i).getAmount();
                            String bustype2 = vipModels.get(i).getBustype2();
                            BuyMusicActivity.this.amount = amount;
                            paymentTitle = bustype2;
                            buyMusicPrice.setText(amount);
                            break;
                        }
                    }
                    // Notified after the selection loop, so the selected flag is drawn together
                    // with the new list.
                    vipListAdapter.notifyDataSetChanged();
                    List<BuyMusicModel> listBack = JSONObject.parseArray(lists, BuyMusicModel.class);
                    musicModels.clear();
                    musicModels.addAll(listBack);
                    buyMusicAdapter.notifyDataSetChanged();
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

    /**
     * Both stay null until an option is chosen, either by a tap or by the server preselection.
     * paymentTitle is sent as the "types" value.
     */
    private String amount,paymentTitle;
    @OnClick(R.id.buy_music_buy_click)
    public void onViewClicked() {
        // With no option chosen, the buy button does nothing.
        if (amount == null) {
            return;
        }
        Intent intent = new Intent(BuyMusicActivity.this,PaymentActivity.class);
        intent.putExtra("currentitem",currentitem);
        Map<String,String> map = new HashMap<>();
        map.put("types",paymentTitle);
        // The two branches differ only in the order type. The two "VIDEO"-prefixed fields become,
        // for example, "VIDEOB" when majortype is "B". The last argument is the map serialized by
        // fastjson as a JSON object with the single key "types".
        if(key == 0){
            intent.putExtra("paymentData",new PaymentData("kfb",amount,"0","VIDEO"+majortype,"VIDEO"+majortype,"0", JSONObject.toJSONString(map)));
        }else {
            intent.putExtra("paymentData",new PaymentData("buymusic",amount,"0","VIDEO"+majortype,"VIDEO"+majortype,"0",JSONObject.toJSONString(map)));
        }
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void showAutoSignBus(EventBusModel busModel){
        if(busModel.getCode().equals("buy_music_finish")){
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
