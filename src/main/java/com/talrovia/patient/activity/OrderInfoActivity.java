/*
 * Shows the details of one shop order, with the order id taken from the orderid intent extra.
 * initHttpData fetches the order, parses it into MarketOrderInfoModel with fastjson, and fills the
 * address block, status images, product line and price rows; refreshView repeats that fetch.
 * Prices come in two currencies, smbprice and pocketprice. Each currency's rows are shown only
 * when its amount is non-zero, and the plus signs between them only when both amounts are.
 */
package com.talrovia.patient.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.talrovia.patient.R;
import com.talrovia.patient.model.MarketOrderInfoModel;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class OrderInfoActivity extends BaseActivity {
    @BindView(R.id.order_info_status_img1)
    ImageView orderInfoStatusImg1;
    @BindView(R.id.order_info_status_img2)
    ImageView orderInfoStatusImg2;
    @BindView(R.id.order_info_status_name)
    TextView orderInfoStatusName;
    @BindView(R.id.order_info_status_tel)
    TextView orderInfoStatusTel;
    @BindView(R.id.order_info_status_address)
    TextView orderInfoStatusAddress;
    @BindView(R.id.order_info_status_product_img)
    ImageView orderInfoStatusProductImg;
    @BindView(R.id.order_info_status_product_name)
    TextView orderInfoStatusProductName;
    @BindView(R.id.order_info_status_product_number)
    TextView orderInfoStatusProductNumber;
    @BindView(R.id.order_info_status_product_spje)
    TextView orderInfoStatusProductSpje;
    @BindView(R.id.order_info_status_product_yf)
    TextView orderInfoStatusProductYf;
    @BindView(R.id.order_info_status_product_smb)
    TextView orderInfoStatusProductSmb;
    @BindView(R.id.order_info_status_product_z_text1)
    TextView orderInfoStatusProductZText1;
    @BindView(R.id.order_info_status_product_z_text2)
    TextView orderInfoStatusProductZText2;
    @BindView(R.id.order_info_status_product_z_text3)
    TextView orderInfoStatusProductZText3;
    @BindView(R.id.order_info_status_product_qian_text1)
    TextView orderInfoStatusProductQianText1;
    @BindView(R.id.order_info_status_product_qian_text2)
    TextView orderInfoStatusProductQianText2;
    @BindView(R.id.order_info_status_product_qian_text3)
    TextView orderInfoStatusProductQianText3;
    @BindView(R.id.order_info_status_product_z1)
    LinearLayout orderInfoStatusProductZ1;
    @BindView(R.id.order_info_status_product_z2)
    LinearLayout orderInfoStatusProductZ2;
    @BindView(R.id.order_info_status_product_z3)
    LinearLayout orderInfoStatusProductZ3;
    @BindView(R.id.order_info_status_product_qian1)
    LinearLayout orderInfoStatusProductQian1;
    @BindView(R.id.order_info_status_product_qian2)
    LinearLayout orderInfoStatusProductQian2;
    @BindView(R.id.order_info_status_product_qian3)
    LinearLayout orderInfoStatusProductQian3;
    @BindView(R.id.order_info_status_product_jia1)
    TextView orderInfoStatusProductJia1;
    @BindView(R.id.order_info_status_product_jia2)
    TextView orderInfoStatusProductJia2;
    @BindView(R.id.order_info_status_product_jia3)
    TextView orderInfoStatusProductJia3;
    @BindView(R.id.order_adress_show)
    LinearLayout orderAdressShow;

    /**
     * Set once in initView and sent with every fetch, including the ones refreshView triggers.
     */
    private String orderid;

    @Override protected int getContentLayoutRes() {
        return R.layout.activity_order_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setMyTitle("订单详情");
        orderid = getIntent().getStringExtra("orderid");
    }

    /**
     * A refresh reloads the whole order from the server and redraws every field.
     */
    @Override protected void refreshView() {
        super.refreshView();
        initHttpData();
    }

    @Override protected void initHttpData() {
        HttpUtils httpUtils = new HttpUtils(this);
        httpUtils.setBaseActivity(this);
        Map map = new HashMap<>();
        map.put("orderid", orderid);

        httpUtils.request("https://api.clinic.example:8080/patient/Mall/orderInfo", map, new Callback<String>() {
            @Override public void onSucceed(String what, String code, String response) {
                // Only code "200" updates the screen. The model's string fields used with equals
                // or parse must be present, or the callback throws.
                if (code.equals("200")){
                    MarketOrderInfoModel marketOrder = JSONObject.parseObject(response, MarketOrderInfoModel.class);
                    // Product type "1" hides the shipping-address block; every other value shows
                    // it.
                    if (marketOrder.protype.equals("1")) {
                        orderAdressShow.setVisibility(View.GONE);
                    }else {
                        orderAdressShow.setVisibility(View.VISIBLE);
                    }
                    //收件人信息状态
                    if (marketOrder.status.equals("0")) {
                        // Status "0" shows the loading pair of images, and any other status shows
                        // the success pair.
                        orderInfoStatusImg1.setImageResource(R.drawable.order_loading1);
                        orderInfoStatusImg2.setImageResource(R.drawable.order_loading2);
                    }else {
                        orderInfoStatusImg1.setImageResource(R.drawable.order_su1);
                        orderInfoStatusImg2.setImageResource(R.drawable.order_su2);
                    }
                    orderInfoStatusName.setText("收货人： " + marketOrder.name);
                    orderInfoStatusTel.setText(marketOrder.mobile);
                    orderInfoStatusAddress.setText("收货地址： " + marketOrder.province + marketOrder.city + marketOrder.area + marketOrder.address);

                    //商品状态
                    Glide.with(OrderInfoActivity.this).load(marketOrder.productpic).into(orderInfoStatusProductImg);
                    orderInfoStatusProductName.setText(marketOrder.productname);

                    //金额计算
                    int num = Integer.parseInt(marketOrder.buynum);
                    // buynum must parse as an int, because it is the multiplier for the smb totals
                    // below.
                    orderInfoStatusProductNumber.setText(marketOrder.buynum);
                    orderInfoStatusProductSpje.setText("¥  " + marketOrder.pocketprice);
                    orderInfoStatusProductYf.setText("¥  " + marketOrder.extraprice);

                    orderInfoStatusProductSmb.setText(marketOrder.smbprice);
                    // Comparing the parsed floats treats "0", "0.0" and "0.00" alike as zero.
                    float smb = Float.parseFloat(marketOrder.smbprice);
                    float pocket = Float.parseFloat(marketOrder.pocketprice);
                    // The plus signs are shown only when both currencies have a non-zero amount.
                    // Example: smbprice "0" with pocketprice "12" hides all three.
                    if (smb == 0 || pocket == 0){
                        orderInfoStatusProductJia1.setVisibility(View.GONE);
                        orderInfoStatusProductJia2.setVisibility(View.GONE);
                        orderInfoStatusProductJia3.setVisibility(View.GONE);
                    }else {
                        orderInfoStatusProductJia1.setVisibility(View.VISIBLE);
                        orderInfoStatusProductJia2.setVisibility(View.VISIBLE);
                        orderInfoStatusProductJia3.setVisibility(View.VISIBLE);
                    }
                    //san明币
                    if (smb == 0){
                        orderInfoStatusProductZ1.setVisibility(View.GONE);
                        orderInfoStatusProductZ2.setVisibility(View.GONE);
                        orderInfoStatusProductZ3.setVisibility(View.GONE);
                    }else {
                        orderInfoStatusProductZ1.setVisibility(View.VISIBLE);
                        // BigDecimal keeps the decimal product exact, and toPlainString avoids
                        // exponent notation. Example: smbprice "2.5" with buynum 3 shows "7.5" in
                        // the first two rows, while the third row shows the unit price "2.5".
                        orderInfoStatusProductZText1.setText(new BigDecimal(marketOrder.smbprice).multiply(BigDecimal.valueOf(num)).toPlainString());
                        orderInfoStatusProductZ2.setVisibility(View.VISIBLE);
                        orderInfoStatusProductZText2.setText(new BigDecimal(marketOrder.smbprice).multiply(BigDecimal.valueOf(num)).toPlainString());
                        orderInfoStatusProductZ3.setVisibility(View.VISIBLE);
                        orderInfoStatusProductZText3.setText(marketOrder.smbprice);
                    }
                    //口袋币
                    if (pocket == 0){
                        orderInfoStatusProductQian1.setVisibility(View.GONE);
                        orderInfoStatusProductQian2.setVisibility(View.GONE);
                        orderInfoStatusProductQian3.setVisibility(View.GONE);
                    }else {
                        orderInfoStatusProductQian1.setVisibility(View.VISIBLE);
                        // The first two pocket rows show realprice, and the third shows
                        // pocketprice.
                        orderInfoStatusProductQianText1.setText(marketOrder.realprice);
                        orderInfoStatusProductQian2.setVisibility(View.VISIBLE);
                        orderInfoStatusProductQianText2.setText(marketOrder.realprice);
                        orderInfoStatusProductQian3.setVisibility(View.VISIBLE);
                        orderInfoStatusProductQianText3.setText(marketOrder.pocketprice);
                    }
                }
            }
            @Override public void onFailed(int what, Response<String> response) {
            }
            @Override public void onStart(int what) {
            }
            @Override public void onFinish(int what) {
            }
        });
    }
}
