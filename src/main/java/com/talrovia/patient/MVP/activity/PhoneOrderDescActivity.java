/*
 * Shows the detail screen for one phone-consultation order identified by the "busid" extra, and
 * lets the user cancel it, pay for it, or continue the prescription payment and delivery flow.
 * initView reads the intent, marks a matching stored push message as read, and wires LiveData
 * observers in initData. initHttpData asks the view model to load the order, and each successful
 * result is pushed through setData. setData switches the status-dependent controls and fills the
 * time, price, doctor, symptom, photo and medicine sections. The revisitid stored by setData is
 * later read by the click handler and by the EventBus subscriber.
 */
package com.talrovia.patient.MVP.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.medical.model.TextData;
import com.talrovia.patient.MVP.viewmodel.PhoneOrderDescViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.activity.PaymentActivity;
import com.talrovia.patient.adapter.recyclerview.PhoneAppointPhotoAdapter;
import com.talrovia.patient.adapter.recyclerview.PhoneOrderDescAdapter;
import com.talrovia.patient.greendao.ActiveMessageDao;
import com.talrovia.patient.model.ActiveMessage;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.PaymentData;
import com.talrovia.patient.model.PhoneAppointStateData;
import com.talrovia.patient.model.PhoneCallModel;
import com.talrovia.patient.utils.db.GreenDaoDBUtil;
import com.talrovia.patient.view.dialog.AlertDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PhoneOrderDescActivity extends BaseActivity {

    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_appoint_state)
    TextView tvAppointState;
    @BindView(R.id.tv_appoint_des)
    TextView tvAppointDes;
    @BindView(R.id.iv_open_to_pay)
    ImageView ivOpenToPay;
    @BindView(R.id.rl_go_to_pay)
    RelativeLayout rlGoToPay;
    @BindView(R.id.rcy_medicine_detail)
    RecyclerView rcyMedicineDetail;
    @BindView(R.id.tv_medicine_delivery)
    TextView tvMedicineDelivery;
    @BindView(R.id.ll_medicine)
    LinearLayout llMedicine;
    @BindView(R.id.tv_tv_appoint_time)
    TextView tvTvAppointTime;
    @BindView(R.id.tv_appoint_money)
    TextView tvAppointMoney;
    @BindView(R.id.iv_doc_icon)
    CircleImageView ivDocIcon;
    @BindView(R.id.tv_doc_name)
    TextView tvDocName;
    @BindView(R.id.tv_doc_postitle)
    TextView tvDocPostitle;
    @BindView(R.id.tv_doc_hospital)
    TextView tvDocHospital;
    @BindView(R.id.tv_my_symptom)
    TextView tvMySymptom;
    @BindView(R.id.tv_symptom_des)
    TextView tvSymptomDes;
    @BindView(R.id.rcy_photo)
    RecyclerView rcyPhoto;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.bt_phone_cancel_order)
    Button btPhoneCancelOrder;
    @BindView(R.id.tv_order_des)
    TextView tvOrderDes;
    @BindView(R.id.ll_cancel_order)
    LinearLayout llCancelOrder;
    @BindView(R.id.btn_pay_confirm)
    Button btnPayConfirm;
    @BindView(R.id.ll_confirm_pay_medicine)
    LinearLayout llConfirmPayMedicine;
    @BindView(R.id.buy_time_textview)
    TextView buy_time_textview;

    /**
     * Backing list handed to the medicine adapter; showMedicineList clears and refills it on every
     * refresh.
     */
    private List<TextData> dataList = new ArrayList<>();
    /**
     * Preview list passed to the image viewer, built from the same URL list as the photo adapter
     * so adapter positions index it directly.
     */
    private ArrayList<ImageInfo> bookImageList;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    private PhoneOrderDescViewModel viewModel;
    private String busid;
    /**
     * Holds the last loaded order's revisit id; it is empty unless the last status was "Z" or "K",
     * and the address and delivery screens receive whatever value is current.
     */
    private String doctorid;


    private String revisitid;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_phone_order_desc;
    }

    @Override
    protected void initView() {
        // Keys every load and cancel request made by this screen.
        busid = getIntent().getStringExtra("busid");
        setMyTitle("我的预约");
        String intentFrom = getIntent().getStringExtra("from");
        // The second title replaces the first only when "from" is exactly "order"; a missing or
        // different value keeps the default title.
        if(!TextUtils.isEmpty(intentFrom)&&intentFrom.equals("order")){
            setMyTitle("订单详情");
        }
        String pushjson = getIntent().getStringExtra("pushjson");

        // When the screen was opened from a push, the stored message with the same message key is
        // flagged as read; unique() yields null when no row matches, so an unknown key changes
        // nothing.
        if(!TextUtils.isEmpty(pushjson)){
            ActiveMessage activeMessage= JSONObject.parseObject(pushjson,ActiveMessage.class);
            ActiveMessageDao activeMessageDao= GreenDaoDBUtil.getDaoSession().getActiveMessageDao();
            ActiveMessage message= activeMessageDao.queryBuilder().where(ActiveMessageDao.Properties.Messagekey.eq(activeMessage.getMessagekey())).unique();
            if(null!=message)
            {
                message.setReaded("1");
                activeMessageDao.update(message);
            }
        }

        initData();
    }

    private void initData() {
        // The view model must exist before initHttpData runs, since that method dereferences it
        // without a check.
        viewModel = ViewModelProviders.of(this).get(PhoneOrderDescViewModel.class);
        viewModel.getData().observe(this, new Observer<PhoneAppointStateData>() {
            @Override
            public void onChanged(PhoneAppointStateData data) {
                // Only a SUCCESS status with non-null data repaints the screen; any other status
                // leaves the previous content on screen.
                switch (viewModel.getStatus()) {
                    case SUCCESS:
                        if(data!=null) {
                            setData(data);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        viewModel.cancelOrderLiveData.observe(this,new Observer<String>(){
            @Override
            public void onChanged(String s) {
                // An empty or null result is ignored; a non-empty one means the cancel went
                // through, so other screens are notified and the order is reloaded to show its new
                // status.
                if(!TextUtils.isEmpty(s)){
                    showToast("取消成功");
                    EventBus.getDefault().post(new EventBusModel("phone_order_cancel", ""));
                    initHttpData();
                }
            }
        });

    }

    private void setData(PhoneAppointStateData data) {
        doctorid = data.getDoctorid();
        String status = data.getStatus();
        String desc = data.getDesc();

        //默认按钮
        rlGoToPay.setEnabled(false);
        revisitid = "";
        tvAppointState.setTextColor(Color.parseColor("#202020"));
        // A status matching none of the cases keeps the previous visibility of the cancel, pay and
        // medicine controls.
        switch (status) {
            case "C":
                ivState.setImageResource(R.drawable.order_cancel);

                tvAppointState.setText("已取消");

                tvAppointDes.setText(desc);
                //隐藏取消电话激活按钮
                llCancelOrder.setVisibility(View.GONE);
                //隐藏去支付按钮
                ivOpenToPay.setVisibility(View.GONE);

                //条目点击变灰
                rlGoToPay.setBackgroundColor(Color.WHITE);

                break;
            case "Y":
                ivState.setImageResource(R.drawable.order_success);

                tvAppointState.setText("预约中...");
                tvAppointState.setTextColor(Color.parseColor("#8989FE"));
                tvAppointDes.setText(desc);
                //显示取消电话激活按钮
                llCancelOrder.setVisibility(View.VISIBLE);
                //隐藏去支付按钮
                ivOpenToPay.setVisibility(View.GONE);
                //条目点击变灰 无点击事件
                rlGoToPay.setBackgroundColor(Color.WHITE);

                break;
            case "W":
                ivState.setImageResource(R.drawable.order_over);
                tvAppointState.setText("已结束");

                tvAppointDes.setText(desc);
                //隐藏取消电话激活按钮
                llCancelOrder.setVisibility(View.GONE);
                //隐藏去支付按钮
                ivOpenToPay.setVisibility(View.GONE);
                //条目点击变灰
                rlGoToPay.setBackgroundColor(Color.WHITE);
                break;
            case "P":
                ivState.setImageResource(R.drawable.order_un_pay);
                tvAppointState.setText("待支付");

                tvAppointDes.setText(desc);
                //隐藏取消电话激活按钮
                llCancelOrder.setVisibility(View.GONE);
                //显示去支付按钮
                ivOpenToPay.setVisibility(View.VISIBLE);
                //可点击条目 去支付
                rlGoToPay.setBackgroundResource(R.drawable.click_item_selecter);
                rlGoToPay.setEnabled(true);
                rlGoToPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转到支付界面
                        Intent intent = new Intent(PhoneOrderDescActivity.this, PaymentActivity.class);
                        String price = data.getPrice();
                        String doctorname = data.getDoctorname();
                        String favour = data.getFavour();
                        // Packs the order into PaymentData together with the fixed codes, and
                        // embeds busid and the doctor name as a JSON string built from
                        // PhoneCallModel.
                        PaymentData paymentData = new PaymentData("phone_ask",price,favour,"ZX","ZX_2","0", JSONObject.toJSONString(new PhoneCallModel(busid,doctorname)));
                        intent.putExtra("paymentData",paymentData);
                        startActivity(intent);
                    }
                });
                break;

            case "Z":
                // Statuses "Z" and "K" both keep the revisit id and show the medicine list; "Z"
                // shows the confirm-pay bar and hides the delivery link, while "K" does the
                // opposite.
                revisitid = data.revisitid;
                tvMedicineDelivery.setVisibility(View.GONE);

                ivState.setImageResource(R.drawable.order_un_pay);
                tvAppointState.setText("处方待结算");

                tvAppointDes.setText(desc);
                //隐藏取消电话激活按钮
                llCancelOrder.setVisibility(View.GONE);
                //隐藏去支付按钮
                ivOpenToPay.setVisibility(View.GONE);
                //条目点击变灰 无点击事件
                rlGoToPay.setBackgroundColor(Color.WHITE);

                llConfirmPayMedicine.setVisibility(View.VISIBLE);
                showMedicineList(data);

                break;
            case "K":
                revisitid = data.revisitid;
                tvMedicineDelivery.setVisibility(View.VISIBLE);

                ivState.setImageResource(R.drawable.order_success);
                tvAppointState.setText("处方已支付");

                tvAppointDes.setText(desc);
                //隐藏取消电话激活按钮
                llCancelOrder.setVisibility(View.GONE);
                //隐藏去支付按钮
                ivOpenToPay.setVisibility(View.GONE);
                //条目点击变灰 无点击事件
                rlGoToPay.setBackgroundColor(Color.WHITE);

                llConfirmPayMedicine.setVisibility(View.GONE);
                showMedicineList(data);

                break;
        }

        String appointmentTime = data.getCalldate();//问诊时间
        String price = data.getPrice();//问诊 金额
        tvTvAppointTime.setText(appointmentTime);
        tvAppointMoney.setText(price);
        buy_time_textview.setText(data.getOrder_time());

        /*专家信息*/
        String docIcon = data.getDoctorpic();//专家图标
        String docName = data.getDoctorname();//专家姓名
        String docPostil = data.getDoctorpostitle();//专家职称
        String docHospital = data.getDoctorhospital();//专家医院

        Glide.with(this).load(docIcon).into(ivDocIcon);
        tvDocName.setText(docName);
        tvDocPostitle.setText(docPostil);
        tvDocHospital.setText(docHospital);

		/*我的症状*/
        String detailSymptom = data.getSymptom();//主要症状
        String otherDesc = data.getOtherdesc();//其他描述

        tvMySymptom.setText(detailSymptom);
        tvSymptomDes.setText(otherDesc);

		/*问题相关--图片展示*/
        List<String> imgUrlList = data.getPics().getPicurl();
        // With no photo URLs the whole photo block is hidden and bookImageList is not rebuilt.
        if (CommentUtil.isEmpty(imgUrlList)) {//图片
            llPhoto.setVisibility(View.GONE);

        } else {
            llPhoto.setVisibility(View.VISIBLE);

            // Rebuilt on each refresh with one ImageInfo per URL, using the same URL for the full
            // image and the thumbnail, so three URLs give three preview entries in the same order.
            bookImageList = new ArrayList<>();
            bookImageList.clear();
            for (int i = 0; i < imgUrlList.size(); i++) {
                String url = imgUrlList.get(i);

                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setBigImageUrl(url);
                imageInfo.setThumbnailUrl(url);
                bookImageList.add(imageInfo);
            }
            showPhotoList(imgUrlList);

        }

    }

    /**
     * 显示图片
     *
     * @param data
     */
    private void showPhotoList(List<String> data) {
        /* 添加图片*/
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PhoneOrderDescActivity.this, LinearLayoutManager.HORIZONTAL, false);
        // The photo strip scrolls horizontally; a new adapter is created on each refresh.
        rcyPhoto.setLayoutManager(linearLayoutManager);
        PhoneAppointPhotoAdapter photoAdapter = new PhoneAppointPhotoAdapter(this, data);
        rcyPhoto.setAdapter(photoAdapter);

        //进行大图操作
        photoAdapter.setOnItemClickListener(new PhoneAppointPhotoAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(PhoneOrderDescActivity.this, ImagePreviewActivity.class);
                Bundle bundle = new Bundle();
                // The tapped adapter position selects the matching preview entry because both
                // lists come from the same URL list.
                bundle.putSerializable("IMAGE_INFO", bookImageList);
                bundle.putInt("CURRENT_ITEM", position);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * 显示就诊信息
     *
     * @param data
     */
    private void showMedicineList(PhoneAppointStateData data) {
        dataList.clear();

        // Items from "first" are added unchanged; each item from "second" is flagged laterInsert
        // and appended after them. For example, two first items and one second item give three
        // rows, and only the last is flagged. The flag is set on the objects inside the response
        // itself.
        if (!CommentUtil.isEmpty(data.first)) {
            dataList.addAll(data.first);
        }

        if (!CommentUtil.isEmpty(data.second)) {
            for (TextData datum : data.second) {
                datum.laterInsert=true;
                dataList.add(datum);
            }
        }

        // If neither list has items the medicine block is hidden and the adapter is left as it
        // was.
        if (CommentUtil.isEmpty(dataList)) {
            llMedicine.setVisibility(View.GONE);
        } else {
            llMedicine.setVisibility(View.VISIBLE);

            /* 添加药品信息*/
            LinearLayoutManager lineLayoutManager = new LinearLayoutManager(PhoneOrderDescActivity.this);
            rcyMedicineDetail.setLayoutManager(lineLayoutManager);
            PhoneOrderDescAdapter medicineAdapter = new PhoneOrderDescAdapter(dataList,
                    this);
            rcyMedicineDetail.setAdapter(medicineAdapter);
        }
    }

    @Override
    protected void initHttpData() {
        // Results arrive asynchronously through the getData observer registered in initData, not
        // as a return value.
        viewModel.getPhoneOrderStateDate(busid);

    }

    @Override
    protected void refreshView() {
        // Pull-to-refresh style reload: the base behaviour runs first, then the order is fetched
        // again.
        super.refreshView();
        initHttpData();
    }

    @OnClick({R.id.bt_phone_cancel_order, R.id.btn_pay_confirm,R.id.tv_medicine_delivery})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_phone_cancel_order:
                //取消电话咨询订单
                new AlertDialog(PhoneOrderDescActivity.this, 0)
                        .builder()
                        .setTitle("取消电话咨询订单")
                        .setMsg("您确定取消本次电话咨询订单?")
                        .setCancelable(false)
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The outcome is delivered later through cancelOrderLiveData,
                                // which shows the toast and reloads.
                                viewModel.cancelOrder(busid);
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
                break;

            case R.id.btn_pay_confirm:
                //跳转到地址选择页面
                MedicalRevisitAddressActivity.start(this,"patient_address",revisitid);
                break;

            case R.id.tv_medicine_delivery:
                Intent intent = new Intent(this, MedicineRevisitDeliveryActivity.class);
                intent.putExtra("revisitid",revisitid);
                startActivity(intent);
                break;

        }
    }


    /**
     * @param model 刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onPhoneOrderPaySuccess(EventBusModel model) {
        String code = model.getCode();
        if (code.equals("finish_ask")) {
            removeActivity(this);
        }else if (code.equals("patient_medicine_pay_success")) {
            // The delivery screen receives the revisit id from the most recent load.
            Intent intent = new Intent(this, MedicineRevisitDeliveryActivity.class);
            intent.putExtra("revisitid",revisitid);
            startActivity(intent);
            // Reloads so the status can move on from "Z" once the payment is recorded.
            initHttpData();
        }
    }
}
