/*
 * Drives the header of the doctor list once ButterKnife has bound its views. init builds the
 * nested HospitalizeDoctorViewHolder on the my-doctor block, setMyDoctor switches between that
 * card and the bind prompt and fills the two entry texts, and setMessageVisibility updates the
 * badge. Taps on the four click areas arrive at onClickView, which turns each one into a single
 * OnHeaderClickListener call. Calls must come in this order: bind views, then init, then the
 * setters.
 */
package com.talrovia.patient.adapter.recyclerview.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.talrovia.patient.R;
import com.talrovia.patient.model.DoctorAskMyDoctorModel;

/**
 * Header of the doctor list: search, my doctor's card (or the prompt to bind one by scanning),
 * quick consultation and revisit entries, and the unread message count. Not a RecyclerView holder:
 * ButterKnife binds it to the inflated header view.
 */
public class HospitalizeHeaderViewHolder {
    @BindView(R.id.view_top_bg)
    View view_top_bg;
    @BindView(R.id.ll_my_doctor)
    View llMyDoctor;
    @BindView(R.id.ll_no_doctor)
    View llNoDoctor;
    @BindView(R.id.tv_now_call_remain)
    TextView tvNowCallRemain;
    @BindView(R.id.tv_revisit_num)
    TextView tvRevisitNum;
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;

    private OnHeaderClickListener listener;
    /**
     * Created in init from llMyDoctor; calling setMyDoctor with a non-null doctor before init
     * reaches this field while it is still null.
     */
    private HospitalizeDoctorViewHolder doctorViewHolder;
    private Activity activity;

    /**
     * Call after the header view is bound; the doctor card's clicks need an Activity.
     */
    public void init(OnHeaderClickListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
        doctorViewHolder = new HospitalizeDoctorViewHolder(llMyDoctor, activity);
    }

    public View getView_top_bg() {
        return view_top_bg;
    }

    /**
     * A null doctor shows the bind prompt. consult and revisit are the server's texts for the
     * quick consultations left and the revisit entry.
     */
    public void setMyDoctor(DoctorAskMyDoctorModel myDoctor, boolean nowCallAvailable, String consult, String revisit) {
        if (myDoctor == null) {
            llMyDoctor.setVisibility(View.GONE);
            llNoDoctor.setVisibility(View.VISIBLE);
        } else {
            llNoDoctor.setVisibility(View.GONE);
            llMyDoctor.setVisibility(View.VISIBLE);
            // The model is handed to the nested holder, and its name, title, hospital and picture
            // are then written straight onto that holder's views.
            doctorViewHolder.setMydoctor(myDoctor);
            doctorViewHolder.hospitalizeTvName.setText(myDoctor.getName());
            doctorViewHolder.hospitalizeTvTitle.setText(myDoctor.getPostitle());
            doctorViewHolder.hospitalizeTvHospital.setText(myDoctor.getHospital());
            // With no Activity or no picture address nothing is loaded, so the image keeps
            // whatever it showed before.
            if (activity != null && !TextUtils.isEmpty(myDoctor.getPic())) {
                Glide.with(activity).load(myDoctor.getPic()).error(R.drawable.doctor_icon).into(doctorViewHolder.hospitalizeImgHead);
            }
        }
        // These lines run in both branches, so the entry texts refresh even when no doctor is
        // bound; a null or empty text clears them.
        tvNowCallRemain.setText(TextUtils.isEmpty(consult) ? "" : consult);
        tvRevisitNum.setText(TextUtils.isEmpty(revisit) ? "" : revisit);
    }

    public void setMessageVisibility(int visibility, int count) {
        tvMessageCount.setVisibility(visibility);
        // The count is written even when the visibility hides the badge.
        tvMessageCount.setText(String.valueOf(count));
    }

    @OnClick({R.id.ll_header_search, R.id.ll_no_doctor, R.id.ll_now_call, R.id.ll_revisit})
    public void onClickView(View view) {
        // Clicks that come before init, or while the listener is null, do nothing.
        if (listener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_header_search:
                listener.intoSearchDoctor();
                break;
            case R.id.ll_no_doctor:
                listener.onScanClick();
                break;
            case R.id.ll_now_call:
                // A phone quick consultation, started as FastAskViewModel does.
                listener.onNowCallAsk("tel", "0");
                break;
            case R.id.ll_revisit:
                listener.onRevisitAppoint();
                break;
        }
    }

    public interface OnHeaderClickListener {
        void onNowCallAsk(String type, String busid);

        void onRevisitAppoint();

        void onScanClick();

        void intoSearchDoctor();
    }
}
