/*
 * Shows the shop screen: initView sets a white background and title, then places a new
 * MarketFragment into market_frame with a replace transaction. initHttpData does nothing.
 */
package com.talrovia.patient.MVP.activity;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.talrovia.patient.MVP.fragment.MarketFragment;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;

public class MarketActivity extends BaseActivity {
    @BindView(R.id.market_frame)
    FrameLayout marketFrame;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_market;
    }

    @Override
    protected void initView() {
        setBackgroundWhite();
        setMyTitle("商城");

        MarketFragment marketFragment = new MarketFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in market_frame, so after the commit only this new
        // instance is shown there.
        fragmentTransaction.replace(R.id.market_frame, marketFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void initHttpData() {

    }
}
