/*
 * Collects a patient's revisit details (name, sex, birthday, ID number, three groups of uploaded
 * images and a list of medicines) and submits them through a presenter built in initView from two
 * fragment-scoped view models. The presenter reports back through the MedicalRecordUploadView
 * methods this class implements: patient info fills the form, and upload, delete and save results
 * refresh grids, show toasts or move on to payment. Before a grid opens the picker or preview, it
 * tells the presenter its group name through setImgType, and later callbacks read getImgSelectType
 * to know which adapter to refresh. Sex is chosen over EventBus: a tap posts a request, and the
 * subscriber method writes the reply. On confirm, the form is validated, and only when isfirst is
 * "Y" are images and medicine rows also checked before savePatientRecord.
 */
package com.talrovia.patient.MVP.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.orhanobut.logger.Logger;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.activity.MedicalPaymentActivity;
import com.talrovia.patient.MVP.medical.helper.MedicalRecordUploadPresenter;
import com.talrovia.patient.MVP.medical.helper.MedicalRecordUploadPresenterImpl;
import com.talrovia.patient.MVP.medical.helper.MedicalRecordUploadView;
import com.talrovia.patient.MVP.medical.model.RecordMedicineInfo;
import com.talrovia.patient.MVP.medical.model.RevisitPatientInfo;
import com.talrovia.patient.MVP.medical.model.SaveInfoResponseModel;
import com.talrovia.patient.MVP.medical.viewmodel.MedicalUploadViewModel;
import com.talrovia.patient.MVP.viewmodel.MedicalStep1ViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.imagePicker.ImagePickerAdapter;
import com.talrovia.patient.adapter.recyclerview.PrescribeAddMedicineAdapter;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.DoctorInfoModel;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.utils.IDCardUtil;
import com.talrovia.patient.view.dialog.AlertDialog;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MedicalRevisitStep1Fragment extends BaseFragment implements MedicalRecordUploadView {

    /**
     * Used as the Logger tag when the picker returns no images.
     */
    private static final String TAG = MedicalRevisitStep1Fragment.class.getSimpleName();

    /**
     * The three image grids (mzbl, jcbg, zyxj) each pair with a "right show" layout toggled by
     * showItemRightText and with the type string handed to the presenter on click.
     */
    @BindView(R.id.rcy_mzbl)
    RecyclerView rcyMzbl;
    @BindView(R.id.rcy_jcbg)
    RecyclerView rcyJcbg;
    @BindView(R.id.rcy_zyxj)
    RecyclerView rcyZyxj;
    @BindView(R.id.rcy_add_medicine)
    RecyclerView rcyAddMedicine;
    @BindView(R.id.et_info_name)
    EditText etInfoName;//姓名
    @BindView(R.id.tv_info_sex)
    TextView tvInfoSex;//性别
    @BindView(R.id.tv_info_birthday)
    TextView tvInfoBirthday;//出生日期
    @BindView(R.id.et_info_editcard_num)
    EditText etInfoEditcardNum;//身份证号
    @BindView(R.id.rcy_mzbl_right_show)
    LinearLayout rcyMzblRightShow;
    @BindView(R.id.rcy_jcbg_right_show)
    LinearLayout rcyJcbgRightShow;
    @BindView(R.id.rcy_zyxj_right_show)
    LinearLayout rcyZyxjRightShow;
    @BindView(R.id.medical_revisit_first_show)
    LinearLayout medicalRevisitFirstShow;
    @BindView(R.id.btn_confirm_click)
    TextView btn_confirm_click;

    /**
     * Holds the editable medicine rows; its data list is validated and sent on confirm, but only
     * for a first revisit.
     */
    private PrescribeAddMedicineAdapter addMedicineAdapter;
    private ImagePickerAdapter mzblAdapter;
    private ImagePickerAdapter jcbgAdapter;
    private ImagePickerAdapter zyxjAdapter;

    private TimePickerView birthOption;
    private MedicalRecordUploadPresenter presenter;
    /**
     * Set only by onGetPatientInfoSuccess, so it stays null until patient info arrives; confirm
     * silently does nothing while it is null.
     */
    private String isfirst;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the sex-selection subscriber is live
        // for the fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        MedicalUploadViewModel viewModel = ViewModelProviders.of(this).get(MedicalUploadViewModel.class);
        MedicalStep1ViewModel medicalStep1ViewModel = ViewModelProviders.of(this).get(MedicalStep1ViewModel.class);
        // The presenter must exist before initView and initHttpData run on it, and before any grid
        // callback can reach it.
        presenter = new MedicalRecordUploadPresenterImpl(medicalStep1ViewModel,viewModel,this);

        presenter.initView();
        presenter.initHttpData();

        initPickerView();

        // The confirm button is hidden while the soft keyboard is open and shown again when it
        // closes.
        QMUIKeyboardHelper.setVisibilityEventListener(
                getActivity(),
                new QMUIKeyboardHelper.KeyboardVisibilityEventListener() {
                    @Override
                    public boolean onVisibilityChanged(boolean keyboardVisible, int keyboardHeight) {
                        btn_confirm_click.setVisibility(keyboardVisible ? View.GONE : View.VISIBLE);
                        return false;
                    }
                });
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_medical_revisit_step1;
    }

    /**
     * Left empty because loading is started through presenter.initHttpData in initView.
     */
    @Override
    protected void initHttpData() {

    }

    @Override
    public void initRecyclerView() {
        // Each grid is built the same way over the presenter's list for that group; a click first
        // records the group name so the result handlers and callbacks know which list is meant.
        mzblAdapter = new ImagePickerAdapter(getFragmentContext(), presenter.getMzblImgList(), 8,R.drawable.revisit_uplaod);
        mzblAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                presenter.setImgType("img_mzbl");
                handItemClickEvent(position);
            }
        });
        // Four images per row.
        rcyMzbl.setLayoutManager(new GridLayoutManager(getFragmentContext(), 4));
        rcyMzbl.setHasFixedSize(true);
        rcyMzbl.setAdapter(mzblAdapter);

        jcbgAdapter = new ImagePickerAdapter(getFragmentContext(), presenter.getJcbgImgList(), 8,R.drawable.revisit_uplaod);
        jcbgAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                presenter.setImgType("img_jcbg");
                handItemClickEvent(position);
            }
        });
        rcyJcbg.setLayoutManager(new GridLayoutManager(getFragmentContext(), 4));
        rcyJcbg.setHasFixedSize(true);
        rcyJcbg.setAdapter(jcbgAdapter);

        zyxjAdapter = new ImagePickerAdapter(getFragmentContext(), presenter.getZyxjImgList(), 8,R.drawable.revisit_uplaod);
        zyxjAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                presenter.setImgType("img_zyxj");
                handItemClickEvent(position);
            }
        });
        rcyZyxj.setLayoutManager(new GridLayoutManager(getFragmentContext(), 4));
        rcyZyxj.setHasFixedSize(true);
        rcyZyxj.setAdapter(zyxjAdapter);

        LinearLayoutManager medicineLayoutM = new LinearLayoutManager(getFragmentContext());
        rcyAddMedicine.setLayoutManager(medicineLayoutM);
        // Starts with no rows; the add_medicine_click button inserts them.
        addMedicineAdapter = new PrescribeAddMedicineAdapter(getFragmentContext());
        rcyAddMedicine.setAdapter(addMedicineAdapter);
    }

    @Override
    public void onUploadImgSuccess() {
        // The group name is the one set when the grid was clicked, so only that group's adapter is
        // reloaded from the presenter's list; an unmatched name refreshes nothing.
        String postType = presenter.getImgSelectType();
        switch (postType) {
            case "img_mzbl":
                mzblAdapter.setImages(presenter.getMzblImgList());
                break;
            case "img_jcbg":
                jcbgAdapter.setImages(presenter.getJcbgImgList());
                break;
            case "img_zyxj":
                zyxjAdapter.setImages(presenter.getZyxjImgList());
                break;
        }
    }

    @Override
    public void onUploadImgFailed() {
        showToast("上传失败");
    }

    @Override
    public void onDeleteImgSuccess() {
        String peletType = presenter.getImgSelectType();
        switch (peletType) {
            case "img_mzbl":
                mzblAdapter.setImages(presenter.getMzblImgList());
                break;
            case "img_jcbg":
                jcbgAdapter.setImages(presenter.getJcbgImgList());
                break;
            case "img_zyxj":
                zyxjAdapter.setImages(presenter.getZyxjImgList());
                break;
        }
    }

    @Override
    public void onDeleteImgFailed(boolean isShowMsg) {
        // The flag lets the presenter report a failure without a toast.
        if (isShowMsg) {
            showToast("删除图片失败");
        }
    }

    @Override
    public void onSaveRecordSuccess(SaveInfoResponseModel saveInfo) {
        // The event carrying revisitid is posted before the payment screen opens with the order
        // data and the same revisitid.
        EventBus.getDefault().post(new EventBusModel("medical_save_info_success", saveInfo.revisitid));
        MedicalPaymentActivity.start(getFragmentContext(), saveInfo.orderdata, "order_appointment", saveInfo.revisitid);
    }

    @Override
    public void onSaceRecordFailed() {
        showToast("上传病例失败");
    }

    @Override
    public void showItemRightText(int mzwz, int jcbg, int zyxj) {
        // A hint layout shows only when its group's count is zero; for example (2, 0, 0) hides the
        // first and shows the other two.
        if (mzwz != 0) {
            rcyMzblRightShow.setVisibility(View.GONE);
        } else {
            rcyMzblRightShow.setVisibility(View.VISIBLE);
        }

        if (jcbg != 0) {
            rcyJcbgRightShow.setVisibility(View.GONE);
        } else {
            rcyJcbgRightShow.setVisibility(View.VISIBLE);
        }

        if (zyxj != 0) {
            rcyZyxjRightShow.setVisibility(View.GONE);
        } else {
            rcyZyxjRightShow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetPatientInfoSuccess(RevisitPatientInfo patientInfo, String isfirst) {
        // Stored before setData because setData reads it to decide on the first-revisit section.
        this.isfirst = isfirst;
        setData(patientInfo);
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void showDialog(String errorMsg) {
        // Not cancelable, so the single button is the only way out, and it only dismisses.
        new AlertDialog(getFragmentContext(),0)
                .builder()
                .setTitle("提示")
                .setMsg(errorMsg)
                .setCancelable(false)
                .setNegativeButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }

    private void setData(RevisitPatientInfo patientInfo) {

        // The first-revisit section is hidden for any value other than "Y" and is never shown
        // again here.
        if (!isfirst.equals("Y")) {
            medicalRevisitFirstShow.setVisibility(View.GONE);
        }

        // Empty or null fields are written as empty strings, which getFilledSendInfo later treats
        // as missing input.
        String pname = TextUtils.isEmpty(patientInfo.realname) ? "" : patientInfo.realname;
        etInfoName.setText(pname);

        String psex = TextUtils.isEmpty(patientInfo.sex) ? "" : patientInfo.sex;
        tvInfoSex.setText(psex);

        String pbirthdaay = TextUtils.isEmpty(patientInfo.birthday) ? "" : patientInfo.birthday;
        tvInfoBirthday.setText(pbirthdaay);

        String pidcard = TextUtils.isEmpty(patientInfo.idcard) ? "" : patientInfo.idcard;
        etInfoEditcardNum.setText(pidcard);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1004 with request 100 is the reply to the picker started in
        // handItemClickEvent; the returned list goes to the presenter for upload. Result code 1005
        // with request 101 is the reply to the preview screen, where a removePoint other than -1
        // names the image to delete.
        if (resultCode == 1004) {
            //添加图片返回
            if (data != null && requestCode == 100) {
                ArrayList images = (ArrayList) data.getSerializableExtra("extra_result_items");
                if (!CommentUtil.isEmpty(images)) {
                    presenter.uploadImgFile(images, getFragmentContext());
                }else {
                    Logger.d(TAG,"no img select");
                }
            }
        } else if (resultCode == 1005) {
            //预览图片返回
            if (data != null && requestCode == 101) {
                int remove_position = data.getIntExtra("removePoint",-1);
                if (remove_position != -1){
                    presenter.deleteImgFile(remove_position);
                }
            }
        }
    }

    private void initPickerView() {
        // Years run from 1916 to the current year, and 1981-01-01 is preselected; the catch is
        // there only because parse declares a checked ParseException.
        birthOption = new TimePickerView(getFragmentContext(), TimePickerView.Type.YEAR_MONTH_DAY);
        birthOption.setTitle("出生年月");
        birthOption.setRange(1916, Calendar.getInstance().get(Calendar.YEAR));//选择器年份区间 最小1916 最大当前年

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = format.parse("1981-01-01");
            birthOption.setTime(date);//选中时间
        } catch (ParseException e) {
            e.printStackTrace();
        }
        birthOption.setCyclic(false);//是否循环
        birthOption.setCancelable(true);
//时间选择后回调
        birthOption.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Written as yyyy-MM-dd, the same pattern used for the default date, and sent
                // unchanged as the birthday.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String time = format.format(date);
                tvInfoBirthday.setText(time);
            }
        });

    }

    @OnClick({R.id.revisit_yb_click,R.id.add_medicine_click,R.id.btn_confirm_click,
            R.id.framelayout_info_sex,R.id.framelayout_info_birthday})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.revisit_yb_click:
                presenter.clickYB();
                break;
            case R.id.add_medicine_click:
                addMedicineAdapter.insertItem();
                break;
            case R.id.btn_confirm_click:
                //确定提交预约信息
                RevisitPatientInfo.sendInfo sendInfo = getFilledSendInfo();
                if (sendInfo == null) {
                    return;
                }
                if (isfirst == null) {
                    return;
                }
                if (isfirst.equals("Y")) {//第一次复诊检查病例 不是则跳过

                    //检查病例
                    if (CommentUtil.isEmpty(presenter.getMzblImgList())) {
                        showToast("请上传门诊病例");
                        return;
                    }

                    //检查服用药物
                    for (RecordMedicineInfo info : addMedicineAdapter.getDataList()) {
                        if (TextUtils.isEmpty(info.medicalname)) {
                            showToast("请告知医生您正在服用的药物信息");
                            return;
                        }

                        if (TextUtils.isEmpty(info.medicalrate) || info.medicalrate.equals("频次")) {
                            showToast("请选择\"" + info.medicalname + "\"的频次");
                            return;
                        }

                        if (TextUtils.isEmpty(info.medicaldose) || info.medicaldose.equals("剂量")) {
                            showToast("请选择\"" + info.medicalname + "\"的剂量");
                            return;
                        }
                    }

                    presenter.savePatientRecord(addMedicineAdapter.getDataList(), sendInfo);
                }else{
                    // For a later revisit, any rows on screen are ignored and an empty medicine
                    // list is sent.
                    presenter.savePatientRecord(new ArrayList<RecordMedicineInfo>(), sendInfo);
                }
                break;
            case R.id.framelayout_info_sex:
                // Another component shows the sex choice; its answer arrives in
                // getRevisitStep1EventData.
                EventBus.getDefault().post(new EventBusModel("medical_revisit_step_show_sex", ""));
                break;
            case R.id.framelayout_info_birthday:
                // Skips the show call if the picker is already open, so a double tap opens it only
                // once.
                if (birthOption != null && !birthOption.isShowing()) {
                    birthOption.show();
                }
                break;
        }
    }

    /**
     * 处理点击图片事件
     */
    private void handItemClickEvent(int position) {
        // Position -1 is the add slot: the picker is limited to one image and started with request
        // 100. Any other position opens the preview of the active group's images at that index
        // with request 101, which is how deletions come back.
        if (position == -1) {
            ImagePicker imagePicker = ImagePicker.getInstance();
            imagePicker.setSelectLimit(1);
            Intent intent = new Intent(getFragmentContext(), ImageGridActivity.class);
            startActivityForResult(intent, 100);
        } else {
            Intent intent = new Intent(getFragmentContext(), ImagePreviewDelActivity.class);

            String type = presenter.getImgSelectType();
            // Any type other than jcbg or zyxj falls back to the mzbl images.
            ArrayList images = (ArrayList) ("img_jcbg".equals(type) ? jcbgAdapter.getImages()
                    : "img_zyxj".equals(type) ? zyxjAdapter.getImages() : mzblAdapter.getImages());
            intent.putExtra("extra_image_items", images);
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, 101);
        }
    }

    private RevisitPatientInfo.sendInfo getFilledSendInfo() {
        // Returns null after a toast for the first missing or invalid field, in the order name,
        // sex, birthday, ID number, then ID validity.
        String name = etInfoName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名");
            return null;
        }
        String psex = tvInfoSex.getText().toString();
        if (TextUtils.isEmpty(psex)) {
            showToast("请选择性别");
            return null;
        }
        String pbirthday = tvInfoBirthday.getText().toString();
        if (TextUtils.isEmpty(tvInfoBirthday.getText().toString())) {
            showToast("请选择出生年月");
            return null;
        }
        String pidcard = etInfoEditcardNum.getText().toString();
        if (TextUtils.isEmpty(etInfoEditcardNum.getText().toString())) {
            showToast("请输入身份证号");
            return null;
        }

        //校验身份证
        try {
            // A non-empty message means the ID failed validation, and any exception also counts as
            // failure. The trimmed text is validated, while sendInfo carries the text as typed.
            String msg = IDCardUtil.IDCardValidate(etInfoEditcardNum.getText().toString().trim());
            if (!TextUtils.isEmpty(msg)) {
                showToast(msg);
                return null;
            }
        } catch (Exception e) {
            showToast("身份证校验失败");
            return null;
        }
        RevisitPatientInfo.sendInfo sendInfo = new RevisitPatientInfo.sendInfo();
        sendInfo.realname = name;
        sendInfo.sex = psex;
        sendInfo.idcard = pidcard;
        sendInfo.birthday = pbirthday;
        return sendInfo;
    }

    /**
     * Delivered on the main thread so the TextView can be written directly; only the select_sex
     * code is handled, with 0 giving 男 and any other integer giving 女.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getRevisitStep1EventData(EventBusModel eventBusModel) {
        if (eventBusModel.getCode().equals("medical_revisit_step_select_sex")) {
            int sex = (int) eventBusModel.getObject();
            if (sex == 0) {
                tvInfoSex.setText("男");
            } else {
                tvInfoSex.setText("女");
            }
        }
    }

    /**
     * Doctor info is not used by this screen, so both callbacks do nothing.
     */
    @Override
    public void onGetDoctorInfoSuccess(List<DoctorInfoModel> doctorInfo) {

    }

    @Override
    public void onGetDoctorInfoFailed() {

    }
}
