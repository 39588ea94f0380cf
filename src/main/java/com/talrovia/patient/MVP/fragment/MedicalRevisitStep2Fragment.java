/*
 * Shows the screen where a submitted revisit waits for the doctor, with the doctor's avatar, name,
 * notice, reminder and a spinning image. initView reads the revisit id from the arguments, creates
 * the MedicalStep2ViewModel and observes its data. initHttpData and FragmentRefreshView ask that
 * view model to load data for the id, and the observer fills the views when the result arrives.
 * initView must run before either loading method, because viewModel is assigned only there.
 */
package com.talrovia.patient.MVP.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.talrovia.patient.MVP.model.MedicalStep2Model;
import com.talrovia.patient.MVP.viewmodel.MedicalStep2ViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.chat.RongYunUtil;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.utils.UserSPUtil;
import com.talrovia.patient.view.dialog.AlertMedicineDialog;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 提交复诊第二步:等待医生开药界面
 */
public class MedicalRevisitStep2Fragment extends BaseFragment {
    private static final String TAG = "MedicalRevisitStep2Frag";

    /**
     * Assigned in onCreateView and released in onDestroyView, so it covers exactly the lifetime of
     * the fragment's view.
     */
    Unbinder unbinder;
    private String revisitid;  //提交复诊的revisitid
    private MedicalStep2ViewModel viewModel;

    @BindView(R.id.img_doc_pic)
    CircleImageView imgDocPic;  //医生头像
    @BindView(R.id.tv_doc_name)
    TextView tvDocName; //医生名称
    @BindView(R.id.tv_online_customer)
    TextView tvOnlineCustomer; //在线客服
    @BindView(R.id.tv_notice)
    TextView tvNotice;//通知
    @BindView(R.id.tv_remind)
    TextView tvRemind;//温馨提示
    @BindView(R.id.image_circle)
    ImageView imageCircle;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setUnifyHttpError(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and the @OnClick method against the root that the base class
        // built.
        unbinder = ButterKnife.bind(this, root);
        return root;

    }

    @Override
    protected void initView(View root) {
        hideTitleBar();
        Bundle bundle = getArguments();
        // With no arguments, revisitid stays null, and initHttpData then sends that null.
        if (bundle != null) {
            this.revisitid = bundle.getString("revisitid");
        }
        Log.d(TAG, "initView: " + revisitid);

        viewModel = ViewModelProviders.of(this).get(MedicalStep2ViewModel.class);
        viewModel.getData().observe(this, new Observer<MedicalStep2Model>() {
            @Override
            public void onChanged(MedicalStep2Model medicalStep2Model) {
                // The status is read from the view model when the data is delivered, not taken
                // from the emitted value, so it must already be set when the data is posted. Any
                // status other than SUCCESS or FAILED leaves the screen unchanged.
                switch (viewModel.getStatus()) {
                    case SUCCESS://请求成功

                        showHaveDateView();

                        // On SUCCESS with a null model, the content view is still shown and the
                        // animation still starts, while the text views keep their previous
                        // content.
                        if (medicalStep2Model != null) {
                            //头像
                            String avatarStr = medicalStep2Model.avatar;
                            // Null or empty strings become "", so Glide and setText never receive
                            // null.
                            if (TextUtils.isEmpty(avatarStr))
                                avatarStr = "";
                            Glide.with(getFragmentContext()).load(avatarStr).into(imgDocPic);
                            //医生名字
                            String docName = medicalStep2Model.name;
                            if (TextUtils.isEmpty(docName))
                                docName = "";
                            tvDocName.setText(docName);
                            //通知
                            String notice = medicalStep2Model.content;
                            if (TextUtils.isEmpty(notice))
                                notice = "";
                            tvNotice.setText(notice);
                            //温馨提示
                            String remind = medicalStep2Model.remind;
                            if (TextUtils.isEmpty(remind))
                                remind = "";
                            tvRemind.setText(remind);
                        }
                        setRotateAnima();
                        break;
                    case FAILED://请求失败

                        showNoDateView();

                        break;
                }
            }
        });
    }

    private void setRotateAnima() {
        // The pivot sits at half of the view's own width and height, so the image turns about its
        // centre. One turn of 360 degrees in 5000 ms with a linear interpolator gives a steady 72
        // degrees per second, repeated without end.
        RotateAnimation rotateAnim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lir = new LinearInterpolator();
        rotateAnim.setInterpolator(lir);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        rotateAnim.setFillAfter(true);
        rotateAnim.setDuration(5000);
        // This runs after every successful result, and each call restarts the rotation from zero.
        imageCircle.startAnimation(rotateAnim);
    }

    @Override
    protected void FragmentRefreshView() {
        super.FragmentRefreshView();

        Log.d(TAG, "FragmentRefreshView: " + revisitid);
        initHttpData();
    }

    @Override
    protected void initHttpData() {
        Log.d(TAG, "initHttpData: " + revisitid);
        // The result comes back through the observer registered in initView.
        viewModel.getHttpData(this.revisitid);
    }


    @OnClick({R.id.tv_online_customer})
    void onViewClick(View view) {
        if (view.getId() == R.id.tv_online_customer) {//在线客服
            // The chat partner key comes from stored user values under kf_rongkey and is passed on
            // exactly as read.
            String customerKey = UserSPUtil.getString("kf_rongkey");
            RongYunUtil.startPrivateChat(getFragmentContext(), customerKey);
        }
    }

    /**
     * 医生拒绝开具处方弹窗提示
     */
    private void showDialog() {
        new AlertMedicineDialog(getFragmentContext())
                .builder()
                .setCancelable(false)
                .setMsg("医生已拒绝开具处方")
                .setCanceledOnTouchOutside(false)
                .setArrowVisible(View.GONE)
                .setOnClickListener("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //退出当前界面
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                })
                .show();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_medical_revisit_step2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views after the base class has torn down its view; calling unbind a
        // second time on the same binding throws.
        unbinder.unbind();
    }
}
