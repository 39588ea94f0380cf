/*
 * Drives a four-step revisit flow: a header of four icons, four labels and three connectors, with
 * one fragment at a time in the step container. The current step comes from the launch intent, or,
 * in request mode, from the view model's data, where a non-empty remark switches to a refused
 * variant of step 3. EventBus events posted elsewhere move the step forward, store a new revisit
 * id, or open the sex-choice overlay, whose answer is posted back as another event. On entry a
 * protocol web popup stays up until the user agrees, and that answer is saved in shared
 * preferences. A push payload in the intent marks the matching stored message as read.
 */
package com.talrovia.patient.MVP.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.talrovia.patient.MVP.fragment.MedicalRevisitRefuseFragment;
import com.talrovia.patient.MVP.fragment.MedicalRevisitStep1Fragment;
import com.talrovia.patient.MVP.fragment.MedicalRevisitStep2Fragment;
import com.talrovia.patient.MVP.fragment.MedicalRevisitStep3Fragment;
import com.talrovia.patient.MVP.fragment.MedicalRevisitStep4Fragment;
import com.talrovia.patient.MVP.model.MedicalStepModel;
import com.talrovia.patient.MVP.viewmodel.MedicalStepViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.chat.RongYunUtil;
import com.talrovia.patient.greendao.ActiveMessageDao;
import com.talrovia.patient.model.ActiveMessage;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.utils.UserSPUtil;
import com.talrovia.patient.utils.db.GreenDaoDBUtil;
import com.talrovia.patient.view.dialog.AlertMedicineDialog;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.calrilia.emotionkeyboard.utils.SharedPreferencedUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

/**
 * 复诊步骤流程 Activity
 */
public class MedicalDoctorStepActivity extends BaseActivity {

    private static final String TAG = "MedicalRevisitStepActiv";

    /**
     * One handler covers the header, the protocol popup, the sex-choice overlay and the
     * customer-service link. The overlay buttons hide the overlay before acting.
     */
    @OnClick({ R.id.clinic_popup_close_click, R.id.clinic_popup_ok_click, R.id.medical_revisit_back, R.id.record_have_dialog_cancel_click, R.id.record_have_dialog_text1_click, R.id.record_have_dialog_text2_click, R.id.clinic_popup_no_click,R.id.tv_customer_service })
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.medical_revisit_back:
                removeActivity(this);
                break;
            case R.id.record_have_dialog_cancel_click:
                if (recordHaveDialogShow.getVisibility() == View.VISIBLE) {
                    recordHaveDialogShow.setVisibility(View.GONE);
                }
                break;
            case R.id.record_have_dialog_text1_click:
                if (recordHaveDialogShow.getVisibility() == View.VISIBLE) {
                    recordHaveDialogShow.setVisibility(View.GONE);
                }
                // The chosen sex goes back over EventBus under one code: the first option sends 0,
                // the second sends 1.
                EventBus.getDefault().post(new EventBusModel("medical_revisit_step_select_sex", 0));
                break;
            case R.id.record_have_dialog_text2_click:
                if (recordHaveDialogShow.getVisibility() == View.VISIBLE) {
                    recordHaveDialogShow.setVisibility(View.GONE);
                }
                EventBus.getDefault().post(new EventBusModel("medical_revisit_step_select_sex", 1));
                break;
            // Storing true lets initView skip the popup on later launches. Closing or declining
            // stores false and leaves the screen.
            case R.id.clinic_popup_ok_click:
                clinicPopup.setVisibility(View.GONE);
                SharedPreferencedUtils.setBoolean(this, "medical_revisit_agree_protocol", true);
                break;
            case R.id.clinic_popup_close_click:
            case R.id.clinic_popup_no_click:
                SharedPreferencedUtils.setBoolean(this, "medical_revisit_agree_protocol", false);
                removeActivity(this);
                break;
            case R.id.tv_customer_service:
                // Opens a private chat using the key stored under kf_rongkey.
                RongYunUtil.startPrivateChat(this, UserSPUtil.getString("kf_rongkey"));
                break;
            default:
                break;
        }
    }

    @BindView(R.id.record_have_dialog_show) LinearLayout recordHaveDialogShow;
    @BindView(R.id.clinic_popup) LinearLayout clinicPopup;
    @BindView(R.id.clinic_popup_webview) WebView clinicPopupWebview;
    @BindView(R.id.tv_customer_service) TextView tvCustomerService;

    /**
     * Connector k sits between step k and step k+1, so three connectors join the four icons and
     * labels.
     */
    @BindViews({ R.id.line_step1, R.id.line_step2, R.id.line_step3 }) List<View> lineSteps;
    @BindViews({ R.id.img_step1, R.id.img_step2, R.id.img_step3, R.id.img_step4 }) List<ImageView> imgSteps;
    @BindViews({ R.id.tv_step1, R.id.tv_step2, R.id.tv_step3, R.id.tv_step4 }) List<TextView> tvSteps;

    /**
     * Intent extra keys. VALUE_OF_REVISITID is also the argument key handed to the step 1
     * fragment.
     */
    public static final String TAG_OF_REVISIT_STEP = "revisit_step";
    public static final String VALUE_OF_NEED_REQUEST = "value_of_need_request";
    public static final String VALUE_OF_REVISITID = "value_of_revisitid";

    /**
     * Holds one of "step1" to "step4"; onStepSelected maps it to the header state and fragment.
     */
    private String step;
    private String remark;
    private boolean needRequest;
    private String revisitid;
    /**
     * When true, "step3" shows the refused header and fragment instead of the normal step 3.
     */
    private boolean isRefuseMedicine;
    private MedicalStepViewModel viewModel;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_medical_doctor_step;
    }

    @Override
    protected void initView() {
        setNeedUnify(false);
        setStatueBarColor("#F9F8F9");
        hideTitleBar();

        Intent intent = getIntent();
        // 未同意协议时展示协议弹窗
        if (!SharedPreferencedUtils.getBoolean(this, "medical_revisit_agree_protocol", false)) {
            showProtocolDialog();
        } else {
            clinicPopup.setVisibility(View.GONE);
        }

        //处理通知栏消息
        String pushData = intent.getStringExtra("pushjson");
        // The payload is parsed as an ActiveMessage. The stored row with the same message key is
        // marked read with "1" and updated, and nothing happens if no row matches.
        if (!TextUtils.isEmpty(pushData)) {
            ActiveMessage activeMessage = JSONObject.parseObject(pushData, ActiveMessage.class);
            ActiveMessageDao messageDao = GreenDaoDBUtil.getDaoSession().getActiveMessageDao();
            ActiveMessage unique = messageDao.queryBuilder().where(ActiveMessageDao.Properties.Messagekey.eq(activeMessage.getMessagekey())).unique();
            if (unique != null) {
                unique.setReaded("1");
                messageDao.update(unique);
            }
        }

        // Step display starts only after the popup decision has been applied.
        initData(intent);
    }

    private void showProtocolDialog() {
        // The settings are applied before loading so the protocol page opens with JavaScript, DOM
        // storage and database support enabled.
        WebSettings webSettings = clinicPopupWebview.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        clinicPopupWebview.loadUrl("https://www.app-host.example:8080/patient/Challenge/revisitXieyi");
        clinicPopup.setVisibility(View.VISIBLE);
    }


    private void initData(Intent intent) {
        needRequest = intent.getBooleanExtra(VALUE_OF_NEED_REQUEST, false);
        revisitid = intent.getStringExtra(VALUE_OF_REVISITID);

        Log.d(TAG, "initData: " + revisitid);

        // In request mode the step arrives later through the observer. Otherwise it is read from
        // the intent and shown at once.
        if (needRequest) {
            viewModel = ViewModelProviders.of(this).get(MedicalStepViewModel.class);
            viewModel.getData().observe(this, new Observer<MedicalStepModel>() {
                @Override
                public void onChanged( MedicalStepModel medicalStepModel ) {
                    // Null data is ignored. A non-empty remark forces the refused step 3 whatever
                    // the stage says; otherwise the stage string becomes the step.
                    if (medicalStepModel != null) {
                        remark = medicalStepModel.remark;
                        if (!TextUtils.isEmpty(remark)) {
                            step = "step3";
                            isRefuseMedicine = true;
                        } else {
                            isRefuseMedicine = false;
                            step = medicalStepModel.stage;
                        }
                        MedicalDoctorStepActivity.this.onStepSelected();
                    }
                }
            });
            // The fetch is started after the observer is attached, so its result reaches
            // onChanged.
            viewModel.getHttpData(revisitid);
        } else {
            step = intent.getStringExtra(TAG_OF_REVISIT_STEP);

            onStepSelected();
        }
    }

    public static void start( Context context, boolean needRequest, String step, String revisitId ) {
        Intent intent = new Intent(context, MedicalDoctorStepActivity.class);
        intent.putExtra(TAG_OF_REVISIT_STEP, step);
        intent.putExtra(VALUE_OF_NEED_REQUEST, needRequest);
        intent.putExtra(VALUE_OF_REVISITID, revisitId);
        context.startActivity(intent);
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void refreshView() {
        super.refreshView();
        if (needRequest) {
            viewModel.getHttpData(revisitid);
        }
    }

    /**
     * Each case first sets the header, then swaps the container's fragment. A string outside
     * "step1" to "step4" changes nothing.
     */
    private void onStepSelected() {
        switch (step) {
            case "step1":
                changeView(0);
                showStep1View();
                break;
            case "step2":
                changeView(1);
                showStep2View();
                break;
            case "step3":
                if (isRefuseMedicine) {
                    changeRefuseView();
                    showRefuseMedicineView();
                } else {
                    changeView(2);
                    showStep3View();
                }
                break;
            case "step4":
                changeView(3);
                showStep4View();
                break;
        }
    }

    /**
     * Refused state: icons and labels 0 and 1 are finished while 2 and 3 are gray. Connectors 0
     * and 1 are selected and connector 2 is not. The customer-service link stays visible.
     */
    private void changeRefuseView() {
        tvCustomerService.setVisibility(View.VISIBLE);

        for (int i = 0; i < 4; i++) {
            if (i < 2) {
                imgSteps.get(i).setImageResource(R.drawable.medical_revisit_step_finish);
                tvSteps.get(i).setSelected(true);
            } else {
                imgSteps.get(i).setImageResource(R.drawable.medical_revisit_step_gray);
                tvSteps.get(i).setSelected(false);
            }
            if (i - 1 >= 0) {
                if (i - 1 < 2) {
                    lineSteps.get(i - 1).setSelected(true);
                } else {
                    lineSteps.get(i - 1).setSelected(false);
                }
            }
        }
    }

    /**
     * Position runs from 0 to 3. Icons and labels up to position are finished, and connector k is
     * selected when k is less than position. For example, position 2 finishes steps 0 to 2,
     * selects connectors 0 and 1, and clears connector 2. The customer-service link is hidden only
     * on the last step.
     */
    private void changeView( int position ) {
        if (position == 3) {
            tvCustomerService.setVisibility(View.GONE);
        } else {
            tvCustomerService.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < 4; i++) {
            if (i <= position) {
                imgSteps.get(i).setImageResource(R.drawable.medical_revisit_step_finish);
                tvSteps.get(i).setSelected(true);
            } else {
                imgSteps.get(i).setImageResource(R.drawable.medical_revisit_step_gray);
                tvSteps.get(i).setSelected(false);
            }
            if (i - 1 >= 0) {
                if (i - 1 < position) {
                    lineSteps.get(i - 1).setSelected(true);
                } else {
                    lineSteps.get(i - 1).setSelected(false);
                }
            }
        }
    }

    /**
     * Runs on the main thread because the handler changes views and commits fragments. Each code
     * maps to one action: appointment success goes to step 2, payment success goes to step 4, a
     * finished call goes to step 3, and a doctor refusal goes to the refused step 3.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void medicalStepEventData( com.talrovia.patient.model.EventBusModel eventBusModel ) {
        String event = eventBusModel.getCode();
        if ("patient_appointment_success".equals(event)) {
            step = "step2";
            onStepSelected();
        } else if ("patient_medicine_pay_success".equals(event)) {
            step = "step4";
            onStepSelected();
        } else if ("patient_prescribe_call_finish".equals(event)) {
            // isRefuseMedicine is left unchanged here, so an earlier refusal still selects the
            // refused layout.
            step = "step3";
            onStepSelected();
        } else if ("patient_prescribe_not_open".equals(event)) {
            String medicine = (String) eventBusModel.getObject();
            // Confirming closes this screen, then posts goto_hospitalize for another screen to act
            // on.
            new AlertMedicineDialog(this).builder().setCancelable(true).setMsg(medicine).setArrowVisible(View.GONE).setCanceledOnTouchOutside(true).setOnClickListener("确定", new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    finish();
                    EventBus.getDefault().post(new EventBusModel("goto_hospitalize", null));
                }
            }).show();
        } else if ("patient_prescribe_doctor_refused".equals(event)) {
            isRefuseMedicine = true;
            step = "step3";
            onStepSelected();
        } else if ("medical_save_info_success".equals(event)) {
            // The id is only stored here. It reaches later step fragments when they are built.
            revisitid = (String) eventBusModel.getObject();
        }
        // A separate if, so this code is checked on every event, whatever the chain above matched.
        if ("medical_revisit_step_show_sex".equals(event)) {
            if (recordHaveDialogShow.getVisibility() == View.GONE) {
                recordHaveDialogShow.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showStep1View() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        MedicalRevisitStep1Fragment fragment = new MedicalRevisitStep1Fragment();
        Bundle args = new Bundle();
        args.putString(VALUE_OF_REVISITID, revisitid);

        Log.d(TAG, "showStep1View: " + revisitid);

        fragment.setArguments(args);
        transaction.replace(R.id.step_container, fragment);
        // commitAllowingStateLoss lets the swap happen after state is saved, for example when data
        // or an event arrives while the activity is stopped. The swap may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private void showStep2View() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        MedicalRevisitStep2Fragment fragment = new MedicalRevisitStep2Fragment();
        Bundle args = new Bundle();
        // Step 2 receives the id under "revisitid", a different key from step 1's argument.
        args.putString("revisitid", revisitid);

        Log.d(TAG, "showStep2View: " + revisitid);

        fragment.setArguments(args);
        transaction.replace(R.id.step_container, fragment);
        transaction.commitAllowingStateLoss();
    }

    private void showRefuseMedicineView() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        MedicalRevisitRefuseFragment fragment = new MedicalRevisitRefuseFragment();
        Bundle args = new Bundle();
        // remark is set only from view-model data. After a refusal event it holds whatever the
        // last data gave, or null.
        args.putString("remark", remark);
        fragment.setArguments(args);
        transaction.replace(R.id.step_container, fragment);
        transaction.commitAllowingStateLoss();
    }

    private void showStep4View() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Steps 3 and 4 take the id through their own static factories rather than a bundle built
        // here.
        transaction.replace(R.id.step_container, MedicalRevisitStep4Fragment.start(revisitid));
        transaction.commitAllowingStateLoss();
    }

    private void showStep3View() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.step_container, MedicalRevisitStep3Fragment.start(revisitid));
        transaction.commitAllowingStateLoss();
    }
}
