/*
 * Shows the patient's video-doctor orders. VideoDoctorOrderPresenter loads them and calls back
 * onsuccess or onFailed. Rows are copied into the list field that the adapter already holds. No
 * item click is set, so the rows only display. refreshView reloads through initHttpData.
 */
package com.talrovia.patient.packagelv.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.packagelv.adapter.AdapterVideoDoctorOrder;
import com.talrovia.patient.packagelv.entity.VideoDoctorOrderBean;
import com.talrovia.patient.packagelv.mvpinterface.VideoDoctorOrderInterface;
import com.talrovia.patient.packagelv.mvppresenter.VideoDoctorOrderPresenter;

import java.util.ArrayList;
import java.util.List;

public class VideoDoctorOrderActivity extends BaseActivity implements VideoDoctorOrderInterface {
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.view_no_data)
    View view_nodata;

    VideoDoctorOrderPresenter videoDoctorOrderPresenter;
    AdapterVideoDoctorOrder videoDoctorOrder;


    List<VideoDoctorOrderBean> list = new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        // Reuses the image-text consultation layout, which supplies the recycler and view_no_data
        // ids bound here.
        return R.layout.activity_tu_wen_consultation;
    }

    @Override
    protected void initView() {

        setMyTitle("视频医生");
        // All views start hidden until the presenter reports success or failure.
        goneAllView();
        videoDoctorOrderPresenter = new VideoDoctorOrderPresenter(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        videoDoctorOrder = new AdapterVideoDoctorOrder(R.layout.item_video_doctor_order, list, this);
        recycler.setAdapter(videoDoctorOrder);
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        initHttpData();
    }

    @Override
    protected void initHttpData() {
        // The presenter gets this activity and null, and answers through onsuccess or onFailed.
        videoDoctorOrderPresenter.getdata(this, null);
    }

    @Override
    public void onsuccess(List<VideoDoctorOrderBean> list1) {
        //显示数据有数据界面
        showHaveDateView();
        // With null or zero rows, view_nodata is shown and the previous contents of list are kept.
        if (list1 != null && list1.size() != 0) {
            // New rows replace the contents of the existing list, and the adapter is then given that
            // same list.
            list.clear();
            list.addAll(list1);
            videoDoctorOrder.setNewData(list);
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
