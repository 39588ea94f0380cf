/*
 * Shows a visit booking passed in through the intent and lets the patient pick symptom tags, write
 * a description and attach up to six images before submitting the order. initView reads the
 * extras, fills the booking and patient text, configures the shared image picker and builds the
 * image grid. Tag clicks flip each MedicalSymptom's status between "current" and empty, and
 * getSelectedSymptom later reads those statuses. On confirm with images, uploadPhoto, saveData and
 * confirmOrder run in turn, each started from the previous request's success callback; without
 * images confirmOrder runs directly.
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
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.imagePicker.ImagePickerAdapter;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.MedicalSymptom;
import com.talrovia.patient.model.PaymentData;
import com.talrovia.patient.model.PhoneAskUploadResult;
import com.talrovia.patient.model.PhoneCallModel;
import com.talrovia.patient.model.PhoneOrderBackData;
import com.talrovia.patient.model.PhoneOrderInfo;
import com.talrovia.patient.model.PhoneUserInfo;
import com.talrovia.patient.packagelv.tools.DateUtils;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.utils.imageloader.GlideImageLoader;
import com.talrovia.patient.view.flowlayout.FlowLayout;
import com.yanzhenjie.nohttp.rest.Response;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the image adapter's click listener so taps on the grid come back to onItemClick.
 */
public class VisitAskDescActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    @BindView(R.id.tv_phone_d_date)
    TextView tv_phone_d_date;
    @BindView(R.id.tv_phone__d_length)
    TextView tv_phone__d_length;
    @BindView(R.id.tv_phone_d_money)
    TextView tv_phone_d_money;
    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;
    @BindView(R.id.tv_person_info)
    TextView tv_person_info;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_my_medical_book)
    LinearLayout ll_my_medical_book;
    @BindView(R.id.et_des)
    EditText et_des;
    @BindView(R.id.tv_time_or_place)
    TextView tv_time_or_place;


    @BindView(R.id.phone_money_layout)
    LinearLayout phoneMoneyLayout;//费用的布局


    private PhoneUserInfo userinfo;//就诊人信息

    /**
     * Must be present in the intent, since initView and showPrePageData read from it directly; it
     * supplies the order info, user info, symptoms and the orderdata string sent with the order.
     */
    private PhoneOrderBackData phoneOrderBackData;
    /**
     * Shared between the tag views and getSelectedSymptom: click handlers change each item's
     * status in place, and submission reads those statuses back.
     */
    private List<MedicalSymptom> symptomList;
    private List<View> viewList;//症状标签的View集合
    private List<Boolean> stateList;//症状标签点击之后的状态集合


    /**
     * Total cap across all picks: onItemClick lowers the picker limit by what is already chosen,
     * so with 2 chosen the next pick allows 4.
     */
    private int maxImgCount = 6;               //允许选择图片最大数
    /**
     * Lets onActivityResult tell the picker grid's result apart from the preview-and-delete
     * screen's result.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * The same list instance is handed to the adapter in initWidget, and it is the source of the
     * files uploaded on confirm.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private ImagePickerAdapter adapter;

    private String doctorname;//医生名字
    private String orderId;//订单编号（为空时需要支付）

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_phone_ask_desc;
    }


    @Override
    protected void initHttpData() {

    }

    @Override
    protected void initView() {
        setMyTitle("预约详情");
        // Extras are read first because showPrePageData and showPersonInfo depend on
        // phoneOrderBackData and userinfo.
        phoneOrderBackData = getIntent().getParcelableExtra("phoneOrderBackData");
        doctorname = getIntent().getStringExtra("doctorname");
        orderId = getIntent().getStringExtra("orderId");
        // An empty orderId means a new order that still has to be paid, so the fee row is shown;
        // an existing orderId hides it.
        if (TextUtils.isEmpty(orderId)) {
            phoneMoneyLayout.setVisibility(View.VISIBLE);
        } else {
            phoneMoneyLayout.setVisibility(View.GONE);
        }
        // userinfo must be set before showPrePageData, which calls showPersonInfo.
        userinfo = phoneOrderBackData.getUserinfo();
        showPrePageData();
        initImagePicker();
        initWidget();

    }

    /**
     * Configures the process-wide ImagePicker singleton; because it is shared, onItemClick
     * overwrites its select limit before each pick.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //是否裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    /**
     * Builds the four-column image grid; the adapter gets maxImgCount and the add icon and reports
     * taps to onItemClick.
     */
    private void initWidget() {
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount, R.drawable.phone_call_add);
        adapter.setOnItemClickListener(this);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position -1 is treated as the add tile and opens the picker grid; any other position
        // opens the preview screen over the current images, which returns the list that survives
        // deletion.
        if (position != -1) {
            Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
            intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
            intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
        } else {
            ArrayList<ImageItem> selImageList = this.selImageList;
            // Limits the next pick to the remaining slots: with 6 allowed and 4 chosen, the grid
            // allows 2 more.
            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
            Intent intent = new Intent(this, ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch checks the picker's result code first and then the request code, so a result
        // is handled only when both match.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // New picks are appended to the existing selection, so repeated picking adds
                    // up toward the limit.
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    showDoctorCallAskText();
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // Preview returns the whole surviving list, so the selection is replaced
                    // rather than appended.
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    showDoctorCallAskText();
                }
            }
        }
    }

    /**
     * Shows the medical-record hint only while no image is selected; it is called after every
     * change to selImageList.
     */
    private void showDoctorCallAskText() {
        if (selImageList.size() == 0) {
            ll_my_medical_book.setVisibility(View.VISIBLE);
        } else {
            ll_my_medical_book.setVisibility(View.GONE);
        }
    }

    private void showPrePageData() {
        // The address is shown in tv_phone__d_length under the label set on tv_time_or_place, and
        // the price gets the 元 suffix.
        PhoneOrderInfo orderinfo = phoneOrderBackData.getOrderinfo();
//展示预约信息
        tv_phone_d_date.setText(orderinfo.getCalldate());
        tv_time_or_place.setText("就诊地点:");
        tv_phone__d_length.setText(orderinfo.getAddress());
        tv_phone_d_money.setText(orderinfo.getPrice() + "元");
        //症状列表
        symptomList = phoneOrderBackData.getSymptom();
        //展示就诊人信息
        showPersonInfo();
        //展示症状
        showSymptomList();

    }

    /**
     * Inflates one tag per symptom into the flow layout and styles it from its status: null or
     * empty is unselected grey, "current" is selected purple.
     */
    private void showSymptomList() {
        LayoutInflater from = LayoutInflater.from(this);
        viewList = new ArrayList<>();
        stateList = new ArrayList<>();
        for (int i = 0; i < symptomList.size(); i++) {
            MedicalSymptom symptom = symptomList.get(i);
            View itemView = from.inflate(R.layout.item_flow_text_phone_ask, flowLayout, false);
            RelativeLayout rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            TextView tv_text = (TextView) itemView.findViewById(R.id.tv_text);

            tv_text.setText(symptom.getName());
            // A status that is neither empty nor "current" gets no style and no stateList entry,
            // and its click handler changes nothing.
            String status = symptom.getStatus();
            if (TextUtils.isEmpty(status)) {//status为null或者空,都是正常状态
                stateList.add(false);//状态存储
                rl_item.setBackgroundResource(R.drawable.medical_symptom_background);
                tv_text.setTextColor(Color.parseColor("#999999"));
            } else if (status.equals("current")) {
                stateList.add(true);//状态存储
                rl_item.setBackgroundResource(R.drawable.medical_symptom_backgrounded);
                tv_text.setTextColor(getResources().getColor(R.color.doctor_info_purple_text_color));
            }

            // A copy of i is captured so each listener updates its own symptom.
            final int position = i;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The status is read again at click time, so repeated taps toggle from empty
                    // to "current" and back.
                    String status = symptomList.get(position).getStatus();
                    if (TextUtils.isEmpty(status)) {//如果状态为空，设置为选中状态,并改变数据源
                        rl_item.setBackgroundResource(R.drawable.medical_symptom_backgrounded);
                        tv_text.setTextColor(getResources().getColor(R.color.doctor_info_purple_text_color));
                        symptomList.get(position).setStatus("current");
                    } else if (status.equals("current")) {//如果是选中状态,则变为正常状态
                        rl_item.setBackgroundResource(R.drawable.medical_symptom_background);
                        tv_text.setTextColor(Color.parseColor("#999999"));
                        // An empty string counts as unselected just like null, because both
                        // branches test with TextUtils.isEmpty.
                        symptomList.get(position).setStatus("");
                    }
                }
            });
            flowLayout.addView(itemView);
            viewList.add(itemView);
        }

    }

    /**
     * Joins the non-empty name, sex and age with spaces, so name "A", empty sex and age "30" give
     * "A 30"; if all three are empty the 请选择 prompt is shown. It also runs when the person-info
     * save event arrives.
     */
    private void showPersonInfo() {
        StringBuffer text = new StringBuffer();

        String name = userinfo.getName();
        String sex = userinfo.getSex();
        String age = userinfo.getAge();

        if (!TextUtils.isEmpty(name)) {
            text.append(name + " ");
        }
        if (!TextUtils.isEmpty(sex)) {
            text.append(sex + " ");
        }
        if (!TextUtils.isEmpty(age)) {
            text.append(age);
        }
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(sex) && TextUtils.isEmpty(age)) {
            text.append("请选择");
        }
        tv_person_info.setText(text.toString());
    }

    /**
     * 获取选择的症状的List
     */
    private List<String> getSelectedSymptom() {
        // Collects the names whose status is exactly "current"; if the user deselected everything
        // the list is empty and submission is blocked.
        List<String> symptomNameList = new ArrayList<>();
        for (MedicalSymptom symptom : symptomList) {
            String status = symptom.getStatus();
            if (!(TextUtils.isEmpty(status)) && status.equals("current")) {
                symptomNameList.add(symptom.getName());
            }
        }
        return symptomNameList;

    }

    @OnClick({R.id.rl_open_info, R.id.bt_confirm_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_open_info:
                // The person-info screen reports a save back through onPersonInfoSaved.
                startActivity(PhonePersonInfoActivity.class);
                break;
            case R.id.bt_confirm_order:
                //收集信息
                List<File> files = new ArrayList<>();
                // Every selected image becomes a File built from its local path before validation
                // runs.
                for (ImageItem imageItem : selImageList) {
                    files.add(new File(imageItem.path));
                }
                List<String> symptom = getSelectedSymptom();//症状名称集合

                String des = et_des.getText().toString().trim();
                String orderdata = phoneOrderBackData.getOrderdata();
                // Validation runs in order: at least one symptom, then a non-blank trimmed
                // description; each failure shows a toast and stops.
                if (symptom.size() == 0) {
                    showToast("至少选择一个症状");
                    return;
                }
                if (TextUtils.isEmpty(des)) {
                    showToast("请填写一些症状描述");
                    return;
                }
                if (files.size() != 0) {//如果有图片需要上传,请先上传
                    // The progress dialog is shown only on the upload path, and uploadPhoto's
                    // onFinish dismisses it.
                    showProgressDialog();
                    uploadPhoto(files, symptom, des, orderdata);
                } else {
                    // With no images, confirmOrder gets null for the picture ids.
                    confirmOrder(symptom, des, orderdata, null);
                }

                break;
        }
    }

    /**
     * Sends every file as a multipart list under photo[] with no other parameters, and the
     * callback receives the reply as a list of PhoneAskUploadResult.
     */
    private void uploadPhoto(List<File> files, final List<String> symptom, final String des, final String orderdata) {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, Object> params = new HashMap<>();
        String uploadFileTag = "photo[]";


        httpUtils.setFastParseJsonType(2, PhoneAskUploadResult.class);
        httpUtils.setUploadFile(true);//设置为文件上传
        httpUtils.addFileList(uploadFileTag, files);//添加集合文件
        httpUtils.request("https://www.patient-service.example:8080/patient/Visit/uploadImageFile", params, new Callback<List<PhoneAskUploadResult>>() {
            @Override
            public void onStart(int what) {


            }

            @Override
            public void onSucceed(String object, String code, List<PhoneAskUploadResult> jsonList) {
                if (code.equals("200")) {
                    showToast("上传成功");
                    List<String> picids = new ArrayList<>();
                    List<String> picurls = new ArrayList<>();

                    // Ids and urls are collected side by side in the order of the reply; the urls
                    // go to saveData and the ids are passed on to confirmOrder.
                    for (PhoneAskUploadResult phoneAskUploadResult : jsonList) {
                        picids.add(phoneAskUploadResult.getPicid());
                        picurls.add(phoneAskUploadResult.getPicurl());
                    }
                    //存储病例
                    saveData(symptom, des, orderdata, picids, picurls);


                } else {
                    // A non-200 code only shows a failure toast, so the chain stops and no order
                    // is created.
                    showToast("上传失败");
                }

            }


            @Override
            public void onFailed(int what, Response<String> response) {
                showToast("上传失败");
            }

            @Override
            public void onFinish(int what) {
                // Runs when the upload request finishes, before saveData and confirmOrder have
                // completed.
                dismissProgressDialog();

            }
        });

    }

    /**
     * Stores a case record dated today in yyyy-MM-dd form, with an empty hospital and the uploaded
     * image urls; only a 200 code goes on to confirmOrder. The symptom, description and orderdata
     * arguments are only passed through.
     */
    private void saveData(final List<String> symptomNameList, final String des, final String orderdata, List<String> picids, List<String> picurls) {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, Object> params = new HashMap<>();
        params.put("inspect_time", DateUtils.formatDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd"));
        params.put("hospital", "");
        params.put("img", picurls);
        httpUtils.request("https://www.patient-service.example:8080/patient/Usercase/saveUserCase", params, new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String object, String code, String jsonString) {
                if (code.equals("200")) {
                    confirmOrder(symptomNameList, des, orderdata, picids);
                } else {

                    // Otherwise the server's msg field is shown and no order is created.
                    showToast(JsonUtils.getSinglePara(jsonString, "msg"));
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                showToast("保存病例失败");
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * Sends the selected names and the picture ids as JSON strings, together with the description
     * and orderdata; pic is null when no images were chosen.
     */
    private void confirmOrder(List<String> symptomNameList, String des, String orderdata, List<String> pic) {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, Object> params = new HashMap<>();
        params.put("symptom", JSONObject.toJSONString(symptomNameList));
        params.put("content", des);
        params.put("orderdata", orderdata);
        params.put("pics", JSONObject.toJSONString(pic));
        // An existing orderId is sent as out_trade_no; without one the request carries no order
        // number.
        if (!TextUtils.isEmpty(orderId)) {
            params.put("out_trade_no", orderId);
        }
        httpUtils.request("https://www.patient-service.example:8080/patient/Visit/createOrder", params, new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String object, String code, String jsonString) {
                // A non-200 code shows nothing and leaves the user on this screen.
                if (code.equals("200")) {
                    // busid identifies the created order and is passed to either the payment
                    // screen or the detail screen.
                    final String busid = JsonUtils.getSinglePara(jsonString, "busid");

                    // With an empty orderId, payment data is built from the order's price and
                    // favour and the payment screen opens; this screen stays open on that path.
                    if (TextUtils.isEmpty(orderId)) {
                        Intent paymentIntent = new Intent(VisitAskDescActivity.this, PaymentActivity.class);
                        PhoneOrderInfo orderinfo = phoneOrderBackData.getOrderinfo();
                        String paymoney = orderinfo.getPrice();
                        String favour = orderinfo.getFavour();
                        PhoneCallModel phoneCallModel = new PhoneCallModel(busid, doctorname);
                        String phoneCallModelJsonString = JSONObject.toJSONString(phoneCallModel);
                        PaymentData paymentData = new PaymentData("visit_ask", paymoney, favour, "ZX", "ZX_3", "0", phoneCallModelJsonString);
                        paymentIntent.putExtra("paymentData", paymentData);
                        startActivity(paymentIntent);
                    } else {//否则跳到订单详情页面
                        Intent paymentIntent = new Intent(VisitAskDescActivity.this, VisitOrderDescActivity.class);
                        paymentIntent.putExtra("busid", busid);
                        startActivity(paymentIntent);
                        // Posts the event that finishActivity handles by removing this screen.
                        EventBus.getDefault().post(new EventBusModel("finish_faceTOface_call", ""));
                    }


                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                showToast("下单失败");
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * On the person-info save event, replaces userinfo with the event's object and redraws the
     * summary; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onPersonInfoSaved(EventBusModel eventBusModel) {
        if (eventBusModel.getCode().equals("phone_person_info_save_successful")) {
            userinfo = (PhoneUserInfo) eventBusModel.getObject();
            showPersonInfo();
        }

    }

    /**
     * Both subscribers take EventBusModel, so each one filters by code.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void finishActivity(EventBusModel eventBusModel) {
        if (eventBusModel.getCode().equals("finish_faceTOface_call")) {
            removeActivity(this);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
