/*
 * Shows a doctor row in the hospitalize list and sets up three consultation buttons instead of a
 * tag list. bindData fills the avatar, title, hospital, name and main-doctor tag in the same way
 * as the plain doctor row, but uses a different name colour. For the image-text, phone and offline
 * services, it either shows the price with the button enabled or shows the fixed service label
 * with the button disabled.
 */
package com.talrovia.patient.adapter.recyclerview.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talrovia.patient.R;
import com.talrovia.patient.model.DoctorInfoModel;
import com.talrovia.patient.view.flowlayout.FlowLayout;
import com.talrovia.patient.view.imageview.MyImageView;

public class HospitalizeDoctorItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.myImageview)
    public MyImageView myImageview;
    @BindView(R.id.tv_doctor_name)
    public TextView tv_doctor_name;
    @BindView(R.id.tv_doctor_tag)
    public TextView tv_doctor_tag;
    @BindView(R.id.tv_doctor_title)
    public TextView tv_doctor_title;
    @BindView(R.id.tv_doctor_hospital)
    public TextView tv_doctor_hospital;
    @BindView(R.id.flowlayout)
    public FlowLayout flowlayout;
    @BindView(R.id.tv_line)
    public TextView tv_line;

    /**
     * These three fields have no public modifier, unlike the fields above, so only this package
     * can reach them; the ViewBinding in the same package still sets them.
     */
    @BindView(R.id.tv_tuwen)
    TextView tv_tuwen;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_xianxia)
    TextView tv_xianxia;


    public HospitalizeDoctorItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Unlike DoctorItemViewHolder, tags are never filled here. Title, hospital and name are cleared
     * when the model value is empty.
     */
    public void bindData(Context context, DoctorInfoModel doctorInfoModel) {
        // setHeightStatus is called on each bind before any data is applied.
        flowlayout.setHeightStatus(1);
        String pic = doctorInfoModel.getPic();
        if (!TextUtils.isEmpty(pic)) {
            // A failed load falls back to the same doctor_icon that is used when there is no URL.
            Glide.with(context).load(pic).error(R.drawable.doctor_icon).into(myImageview);
        } else {
            Glide.with(context).clear(myImageview);
            myImageview.setImageResource(R.drawable.doctor_icon);
        }
        String postitle = doctorInfoModel.getPostitle();
        if (!TextUtils.isEmpty(postitle)) {
            tv_doctor_title.setText(postitle);
        } else {
            tv_doctor_title.setText("");
        }
        String hospital = doctorInfoModel.getHospital();
        if (!TextUtils.isEmpty(hospital)) {
            tv_doctor_hospital.setText(hospital);
        } else {
            tv_doctor_hospital.setText("");
        }
        boolean isMain = "Y".equals(doctorInfoModel.getIsmain());
        if (isMain) {
            tv_doctor_tag.setVisibility(View.VISIBLE);
            tv_doctor_name.setTextColor(context.getResources().getColor(R.color.doctor_info_purple_text_color));
        } else {
            tv_doctor_tag.setVisibility(View.GONE);
            // The name colour for non-main doctors differs from the #333333 used by
            // DoctorItemViewHolder.
            tv_doctor_name.setTextColor(Color.parseColor("#180C42"));
        }
        String name = doctorInfoModel.getName();
        if (!TextUtils.isEmpty(name)) {
            tv_doctor_name.setText(name);
        } else {
            tv_doctor_name.setText("");
        }

        //图文
        if ("Y".equals(doctorInfoModel.getIsimgtext())) {
            tv_tuwen.setEnabled(true);
            tv_tuwen.setTextSize(14);
            tv_tuwen.setText("¥ " + doctorInfoModel.getImgtextpocket());
        } else {
            tv_tuwen.setEnabled(false);
            tv_tuwen.setTextSize(12);
            tv_tuwen.setText("图文咨询");
        }
        //电话
        if ("Y".equals(doctorInfoModel.getIsappoint())) {
            tv_phone.setEnabled(true);
            tv_phone.setTextSize(14);
            tv_phone.setText("¥ " + doctorInfoModel.getAppointpocket());
        } else {
            tv_phone.setEnabled(false);
            tv_phone.setTextSize(12);
            tv_phone.setText("电话咨询");
        }
        //线下
        if ("Y".equals(doctorInfoModel.getIsvisit())) {
            tv_xianxia.setEnabled(true);
            tv_xianxia.setTextSize(14);
            tv_xianxia.setText("¥ " + doctorInfoModel.getVisitpocket());
        } else {
            tv_xianxia.setEnabled(false);
            tv_xianxia.setTextSize(12);
            tv_xianxia.setText("线下咨询");
        }

    }


}
