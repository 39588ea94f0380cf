/*
 * Shows a doctor's service-pack offer and starts its purchase. initHttpData fetches the pack for
 * the doctor id passed in the launching intent. It fills the doctor header, the member count, up
 * to two price panels, five title/content slots and a list of recent-buyer lines, then preselects
 * a plan. The chosen plan lives in two places that must stay in step, the type field and the text
 * of doctorServicePrice, and only oneMonth and threeMonth write them together. Tapping the open
 * button reads both to build a PaymentData and hands it to the payment screen.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;
import com.talrovia.patient.model.DocInfo;
import com.talrovia.patient.model.DoctorPackInfoData;
import com.talrovia.patient.model.PaymentData;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.imageview.MyImageView;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each bound field name and view id here is matched one for one in the companion binding class, so
 * renaming, adding or removing a bound field means changing both.
 */
public class Doctor_Service_Pack_Activity extends BaseActivity {

    @BindView(R.id.video_doctor_back)
    ImageView videoDoctorBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.file_list_tv)
    TextView fileListTv;
    @BindView(R.id.top_con)
    ConstraintLayout topCon;
    @BindView(R.id.hospitalize_img_head)
    MyImageView hospitalizeImgHead;
    @BindView(R.id.hospitalize_tv_name)
    TextView hospitalizeTvName;
    @BindView(R.id.hospitalize_tv_title)
    TextView hospitalizeTvTitle;
    @BindView(R.id.hospitalize_tv_hospital)
    TextView hospitalizeTvHospital;
    /**
     * Holds the one-month price text; oneMonth copies it into doctorServicePrice, so it must be
     * filled before that method runs.
     */
    @BindView(R.id.doctor_service_small_price)
    TextView oneMonthMoney;
    /**
     * Holds the three-month price text; threeMonth copies it into doctorServicePrice, so it must
     * be filled before that method runs.
     */
    @BindView(R.id.doctor_service_big_price)
    TextView threeMonthMoney;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.doctor_info_con)
    ConstraintLayout doctorInfoCon;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.doctor_service_period)
    TextView doctorServicePeriod;
    @BindView(R.id.doctor_service)
    TextView doctorService;
    @BindView(R.id.doctor_service1)
    TextView doctorService1;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.user_news)
    TextView userNews;
    @BindView(R.id.user_buy_layout)
    LinearLayout userBuyLayout;
    @BindView(R.id.scrollView3)
    ScrollView scrollView3;
    /**
     * Shows the price of the currently chosen plan, and its text is the amount confirmOrder sends
     * for payment.
     */
    @BindView(R.id.doctor_service_price)
    TextView doctorServicePrice;
    @BindView(R.id.doctor_service_open)
    TextView doctorServiceOpen;

    @BindView(R.id.title_1_text)
    TextView title1Text;
    @BindView(R.id.title_2_text)
    TextView title2Text;
    @BindView(R.id.title_3_text)
    TextView title3Text;
    @BindView(R.id.title_4_text)
    TextView title4Text;

    @BindView(R.id.title_5_text)
    TextView title5Text;

    @BindView(R.id.content_1_text)
    TextView content1Text;

    @BindView(R.id.content_2_text)
    TextView content2Text;

    @BindView(R.id.content_3_text)
    TextView content3Text;

    @BindView(R.id.content_4_text)
    TextView content4Text;

    @BindView(R.id.content_5_text)
    TextView content5Text;

    /**
     * Clickable panel for the one-month plan; it is hidden when the server's flag for that plan is
     * not 1, and its background marks whether it is selected.
     */
    @BindView(R.id.price_small_lin)
    LinearLayout priceSmallLin;

    /**
     * Clickable panel for the three-month plan; its visibility after loading decides which plan is
     * preselected.
     */
    @BindView(R.id.price_big_lin)
    LinearLayout priceBigLin;

    @BindView(R.id.shadow_iv)
    ImageView shadowIv;
    /**
     * Read from the launching intent's "doctorid" extra in initHttpData and reused by
     * confirmOrder; it is null if the extra was not supplied.
     */
    private String doctorid;
    /**
     * Only oneMonth and threeMonth change this value, and confirmOrder maps 1 to one detail code
     * and every other value to the other.
     */
    private int type = 2; //购买类型 1:1个月  2:3个月
    @BindView(R.id.viewflipper)
    ViewFlipper viewflipper;
    /**
     * Shared layout params for every recent-buyer TextView, created on first use and then reused
     * for all later rows.
     */
    private LinearLayout.LayoutParams params;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_doctor_service;
    }

    @Override
    protected void initView() {
        // The base title bar is hidden; going back is handled through the video_doctor_back image
        // in onClick.
        hideTitleBar();
    }

    @Override
    protected void initHttpData() {
        doctorid = getIntent().getStringExtra("doctorid");
        // Parse type 1 with DoctorPackInfoData makes onSucceed receive a single DoctorPackInfoData
        // object.
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> inputData = new HashMap<>();
        inputData.put("doctorid", doctorid);
        httpUtils.setFastParseJsonType(1, DoctorPackInfoData.class);
        httpUtils.request("https://api.example:8080/patient/Advicemain/doctorByServerSet", inputData, new com.talrovia.patient.utils.http.Callback<DoctorPackInfoData>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String message, String statusCode, DoctorPackInfoData data) {
                // Only a 200 status with a body updates the page; any other reply leaves the
                // layout's own defaults in place.
                if (statusCode.equals("200") && data != null) {
                    DocInfo info = data.getInfo();
                    // Glide loads the avatar asynchronously and shows doctor_icon instead if the
                    // picture can't be loaded.
                    Glide.with(Doctor_Service_Pack_Activity.this).load(info.getPic())
                            .error(R.drawable.doctor_icon).into(hospitalizeImgHead);
                    hospitalizeTvTitle.setText(info.getPostitle());
                    hospitalizeTvName.setText(info.getName());
                    hospitalizeTvHospital.setText(info.getHospital());

                    // A null or empty member count is shown as 0, so the label reads "会员数：0"; a
                    // value of "12" gives "会员数：12".
                    number.setText("会员数：" + (TextUtils.isEmpty(info.getMember_number()) ? "0" : info.getMember_number()));
                    // Entry 0 carries the one-month price and its one_month flag, and entry 1
                    // carries the three-month price and its three_month flag; a flag of 1 shows
                    // the panel and any other value hides it. Extra entries are ignored, and a
                    // missing entry leaves that panel as the layout set it.
                    List<DoctorPackInfoData.Money> moneyList = data.getMoney();
                    if (!CommentUtil.isEmpty(moneyList)) {
                        if (moneyList.size() > 0) {
                            //一个月
                            oneMonthMoney.setText(moneyList.get(0).money);
                            priceSmallLin.setVisibility(moneyList.get(0).one_month == 1 ? View.VISIBLE : View.GONE);

                        }

                        if (moneyList.size() > 1) {
                            threeMonthMoney.setText(moneyList.get(1).money);
                            priceBigLin.setVisibility(moneyList.get(1).three_month == 1 ? View.VISIBLE : View.GONE);

                        }
                    }

                    // Runs after the prices are set, because both helpers copy the panel text. For
                    // example, if entry 1 has three_month 0, priceBigLin is hidden, so oneMonth
                    // runs: type becomes 1 and doctorServicePrice shows entry 0's money. If
                    // three_month is 1, the three-month plan is preselected instead.
                    if (priceBigLin.getVisibility() == View.GONE) {
                        //一个月选中
                        oneMonth();
                    } else {
                        //三个月选中
                        threeMonth();
                    }

                    // Flag entries fill slots 1 and 2 and content entries fill slots 3 to 5, each
                    // by position; surplus entries are dropped, and slots with no entry keep their
                    // layout text.
                    List<DoctorPackInfoData.PackInfo> flagList = data.getFlag();
                    if (!CommentUtil.isEmpty(flagList)) {
                        if (flagList.size() > 0) {
                            title1Text.setText(flagList.get(0).title);
                            content1Text.setText(flagList.get(0).content);
                        }

                        if (flagList.size() > 1) {
                            content2Text.setText(flagList.get(1).content);
                            title2Text.setText(flagList.get(1).title);
                        }
                    }

                    List<DoctorPackInfoData.PackInfo> contentList = data.getContent();
                    if (!CommentUtil.isEmpty(contentList)) {
                        if (contentList.size() > 0) {
                            title3Text.setText(contentList.get(0).title);
                            content3Text.setText(contentList.get(0).content);

                        }

                        if (contentList.size() > 1) {
                            content4Text.setText(contentList.get(1).content);
                            title4Text.setText(contentList.get(1).title);

                        }

                        if (contentList.size() > 2) {
                            content5Text.setText(contentList.get(2).content);
                            title5Text.setText(contentList.get(2).title);

                        }
                    }

                    // Old rows are removed before new ones are added, so a repeated success does
                    // not stack duplicates; null strings are skipped.
                    List<String> user_contentList = data.getUser_content();
                    if (!CommentUtil.isEmpty(user_contentList)) {
                        //设置最近购买的用户信息
                        userBuyLayout.removeAllViews();
                        // startFlipping makes the ViewFlipper cycle through its children
                        // automatically.
                        viewflipper.startFlipping();//开始滚动
                        for (String user_content : user_contentList) {
                            if (user_content != null) {
                                TextView textView = new TextView(getApplicationContext());

                                if (params == null) {
                                    params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    // setMargins takes pixels, so the 30 left and 20 top offsets
                                    // do not scale with screen density, while setTextSize(14) is
                                    // in sp.
                                    params.setMargins(30, 20, 0, 0);
                                }
                                textView.setTextSize(14);
                                textView.setTextColor(getResources().getColor(R.color.color202020));
                                textView.setLayoutParams(params);
                                textView.setText(user_content);
                                userBuyLayout.addView(textView);
                            }

                        }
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The back image closes the page, the two price panels switch the plan and the open button
     * starts the order.
     */
    @OnClick({R.id.doctor_service_price, R.id.doctor_service_open, R.id.video_doctor_back, R.id.price_small_lin, R.id.price_big_lin})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.video_doctor_back:
                finish();
                break;
            case R.id.price_small_lin:
                oneMonth();
                break;
            case R.id.price_big_lin:
                threeMonth();
                break;

            case R.id.doctor_service_open:
                confirmOrder();
                break;
        }
    }

    /**
     * Keeps type, the displayed price and the panel highlight in step, with secect_bg marking the
     * chosen panel. Code that changes the plan should go through this method or threeMonth rather
     * than setting type alone.
     */
    private void oneMonth() {
        type = 1;
        doctorServicePrice.setText(oneMonthMoney.getText().toString());
        priceSmallLin.setBackgroundResource(R.drawable.secect_bg);
        priceBigLin.setBackgroundResource(R.drawable.select_u_bg);
    }

    /**
     * Counterpart of oneMonth for the three-month plan; whichever of the two ran last decides what
     * confirmOrder charges.
     */
    private void threeMonth() {
        type = 2;
        doctorServicePrice.setText(threeMonthMoney.getText().toString());
        priceBigLin.setBackgroundResource(R.drawable.secect_bg);
        priceSmallLin.setBackgroundResource(R.drawable.select_u_bg);
    }


    /**
     * 确定下单(支付)
     */
    private void confirmOrder() {
        // The amount is taken from the on-screen text, so it reflects the last oneMonth or
        // threeMonth call rather than being recomputed from the server data.
        String price = doctorServicePrice.getText().toString();
        String detail;//付款明细
        // type 1 gives detail "FWB_1", and any other value gives "FWB_2".
        if (type == 1) {
            detail = "FWB_1";
        } else {
            detail = "FWB_2";
        }

        Intent intent = new Intent(this, PaymentVideoDocotrActivity.class);
        // This local map shadows the params layout field. fastjson serialises it into the JSON
        // string passed to PaymentData, so type 1 with doctorid "d7" becomes an object holding
        // "type":1 and "doctorid":"d7".
        Map params = new HashMap();
        params.put("type", type);
        params.put("doctorid", doctorid);
        PaymentData paymentData = new PaymentData("buytvideodoctorservice", price, "0", "FWB", detail, "0", JSONObject.toJSONString(params));
        // The standard EXTRA_COMPONENT_NAME key carries the string "1" here, so the receiving
        // activity must read it under that same key.
        intent.putExtra(Intent.EXTRA_COMPONENT_NAME, "1");
        intent.putExtra("paymentData", paymentData);
        startActivity(intent);
    }

}
