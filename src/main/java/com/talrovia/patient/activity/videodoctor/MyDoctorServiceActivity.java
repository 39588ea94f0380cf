/*
 * Lists the user's doctor services in one of two modes, chosen by the "isService" extra: doctors,
 * which open DoctorServiceInfoActivity, or service-package orders, which open
 * DoctorServiceDetailsActivity. initView reads the flag, creates the presenter, and picks the
 * adapter's item layout and the title. initHttpData asks the presenter for data in the same mode.
 * The presenter answers through onsuccess or onFailed. The list field is shared by the activity
 * and the adapter, and each successful result is added to it.
 */
package com.talrovia.patient.activity.videodoctor;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.activity.DoctorServiceDetailsActivity;
import com.talrovia.patient.activity.DoctorServiceInfoActivity;
import com.talrovia.patient.packagelv.adapter.AdapterDoctorService;
import com.talrovia.patient.packagelv.entity.DoctorServiceBean;
import com.talrovia.patient.packagelv.mvpinterface.DoctorServiceInterface;
import com.talrovia.patient.packagelv.mvppresenter.DoctorServicePresenter;

import java.util.ArrayList;
import java.util.List;

public class MyDoctorServiceActivity extends BaseActivity implements DoctorServiceInterface {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.view_no_data)
    View view_nodata;
    /**
     * The backing list is handed to the adapter at creation and appended to in onsuccess.
     */
    List<DoctorServiceBean> list = new ArrayList<>();
    AdapterDoctorService adapterDoctorService;
    DoctorServicePresenter doctorServicePresenter;
    boolean isService=false;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_tu_wen_consultation;
    }

    @Override
    protected void initView() {
        // Read first, because the adapter choice, the click routing and the data request all
        // depend on it; the default is false, which means order mode.
        isService=getIntent().getBooleanExtra("isService",false);
        doctorServicePresenter = new DoctorServicePresenter(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        if (isService) {
            adapterDoctorService = new AdapterDoctorService(R.layout.activity_mydoctor_service, list, true,this);
            recycler.setAdapter(adapterDoctorService);
            setMyTitle("我的医生");
        } else {
            adapterDoctorService = new AdapterDoctorService(R.layout.item_doctor_service_order, list, false,this);
            recycler.setAdapter(adapterDoctorService);
            setMyTitle("私人服务包");
        }
        adapterDoctorService.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // orderId is filled only in order mode.
                String orderId="";
                Intent intent=null;
                if(isService){
                    // The info screen receives both the bean's id as "doctorid" and its
                    // out_trade_no as "orderId".
                    DoctorServiceBean doctorServiceBean = adapterDoctorService.getItem(position);
                    intent = new Intent(MyDoctorServiceActivity.this, DoctorServiceInfoActivity.class);
                    intent.putExtra("doctorid",doctorServiceBean.getId());
                    intent.putExtra("orderId",doctorServiceBean.getOut_trade_no());
                }else{
                    orderId = adapterDoctorService.getItem(position).getOut_trade_no();
                    intent = new Intent(MyDoctorServiceActivity.this, DoctorServiceDetailsActivity.class);
                    intent.putExtra("orderId",orderId);
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initHttpData() {
        // Relies on initView having already set isService and created the presenter.
        doctorServicePresenter.getdata(this, null, isService);
    }


    @Override
    public void onsuccess(List<DoctorServiceBean> doctorServiceBeans) {
        // The has-data state is shown even when the result is empty; an empty or null result then
        // swaps the list for the no-data view.
        showHaveDateView();
        if (doctorServiceBeans == null || doctorServiceBeans.size() == 0) {
            view_nodata.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        } else {
            // Appends to whatever the list already holds, then hands the same list back to the
            // adapter. Example: if 2 items are already present and 3 arrive, 5 are shown.
            list.addAll(doctorServiceBeans);
            adapterDoctorService.setNewData(list);
            view_nodata.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailed() {
        // On failure the base activity's no-data state is shown, and the list and placeholder are
        // left as they are.
        showNoDateView();
    }
}
