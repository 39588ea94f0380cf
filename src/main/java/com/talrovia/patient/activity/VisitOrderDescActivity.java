/*
 * Shows the details of one offline visit order, fetched by the busid passed in the launching
 * intent. initView reads the intent and starts the order-info request. Its success callback sets
 * the status header from the order's status code and fills the doctor, time, address, price and
 * symptom fields. It also builds the photo strip and the bookImageList that a photo tap hands to
 * the full-screen preview. When the order is unpaid, the pay row becomes a link to
 * PaymentActivity. The cancel button asks for confirmation, calls the cancel endpoint, posts an
 * EventBus notice and reloads the same order so the header shows the new status.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.PhoneAppointPhotoAdapter;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.PaymentData;
import com.talrovia.patient.model.PhoneAppointStateData;
import com.talrovia.patient.model.PhoneCallModel;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.dialog.AlertDialog;
import com.yanzhenjie.nohttp.rest.Response;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Title : VisitOrderDescActivity
 * @Description :线下问诊订单详情
 */
public class VisitOrderDescActivity extends BaseActivity {

    @BindView(R.id.iv_state)
    ImageView iv_state;
    @BindView(R.id.tv_appoint_state)
    TextView tv_appoint_state;
    @BindView(R.id.tv_appoint_des)
    TextView tv_appoint_des;
    @BindView(R.id.bt_phone_cancel_order)
    Button bt_phone_cancel_order;
    @BindView(R.id.tv_order_des)
    TextView tv_order_des;
    @BindView(R.id.iv_open_to_pay)
    ImageView iv_open_to_pay;
    @BindView(R.id.rl_go_to_pay)
    RelativeLayout rl_go_to_pay;
    @BindView(R.id.tv_tv_appoint_time)
    TextView tv_tv_appoint_time;
    @BindView(R.id.tv_tv_buy_time)
    TextView tv_tv_buy_time;
    @BindView(R.id.tv_doc_name)
    TextView tv_doc_name;
    @BindView(R.id.tv_appoint_length)
    TextView tv_appoint_length;
    @BindView(R.id.tv_my_symptom)
    TextView tv_my_symptom;
    @BindView(R.id.tv_appoint_money)
    TextView tv_appoint_money;
    @BindView(R.id.tv_doc_postitle)
    TextView tv_doc_postitle;
    @BindView(R.id.tv_symptom_des)
    TextView tv_symptom_des;
    @BindView(R.id.tv_doc_hospital)
    TextView tv_doc_hospital;
    @BindView(R.id.rcy_photo)
    RecyclerView rcy_photo;
    @BindView(R.id.iv_doc_icon)
    ImageView iv_doc_icon;
    @BindView(R.id.tv_time_or_place)
    TextView tv_time_or_place;

    /**
     * Order id read from the launching intent. Both the cancel confirmation and the reload after
     * cancelling reuse it, so initView must set it before any request is made.
     */
    private String busid;

    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Preview list rebuilt on each successful load that has photos. The photo-click handler passes
     * it whole to the preview screen and picks the page by adapter position, so it must keep the
     * same order as the URL list given to the adapter.
     */
    private ArrayList<ImageInfo> bookImageList;
    /**
     * Doctor id saved from the latest successful order response.
     */
    private String doctorid;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_phone_call_desc;
    }

    @Override
    protected void initView() {
        // Read first because the initial fetch and any later cancellation both send it as the
        // busid parameter.
        busid = getIntent().getStringExtra("busid");
        setMyTitle("我的预约");
        String from = getIntent().getStringExtra("from");
        // The title defaults to the appointments label and switches to the order-details label
        // only when the caller passes from="order". The isEmpty check covers a missing extra, so
        // equals is never called on null.
        if (!TextUtils.isEmpty(from) && from.equals("order")) {
            setMyTitle("订单详情");
        }
        // This label is set to the visit-location text because the response handler puts the order
        // address into tv_appoint_length.
        tv_time_or_place.setText("就诊地点");
        // The order is loaded here rather than in initHttpData, and cancelOrder calls the same
        // method again to reload it.
        getPhoneOrderStateDate(busid);
    }

    @Override
    protected void initHttpData() {

    }

    //序列化获取预约字段的东西
    private void getPhoneOrderStateDate(String busid) {
        HttpUtils httpUtils = new HttpUtils(VisitOrderDescActivity.this);
        Map<String, Object> params = new HashMap<>();
        params.put("busid", busid);

        //普通订单用fastjson解析
        httpUtils.setFastParseJsonType(1, PhoneAppointStateData.class);
        // The fastjson setting above parses the body into PhoneAppointStateData, so object arrives
        // already typed. The start, failure and finish callbacks do nothing, so a failed request
        // leaves the screen as it was.
        httpUtils.request("https://www.app-server.example:8080/patient/Visit/orderInfo", params, new Callback<PhoneAppointStateData>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String Response_code, String Response_msg, PhoneAppointStateData object) {
                // Only a Response_msg of "200" fills the screen. Any other value leaves every view
                // as the previous load set it.
                if (Response_msg.equals("200")) {
                    doctorid = object.getDoctorid();
                    String status = object.getStatus();
                    String desc = object.getDesc();
                    // The status colour is reset on every load because only the "Y" branch
                    // overrides it. Without this reset, a reload after cancelling an in-progress
                    // order would keep that branch's colour.
                    tv_appoint_state.setTextColor(Color.parseColor("#202020"));
                    // Each known code sets the icon, the label, the visibility of the cancel
                    // button and note, and the look of the pay row. The cancel button is shown
                    // only for "Y". A code other than C, P, Y or W matches no case and leaves
                    // those views as they were.
                    switch (status) {
                        case "C"://用户取消
                            iv_state.setImageResource(R.drawable.order_cancel);
                            tv_appoint_state.setText("已取消");
                            tv_appoint_des.setText(desc);
                            bt_phone_cancel_order.setVisibility(View.GONE);
                            tv_order_des.setVisibility(View.GONE);
                            iv_open_to_pay.setVisibility(View.GONE);
                            rl_go_to_pay.setBackgroundColor(Color.WHITE);
                            break;
                        case "P": //未支付
                            iv_state.setImageResource(R.drawable.order_un_pay);
                            tv_appoint_state.setText("待支付");
                            tv_appoint_des.setText(desc);
                            bt_phone_cancel_order.setVisibility(View.GONE);
                            tv_order_des.setVisibility(View.GONE);
                            iv_open_to_pay.setVisibility(View.VISIBLE);
                            rl_go_to_pay.setBackgroundResource(R.drawable.click_item_selecter);
                            // The listener reads price, doctor name and favour from this load's
                            // object at click time, so payment gets the values from the response
                            // that installed it.
                            rl_go_to_pay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(VisitOrderDescActivity.this, PaymentActivity.class);
                                    String price = object.getPrice();
                                    String doctorname = object.getDoctorname();
                                    String favour = object.getFavour();
                                    // PaymentData carries the price and favour plus fixed codes.
                                    // The order itself travels as a JSON string of a
                                    // PhoneCallModel holding busid and the doctor name.
                                    intent.putExtra("paymentData", new PaymentData("visit_ask", price, favour, "ZX",
                                            "ZX_3", "0", JSONObject.toJSONString(new PhoneCallModel(busid, doctorname))));
                                    startActivity(intent);
                                }
                            });

                            break;
                        case "Y": //未完成
                            iv_state.setImageResource(R.drawable.order_success);
                            tv_appoint_state.setText("预约中...");
                            tv_appoint_state.setTextColor(Color.parseColor("#8989FE"));
                            tv_appoint_des.setText(desc);
                            bt_phone_cancel_order.setVisibility(View.VISIBLE);
                            tv_order_des.setVisibility(View.VISIBLE);
                            iv_open_to_pay.setVisibility(View.GONE);
                            rl_go_to_pay.setBackgroundColor(Color.WHITE);
                            break;
                        case "W": //已完成
                            iv_state.setImageResource(R.drawable.order_over);
                            tv_appoint_state.setText("已完成");
                            tv_appoint_des.setText(desc);
                            bt_phone_cancel_order.setVisibility(View.GONE);
                            tv_order_des.setVisibility(View.GONE);
                            iv_open_to_pay.setVisibility(View.GONE);
                            rl_go_to_pay.setBackgroundColor(Color.WHITE);
                            break;
                    }
                    String calldate = object.getCalldate();
                    String length = object.getLength();
                    String price = object.getPrice();
                    tv_tv_appoint_time.setText(calldate);

                    String address = object.getAddress();
                    // tv_appoint_length shows the address, which matches the visit-location label
                    // that initView sets.
                    tv_appoint_length.setText(address);
                    tv_appoint_money.setText(price);
                    tv_tv_buy_time.setText(object.getOrder_time());//下单时间

                    String doctorpic = object.getDoctorpic();
                    String doctorname = object.getDoctorname();
                    String doctorpostitle = object.getDoctorpostitle();
                    String doctorhospital = object.getDoctorhospital();

                    // Glide loads the doctor's picture URL asynchronously into the avatar view,
                    // tied to this activity.
                    Glide.with(VisitOrderDescActivity.this)
                            .load(doctorpic)
                            .into(iv_doc_icon);
                    tv_doc_name.setText(doctorname);

                    tv_doc_postitle.setText(doctorpostitle);
                    tv_doc_hospital.setText(doctorhospital);

                    String symptom = object.getSymptom();
                    String otherdesc = object.getOtherdesc();
                    tv_my_symptom.setText(symptom);
                    tv_symptom_des.setText(otherdesc);


                    List<String> picurl = object.getPics().getPicurl();
                    // An empty list prints as "[]", so the strip is hidden when the order has no
                    // photos. A list of two URLs instead shows the strip with two items.
                    if (picurl.toString().equals("[]")) {
                        rcy_photo.setVisibility(View.GONE);
                    } else {
                        rcy_photo.setVisibility(View.VISIBLE);
                        // A new list is made on each load, so a reload never appends duplicates.
                        // Each URL serves as both the full-size and the thumbnail image, so two
                        // URLs give two ImageInfo entries.
                        bookImageList = new ArrayList<>();
                        bookImageList.clear();
                        for (int i = 0; i < picurl.size(); i++) {
                            String picUrl = picurl.get(i);
                            ImageInfo info = new ImageInfo();
                            info.setBigImageUrl(picUrl);
                            info.setThumbnailUrl(picUrl);
                            bookImageList.add(info);
                        }
                        //显示相册
                        showPhotoList(picurl);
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

    //显示相册
    private void showPhotoList(List<String> picurl) {
        //初始化一个LinearLayoutManager
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rcy_photo.setLayoutManager(llm);
        // Every call installs a new horizontal layout manager and adapter, replacing whatever the
        // previous load showed.
        PhoneAppointPhotoAdapter adapter = new PhoneAppointPhotoAdapter(this, picurl);
        rcy_photo.setAdapter(adapter);
        adapter.setOnItemClickListener(new PhoneAppointPhotoAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //点击查看大图
                Intent intent = new Intent(VisitOrderDescActivity.this, ImagePreviewActivity.class);
                Bundle bundle = new Bundle();
                // The preview receives the whole ImageInfo list, and the tapped position sets its
                // starting page. The list is filled before showPhotoList is called, so it exists
                // whenever this listener fires.
                bundle.putSerializable("IMAGE_INFO", bookImageList);
                bundle.putInt("CURRENT_ITEM", position);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
    }

    /**
     * Clicks from both bound views arrive here and are told apart by view id.
     */
    @OnClick({R.id.bt_phone_cancel_order, R.id.rl_open_doctor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_phone_cancel_order:
                //取消线下订单
                new AlertDialog(this, 0).builder()
                        .setTitle("取消线下咨询订单")
                        .setMsg("您确定取消本次线下咨询订单?")
                        .setCancelable(false)
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancellation runs only from the positive button, and
                                // setCancelable(false) is passed so the dialog asks for an
                                // explicit choice.
                                cancelOrder(busid);
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
                break;
        }
    }

    //取消订单
    private void cancelOrder(String busid) {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, Object> params = new HashMap<>();
        params.put("busid", busid);
        // The String response type is used because the body is not read. The busid parameter
        // shadows the field but carries the same value.
        httpUtils.request("https://www.app-server.example:8080/patient/Visit/cancelOrder", params, new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String Response_code, String Response_msg, String object) {
                // On "200" the code shows a toast and then posts a faceToface_cancel event for
                // other subscribers. It then reloads this order so the header shows the cancelled
                // state and the cancel button hides.
                if (Response_msg.equals("200")) {
                    showToast("取消成功");
                    //取消线下咨询订单通知APP
                    EventBus.getDefault().post(new EventBusModel("faceToface_cancel", ""));
                    getPhoneOrderStateDate(busid);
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

    //关闭当前页面
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onFaceToFacePaySuccess(EventBusModel model) {
        // Closes this screen only for the finish_faceTOface_call code and ignores every other
        // EventBus code. The annotation asks for delivery on the main thread.
        if (model.getCode().equals("finish_faceTOface_call")) {
            removeActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
