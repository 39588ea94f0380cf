/*
 * Shows and edits one medical record. On start it either creates a record or loads an existing
 * one, then fills the description box, the two picture grids and a tappable symptom row from the
 * reply, and keeps the returned recordid for every later request. The two grids share one setup
 * method and are told apart by request code, so each picker result reaches the right MedicalImage
 * and adapter. Each MedicalImage holds parallel picid and picurl lists: uploads append to both,
 * and deletes remove the same index from both. Symptoms are chosen by toggling their status in
 * place, and save() sends only the names of those marked current.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.MedicineRecordImageAdapter;
import com.talrovia.patient.model.EnterMedicalBookData;
import com.talrovia.patient.model.MedicalImage;
import com.talrovia.patient.model.MedicalSymptom;
import com.talrovia.patient.model.MyRecordImageModel;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.flowlayout.FlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One record book (病历本): symptoms, description, pictures of the records and of the paper
 * reports. Without a "recordid" extra a new book is made (MedicalRecord/addMedicalRecord), else it
 * is loaded (queryMedicalRecord). Pictures upload and delete at once; "保存" saves the rest.
 */
public class MedicalBookDetialActivity extends BaseActivity {
    /**
     * Request codes for the picker started from each grid; onActivityResult uses them to send the
     * chosen file to the records grid or the papers grid.
     */
    private static final int REQUEST_RECORD = 201;
    private static final int REQUEST_PAPER = 202;
    /**
     * Marker entry placed in a fresh grid's list. A tap whose list entry equals it opens the
     * picker, and taps on any other entry do nothing.
     */
    private static final String ADD_TILE = "111";

    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.rcy_my_medical_book)
    RecyclerView rcyMyMedicalBook;
    @BindView(R.id.ll_my_medical_book)
    LinearLayout llMyMedicalBook;
    @BindView(R.id.rcy_my_chemical_list)
    RecyclerView rcyMyChemicalList;
    @BindView(R.id.ll_my_chemical_list)
    LinearLayout llMyChemicalList;

    /**
     * Server id of the record. It stays null until the load reply arrives, unless it was passed in
     * the intent, and it is sent with every upload, delete and save.
     */
    private String recordid;
    /**
     * Symptoms from the load reply. The row items toggle their status field in place, and save()
     * reads it back.
     */
    private List<MedicalSymptom> symptomList = new ArrayList<>();
    /**
     * Picture ids and urls of the records grid. showImages replaces them, and after that only
     * upload and delete change them, so picid and picurl stay the same length and in the same
     * order.
     */
    private MedicalImage records = new MedicalImage();
    /**
     * Same as records, for the papers grid.
     */
    private MedicalImage papers = new MedicalImage();
    private MedicineRecordImageAdapter recordAdapter;
    private MedicineRecordImageAdapter paperAdapter;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_medical_book_detial;
    }

    @Override
    protected void initView() {
        setMyTitle("病历本");
        // Read before any request is built, because initHttpData picks the add or query endpoint
        // from whether this is empty.
        recordid = getIntent().getStringExtra("recordid");
        getMyTitleBarView().setRightText("保存", Color.parseColor("#333333"), 14, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // Both adapters are kept in fields because the load, upload and delete callbacks redraw
        // the grids through them; they must exist before the load reply calls showImages.
        recordAdapter = initImageList(rcyMyMedicalBook, records, REQUEST_RECORD);
        paperAdapter = initImageList(rcyMyChemicalList, papers, REQUEST_PAPER);
    }

    private MedicineRecordImageAdapter initImageList(RecyclerView recyclerView, final MedicalImage images, final int requestCode) {
        // Three pictures per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        List<String> list = new ArrayList<>();
        list.add(ADD_TILE);
        final MedicineRecordImageAdapter adapter = new MedicineRecordImageAdapter(list, getApplicationContext());
        adapter.setOnItemClickListener(new MedicineRecordImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Looks up the entry at the tapped position in the adapter's current list, so the
                // check follows whatever list the last setImageUrlList call installed.
                if (ADD_TILE.equals(adapter.getImageUrlList().get(position))) {
                    // The picker is limited to one image, which is why onActivityResult uploads
                    // only the first returned item.
                    ImagePicker.getInstance().setSelectLimit(1);
                    // The requestCode captured from the caller ties the picker result back to this
                    // grid.
                    startActivityForResult(new Intent(getApplicationContext(), ImageGridActivity.class), requestCode);
                }
            }
        });
        adapter.setOnItemDelClickListener(new MedicineRecordImageAdapter.OnItemDelClickListener() {
            @Override
            public void onItemDelClick(int position) {
                // The position indexes the MedicalImage's picid list, so it relies on the adapter
                // showing picurl in the same order.
                deletePicture(images, adapter, position);
            }
        });
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    @Override
    protected void initHttpData() {
        HttpUtils httpUtils = new HttpUtils(this);
        httpUtils.setBaseActivity(this);
        Map<String, String> map = new HashMap<>();
        // Defaults to creating a new record. A recordid switches to loading that record instead
        // and is sent as the only parameter.
        String url = "https://www.patient-app.example:8080/patient/MedicalRecord/addMedicalRecord";
        if (!TextUtils.isEmpty(recordid)) {
            map.put("recordid", recordid);
            url = "https://www.patient-app.example:8080/patient/MedicalRecord/queryMedicalRecord";
        }
        // Parses the reply body into one EnterMedicalBookData, matching the callback's type.
        httpUtils.setFastParseJsonType(1, EnterMedicalBookData.class);
        httpUtils.request(url, map, new Callback<EnterMedicalBookData>() {
            @Override
            public void onSucceed(String msg, String code, EnterMedicalBookData data) {
                // Any code other than "200", or missing data, leaves the screen as it is and
                // recordid unchanged.
                if ("200".equals(code) && data != null) {
                    // Taking the id from the reply is what gives a newly created record an id for
                    // later uploads and the save.
                    recordid = data.getRecordid();
                    editText.setText(data.getDesc());
                    showImages(data.getRecords(), records, recordAdapter);
                    showImages(data.getPapers(), papers, paperAdapter);
                    // A null symptom list keeps the current one, so the row is redrawn from the
                    // old list, which is empty on the first load.
                    if (data.getSymptom() != null) {
                        symptomList = data.getSymptom();
                    }
                    showSymptomList();
                }
            }
        });
    }

    private void showImages(MedicalImage loaded, MedicalImage images, MedicineRecordImageAdapter adapter) {
        // A missing MedicalImage or list becomes an empty list, so later add and remove calls by
        // index never meet null.
        images.setPicid(loaded == null || loaded.getPicid() == null ? new ArrayList<String>() : loaded.getPicid());
        images.setPicurl(loaded == null || loaded.getPicurl() == null ? new ArrayList<String>() : loaded.getPicurl());
        adapter.setImageUrlList(images.getPicurl(), false);
    }

    /**
     * Tapping a symptom toggles it; status "current" marks it chosen, as on the consultation forms.
     */
    private void showSymptomList() {
        // Clears old items first, so a repeated call redraws the row instead of adding to it.
        flowLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final MedicalSymptom symptom : symptomList) {
            View item = inflater.inflate(R.layout.item_flow_text_phone_ask, flowLayout, false);
            final RelativeLayout rlItem = item.findViewById(R.id.rl_item);
            final TextView tvText = item.findViewById(R.id.tv_text);
            tvText.setText(symptom.getName());
            showSymptomState(symptom, rlItem, tvText);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips between "current" and an empty status on the shared symptom object,
                    // then repaints only this item; for example, a null status becomes "current",
                    // and "current" becomes "".
                    symptom.setStatus("current".equals(symptom.getStatus()) ? "" : "current");
                    showSymptomState(symptom, rlItem, tvText);
                }
            });
            flowLayout.addView(item);
        }
    }

    private void showSymptomState(MedicalSymptom symptom, RelativeLayout rlItem, TextView tvText) {
        // Only the exact status "current" counts as chosen; chosen items get the filled background
        // and purple text, all others the plain background and grey text.
        boolean chosen = "current".equals(symptom.getStatus());
        rlItem.setBackgroundResource(chosen ? R.drawable.medical_symptom_backgrounded : R.drawable.medical_symptom_background);
        tvText.setTextColor(chosen ? getResources().getColor(R.color.doctor_info_purple_text_color) : Color.parseColor("#999999"));
    }

    private void deletePicture(final MedicalImage images, final MedicineRecordImageAdapter adapter, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("recordid", recordid);
        // Sends the server id at the tapped index. For example, picid [a, b, c] with position 1
        // sends b, and on success both lists become the a and c entries.
        map.put("picid", images.getPicid().get(position));
        new HttpUtils(this).request("https://www.patient-app.example:8080/patient/MedicalRecord/deleteFile", map, new Callback<String>() {
            @Override
            public void onSucceed(String msg, String code, String result) {
                // The local lists change only after the server confirms, so a failed delete leaves
                // the picture shown.
                if ("200".equals(code)) {
                    images.getPicid().remove(position);
                    images.getPicurl().remove(position);
                    adapter.setImageUrlList(images.getPicurl(), false);
                }
            }
        });
    }

    private void uploadPicture(File file, final MedicalImage images, final MedicineRecordImageAdapter adapter, boolean isPaper) {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("recordid", recordid);
        httpUtils.setFastParseJsonType(2, MyRecordImageModel.class);
        httpUtils.setUploadFile(true);
        List<File> fileList = new ArrayList<>();
        fileList.add(file);
        // Sends the single picked file as a multipart upload under the field name pic[].
        httpUtils.addFileList("pic[]", fileList);
        // The dialog opened here is closed in onFinish rather than in either branch of onSucceed.
        showProgressDialog();
        // isPaper picks the papers endpoint, otherwise the records endpoint; the MedicalImage and
        // adapter passed in receive the result.
        httpUtils.request(isPaper ? "https://www.patient-app.example:8080/patient/MedicalRecord/uploadPaperFile"
                : "https://www.patient-app.example:8080/patient/MedicalRecord/uploadMedicalRedcordFile", map, new Callback<List<MyRecordImageModel>>() {
            @Override
            public void onSucceed(String msg, String code, List<MyRecordImageModel> uploaded) {
                if ("200".equals(code) && uploaded != null) {
                    // Each returned item appends its id and url to both lists together, keeping
                    // them index-aligned for deletePicture.
                    for (MyRecordImageModel model : uploaded) {
                        images.getPicid().add(model.getPicid());
                        images.getPicurl().add(model.getPicurl());
                    }
                    adapter.setImageUrlList(images.getPicurl(), false);
                } else {
                    // Reached on any code other than "200", or on a null list.
                    showToast("上传失败");
                }
            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
            }
        });
    }

    private void save() {
        // Collects the names, not the ids, of symptoms whose status is "current". For example,
        // symptoms A current, B empty and C current give ["A","C"] as the symptom parameter.
        List<String> chosen = new ArrayList<>();
        for (MedicalSymptom symptom : symptomList) {
            if ("current".equals(symptom.getStatus())) {
                chosen.add(symptom.getName());
            }
        }
        HttpUtils httpUtils = new HttpUtils(this);
        httpUtils.setBaseActivity(this);
        Map<String, String> map = new HashMap<>();
        map.put("recordid", recordid);
        // The description is sent trimmed.
        map.put("desc", editText.getText().toString().trim());
        map.put("symptom", JSONObject.toJSONString(chosen));
        httpUtils.request("https://www.patient-app.example:8080/patient/MedicalRecord/saveMedicalRecord", map, new Callback<String>() {
            @Override
            public void onSucceed(String msg, String code, String result) {
                if ("200".equals(code)) {
                    showToast("保存成功");
                    // The screen closes only after a "200" reply; other codes leave it open with
                    // the edits.
                    removeActivity(MedicalBookDetialActivity.this);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other result codes are ignored.
        if (resultCode != ImagePicker.RESULT_CODE_ITEMS || data == null) {
            return;
        }
        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        // Nothing is uploaded until recordid is known, so a pick made before the load reply is
        // dropped.
        if (images == null || images.isEmpty() || recordid == null) {
            return;
        }
        File file = new File(images.get(0).path);
        // The request code decides which grid gets the picture; any other code is ignored.
        if (requestCode == REQUEST_RECORD) {
            uploadPicture(file, records, recordAdapter, false);
        } else if (requestCode == REQUEST_PAPER) {
            uploadPicture(file, papers, paperAdapter, true);
        }
    }
}
