/*
 * Lets the user confirm a mall order for one product. initHttpData loads the product, prices and
 * default shipping address into the views, the plus and minus buttons change the quantity and
 * total, and the confirm button sends the purchase. The purchase reply shows a success or level
 * dialog over a shared overlay, or opens PaymentActivity for a cash payment. Address changes
 * return through onActivityResult from the address list, or through EventBus events that reload
 * the address. protype, rmb and addressid are filled by the loads and read by the confirm step.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.talrovia.patient.MVP.activity.TaskActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.MarketAdressModel;
import com.talrovia.patient.model.MarketAffirmModel;
import com.talrovia.patient.model.PaymentData;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.Map;

public class AffirmActivity extends BaseActivity {

    @BindView(R.id.affirm_adress)
    TextView affirmAdress;
    @BindView(R.id.affirm_adress_show)
    LinearLayout affirmAdressShow;
    @BindView(R.id.affirm_product_img)
    ImageView affirmProductImg;
    @BindView(R.id.affirm_product_name)
    TextView affirmProductName;
    @BindView(R.id.affirm_product_money)
    TextView affirmProductMoney;
    @BindView(R.id.affirm_product_smb)
    TextView affirmProductSmb;
    @BindView(R.id.affirm_product_yf)
    TextView affirmProductYf;
    @BindView(R.id.affirm_product_jia_click)
    LinearLayout affirmProductJiaClick;
    @BindView(R.id.affirm_product_jia_img)
    ImageView affirmProductJiaImg;
    @BindView(R.id.affirm_product_number)
    TextView affirmProductNumber;
    @BindView(R.id.affirm_product_jian_click)
    LinearLayout affirmProductJianClick;
    @BindView(R.id.affirm_product_jian_img)
    ImageView affirmProductJianImg;
    @BindView(R.id.affirm_product_r_money)
    TextView affirmProductRMoney;
    @BindView(R.id.affirm_product_ok_click)
    TextView affirmProductOkClick;
    @BindView(R.id.affirm_dialog_show)
    RelativeLayout affirmDialogShow;
    @BindView(R.id.affirm_dialog1_click1)
    TextView affirmDialog1Click1;
    @BindView(R.id.affirm_dialog1_click2)
    TextView affirmDialog1Click2;
    @BindView(R.id.affirm_dialog1)
    LinearLayout affirmDialog1;
    @BindView(R.id.affirm_dialog2_click1)
    TextView affirmDialog2Click1;
    @BindView(R.id.affirm_dialog2_click2)
    TextView affirmDialog2Click2;
    @BindView(R.id.affirm_dialog2)
    LinearLayout affirmDialog2;
    @BindView(R.id.affirm_dialog3_click1)
    TextView affirmDialog3Click1;
    @BindView(R.id.affirm_dialog3_click2)
    TextView affirmDialog3Click2;
    @BindView(R.id.affirm_dialog3)
    LinearLayout affirmDialog3;
    @BindView(R.id.affirm_name)
    TextView affirmName;
    @BindView(R.id.affirm_tel)
    TextView affirmTel;
    @BindView(R.id.affirm_product_z_text)
    TextView affirmProductZText;
    @BindView(R.id.affirm_product_qian_text)
    TextView affirmProductQianText;
    @BindView(R.id.affirm_product_z)
    LinearLayout affirmProductZ;
    @BindView(R.id.affirm_product_qian)
    LinearLayout affirmProductQian;
    @BindView(R.id.affirm_product_jia)
    TextView affirmProductJia;
    @BindView(R.id.affirm_have_adress_show)
    LinearLayout affirmHaveAdressShow;
    @BindView(R.id.affirm_no_adress_show)
    LinearLayout affirmNoAdressShow;

    /**
     * Read from the launching intent's "productid" extra and sent with every request on this
     * screen.
     */
    private String productid;

    /**
     * Cash unit price parsed from unitprice. Totals are rmb times the quantity, and a zero value
     * makes the confirm step show dialog 1 first.
     */
    private float rmb;

    /**
     * An empty string means no shipping address is chosen. Confirm blocks type "2" products while
     * it stays empty; for other types it is sent as is.
     */
    private String addressid = "";

    /**
     * Product type from the order data: "1" needs no shipping address and "2" does. It stays null
     * until a load succeeds.
     */
    private String protype;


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
        setMyTitle("确认订单");

        // Only the id is read here; the views are filled when initHttpData's reply arrives.
        productid = getIntent().getStringExtra("productid");

    }

    @Override
    protected void refreshView() {
        super.refreshView();
        // Each refresh re-requests the order data and reapplies the prices and the address.
        initHttpData();
    }

    /**
     * Requests the same order data as initHttpData but touches only protype, the minus button and
     * the address section. showAutoSignBus calls it after an address is added or edited, so the
     * prices shown are kept.
     */
    private void initHttpData1() {
        HttpUtils httpUtils = new HttpUtils(AffirmActivity.this);
        Map<String,String> map = new HashMap<>();
        map.put("productid",productid);
        httpUtils.request("https://www.patient-service.example:8080/patient/Mall/fillOrder", map, new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String tag, String code, String data) {

                // Any other code leaves the screen unchanged, and failures are ignored in
                // onFailed.
                if (code.equals("200")){

                    MarketAffirmModel affirmModel = JSONObject.parseObject(data,MarketAffirmModel.class);


                    protype = affirmModel.protype;


                    String json = JsonUtils.getSinglePara(data, "address");

                    affirmProductJianClick.setEnabled(false);

                    // An empty JSON array under "address" means the user has no saved address, so
                    // the add-address panel is shown instead.
                    if (json.equals("[]")){//无地址
                        affirmNoAdressShow.setVisibility(View.VISIBLE);
                        affirmHaveAdressShow.setVisibility(View.GONE);

                    }else {//有地址

                        affirmNoAdressShow.setVisibility(View.GONE);
                        affirmHaveAdressShow.setVisibility(View.VISIBLE);

                        MarketAdressModel adressModel = affirmModel.address;

                        affirmName.setText("收货人： " + adressModel.name);
                        affirmTel.setText(adressModel.mobile);
                        affirmAdress.setText("收货地址： " + adressModel.provincename + adressModel.cityname + adressModel.areaname + adressModel.address);

                        addressid = adressModel.addressid;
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
    @Override
    protected void initHttpData() {


        HttpUtils httpUtils = new HttpUtils(this);
        httpUtils.setBaseActivity(AffirmActivity.this);
        Map<String,String> map = new HashMap<>();
        map.put("productid",productid);


        httpUtils.request("https://www.patient-service.example:8080/patient/Mall/fillOrder", map, new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String tag, String code, String data) {

                if (code.equals("200")){

                    MarketAffirmModel affirmModel = JSONObject.parseObject(data,MarketAffirmModel.class);


                    protype = affirmModel.protype;

                    // Any value other than "1", including "2", shows the address block.
                    if (protype.equals("1")){//线上商品 不需要配送地址
                        affirmAdressShow.setVisibility(View.GONE);
                    }else {//线下配送地址 需要显示

                        affirmAdressShow.setVisibility(View.VISIBLE);
                    }



                    String json = JsonUtils.getSinglePara(data, "address");

                    // JianNumber's floor is 1, and JiaNumber re-enables minus only as the count
                    // leaves 1, so minus stays off until the first plus.
                    affirmProductJianClick.setEnabled(false);

                    // An empty array means no saved address; otherwise the address object parsed
                    // into affirmModel fills the panel.
                    if (json.equals("[]")){//无地址
                        affirmNoAdressShow.setVisibility(View.VISIBLE);
                        affirmHaveAdressShow.setVisibility(View.GONE);

                    }else {//有地址

                        affirmNoAdressShow.setVisibility(View.GONE);
                        affirmHaveAdressShow.setVisibility(View.VISIBLE);

                        MarketAdressModel adressModel = affirmModel.address;

                        affirmName.setText(adressModel.name);
                        affirmTel.setText(adressModel.mobile);
                        affirmAdress.setText(adressModel.provincename + adressModel.cityname + adressModel.areaname + adressModel.address);

                        // Stored for sendHttpData and for the type "2" check on confirm.
                        addressid = adressModel.addressid;
                    }

                    Glide.with(AffirmActivity.this).load(affirmModel.productpic).into(affirmProductImg);


                    // All three price fields must be numeric strings for Float.parseFloat, e.g.
                    // "12.5" becomes 12.5f.
                    float sbmf = Float.parseFloat(affirmModel.smbprice);
                    rmb = Float.parseFloat(affirmModel.unitprice);
                    float yfrmb = Float.parseFloat(affirmModel.extraprice);

                    // affirmProductJia appears only when both the coin price and the cash price
                    // are nonzero. For example, smbprice "10" with unitprice "5" shows it, and
                    // smbprice "0" hides it.
                    if (sbmf==0 || rmb==0){
                        affirmProductJia.setVisibility(View.GONE);
                    }else {
                        affirmProductJia.setVisibility(View.VISIBLE);
                    }


                    // A zero price is greyed (#BABABA) and its summary block hidden. A nonzero
                    // price is drawn in #666666, and its block shows the raw price string.
                    if (sbmf==0){//第一个是0
                        affirmProductSmb.setTextColor(Color.parseColor("#BABABA"));
                        affirmProductZ.setVisibility(View.GONE);
                    }else {
                        affirmProductSmb.setTextColor(Color.parseColor("#666666"));
                        affirmProductZ.setVisibility(View.VISIBLE);
                        affirmProductZText.setText(affirmModel.smbprice);
                    }

                    if (rmb==0){//第二个是0
                        affirmProductMoney.setTextColor(Color.parseColor("#BABABA"));
                        affirmProductQian.setVisibility(View.GONE);
                    }else {
                        affirmProductMoney.setTextColor(Color.parseColor("#666666"));
                        affirmProductQian.setVisibility(View.VISIBLE);
                        affirmProductQianText.setText(affirmModel.unitprice);
                    }

                    // Freight is only recoloured, never hidden.
                    if (yfrmb==0){//运费为零
                        affirmProductYf.setTextColor(Color.parseColor("#BABABA"));
                    }else {
                        affirmProductYf.setTextColor(Color.parseColor("#666666"));
                    }

                    affirmProductName.setText(affirmModel.productname);
                    affirmProductMoney.setText("¥ " + " " + affirmModel.unitprice);//单价钱
                    affirmProductSmb.setText(affirmModel.smbprice);//所需金币
                    affirmProductYf.setText("¥ " + " " + affirmModel.extraprice);//运费
                    // The total starts as the unit price alone, without freight. JiaNumber and
                    // JianNumber later recompute it as rmb times the count.
                    affirmProductRMoney.setText("¥ "  + affirmModel.unitprice);//总价钱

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

    @OnClick({R.id.affirm_dialog3_click1, R.id.affirm_dialog3_click2, R.id.affirm_product_ok_click, R.id.affirm_dialog1_click1, R.id.affirm_dialog1_click2, R.id.affirm_dialog2_click1, R.id.affirm_dialog2_click2, R.id.affirm_product_jian_click, R.id.affirm_product_jia_click, R.id.affirm_have_adress_show, R.id.affirm_no_adress_show})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.affirm_product_ok_click://确认订单
                // Before any successful load, protype is null and the tap is ignored.
                if (protype == null){
                    break;
                }
                // Type "2" products need an address first. Both branches then treat a zero cash
                // price the same way: dialog 1 is shown and the order is sent only from its
                // confirm button; otherwise sendHttpData runs at once.
                if (protype.equals("2")){//线下商品
                    if (addressid.equals("")){//地址为空
                        showToast("请选择收货地址");

                    }else {
                        if (rmb==0){
                            showMyAlert(1);
                        }else {
                            sendHttpData();
                        }
                    }

                }else {//线上商品
                    if (rmb==0){
                        showMyAlert(1);
                    }else {
                        sendHttpData();
                    }


                }
                break;

            // Each dialog button hides both the shared overlay and its own panel, since
            // showMyAlert made both visible.
            case R.id.affirm_dialog1_click1://禁止兑换 知道了
                affirmDialogShow.setVisibility(View.GONE);
                affirmDialog1.setVisibility(View.GONE);
                break;
            case R.id.affirm_dialog1_click2://速次兑换 确定兑换
                affirmDialogShow.setVisibility(View.GONE);
                affirmDialog1.setVisibility(View.GONE);
                sendHttpData();

                break;
            // Both success buttons post a "buy_finish" event and close this screen; this one opens
            // the order list first.
            case R.id.affirm_dialog2_click1://兑换成功 查看订单
                affirmDialogShow.setVisibility(View.GONE);
                affirmDialog2.setVisibility(View.GONE);
                startActivity(MyOrderActivity.class);
                EventBus.getDefault().post(new EventBusModel("buy_finish",null));
                removeActivity(AffirmActivity.this);

                break;
            case R.id.affirm_dialog2_click2://兑换成功 返回商城
                affirmDialogShow.setVisibility(View.GONE);
                affirmDialog2.setVisibility(View.GONE);
                EventBus.getDefault().post(new EventBusModel("buy_finish",null));
                removeActivity(AffirmActivity.this);

                break;
            case R.id.affirm_dialog3_click1://人物等级不够 取消
                affirmDialogShow.setVisibility(View.GONE);
                affirmDialog3.setVisibility(View.GONE);
                break;
            // Opens TaskActivity and leaves this screen.
            case R.id.affirm_dialog3_click2://人物等级不够 提升等级
                affirmDialogShow.setVisibility(View.GONE);
                affirmDialog3.setVisibility(View.GONE);

                startActivity(TaskActivity.class);
                removeActivity(AffirmActivity.this);


                break;

            case R.id.affirm_product_jian_click://减少数量

                JianNumber();


                break;
            case R.id.affirm_product_jia_click://增加数量
                JiaNumber();

                break;
            // Opens the address list for a result. onActivityResult matches request 10000 with
            // result 10001.
            case R.id.affirm_have_adress_show://有地址
                Intent adressIntent = new Intent(getApplicationContext(), MarketAdressListActivity.class);
                startActivityForResult(adressIntent, 10000);


                break;
            // Opens the address editor with key "0" and does not wait for a result. A new address
            // reaches this screen only through a finish_address event, which showAutoSignBus turns
            // into a reload.
            case R.id.affirm_no_adress_show://无地址
                Intent addAdressIntent = new Intent(AffirmActivity.this,MarketAdressActivity.class);
                addAdressIntent.putExtra("key", "0");
                startActivity(addAdressIntent);
                break;
        }
    }

    /**
     * Shows the overlay and one dialog. 1 is the zero-cash-price confirmation and 2 the success
     * dialog; any other number shows dialog 3, which sendHttpData uses for the "N" reply.
     */
    private void showMyAlert(int number) {

        affirmDialogShow.setVisibility(View.VISIBLE);

        if (number==1){
            affirmDialog1.setVisibility(View.VISIBLE);
        }else if (number==2){
            affirmDialog2.setVisibility(View.VISIBLE);
        }else {
            affirmDialog3.setVisibility(View.VISIBLE);
        }

    }

    //兑换商品
    private void sendHttpData() {
        // Sends productid, addressid and the quantity as currently displayed to the purchase
        // endpoint. addressid may be empty for type "1" products.
        HttpUtils httpUtils = new HttpUtils(AffirmActivity.this);
        Map<String,String> map = new HashMap<>();
        map.put("productid",productid);
        map.put("buynum",affirmProductNumber.getText().toString());
        map.put("addressid",addressid);
        httpUtils.request("https://www.patient-service.example:8080/patient/Vip/mallpay", map, new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String tag, String code, String data) {

                if (code.equals("200")){

                    // The outer "200" only means the call went through; the inner "code" field
                    // picks the outcome. "S" shows the success dialog, "N" the level dialog, "Y"
                    // opens payment, and anything else does nothing.
                    String json = JsonUtils.getSinglePara(data, "code");

                    if (json.equals("S")){//兑换成功
                        showMyAlert(2);
                    }else if (json.equals("N")){//人物等级不够
                        showMyAlert(3);
                    }else if (json.equals("Y")){

                        Intent intent = new Intent(AffirmActivity.this,PaymentActivity.class);

                        String content = JsonUtils.getSinglePara(data, "content");

                        // The payment data is parsed from the reply's "content" object. Its amount
                        // is replaced with content's "pocket" value and its pay type marked as a
                        // goods purchase before PaymentActivity starts. This screen stays open
                        // until a finish_buy_thing event closes it.
                        PaymentData paymentData = JSONObject.parseObject(content, PaymentData.class);
                        paymentData.setPayType("buything");//购买商品

                        String pocket = JsonUtils.getSinglePara(content, "pocket");

                        paymentData.setAmount(pocket);
                        intent.putExtra("paymentData",paymentData);
                        startActivity(intent);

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


    /**
     * Raises the displayed quantity, capped at 99: at 98 plus is greyed and disabled before
     * stepping to 99, and leaving 1 re-enables minus. The total is the float rmb times the new
     * count, e.g. rmb 2.5 at count 3 shows "¥ 7.5", and rmb 5 at count 2 shows "¥ 10.0".
     */
    private void JiaNumber() {
        //        加
        String gg = affirmProductNumber.getText().toString();
        // The count is read back from the TextView, so that text must always hold a plain integer.
        int j = Integer.parseInt(gg);

        if (j==98){
            affirmProductJiaImg.setImageResource(R.drawable.affirm_jia_old);
            affirmProductJiaClick.setEnabled(false);
        }
        if (j==1){

            affirmProductJianImg.setImageResource(R.drawable.affirm_jian_light);
            affirmProductJianClick.setEnabled(true);


        }
        int g = j+1;
        affirmProductNumber.setText(g + "");
        affirmProductRMoney.setText("¥ " + rmb*g);
    }

    /**
     * Mirrors JiaNumber with a floor of 1: at 2 minus is greyed and disabled before stepping to 1,
     * and leaving 99 re-enables plus. For example, count 99 with rmb 4 becomes 98 and shows "¥
     * 392.0".
     */
    private void JianNumber() {
        //        减
        String gg = affirmProductNumber.getText().toString();

        int j = Integer.parseInt(gg);
        if (j==2){
            affirmProductJianImg.setImageResource(R.drawable.affirm_jian_old);
            affirmProductJianClick.setEnabled(false);
        }
        if (j==99){
            affirmProductJiaImg.setImageResource(R.drawable.affirm_jia_light);
            affirmProductJiaClick.setEnabled(true);

        }
        int g = j-1;
        affirmProductNumber.setText(g + "");
        affirmProductRMoney.setText("¥ " + rmb*g);

    }

    //地址变更时刷新地址，购买完成时关闭页面
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void showAutoSignBus(EventBusModel eventBusModel) {
        // Delivered on the main thread for each posted EventBusModel; only the three codes below
        // act.
        String code = eventBusModel.getCode();

        if (code.equals("finish_address") || code.equals("edit_address")){
            // Adding or editing an address reloads just the address part through initHttpData1,
            // keeping the quantity and total.
            initHttpData1();
        }else if (code.equals("finish_buy_thing")){
            removeActivity(AffirmActivity.this);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The address list returns result 10001 on selection. The chosen address replaces the
        // displayed one and addressid without a server request.
        if (requestCode == 10000 && resultCode==10001){

            MarketAdressModel marketAdress = (MarketAdressModel) data.getSerializableExtra("marketAdress");
            if (marketAdress != null) {

                affirmName.setText("收货人： " + marketAdress.name);
                affirmTel.setText(marketAdress.mobile);
                affirmAdress.setText("收货地址： " + marketAdress.provincename + marketAdress.cityname + marketAdress.areaname + marketAdress.address);

                addressid = marketAdress.addressid;
            }
        }

    }


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_affirm;
    }
}
