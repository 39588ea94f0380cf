/*
 * Runs a four-stage revisit flow: it picks the current stage either from the launching Intent or
 * from MedicalStepViewModel data, highlights that stage in a row of four icons, four labels and
 * three connecting lines, and swaps the matching fragment into step_container. Later stage changes
 * arrive as EventBus events from other screens, which set the step string and rerun
 * onStepSelected. A protocol popup in a WebView stays up until the user accepts it, and that
 * choice is kept in shared preferences. A sex-selection dialog is shown on request, and the choice
 * is sent back over EventBus. When isRefuseMedicine is set, stage three shows a refusal fragment
 * instead of the normal third fragment.
 */
package com.talrovia.patient.MVP.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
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

public class MedicalRevisitStepActivity extends BaseActivity {
	private static final String TAG = "MedicalRevisitStepActiv";
	@BindView(R.id.tv_customer_service)
	TextView tvCustomerService;
	@BindView(R.id.img_step1)
	ImageView imgStep1;
	@BindView(R.id.tv_step1)
	TextView tvStep1;
	@BindView(R.id.line_step1)
	View lineStep1;
	@BindView(R.id.img_step2)
	ImageView imgStep2;
	@BindView(R.id.tv_step2)
	TextView tvStep2;
	@BindView(R.id.line_step2)
	View lineStep2;
	@BindView(R.id.img_step3)
	ImageView imgStep3;
	@BindView(R.id.tv_step3)
	TextView tvStep3;
	@BindView(R.id.line_step3)
	View lineStep3;
	@BindView(R.id.img_step4)
	ImageView imgStep4;
	@BindView(R.id.tv_step4)
	TextView tvStep4;
	@BindView(R.id.step_container)
	FrameLayout stepContainer;
	@BindView(R.id.clinic_popup)
	LinearLayout clinicPopup;
	@BindView(R.id.clinic_popup_webview)
	WebView clinicPopupWebview;
	@BindView(R.id.record_have_dialog_show)
	LinearLayout recordHaveDialogShow;


	/**
	 * 是否需要请求接口
	 */
	private boolean needRequest;

	/**
	 * Intent extra keys written by start() and read in initData; VALUE_OF_REVISITID is also the
	 * bundle key handed to the stage-one fragment.
	 */
	public static final String TAG_OF_REVISIT_STEP = "revisit_step";
	public static final String VALUE_OF_NEED_REQUEST = "value_of_need_request";
	public static final String VALUE_OF_REVISITID = "value_of_revisitid";
	/**
	 * Created only when needRequest is true, so any use of it must be behind the same check.
	 */
	private MedicalStepViewModel viewModel;
	/**
	 * Expected to be "step1" to "step4"; any other value makes onStepSelected change nothing.
	 */
	private String step;
	/**
	 * Passed to each stage fragment when that fragment is created, so replacing it on
	 * medical_save_info_success reaches only fragments built afterwards.
	 */
	private String revisitid;
	/**
	 * Event handlers only ever set this to true; only the view model callback clears it, when the
	 * loaded remark is empty.
	 */
	private boolean isRefuseMedicine;
	/**
	 * Handed to the refusal fragment; a refusal that arrives by event leaves whatever value the
	 * model last set here, possibly null.
	 */
	private String remark;

	/**
	 * Order matters: index i is stage i+1, which changeView and changeRefuseView rely on.
	 */
	@BindViews({R.id.img_step1, R.id.img_step2, R.id.img_step3, R.id.img_step4})
	List<ImageView> imgSteps;

	@BindViews({R.id.tv_step1, R.id.tv_step2, R.id.tv_step3, R.id.tv_step4})
	List<TextView> tvSteps;

	/**
	 * Only three lines; line k joins stage k+1 to stage k+2, which is why the loops index with i -
	 * 1.
	 */
	@BindViews({R.id.line_step1, R.id.line_step2, R.id.line_step3})
	List<View> lineSteps;

	/**
	 * Left empty because loading happens in initData, and only in request mode.
	 */
	@Override
	protected void initHttpData() {
	}

	@Override
	protected int getContentLayoutRes() {
		return R.layout.activity_medical_revisit_step;
	}

	@Override
	protected void initView() {
		setNeedUnify(false);//是否需要使用统一方式管理类
		setStatueBarColor("#8989FE");//设置状态栏的颜色
		hideTitleBar();//不显示标题栏

		// Work is ordered as: protocol check, then marking a push message read, then choosing the
		// stage.
		Intent intent = getIntent();
		// The default of false means the protocol popup appears on first entry and on every entry
		// until it is accepted.
		boolean medical_revisit_agree_protocol = SharedPreferencedUtils.getBoolean(this, "medical_revisit_agree_protocol", false);
		if (!medical_revisit_agree_protocol) {
			showProtocolDialog();
		} else {
			clinicPopup.setVisibility(View.GONE);
		}

		String pushjson = intent.getStringExtra("pushjson");
		// A push payload, when present, marks the stored ActiveMessage with the same messagekey as
		// read; if no row matches, nothing is written.
		if (!TextUtils.isEmpty(pushjson)) {
			ActiveMessage activemsg = JSONObject.parseObject(pushjson, ActiveMessage.class);
			ActiveMessageDao activeMessageDao = GreenDaoDBUtil.getDaoSession().getActiveMessageDao();
			ActiveMessage active = activeMessageDao.queryBuilder().where(ActiveMessageDao.Properties.Messagekey.eq(activemsg.getMessagekey())).unique();
			if (active != null) {
				active.setReaded("1");
				activeMessageDao.update(active);
			}
		}
		initData(intent);
	}

	private void showProtocolDialog() {
		// Sets up JavaScript, DOM storage and no-cache loading before the page loads; the overlay
		// stays visible until one of the popup buttons handles it.
		WebSettings webSettings = clinicPopupWebview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDatabaseEnabled(true);
		clinicPopupWebview.loadUrl("https://www.clinic-app.example:8080/patient/Challenge/revisitXieyi");
		clinicPopup.setVisibility(View.VISIBLE);
	}

	/*初始化数据*/
	private void initData(Intent intent) {
		// Absent extra means false, so a caller that omits it gets the Intent-driven mode.
		needRequest = intent.getBooleanExtra(VALUE_OF_NEED_REQUEST, false);
		revisitid = intent.getStringExtra(VALUE_OF_REVISITID);
		Log.d(TAG, "initData: " + revisitid);
		if (needRequest) {
			viewModel = ViewModelProviders.of(this).get(MedicalStepViewModel.class);
			// The observer is tied to this activity's lifecycle and fires on each new value,
			// including reloads started by refreshView.
			viewModel.getData().observe(this, new Observer<MedicalStepModel>() {
				@Override
				public void onChanged(MedicalStepModel medicalStepModel) {
					if (medicalStepModel != null) {
						remark = medicalStepModel.remark;
						// A non-empty remark forces stage three in refusal mode, whatever stage
						// the model reports.
						if (!TextUtils.isEmpty(remark)) {//如果拒绝处方单，则显示拒绝处方单界面
							step = "step3";
							isRefuseMedicine = true;
						} else {
							isRefuseMedicine = false;
							step = medicalStepModel.stage;
						}
						onStepSelected();
					}
				}
			});
			// Requested after the observer is attached, so the result is not missed.
			viewModel.getHttpData(revisitid);
		} else {
			// Intent-driven mode; the step extra must be present, since switching on a null String
			// throws NullPointerException.
			step = intent.getStringExtra(TAG_OF_REVISIT_STEP);
			onStepSelected();
		}
	}

	@Override
	protected void refreshView() {
		super.refreshView();
		// The guard is required because viewModel exists only in request mode.
		if (needRequest) {
			viewModel.getHttpData(revisitid);
		}
	}

	/**
	 * Maps the step string to an index, then updates the indicator and shows that stage's
	 * fragment. Example: "step3" with isRefuseMedicine false goes to index 2, so changeView(2)
	 * runs and the stage-three fragment is shown.
	 */
	private void onStepSelected() {//更换流程图标和跳转流程以及拒绝流程
		int selected = -1;
		switch (step) {
			case "step1":
				selected = 0;
				break;
			case "step2":
				selected = 1;
				break;
			case "step3":
				selected = 2;
				break;
			case "step4":
				selected = 3;
				break;
		}
		switch (selected) {
			case 0: {
				changeView(0);
				showStep1View();
				break;
			}
			case 1: {
				changeView(1);
				showStep2View();
				break;
			}
			case 2:
				if (isRefuseMedicine) {
					changeRefuseView();
					showRefuseMedicineView();
				} else {
					changeView(2);
					showStep3View();
				}
				break;
			case 3: {
				changeView(3);
				showStep4View();
				break;
			}
		}
	}

	private void changeRefuseView() {
		tvCustomerService.setVisibility(View.VISIBLE);
		for (int i = 0; i < 4; i++) {
			if (i < 2) {
				imgSteps.get(i).setImageResource(R.mipmap.medical_revisit_step_finish);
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

	private void changeView(int step) {
		// The customer-service entry is hidden only at the last stage.
		if (step == 3) {
			tvCustomerService.setVisibility(View.GONE);
		} else {
			tvCustomerService.setVisibility(View.VISIBLE);
		}
		for (int i = 0; i < 4; i++) {
			if (i <= step) {
				imgSteps.get(i).setImageResource(R.mipmap.medical_revisit_step_finish);
				tvSteps.get(i).setSelected(true);
			} else {
				imgSteps.get(i).setImageResource(R.drawable.medical_revisit_step_gray);
				tvSteps.get(i).setSelected(false);
			}
			if (i - 1 >= 0) {
				if (i - 1 < step) {
					lineSteps.get(i - 1).setSelected(true);
				} else {
					lineSteps.get(i - 1).setSelected(false);
				}
			}
		}
	}


	@OnClick({R.id.tv_customer_service, R.id.medical_revisit_back,
		R.id.record_have_dialog_text1_click, R.id.record_have_dialog_text2_click, R.id.record_have_dialog_cancel_click,
		R.id.clinic_popup_ok_click, R.id.clinic_popup_no_click, R.id.clinic_popup_close_click})
	void onViewClick(View view) {
		switch (view.getId()) {
			case R.id.tv_customer_service: {
				// The chat target key comes from user preferences; this method does not check it.
				String kf_rongkey = UserSPUtil.getString("kf_rongkey");
				RongYunUtil.startPrivateChat(this, kf_rongkey);
			}
			break;
			case R.id.medical_revisit_back: {
				removeActivity(this);
			}
			break;
			// Both options close the dialog and broadcast the choice as 0 or 1 under the same
			// code; a listener elsewhere acts on it.
			case R.id.record_have_dialog_text1_click: {
				if (recordHaveDialogShow.getVisibility() == View.VISIBLE) {
					recordHaveDialogShow.setVisibility(View.GONE);
				}
				EventBus.getDefault().post(new EventBusModel("medical_revisit_step_select_sex", 0));
			}
			break;
			case R.id.record_have_dialog_text2_click: {
				if (recordHaveDialogShow.getVisibility() == View.VISIBLE) {
					recordHaveDialogShow.setVisibility(View.GONE);
				}
				EventBus.getDefault().post(new EventBusModel("medical_revisit_step_select_sex", 1));
			}
			break;
			case R.id.record_have_dialog_cancel_click: {
				if (recordHaveDialogShow.getVisibility() == View.VISIBLE) {
					recordHaveDialogShow.setVisibility(View.GONE);
				}
			}
			break;
			case R.id.clinic_popup_ok_click: {
				clinicPopup.setVisibility(View.GONE);
				// Storing true makes the next entry skip the popup in initView.
				SharedPreferencedUtils.setBoolean(this, "medical_revisit_agree_protocol", true);
			}
			break;
			// Declining or closing stores false and leaves the screen, so the popup shows again on
			// the next entry.
			case R.id.clinic_popup_no_click:
			case R.id.clinic_popup_close_click: {
				SharedPreferencedUtils.setBoolean(this, "medical_revisit_agree_protocol", false);
				removeActivity(this);
			}
			break;
		}
	}

	/**
	 * Runs on the main thread because every branch touches views or fragments.
	 */
	@Subscribe(threadMode = ThreadMode.MainThread)
	public void medicalStepEventData(EventBusModel eventBusModel) {
		String code = eventBusModel.getCode();
		if ("patient_appointment_success".equals(code)) {//预约发送成功
			step = "step2";
			onStepSelected();
		} else if ("patient_medicine_pay_success".equals(code)) {
			step = "step4";
			onStepSelected();
		} else if ("patient_prescribe_call_finish".equals(code)) {//问诊结束
			step = "step3";
			onStepSelected();
		} else if ("patient_prescribe_not_open".equals(code)) {
			// The event object must be a String here or the cast throws ClassCastException.
			String message = (String) eventBusModel.getObject();
			new AlertMedicineDialog(this).builder()
				.setCancelable(true)
				.setMsg(message)
				.setArrowVisible(View.GONE)
				.setCanceledOnTouchOutside(true)
				.setOnClickListener("确定", new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Finishes this screen before broadcasting goto_hospitalize, so the
						// navigation does not return here.
						finish();
						EventBus.getDefault().post(new EventBusModel("goto_hospitalize", null));
					}
				}).show();
		} else if ("patient_prescribe_doctor_refused".equals(code)) {//拒绝处方单
			// Only the flag and step change; remark is not updated from this event.
			isRefuseMedicine = true;
			step = "step3";
			onStepSelected();
		} else if ("medical_save_info_success".equals(code)) {//保存信息成功
			// Only the id is stored; the fragment already on screen keeps the id it was built
			// with.
			revisitid = (String) eventBusModel.getObject();
		}
		// This check sits outside the else-if chain, so it runs for every event.
		if ("medical_revisit_step_show_sex".equals(code)) {
			if (recordHaveDialogShow.getVisibility() == View.GONE) {
				recordHaveDialogShow.setVisibility(View.VISIBLE);
			}
		}
	}

	private void showStep1View() {
		// Each call builds a new fragment and replace drops the previous one.
		// commitAllowingStateLoss allows the commit after state is saved, for example from an
		// event while paused, but the change can be lost if the activity is restored.
		FragmentManager supportFragmentManager = getSupportFragmentManager();
		FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
		MedicalRevisitStep1Fragment medicalRevisitStep1Fragment = new MedicalRevisitStep1Fragment();
		Bundle bundle = new Bundle();
		bundle.putString(VALUE_OF_REVISITID, revisitid);
		Log.d(TAG, "showStep1View: " + revisitid);
		medicalRevisitStep1Fragment.setArguments(bundle);
		beginTransaction.replace(R.id.step_container, medicalRevisitStep1Fragment);
		beginTransaction.commitAllowingStateLoss();
	}

	private void showStep2View() {
		FragmentManager supportFragmentManager = getSupportFragmentManager();
		FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
		MedicalRevisitStep2Fragment medicalRevisitStep2Fragment = new MedicalRevisitStep2Fragment();
		Bundle bundle = new Bundle();
		// Unlike stage one, this bundle uses the literal key "revisitid", so the stage-two
		// fragment must read that key.
		bundle.putString("revisitid", revisitid);
		Log.d(TAG, "showStep2View: " + revisitid);
		medicalRevisitStep2Fragment.setArguments(bundle);
		beginTransaction.replace(R.id.step_container, medicalRevisitStep2Fragment);
		beginTransaction.commitAllowingStateLoss();
	}

	private void showRefuseMedicineView() {
		FragmentManager supportFragmentManager = getSupportFragmentManager();
		FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
		MedicalRevisitRefuseFragment medicalRevisitRefuseFragment = new MedicalRevisitRefuseFragment();
		Bundle bundle = new Bundle();
		// The refusal fragment reads the reason under the key "remark".
		bundle.putString("remark", remark);
		medicalRevisitRefuseFragment.setArguments(bundle);
		beginTransaction.replace(R.id.step_container, medicalRevisitRefuseFragment);
		beginTransaction.commitAllowingStateLoss();
	}

	private void showStep4View() {
		FragmentManager supportFragmentManager = getSupportFragmentManager();
		FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
		// Stages three and four build their fragments through their own start factories, which
		// take revisitid.
		MedicalRevisitStep4Fragment start = MedicalRevisitStep4Fragment.start(revisitid);
		beginTransaction.replace(R.id.step_container, start);
		beginTransaction.commitAllowingStateLoss();
	}

	private void showStep3View() {
		FragmentManager supportFragmentManager = getSupportFragmentManager();
		FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
		MedicalRevisitStep3Fragment start = MedicalRevisitStep3Fragment.start(revisitid);
		beginTransaction.replace(R.id.step_container, start);
		beginTransaction.commitAllowingStateLoss();
	}

	/**
	 * 跳转
	 *
	 * @param context         上下文
	 * @param step            流程
	 * @param needRequestData 是否需要请求数据
	 */
	public static void start(Context context, boolean needRequestData, String step, String revisitid) {
		// The step extra is ignored when needRequestData is true, because initData then takes the
		// stage from the loaded model.
		Intent starter = new Intent(context, MedicalRevisitStepActivity.class);
		starter.putExtra(TAG_OF_REVISIT_STEP, step);
		starter.putExtra(VALUE_OF_NEED_REQUEST, needRequestData);
		starter.putExtra(VALUE_OF_REVISITID, revisitid);
		context.startActivity(starter);
	}
}
