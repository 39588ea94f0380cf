/*
 * Shows the list of membership purchases. The presenter fetches the entries and reports back
 * through onsuccess or onFailed, which switch between the list, an empty placeholder and the base
 * class's no-data view. init() creates the presenter and adapter and runs from initView, so
 * initView must run before initHttpData. The adapter holds the same listbuyvip instance that the
 * activity refills, so an update only needs a notify call. refreshView just sends the request
 * again.
 */
package com.talrovia.patient.packagelv.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.packagelv.adapter.Adapterbuyvip;
import com.talrovia.patient.packagelv.entity.BuyVipBean;
import com.talrovia.patient.packagelv.mvpinterface.BuyVipInterface;
import com.talrovia.patient.packagelv.mvppresenter.BuyVipPresenter;

import java.util.ArrayList;
import java.util.List;

public class BuyViphistoryActivity extends BaseActivity implements BuyVipInterface{


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.view_no_data)
    View view_nodata;
    BuyVipPresenter presenter;
    Adapterbuyvip adapter;
    /**
     * The adapter shares this list and the field is never reassigned, so the adapter always reads
     * the current data.
     */
    List<BuyVipBean> listbuyvip = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_buy_viphistory;
    }

    @Override
    protected void initHttpData() {
        presenter.getdata(this,null);
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        initHttpData();
    }

    @Override
    protected void initView() {
        setMyTitle("会员购买");
        init();

    }

    private void init() {
        presenter=new BuyVipPresenter(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Adapterbuyvip(R.layout.itembuyviphistory, listbuyvip);
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void onsuccess(List<BuyVipBean> listbuyvip) {
        // showHaveDateView runs for empty and non-empty results alike. A null or empty list counts
        // as a success and shows the view_nodata placeholder, not the failure view.
        showHaveDateView();
        if(listbuyvip==null || listbuyvip.size()==0){
            view_nodata.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
        }else{
            view_nodata.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
            // New items replace the current contents within the same list instance.
            this.listbuyvip.clear();
            this.listbuyvip.addAll(listbuyvip);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onFailed() {
        showNoDateView();

    }
}
