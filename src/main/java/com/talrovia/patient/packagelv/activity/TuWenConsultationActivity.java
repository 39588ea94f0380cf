/*
 * Shows the patient's image-and-text consultations. TuwenPresenter fetches them and reports back
 * through onsuccess or onFailed. The list field is the one list shared by the adapter and the
 * click handler. A tapped row opens JumpActivity with that row's doctor name and doctor id.
 * refreshView reloads through initHttpData.
 */
package com.talrovia.patient.packagelv.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.packagelv.adapter.AdapterTuwen;
import com.talrovia.patient.packagelv.entity.TuWenBean;
import com.talrovia.patient.packagelv.mvpinterface.TuwenInterface;
import com.talrovia.patient.packagelv.mvppresenter.TuwenPresenter;

import java.util.ArrayList;
import java.util.List;

public class TuWenConsultationActivity extends BaseActivity implements TuwenInterface {
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.view_no_data)
    View view_nodata;

    TuwenPresenter tuwenPresenter;
    AdapterTuwen adapterTuwen;


    /**
     * The single backing list: it is handed to the adapter and also read by the click listener, so
     * adapter positions index into it directly.
     */
    List<TuWenBean> list = new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_tu_wen_consultation;
    }

    @Override
    protected void initView() {

        setMyTitle("图文咨询");
        // goneAllView runs before any data arrives; onsuccess and onFailed later pick which view
        // to show.
        goneAllView();
        tuwenPresenter = new TuwenPresenter(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapterTuwen = new AdapterTuwen(R.layout.itemtuwen, list, this);
        recycler.setAdapter(adapterTuwen);
        adapterTuwen.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The doctor name goes in as "title" and the doctor id as "targetId".
                intent.putExtra("title", list.get(position).getDoctorname());
                intent.putExtra("targetId", list.get(position).getDoctorid());
                intent.setClass(TuWenConsultationActivity.this, JumpActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        initHttpData();
    }

    @Override
    protected void initHttpData() {
        // Passes this activity and a null second argument to the presenter, which answers through
        // onsuccess or onFailed.
        tuwenPresenter.getdata(this, null);
    }

    @Override
    public void onsuccess(List<TuWenBean> list1) {
        //显示数据有数据界面
        showHaveDateView();
        // A null or empty result shows view_nodata and leaves the old rows in list untouched.
        if (list1 != null && list1.size() != 0) {
            // The existing list is replaced with the new rows, and the adapter is then given that
            // same list.
            list.clear();
            list.addAll(list1);
            adapterTuwen.setNewData(list);
            view_nodata.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
        } else {
            view_nodata.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailed() {
        //显示网络请求错误界面
        showNoDateView();
    }
}
