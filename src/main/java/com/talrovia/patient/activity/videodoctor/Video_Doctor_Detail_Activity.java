/*
 * Shows the detail page of a video doctor product and hands the purchase on to the payment screen.
 * initView reads the product, title and variant flag from the launching intent, picks the detail
 * image for the variant, and fills in the name and price. The buy click forwards the same
 * PaymentData, plus an optional attach-data flag, to PaymentVideoDocotrActivity.
 */
package com.talrovia.patient.activity.videodoctor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.activity.PaymentVideoDocotrActivity;
import com.talrovia.patient.model.PaymentData;

/**
 * 类说明：视频医生的产品详情页
 */
public class Video_Doctor_Detail_Activity extends BaseActivity {

    /**
     * Holds the runtime simple class name, so it follows any subclass.
     */
    public String TAG = getClass().getSimpleName();

    //返回
    @BindView(R.id.video_doctor_back)
    ImageView videoDoctorBack;
    //详细页图片
    @BindView(R.id.video_doctor_detail_iv)
    ImageView videoDoctorDetailIv;
    @BindView(R.id.details_imageview)
    ImageView detailsImageView;
    //商品名称
    @BindView(R.id.video_doctor_detail_name_tv)
    TextView videoDoctorDetailNameTv;
    //商品价格名称
    @BindView(R.id.money_tv)
    TextView moneyTv;
    //商品价格
    @BindView(R.id.video_doctor_detail_price_tv)
    TextView videoDoctorDetailPriceTv;
    //立即购买
    @BindView(R.id.video_doctor_detail_buy_now_tv)
    TextView videoDoctorDetailBuyNowTv;

    //传过来的商品详细信息
    private PaymentData paymentData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the base title bar, because this layout has its own back button.
        hideTitleBar();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_video_detail_doctor;
    }

    @Override
    protected void initView() {
        paymentData = getIntent().getParcelableExtra("paymentData");
        String title = getIntent().getStringExtra("title");
        // Defaults to false, so an intent without this extra shows the non-one-to-one image.
        boolean isVersionOne = getIntent().getBooleanExtra("isVersionOne", false);//判断是否是一对一
        if(isVersionOne){
            detailsImageView.setImageResource(R.drawable.video_doctor_detail_one);
        }else {
            detailsImageView.setImageResource(R.drawable.video_doctor_detail_three);
        }
        // If paymentData was not passed, getAmount throws inside this block. The exception is
        // caught, so the page stays open with the title set and no price.
        try {
            videoDoctorDetailNameTv.setText(title);
            videoDoctorDetailPriceTv.setText(paymentData.getAmount());
        } catch (Exception e) {
            e.getLocalizedMessage();
        }

    }

    @Override
    protected void initHttpData() {

    }

    @OnClick({R.id.video_doctor_back, R.id.video_doctor_detail_buy_now_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_doctor_back://返回
                finish();
                break;
            case R.id.video_doctor_detail_buy_now_tv://立即购买
                Intent intent = new Intent(Video_Doctor_Detail_Activity.this, PaymentVideoDocotrActivity.class);
                // Only the presence of this extra is checked. Whatever its value, "1" is passed
                // on.
                if (getIntent().hasExtra(Intent.ACTION_ATTACH_DATA)){
                    intent.putExtra(Intent.ACTION_ATTACH_DATA,"1");
                }
                // The same PaymentData read in initView. It is null if the launching intent lacked
                // it.
                intent.putExtra("paymentData", paymentData);
                startActivity(intent);
                break;
        }
    }
}
