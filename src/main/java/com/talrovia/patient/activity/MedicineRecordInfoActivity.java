/*
 * Shows one medical record for entry or viewing: examination date, hospital, an optional remark
 * and a grid of image URLs. When the isEdit extra is true the screen starts read-only, loads the
 * record by recordId, and the title-bar text toggles editing; otherwise it starts editable for a
 * new upload. Each picked image is uploaded first, and the URLs the server returns are appended to
 * imageList, which feeds both the adapter and the save request. checkData re-runs after edits,
 * picks, deletions and loads to decide whether saving is allowed. Destroying the screen posts a
 * refresh event on EventBus.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.MedicineRecordImageAdapter;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.MyRecordDetailModel;
import com.talrovia.patient.model.MyRecordImageModel;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 病历信息
 */
public class MedicineRecordInfoActivity extends BaseActivity {
    @BindView(R.id.tv_medate)
    TextView medateText;//检查日期
    @BindView(R.id.tv_hospital)
    EditText hospitalText;//所在医院
    @BindView(R.id.remark_edit)
    EditText remarkEdit;//备注信息
    @BindView(R.id.ll_medate)
    LinearLayout medateLayout;
    @BindView(R.id.image_recyclerview)
    RecyclerView imageRecyclerView;
    @BindView(R.id.save_button)
    Button saveButton;

    /**
     * Created once in initView; the load, upload, delete and toggle paths re-feed it imageList
     * together with a mode flag.
     */
    private MedicineRecordImageAdapter medicineRecordImageAdapter;
    /**
     * True while the screen is read-only. Whenever it changes, enable(!isLook) must follow so that
     * field editability and save-button visibility match it.
     */
    private boolean isLook = false;
    /**
     * Stays at -1 unless an existing record was opened. saveData sends id only when this is
     * positive, so a new upload omits it.
     */
    private int recordId = -1;
    /**
     * Image URLs sent as img when saving. getRecordDetails replaces it with the server list,
     * uploadPhoto appends to it, and the delete callback removes from it.
     */
    private List<String> imageList = new ArrayList<>();
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Label of the title-bar toggle, rewritten on each toggle click.
     */
    private String rightTitle = "编辑";
    /**
     * Built by initOptions before any click can reach onViewClicked; it remains null only if
     * initView never ran.
     */
    private TimePickerView timePickerView;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_medicine_record_info;
    }

    @Override
    protected void initHttpData() {
    }

    @Override
    protected void initView() {
        setMyTitle("病历上传");

        // Each click flips isLook. Leaving read-only mode sets the label to 取消 and entering it
        // sets 编辑. The adapter gets the new mode, then enable(!isLook) updates the fields and the
        // save button.
        getMyTitleBarView().setRightText(rightTitle, getResources().getColor(R.color.color202020), 14.0F, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLook) {
                    isLook = false;
                    rightTitle = "取消";
                } else {
                    rightTitle = "编辑";
                    isLook = true;
                }
                if (medicineRecordImageAdapter != null) {
                    medicineRecordImageAdapter.setImageUrlList(imageList, isLook);
                }
                getMyTitleBarView().getRightTextView().setText(rightTitle);
                enable(!isLook);
            }
        });
        initOptions();
        // Images are shown three per row.
        imageRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The grid starts with a single "111" entry, which the click handler below treats as the
        // tile that opens the image picker.
        List<String> list = new ArrayList<>();
        list.add("111");
        medicineRecordImageAdapter = new MedicineRecordImageAdapter(list, getApplicationContext());
        imageRecyclerView.setAdapter(medicineRecordImageAdapter);
        medicineRecordImageAdapter.setOnItemClickListener(new MedicineRecordImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicking the "111" entry outside read-only mode opens the picker for one image.
                // Any other click, including any click in read-only mode, opens a preview of
                // imageList at the clicked position.
                if ("111".equals(medicineRecordImageAdapter.getImageUrlList().get(position))&&!isLook) {//选择图片
                    ImagePicker.getInstance().setSelectLimit(1);
                    Intent intent = new Intent(getApplicationContext(), ImageGridActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SELECT);

                } else {
                    List<ImageItem> list = new ArrayList<>();
                   for (String str:imageList){
                       ImageItem imageItem=new ImageItem();
                       imageItem.path=str;
                       list.add(imageItem);
                   }
                    Intent intent = new Intent(getApplicationContext(), ImagePreviewDelActivity.class);
                    // The preview receives fresh ImageItem objects that carry only a path, built
                    // from imageList.
                    intent.putExtra("extra_image_items", (ArrayList<ImageItem>) list);
                    intent.putExtra("selected_image_position", position);
                    intent.putExtra("extra_from_items", true);
                    intent.putExtra("delImage", true);
                    startActivityForResult(intent, 10000);
                }
            }
        });
        medicineRecordImageAdapter.setOnItemDelClickListener(new MedicineRecordImageAdapter.OnItemDelClickListener() {
            @Override
            public void onItemDelClick(int position) {
                // An empty list is left as is instead of calling remove on it.
                if (imageList != null && imageList.size() > 0) {
                    imageList.remove(position);
                }
                if (medicineRecordImageAdapter != null) {
                    // After a deletion the grid is redrawn in editable mode (false), and checkData
                    // disables saving if the last image is gone.
                    medicineRecordImageAdapter.setImageUrlList(imageList, false);
                }
                checkData();
            }
        });


        saveButton.setSelected(true);
        // The isEdit extra sets the starting mode: true means an existing record opened read-only,
        // false means a blank editable upload form.
        isLook = getIntent().getBooleanExtra("isEdit", false);
        enable(!isLook);
        if (isLook) {//查看某个病历数据
            // Without the extra, recordId stays -1 and is sent to getRecordDetails unchanged.
            recordId = getIntent().getIntExtra("recordId", -1);
            // The edit toggle is visible only for existing records; a new upload is always
            // editable.
            getMyTitleBarView().getRightTextView().setVisibility(View.VISIBLE);
            getRecordDetails();
        } else {//上传病历
            getMyTitleBarView().getRightTextView().setVisibility(View.GONE);
        }
        // The remark does not take part in checkData's test, but the watcher re-runs it on every
        // edit anyway.
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkData();
            }
        });
        hospitalText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkData();
            }
        });
        // Sets the save button's first state from the fields as they are after setup.
        checkData();
    }

    //获取病历详情
    private void getRecordDetails() {
        // Fetches one record by id and asks HttpUtils to parse the response into a
        // MyRecordDetailModel.
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, Object> map = new HashMap<>();
        map.put("id", recordId);
        httpUtils.setFastParseJsonType(1, MyRecordDetailModel.class);
        httpUtils.request("https://www.patient-app.example:8080/patient/Usercase/getUserCase", map, new Callback<MyRecordDetailModel>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String url, String errorCode, MyRecordDetailModel mData) {
                // Only code "200" with a non-null body fills the form. Any other code, and
                // onFailed, leave the fields as they were.
                if (errorCode.equals("200")) {
                    if (mData != null) {
                        medateText.setText(mData.getInspect_time());
                        // An empty remark is shown as 无备注. Because that text is now in remarkEdit,
                        // a later save sends it as the remark.
                        remarkEdit.setText(TextUtils.isEmpty(mData.getRemark()) ? "无备注" : mData.getRemark());
                        hospitalText.setText(mData.getHospital());
                        medicineRecordImageAdapter.setImageUrlList(mData.getImg(), true);
                        // imageList now refers to the server's list, so later uploads and
                        // deletions change that list.
                        imageList = mData.getImg();
                        checkData();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {
            }
        });
    }

    /**
     * Switches editability of the date row, hospital, remark and grid. Save-button visibility
     * reads the isLook field, not the argument, so callers must update isLook before calling.
     */
    private void enable(boolean isEdit) {
        medateLayout.setEnabled(isEdit);
        hospitalText.setEnabled(isEdit);
        remarkEdit.setEnabled(isEdit);
        imageRecyclerView.setEnabled(isEdit);
        saveButton.setVisibility(isLook ? View.GONE : View.VISIBLE);
    }

    /**
     * Sets up a year-month-day picker whose years run up to the current one, opening on a fixed
     * default date. A confirmed pick writes the date as yyyy-MM-dd into medateText and rechecks
     * the form.
     */
    private void initOptions() {
        timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        timePickerView.setTitle("检查日期");
        //时间选择范围：1916年至今年
        timePickerView.setRange(1916, Calendar.getInstance().get(Calendar.YEAR));
        //设置默认时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The literal is fixed, so the parse is not expected to fail; a ParseException is only
        // logged, and the picker keeps its own default.
        try {
            Date date = sdf.parse("1981-01-01");
            timePickerView.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        timePickerView.setCyclic(false);
        timePickerView.setCancelable(true);
        //时间选择后回调
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                medateText.setText(sdf.format(date));
                checkData();
            }
        });

    }

    /**
     * Both ids come through the ViewBinding's debounced listeners. Read-only mode disables the
     * date row through enable and hides the save button, so neither action is reached from there.
     */
    @OnClick({R.id.ll_medate, R.id.save_button})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_medate:
                // The isShowing check stops a second show while the picker is already open.
                if (timePickerView != null && !timePickerView.isShowing()) {
                    timePickerView.show();
                }
                break;
            case R.id.save_button:
                saveData();
                break;

        }
    }

    /**
     * 检查数据
     */
    private void checkData() {
        // Saving is allowed only when the date text, the hospital text and imageList are all
        // non-empty; the remark is optional. For example, date and hospital filled but every image
        // deleted gives a disabled, unselected button.
        if (!TextUtils.isEmpty(medateText.getText().toString()) &&
                !TextUtils.isEmpty(hospitalText.getText().toString())&&!CommentUtil.isEmpty(imageList)) {
            saveButton.setSelected(true);
            saveButton.setEnabled(true);
        } else {
            saveButton.setSelected(false);
            saveButton.setEnabled(false);
        }
    }

    /**
     * 保存数据
     */
    private void saveData() {
        // Builds the save request from the current fields: id only for an existing record, remark
        // only when non-empty, and the whole imageList as img.
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, Object> map = new HashMap<>();
        if (recordId > 0) {
            map.put("id", recordId);
        }
        map.put("inspect_time", medateText.getText().toString());
        map.put("hospital", hospitalText.getText().toString());
        if (!TextUtils.isEmpty(remarkEdit.getText().toString())) {
            map.put("remark", remarkEdit.getText().toString());
        }
        map.put("img", imageList);
        httpUtils.request("https://www.patient-app.example:8080/patient/Usercase/saveUserCase", map, new Callback<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(String url, String errorCode, String s) {
                // On "200" it shows a toast and calls finish, which leads to onDestroy and its
                // refresh event. For other codes it shows the msg field read from the raw response
                // body. onFailed shows nothing.
                if (errorCode.equals("200")) {
                    showToast("上传病历成功");
                    finish();
                }else{
                    String msg=JsonUtils.getSinglePara(s,"msg");
                    showToast(msg);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }

    //上传图片
    private void uploadPhoto(List<File> fileList) {
        // Sends the picked files as a multipart upload under the field name pic[] and parses the
        // reply into a list of MyRecordImageModel.
        HttpUtils httpUtils = new HttpUtils(this);
        HashMap<String, Object> map = new HashMap<>();
        httpUtils.setFastParseJsonType(2, MyRecordImageModel.class);//快速解析
        httpUtils.setUploadFile(true);//是否上传文件
        httpUtils.addFileList("pic[]", fileList);
        httpUtils.request("https://www.patient-app.example:8080/patient/Usercase/uploadImageFile", map, new Callback<List<MyRecordImageModel>>() {

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String url, String errorCode, List<MyRecordImageModel> mData) {
                // The progress dialog opened in onActivityResult is dismissed here and again in
                // onFinish.
                dismissProgressDialog();
                if (errorCode.equals("200")) {
                    showToast("上传成功");
                    if (mData != null) {
                        // Each returned picurl is appended, so for example two existing images
                        // plus one upload give three URLs.
                        for (MyRecordImageModel model : mData) {
                            imageList.add(model.getPicurl());
                        }
                    }
                    // Redraws the grid in editable mode and re-evaluates the save button now that
                    // imageList has grown.
                    medicineRecordImageAdapter.setImageUrlList(imageList, false);
                    checkData();
                } else {
                    showToast("上传失败");
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                showToast("上传失败");
            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every returned result, including the preview's request code 10000, so the
        // button tracks any change to imageList.
        checkData();
        // Upload starts only when the picker's request code comes back with result code 1004 and
        // non-null data.
        if (resultCode == 1004) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                List<String> imageUrlList = new ArrayList<>();
                for (ImageItem item : images) {
                    imageUrlList.add(item.path);
                }
                List<File> fileList = new ArrayList<>();
                for (String str : imageUrlList) {
                    // Paths equal to "111" are skipped, so only real file paths are uploaded.
                    if (!str.equals("111")) {
                        File file = new File(str);
                        fileList.add(file);
                    }
                }
                // Opened before the request so that uploadPhoto's callbacks can dismiss it.
                showProgressDialog();
                uploadPhoto(fileList);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Posts the refresh_mybaseinfo_activity event before super.onDestroy, so subscribers are
        // told whenever this screen closes, saved or not.
        EventBus.getDefault().post(new EventBusModel("refresh_mybaseinfo_activity",""));
        super.onDestroy();
    }
}
