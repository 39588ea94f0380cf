/*
 * Supplies the footer view for the refresh layout's IBottomView. getView inflates
 * view_market_info_footer, and every pull and animation callback is empty, so the footer never
 * changes while pulled.
 */
package com.talrovia.patient.view.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lcodecore.tkrefreshlayout.IBottomView;
import com.talrovia.patient.R;

public class MarketInfoFooter extends View implements IBottomView{

    /**
     * Kept so getView can inflate the layout.
     */
    private Context context;

    public MarketInfoFooter(Context context) {
        super(context);
        this.context = context;
    }

    public MarketInfoFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MarketInfoFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public View getView() {
        // Each call inflates a new view with no parent; the returned view is not this View
        // instance.
        return inflate(context, R.layout.view_market_info_footer,null);
    }

    @Override
    public void onPullingUp(float fraction, float maxHeadHeight, float headHeight) {
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void reset() {
    }

}
