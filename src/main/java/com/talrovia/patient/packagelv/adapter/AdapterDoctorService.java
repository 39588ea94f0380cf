/*
 * Binds service-package rows in one of two forms, chosen by the isService flag given to the
 * constructor. In the service form it loads the doctor picture with Glide, shows the days left,
 * and shows the picture-text, phone and visit counts. In the other form it shows the name, a
 * start–end date range formatted by DateUtils, and a status label.
 */
package com.talrovia.patient.packagelv.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrovia.patient.R;
import com.talrovia.patient.packagelv.entity.DoctorServiceBean;
import com.talrovia.patient.packagelv.tools.DateUtils;

import java.util.List;

/**
 * @Function: 服务包
 */
public class AdapterDoctorService extends BaseQuickAdapter<DoctorServiceBean, BaseViewHolder> {

    Context context;
    /**
     * Fixed for the adapter's lifetime; it has to match the layout passed in, because each branch
     * looks up different view ids.
     */
    boolean isService;

    public AdapterDoctorService(int layoutResId, List<DoctorServiceBean> data, boolean isService, Context context) {
        super(layoutResId, data);
        this.context = context;
        this.isService = isService;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DoctorServiceBean item) {
        if (isService) {
            ImageView hospitalize_img_head = helper.getView(R.id.hospitalize_img_head);
            Glide.with(context).load(item.getPic()).dontAnimate().placeholder(R.drawable.doctor_icon).error(R.drawable.doctor_icon).into(hospitalize_img_head);
            long currentTime = System.currentTimeMillis();
            // End time is read as epoch seconds and compared with the current time in seconds; for
            // example, 129600 seconds left gives 129600/60/60/24 = 1 day, because integer division
            // drops the fraction, and a past end time gives zero or a negative count.
            int time = (int) ((item.getEnd_time() - currentTime / 1000) / 60 / 60 / 24);//天
            helper.setText(R.id.hospitalize_tv_name, item.getName());
            helper.setText(R.id.hospitalize_tv_hospital, "服务包剩余:" + time + "天");
            helper.setText(R.id.shape_tv, "图文咨询:" + item.getNew_img_text_number() + "次");
            helper.setText(R.id.phone_tv, "电话咨询:" + item.getNew_phone_number() + "次");
            helper.setText(R.id.service_tv, "线下咨询:" + item.getNew_visit_number() + "次");
        } else {
            helper.setText(R.id.doctor_name_text, item.getName());
            helper.setText(R.id.time_text, DateUtils.formatDate(item.getStart_time()) + "-" + DateUtils.formatDate(item.getEnd_time()));
            // Status 1 shows "in use", 2 shows "expired", and any other value shows "used up".
            if (item.getStatus() == 1)
                helper.setText(R.id.doctor_name_text, "使用中");
            else if (item.getStatus() == 2)
                helper.setText(R.id.doctor_name_text, "已到期");
            else
                helper.setText(R.id.doctor_name_text, "已用尽");
        }
    }
}
