/*
 * Shown when no bed device is bound. It offers a view that opens SleepBedGuideActivity and, when
 * newInstance was given a product id, a row that opens that product in MarketProductInfoActivity.
 * The product id travels through the arguments bundle and is read in initView.
 */
package com.talrovia.patient.MVP.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovia.patient.MVP.activity.SleepBedGuideActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.MarketProductInfoActivity;
import com.talrovia.patient.fragment.BaseFragment;
import com.widget.circleprogressbar.SleepDeviceProgressBar;

public class SleepBedUnBindFragment extends BaseFragment {
    private static final String TAG= SleepBedUnBindFragment.class.getSimpleName();
    @BindView(R.id.unbind_progress)
    SleepDeviceProgressBar imgHeartRate;
    @BindView(R.id.tv_bind_device)
    TextView tvBindDevice;
    @BindView(R.id.ll_mattress_detail)
    LinearLayout llMattressDetail;
    /**
     * Product id from the arguments. An empty or null value hides the detail row, so that row can
     * only be clicked when the id is non-empty.
     */
    private String mallProduct;
    @Override
    protected void initView(View parentView) {
            hideTitleBar();
        // Requires arguments set by newInstance, under the key written there.
        mallProduct=getArguments().getString("mallproduct");
        if(!TextUtils.isEmpty(mallProduct)){
            llMattressDetail.setVisibility(View.VISIBLE);
        }else{
            llMattressDetail.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_sleep_device_unbind;
    }
    /**
     * Stores the product id under the key initView reads.
     */
    public static SleepBedUnBindFragment newInstance(String mallproduct) {
        SleepBedUnBindFragment fragment = new SleepBedUnBindFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mallproduct", mallproduct);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick({R.id.tv_bind_device, R.id.ll_mattress_detail})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bind_device:
                startActivity(SleepBedGuideActivity.class);
                break;
            // Reachable only while the row is visible, which initView allows only for a non-empty
            // mallProduct.
            case R.id.ll_mattress_detail:
                Intent intent = new Intent(getFragmentContext(), MarketProductInfoActivity.class);
                // Passed under the productid extra key, which differs from the argument key.
                intent.putExtra("productid", mallProduct);
                startActivity(intent);
                break;
        }
    }
}
