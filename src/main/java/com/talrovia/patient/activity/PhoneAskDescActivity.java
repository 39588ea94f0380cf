/*
 * Collects symptoms, a free-text description and up to six photos for a phone consultation
 * booking, then submits them. Intent extras (the order data, a doctor name and an optional order
 * id) fill a fixed order summary and a set of tappable symptom chips. Each chip flips the status
 * of its MedicalSymptom between "current" and empty, and getSelectedSymptom later reads those
 * statuses. On confirm, if photos were picked the chain is uploadPhoto, then saveData, then
 * confirmOrder; with no photos confirmOrder runs at once. With no order id a new order goes on to
 * payment; with one, it is sent as out_trade_no, the order details screen opens and a "finish_ask"
 * event is posted, which finishActivity handles.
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
import com.talrovia.patient.MVP.activity.PhoneOrderDescActivity;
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
 * Acts as the image grid's click listener, so taps on picked images and on the add tile come back
 * to onItemClick.
 */
public class PhoneAskDescActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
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
    @BindView(R.id.ll_appoint_time_length)
    LinearLayout ll_appoint_time_length;
    @BindView(R.id.phone_money_layout)
    LinearLayout phoneMoneyLayout;


    private ImagePickerAdapter adapter;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private int maxImgCount = 6;               //允许选择图片最大数

    /**
     * Request codes that onActivityResult checks together with the result code, so a result is
     * only taken from the screen it was meant for.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * The status field of each element is the selection state shared by the chip click listeners
     * and getSelectedSymptom; "current" means selected.
     */
    private List<MedicalSymptom> symptomList;
    /**
     * Holds each inflated chip view in symptom order, filled once in showSymptomList.
     */
    private List<View> viewList;
    private List<Boolean> stateList;
    /**
     * Read from the intent in initView and used there at once, so the caller must always pass it.
     */
    private PhoneOrderBackData phoneOrderBackData;
    private PhoneUserInfo userinfo;

    private String doctorname;
    /**
     * An empty or absent value means a new order that ends at payment; a non-empty value is sent
     * to the server as out_trade_no.
     */
    private String orderId;


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_phone_ask_desc;
    }

    @Override
    protected void initHttpData() {

    }


    /**
     * Order matters: phoneOrderBackData and userinfo must be read from the intent before
     * showPrePageData, because showPersonInfo reads userinfo.
     */
    @Override
    protected void initView() {
        setMyTitle("预约详情");
        phoneOrderBackData = getIntent().getParcelableExtra("phoneOrderBackData");
        doctorname = getIntent().getStringExtra("doctorname");
        orderId = getIntent().getStringExtra("orderId");
        // The fee panel is shown only for a new order, that is, when no order id came in.
        if (TextUtils.isEmpty(orderId)) {
            phoneMoneyLayout.setVisibility(View.VISIBLE);
        } else {
            phoneMoneyLayout.setVisibility(View.GONE);
        }
        userinfo = phoneOrderBackData.getUserinfo();

        showPrePageData();//展示预先页面传递过来的数据 包括，手机预约时间，预约时长，预约费用，症状
        initImagePicker();
        initWidget();
        // Runs after showPrePageData, so the length text is filled but its row stays hidden.
        ll_appoint_time_length.setVisibility(View.GONE);
    }


    /**
     * Settings go on the process-wide ImagePicker singleton, so they stay in force for any later
     * picker; onItemClick overrides the select limit before each pick.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //是否允许裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度
        imagePicker.setFocusHeight(800);                      //裁剪框的高度
        imagePicker.setOutPutX(1000);                         //保存文件的宽度
        imagePicker.setOutPutY(1000);                         //保存文件的高度
    }

    /**
     * The adapter gets the same selImageList instance, and onActivityResult passes that list back
     * after each change. The grid has four columns, with the add tile drawn from the
     * phone_call_add drawable.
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
        // Position -1 means the add tile. Any other position opens the preview on the full current
        // image list, starting at the tapped image.
        if (position != -1) {
            Intent intent = new Intent(PhoneAskDescActivity.this, ImagePreviewDelActivity.class);
            intent.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        } else {
            // Limits this pick to the remaining room. For example, with 2 images held the limit
            // becomes 6 - 2 = 4, so the total can never pass maxImgCount.
            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
            startActivityForResult(new Intent(PhoneAskDescActivity.this, ImageGridActivity.class), REQUEST_CODE_SELECT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch takes the result only when the request code matches and data is present; any
        // other result, such as a cancel, leaves the list as it was.
        if (resultCode == 1004) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // A new pick appends to the images already held.
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    showDoctorCallAskText();
                }
            }
        } else if (resultCode == 1005) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    // After a preview the returned list is the whole set, so it replaces the old
                    // list instead of being appended.
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    showDoctorCallAskText();
                }
            }
        }
    }


    /**
     * The medical-record prompt shows only while no image is picked and is hidden once any image
     * exists.
     */
    private void showDoctorCallAskText() {
        if (selImageList.size() == 0) {
            ll_my_medical_book.setVisibility(View.VISIBLE);
        } else {
            ll_my_medical_book.setVisibility(View.GONE);
        }
    }


    /**
     * Fills the summary from orderinfo, adding the currency unit after the price, then builds the
     * person line and the symptom chips from the same intent data.
     */
    private void showPrePageData() {
        PhoneOrderInfo orderinfo = phoneOrderBackData.getOrderinfo();
        tv_phone_d_date.setText(orderinfo.getCalldate());
        tv_time_or_place.setText("预约时长:");
        tv_phone__d_length.setText(orderinfo.getLength());
        tv_phone_d_money.setText(orderinfo.getPrice() + "元");
        symptomList = phoneOrderBackData.getSymptom();
        showPersonInfo();
        showSymptomList();
    }

    /**
     * Inflates one chip per symptom into flowLayout. Its look comes from the symptom's status at
     * build time, and later taps change that status in place.
     */
    private void showSymptomList() {
        LayoutInflater mInflater = LayoutInflater.from(this);
        viewList = new ArrayList<>();
        stateList = new ArrayList<>();
        for (int i = 0; i < symptomList.size(); i++) {
            final MedicalSymptom symptom = symptomList.get(i);
            View inflate = mInflater.inflate(R.layout.item_flow_text_phone_ask, flowLayout, false);
            final RelativeLayout rl_item = (RelativeLayout) inflate.findViewById(R.id.rl_item);
            final TextView tv_text = (TextView) inflate.findViewById(R.id.tv_text);
            tv_text.setText(symptom.getName());
            String status = symptom.getStatus();
            // Empty status gives the unselected style, a grey text on the plain background.
            if (TextUtils.isEmpty(status)) {
                stateList.add(false);
                rl_item.setBackgroundResource(R.drawable.medical_symptom_background);
                tv_text.setTextColor(Color.parseColor("#999999"));
            } else {
                // "current" gives the selected style, a purple text on the highlighted background.
                if (status.equals("current")) {
                    stateList.add(true);
                    rl_item.setBackgroundResource(R.drawable.medical_symptom_backgrounded);
                    tv_text.setTextColor(getResources().getColor(R.color.doctor_info_purple_text_color));
                }
            }
            // Copies the loop index into a final local so each listener keeps its own symptom.
            final int position = i;
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the status from the model at click time, not from the build-time
                    // value, so each tap flips the chip: empty becomes "current" and "current"
                    // becomes empty.
                    String status = symptomList.get(position).getStatus();
                    if (TextUtils.isEmpty(status)) {
                        rl_item.setBackgroundResource(R.drawable.medical_symptom_backgrounded);
                        tv_text.setTextColor(getResources().getColor(R.color.doctor_info_purple_text_color));
                        symptomList.get(position).setStatus("current");
                    } else {
                        if (status.equals("current")) {
                            rl_item.setBackgroundResource(R.drawable.medical_symptom_background);
                            tv_text.setTextColor(Color.parseColor("#999999"));
                            symptomList.get(position).setStatus("");
                        }
                    }
                }
            });
            flowLayout.addView(inflate);
            viewList.add(inflate);
        }
    }

    /**
     * Joins the non-empty name, sex and age, each followed by a space except age. For example,
     * name "A", empty sex and age "30" give "A 30". When all three are empty the placeholder
     * prompt is shown instead.
     */
    private void showPersonInfo() {
        StringBuffer stringBuffer = new StringBuffer();
        String name = userinfo.getName();
        String sex = userinfo.getSex();
        String age = userinfo.getAge();
        if (!TextUtils.isEmpty(name)) stringBuffer.append(name + " ");
        if (!TextUtils.isEmpty(sex)) stringBuffer.append(sex + " ");
        if (!TextUtils.isEmpty(age)) stringBuffer.append(age);
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(sex) && TextUtils.isEmpty(age)) {
            stringBuffer.append("请选择");
        }
        tv_person_info.setText(stringBuffer.toString());
    }


    /**
     * One handler for both bound clicks. rl_open_info opens the person-info editor, whose save
     * arrives through onPersonInfoSaved.
     */
    @OnClick({R.id.rl_open_info, R.id.bt_confirm_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_open_info:
                startActivity(PhonePersonInfoActivity.class);
                break;
            case R.id.bt_confirm_order:
                // Turns each picked image path into a File for the upload.
                List<File> files = new ArrayList<>();
                for (ImageItem imageItem : selImageList) {
                    File file = new File(imageItem.path);
                    files.add(file);

                }
                List<String> selectedSymptom = getSelectedSymptom();
                String des = et_des.getText().toString().trim();
                String orderdata = phoneOrderBackData.getOrderdata();

                // Checks run in order, and the first failure shows a toast and stops: at least one
                // selected symptom, then a non-blank trimmed description.
                if (selectedSymptom.size() == 0) {
                    showToast("至少选择一个症状");
                    return;
                }
                if (TextUtils.isEmpty(des)) {
                    showToast("请填写一些症状描述");
                    return;
                }

                // The progress dialog opens only on the upload path; uploadPhoto's onFinish
                // dismisses it.
                if (files.size() != 0) {
                    showProgressDialog();
                    uploadPhoto(files, selectedSymptom, des, orderdata);
                } else {
                    confirmOrder(selectedSymptom, des, orderdata, null);
                }
                break;
        }
    }


    /**
     * Sends all files under the "photo[]" field and parses the reply as a list of
     * PhoneAskUploadResult. The three request-data arguments are only passed through to saveData.
     */
    private void uploadPhoto(List<File> files, final List<String> selectedSymptom, final String des, final String orderdata) {
        HttpUtils httpUtils = new HttpUtils(this);
        HashMap<String, String> map = new HashMap<>();
        httpUtils.setFastParseJsonType(2, PhoneAskUploadResult.class);
        httpUtils.setUploadFile(true);
        httpUtils.addFileList("photo[]", files);
        httpUtils.request("https://service.example:8080/patient/Appoint/uploadImageFile", map, new Callback<List<PhoneAskUploadResult>>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String whatServer, String code, List<PhoneAskUploadResult> result) {
                // Only code "200" counts as success. The picid and picurl lists are built in the
                // same order as the results, so index i in both refers to the same picture.
                if (code.equals("200")) {
                    showToast("上传成功");
                    List<String> picid = new ArrayList<String>();
                    List<String> picurl = new ArrayList<String>();
                    for (PhoneAskUploadResult resul : result) {
                        picid.add(resul.getPicid());
                        picurl.add(resul.getPicurl());
                    }
                    saveData(selectedSymptom, des, orderdata, picid, picurl);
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
                // Dismisses the dialog opened before this upload. saveData and confirmOrder then
                // run without a progress dialog.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Saves a case record made from the uploaded image URLs, dated today in yyyy-MM-dd form, with
     * an empty hospital. On code "200" it goes on to confirmOrder with the picture ids; any other
     * code shows the server's "msg" field.
     */
    private void saveData(final List<String> selectedSymptom, final String des, final String orderdata, final List<String> picid, List<String> picurl) {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, Object> map = new HashMap<>();
        map.put("inspect_time", DateUtils.formatDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd"));
        map.put("hospital", "");
        map.put("img", picurl);
        httpUtils.request("https://service.example:8080/patient/Usercase/saveUserCase", map, new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String whatServer, String code, String result) {
                if (code.equals("200")) {
                    confirmOrder(selectedSymptom, des, orderdata, picid);
                } else {
                    showToast(JsonUtils.getSinglePara(result, "msg"));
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
     * Builds the order request. The symptom names and picture ids are sent as JSON array strings.
     * On the path with no photos picid is null, which fastjson writes as "null".
     */
    private void confirmOrder(List<String> selectedSymptom, final String des, String orderdata, List<String> picid) {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("symptom", JSONObject.toJSONString(selectedSymptom));
        map.put("content", des);
        map.put("orderdata", orderdata);
        map.put("pics", JSONObject.toJSONString(picid));
        // out_trade_no is added only for an existing order, so the server can tell it from a new
        // one.
        if (!TextUtils.isEmpty(orderId)) {
            map.put("out_trade_no",orderId);
        }
        httpUtils.request("https://service.example:8080/patient/Appoint/createOrder", map, new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String whatServer, String code, String result) {
                if (code.equals("200")) {
                    // busid from the reply identifies the created order for both follow-up
                    // screens.
                    String busid = JsonUtils.getSinglePara(result, "busid");
                    // A new order goes to PaymentActivity with the price and discount from
                    // orderinfo and a JSON of busid and doctor name. An existing order goes to
                    // PhoneOrderDescActivity instead.
                    if (TextUtils.isEmpty(orderId)) {
                        Intent intent = new Intent(PhoneAskDescActivity.this, PaymentActivity.class);
                        PhoneOrderInfo orderinfo = phoneOrderBackData.getOrderinfo();
                        String price = orderinfo.getPrice();
                        String favour = orderinfo.getFavour();
                        PaymentData paymentData = new PaymentData("phone_ask", price, favour, "ZX", "ZX_2", "0", JSONObject.toJSONString(new PhoneCallModel(busid, doctorname)));
                        intent.putExtra("paymentData", paymentData);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(PhoneAskDescActivity.this, PhoneOrderDescActivity.class);
                        intent.putExtra("busid", busid);
                        startActivity(intent);
                        // Posts "finish_ask" after opening the details screen, and finishActivity
                        // reacts to it.
                        EventBus.getDefault().post(new EventBusModel("finish_ask", ""));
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
     * Returns the names of the symptoms whose status is "current", in list order; onViewClicked
     * blocks submission when this list is empty.
     */
    private List<String> getSelectedSymptom() {
        List<String> selectedSymptom = new ArrayList<>();
        for (MedicalSymptom symptom : symptomList) {
            String status = symptom.getStatus();
            if (!TextUtils.isEmpty(status) && status.equals("current")) {
                selectedSymptom.add(symptom.getName());
            }
        }
        return selectedSymptom;
    }


    /**
     * Both subscriber methods take every EventBusModel and act only on their own code. On a saved
     * person-info event this one replaces userinfo with the sent object and redraws the person
     * line.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onPersonInfoSaved(EventBusModel model) {
        if (model.getCode().equals("phone_person_info_save_successful")) {
            this.userinfo = (PhoneUserInfo) model.getObject();
            showPersonInfo();
        }
    }

    /**
     * On "finish_ask" it hands itself to removeActivity.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void finishActivity(EventBusModel model) {
        if (model.getCode().equals("finish_ask")) {
            removeActivity(this);
        }
    }

    /**
     * Only calls BaseActivity; nothing else is released here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
