/*
 * Loads data once through BuyVipDetailManager and hands it to BuyVipDetailView. initView does
 * nothing, so initHttpData is the whole flow. It sends an empty parameter map. On success it
 * signals success and then passes the returned list to the view. A no-data failure tells the view
 * the load failed, while the other callbacks do nothing.
 */
package com.talrovia.patient.MVP.presenter;

import com.talrovia.patient.MVP.manager.BuyVipDetailManager;
import com.talrovia.patient.MVP.manager.OnHttpDataListener;
import com.talrovia.patient.MVP.view.BuyVipDetailView;
import com.talrovia.patient.activity.BaseActivity;

import java.util.HashMap;
import java.util.List;

public class BuyVipDetailPresenterImpl implements BuyVipDetailPresenter {
    private BuyVipDetailView buyVipDetailView;
    private BuyVipDetailManager buyVipDetailManager;
    private BaseActivity activity;

    public BuyVipDetailPresenterImpl(BuyVipDetailView buyVipDetailView, BaseActivity activity) {
        this.buyVipDetailView = buyVipDetailView;
        this.activity = activity;
        buyVipDetailManager = new BuyVipDetailManager();

    }

    @Override
    public void initView() {

    }

    @Override
    public void initHttpData(BaseActivity baseActivity) {
        HashMap<String, String> map = new HashMap<>();
        // Uses the activity given to the constructor; the baseActivity argument is not read.
        buyVipDetailManager.getFirstHttpData(map, activity, new OnHttpDataListener() {
            @Override
            public void onSuccess(Object o) {
                // Cast to a raw List with no element check; the view receives it as is.
                List models = (List) o;

                buyVipDetailView.onGetDataSuccess();

                buyVipDetailView.setPagerData(models);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailedWithNoData() {
                buyVipDetailView.onGetDataFailed();
            }

            @Override
            public void onFailed() {

            }
        });
    }
}
