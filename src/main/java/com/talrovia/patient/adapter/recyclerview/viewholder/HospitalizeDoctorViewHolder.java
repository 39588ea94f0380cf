/*
 * Handles clicks on the three consultation areas of a doctor card that is not a RecyclerView row.
 * The constructor binds the views and keeps the Context used for intents and toasts. setMydoctor
 * must be called before any click has an effect; until then each case does nothing, apart from the
 * login redirect for image-text when the user is logged out. onClickView sends each click id to
 * its own flow: image-text chat, phone appointment or offline visit. Each flow checks the doctor's
 * open flag.
 */
package com.talrovia.patient.adapter.recyclerview.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.PhoneOrderDescActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.DoctorInfoActivity;
import com.talrovia.patient.model.DoctorAskAppointContentModel;
import com.talrovia.patient.model.DoctorAskMyDoctorModel;
import com.talrovia.patient.model.DoctorAskVisitContentModel;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.packagelv.activity.JumpActivity;
import com.talrovia.patient.utils.LoginUtil;
import com.talrovia.patient.view.imageview.MyImageView;

import de.greenrobot.event.EventBus;

import xyz.bboylin.universialtoast.UniversalToast;

public class HospitalizeDoctorViewHolder {
    private static final String TAG = "HospitalizeDoctorViewHo";
    @BindView(R.id.phone_click)
    View phone_click;
    @BindView(R.id.xianxia_click)
    View xianxia_click;
    @BindView(R.id.tuwen_click)
    View tuwen_click;
    @BindView(R.id.hospitalize_img_head)
    MyImageView hospitalizeImgHead;
    @BindView(R.id.hospitalize_tv_name)
    TextView hospitalizeTvName;
    @BindView(R.id.hospitalize_tv_title)
    TextView hospitalizeTvTitle;
    @BindView(R.id.hospitalize_tv_hospital)
    TextView hospitalizeTvHospital;

    @BindView(R.id.btn_doctor_click)
    View btnDoctorClick;
    @BindView(R.id.tv_tuwen)
    BGABadgeTextView tvTuwen;
    @BindView(R.id.tv_phone)
    BGABadgeTextView tv_phone;
    @BindView(R.id.iv_xianxia)
    BGABadgeImageView iv_xianxia;
    @BindView(R.id.tv_tuwen_count)
    TextView tvTuwenCount;
    @BindView(R.id.tv_phone_count)
    TextView tvPhoneCount;
    @BindView(R.id.tv_xianxia)
    TextView tvXianxia;
    @BindView(R.id.tv_xianxia_count)
    TextView tvXianxiaCount;
    /**
     * This field stays null until setMydoctor is called, and every click branch checks it.
     */
    private DoctorAskMyDoctorModel mydoctor;
    private Context context;

    public void setMydoctor(DoctorAskMyDoctorModel mydoctor) {
        this.mydoctor = mydoctor;
    }

    /**
     * Unlike the RecyclerView holders, this class has no super constructor; it is bound directly
     * to any view that holds the ids.
     */
    public HospitalizeDoctorViewHolder(View view, Context context) {
        ButterKnife.bind(this, view);
        this.context = context;
    }

    @OnClick({R.id.tuwen_click, R.id.phone_click, R.id.xianxia_click})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tuwen_click:
                // Only the image-text branch checks login; the phone and offline branches go ahead
                // for logged-out users.
                if ("Y".equals(App.getUserData().getIslogin())) {
                    if (mydoctor != null) {
                        if ("Y".equals(mydoctor.getIsimgtext().getIsopen())) {
                            //进入图文问诊详情
                            Intent intent = new Intent();
                            // The chat screen gets the doctor key and name through JumpActivity.
                            // The EventBus post comes after startActivity, so any subscriber to
                            // this key hears about it only after the chat has been launched.
                            intent.putExtra("targetId", mydoctor.getDoctorkey());
                            intent.putExtra("title", mydoctor.name);
                            intent.setClass(context, JumpActivity.class);
                            context.startActivity(intent);
                            EventBus.getDefault().post(new EventBusModel("startPrivateChat_pay_finish",""));

                        } else {
                            UniversalToast.makeText(context, "医生暂未开通该服务", 0).setGravity(Gravity.CENTER, 0, 0).showWarning();
                        }
                    }
                } else {
                    //前往登陆界面
                    LoginUtil.login(context, "10", false);
                }
                break;
            case R.id.phone_click:
                if (mydoctor != null) {
                    DoctorAskAppointContentModel isappoint = mydoctor.getIsappoint();
                    // getIsappoint is dereferenced without a null check, so the model must always
                    // carry it.
                    if ("Y".equals(isappoint.getIsopen())) {
                        //  进入电话详情
                        if (TextUtils.isEmpty(isappoint.getTipconent())) {
                            DoctorInfoActivity.doAskAction(context, null, null, 1, mydoctor.getName(), mydoctor.getDoctorid());

                        } else {
                            CommentUtil.showSingleToast(context, "进入电话预约详情");
                            //进入开通电话咨询服务的提示界面
                            Intent intent = new Intent(context, PhoneOrderDescActivity.class);
                            intent.putExtra("busid", isappoint.getBusid());
                            context.startActivity(intent);
                        }
                    } else {
                        UniversalToast.makeText(context, "医生暂未开通该服务", 0).setGravity(Gravity.CENTER, 0, 0).showWarning();
                    }
                }
                break;
            case R.id.xianxia_click:
                if (mydoctor != null) {

                    DoctorAskVisitContentModel isvisit = mydoctor.getIsvisit();
                    if ("Y".equals(isvisit.getIsopen())) {
                        if (TextUtils.isEmpty(isvisit.getTipconent())) {
                            // The offline flow uses ask type 2. When a tip text is present, only a
                            // toast is shown and no screen opens.
                            DoctorInfoActivity.doAskAction(context, null, null, 2, mydoctor.getName(), mydoctor.getDoctorid());
                        } else {
                            CommentUtil.showSingleToast(context, "进入线下咨询");
                        }
                    } else {
                        UniversalToast.makeText(context, "医生暂未开通该服务", 0).setGravity(Gravity.CENTER, 0, 0).showWarning();
                    }
                }
                break;
            default:
                break;
        }
    }

}
