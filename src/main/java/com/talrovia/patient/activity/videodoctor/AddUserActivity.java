/*
 * Screen for adding or editing a family member record, where text fields, three pickers and an
 * avatar feed one request to an add or an update endpoint. The optional serialized videoUserBean
 * extra chooses the mode and pre-fills the fields. When that record is the user's own, the
 * relation and mobile rows are hidden and commitInfo stops requiring them. The avatar takes two
 * activity results, an image pick and then a Durban crop, after which uploadPhoto stores the
 * server's datas value in imageUrl for commitInfo to send. Each picker writes its choice straight
 * into the text view that commitInfo later reads.
 */
package com.talrovia.patient.activity.videodoctor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.orhanobut.logger.Logger;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.packagelv.entity.VideoUserBean;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.utils.imageloader.GlideImageLoader;
import com.talrovia.patient.view.imageview.MyImageView;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddUserActivity extends BaseActivity {
    @BindView(R.id.ev_name)
    EditText evName;
    @BindView(R.id.mobile_edit)
    EditText mobileEdit;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.mobile_layout)
    LinearLayout mobileLayout;
    @BindView(R.id.ll_rela)
    LinearLayout llRela;
    @BindView(R.id.ll_birth)
    LinearLayout llBirth;
    @BindView(R.id.ll_mobile)
    LinearLayout llMobile;
    @BindView(R.id.mobile_view)
    View mobileView;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_rela)
    TextView tvRela;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.mobile_check)
    CheckBox mobileCheck;
    @BindView(R.id.confirm_textview)
    TextView confirmTextView;
    @BindView(R.id.tips_textview)
    TextView tipsTextview;
    @BindView(R.id.iv_user_head)
    MyImageView iv_user_head;

    private VideoUserBean videoUserBean;
    /**
     * Request code for the image grid; the crop step that follows uses 200 instead.
     */
    public static final int REQUEST_CODE_SELECT = 100;   // 请求相册
    /**
     * Holds videoUserBean.isAdd(), or true without the extra. True means adding and uses the
     * adduser endpoint. False means
     * editing: the updateUser endpoint, a locked mobile field and the id in the request.
     */
    private boolean isEdit = true;//标记是编辑成员还是添加成员
    /**
     * Avatar address from the last successful upload. It stays null until then and is still sent
     * as userHeadUrl.
     */
    private String imageUrl;

    /**
     * Built in initView; onViewClicked shows each one only when it exists and is not already open.
     */
    private OptionsPickerView sexOptions;
    private OptionsPickerView relaOptions;
    private TimePickerView birthOption;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_add_user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setBackgroundWhite();
        initBirth();
        initSex();
        initRela();
        initBirth();
        initImagePicker();
    }

    @Override
    protected void initHttpData() {
        // The extra may be absent, in which case isEdit keeps its true default and the add
        // endpoint is used.
        videoUserBean = (VideoUserBean) getIntent().getSerializableExtra("videoUserBean");
        if (videoUserBean != null) {
            isEdit=videoUserBean.isAdd();
            if(!isEdit){
                setMyTitle("编辑成员");
                mobileEdit.setEnabled(false);
            }else {
                mobileEdit.setEnabled(true);
                setMyTitle("添加成员");
            }
            tvSex.setText(videoUserBean.getSex());
            tvBirth.setText(videoUserBean.getBirthday());
            tvRela.setText(videoUserBean.getUser_rela());
            evName.setText(videoUserBean.getOthername());
            mobileEdit.setText(videoUserBean.getUsername());
            // An is_user_use of 1 ticks the box; any other value leaves it clear.
            mobileCheck.setChecked(videoUserBean.getIs_user_use()==1);

            // An is_my of 1 marks the user's own record. The relation and mobile rows are hidden,
            // which matches the checks commitInfo skips in that case.
            if(videoUserBean.getIs_my()==1) {
                llRela.setVisibility(View.GONE);
                mobileLayout.setVisibility(View.GONE);
                tipsTextview.setVisibility(View.GONE);
            }else {
                llRela.setVisibility(View.VISIBLE);
                mobileLayout.setVisibility(View.VISIBLE);
                tipsTextview.setVisibility(View.VISIBLE);
            }
        }else {
            setMyTitle("添加成员");
        }
    }

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        // Cropping stays off here because onActivityResult hands the picked path to Durban for a
        // square crop.
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    @OnClick({R.id.ll_sex, R.id.ll_rela, R.id.ll_birth, R.id.confirm_textview,R.id.iv_user_head})
    public void onViewClicked(View view) {
        // Hides the soft keyboard from the name field first, so it does not cover a picker as it
        // opens.
        CommentUtil.closeInput(evName);

        switch (view.getId()) {
            case R.id.ll_sex:
                if (sexOptions!=null&&!sexOptions.isShowing()){
                    sexOptions.show();
                }
                break;
            case R.id.ll_rela:
                if (relaOptions!=null&&!relaOptions.isShowing()){
                    relaOptions.show();
                }
                break;
            case R.id.ll_birth:
                if (birthOption!=null&&!birthOption.isShowing()){
                    birthOption.show();
                }
                break;
            case R.id.confirm_textview:
                commitInfo();
                break;
            case R.id.iv_user_head:
                // 打开选择,本次允许选择的数量
                ImagePicker.getInstance().setSelectLimit(1);
                // The limit is set again on the shared ImagePicker instance just before launch,
                // and the result comes back to onActivityResult under REQUEST_CODE_SELECT.
                Intent intent = new Intent(AddUserActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
        }
    }

    private void commitInfo() {
        // Checks run in order and stop at the first empty value with a toast: name, sex and
        // birthday, then relation and mobile.
        if (TextUtils.isEmpty(evName.getText().toString())) {
            showToast("请输入姓名");
            return;
        }

        if (TextUtils.isEmpty(tvSex.getText().toString())) {
            showToast("请选择性别");
            return;
        }
        if (TextUtils.isEmpty(tvBirth.getText().toString())) {
            showToast("请选择出生年月日");
            return;
        }
        // Relation and mobile are required when there is no extra or when the record is not the
        // user's own. An own record with is_my 1 may leave them empty.
        if(videoUserBean == null || videoUserBean.getIs_my()!=1) {
            if (TextUtils.isEmpty(tvRela.getText().toString())) {
                showToast("请选择与成员的关系");
                return;
            }
            if (TextUtils.isEmpty(mobileEdit.getText().toString())) {
                showToast("请输入独立使用手机号");
                return;
            }
        }

        String url="https://api.example:8080/patient/video_docter/adduser";
        // isEdit false means editing, so the update endpoint replaces the add endpoint.
        if(!isEdit) {
             url="https://api.example:8080/patient/video_docter/updateUser";
        }

        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, Object> map = new HashMap<>();
        // Values are read back from the views as displayed, so the birthday is whatever text
        // tvBirth shows, and isUserUse goes out as a Boolean.
        map.put("userHeadUrl",imageUrl);
        map.put("userName", evName.getText().toString());
        map.put("userSex", tvSex.getText().toString());
        map.put("userRela", tvRela.getText().toString());
        map.put("userBirth", tvBirth.getText().toString());
        map.put("isUserUse", mobileCheck.isChecked());
        map.put("userMobile",mobileEdit.getText().toString());
        // Only the update call carries the id. videoUserBean is non-null here because isEdit can
        // turn false only when it was read from the bean.
        if(!isEdit)
            map.put("id",videoUserBean.getId());

        httpUtils.request(url, map, new Callback<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(String result, String code, String datas) {
                // A server msg, when present, replaces the local success toast. The local wording
                // follows isEdit, which is true for adding.
                String msg = JsonUtils.getSinglePara(result, "msg");
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                }else {
                    if(isEdit)
                        showToast("成员添加成功！");
                    else
                        showToast("成员信息修改成功！");
                }

                // The screen closes only on code 200 with a non-empty datas value; any other
                // outcome leaves the form open.
                if (code.equals("200")) {
                    Log.i("datas----", datas);
                    if(!datas.isEmpty())
                    finish();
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

    private void initSex() {
        // 选项选择器
        sexOptions = new OptionsPickerView(this);
        final ArrayList<String> sex = new ArrayList();
        sex.add("男");
        sex.add("女");
        sexOptions.setTitle("性别");
        sexOptions.setPicker(sex);
        //设置是否循环滚动
        sexOptions.setCyclic(false);
        sexOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes the list given to setPicker; for example, 1 selects the second
                // entry.
                tvSex.setText(sex.get(options1));
            }
        });
    }


    private void initRela() {
        // 选项选择器
        relaOptions = new OptionsPickerView(this);
        ArrayList<String> rela = new ArrayList();
        rela.add("丈夫");
        rela.add("儿子");
        rela.add("女儿");
        rela.add("父亲");
        rela.add("母亲");
        rela.add("公公");
        rela.add("婆婆");
        rela.add("其他");
        relaOptions.setTitle("关系");
        relaOptions.setPicker(rela);
        //设置是否循环滚动
        relaOptions.setCyclic(false);
        relaOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The listener captures the same list, so position 2 writes the third relation
                // entry into tvRela.
                tvRela.setText(rela.get(options1));
            }
        });
    }

    /**
     * 时间选择器
     */
    private void initBirth() {
        // 选项选择器
        birthOption = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        birthOption.setTitle("出生年月日");
        //设置可选择范围
        birthOption.setRange(1916, Calendar.getInstance().get(Calendar.YEAR) );
        //设置默认选中的日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date;
            // If videoUserBean is still unset or has no birthday, 1981-01-01 is preselected. A
            // stored birthday not in yyyy-MM-dd form throws ParseException, which is caught, and
            // the picker then keeps its own initial time.
            if(videoUserBean == null || TextUtils.isEmpty(videoUserBean.getBirthday())){
                date = sdf.parse("1981-01-01");
            }else {
                date = sdf.parse(videoUserBean.getBirthday());
            }
            birthOption.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        birthOption.setCyclic(false);
        birthOption.setCancelable(true);
        //点击监听时间，并获取时间。
        birthOption.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // A picked date is shown with the pattern's year, month and day markers, and that
                // text is what commitInfo sends as userBirth.
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
                tvBirth.setText(format.format(date));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The first stage is keyed on the image picker's result code. Only a pick started with
        // REQUEST_CODE_SELECT that returns data goes on to the crop.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    ArrayList<String> inputs = new ArrayList<>();
                    // Only the first picked image is cropped, which matches the select limit of 1.
                    inputs.add(images.get(0).path);
                    // Durban crops to a 1:1 square of at most 500 by 500 pixels and saves it under
                    // the app root path at quality 90. It reports back with request code 200,
                    // which the branch below handles.
                    Durban.with(this)
                            .title("Crop")
                            .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                            .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                            .navigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
// 设置图片输入路径。
                            .inputImagePaths(inputs)
// 图片输出目录。
                            .outputDirectory(CommentUtil.getAppRootPath(this).getAbsolutePath())
// 图片输出最大宽高。
                            .maxWidthHeight(500, 500)
                            // 需要的宽高比。
                            .aspectRatio(1f, 1f)
 // 压缩格式。
                            .compressFormat(0)
// 压缩质量。
                            .compressQuality(90)
// 手势。
                            .gesture(3)
// 控制器。
                            .controller(
                                    Controller.newBuilder()
                                            .enable(false) // 是否让用户选择宽高比。
                                            .rotation(true) // 显示旋转按钮。
                                            .rotationTitle(true) // 是否显示旋转角度。
                                            .scale(true) // 显示缩放按钮。
                                            .scaleTitle(true) // 是否显示缩放百分比。
                                            .build()
                            )
// 启动。
                            .requestCode(200)
                            .start();
                }
            }
        }else if (requestCode == 200) {
            // Reached only when the result code is not the image picker's; a crop that does not
            // return RESULT_OK only logs.
            if (resultCode == RESULT_OK) {
                // The first cropped path is shown at once and then uploaded. The progress dialog
                // opened here is closed in uploadPhoto's onFinish.
                ArrayList<String> pathList = Durban.parseResult(data);
                //设置图片显示
                String compressFile = pathList.get(0);
                Glide.with(this)
                        .load(compressFile)
                        .into(iv_user_head);
                List<File> files = new ArrayList<>();
                files.add(new File(compressFile));
                showProgressDialog();
                // 上传头像图片
                uploadPhoto(files);
            } else {
                Logger.i("裁剪失败");
            }
        }

    }
    /**
     * Sends the files as multipart field "pic" with no other parameters. On code 200 the datas
     * value becomes imageUrl.
     */
    private void uploadPhoto(List<File> files) {

        HttpUtils httpUtils= new HttpUtils(this);
        Map<String,Object> map=new HashMap<>();

        // Switches the request to a file upload before the files are attached; the parameter map
        // stays empty.
        httpUtils.setUploadFile(true);
        httpUtils.addFileList("pic",files);

        httpUtils.request("https://api.example:8080/patient/Personal/saveHeadpic", map, new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String result, String code, String datas) {
                // Any code other than 200, or a failed request, leaves imageUrl at its previous
                // value.
                if (code.equals("200")) {
                    // The datas value is stored, not the full result.
                    imageUrl = datas;
                    showToast("上传成功");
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
                // Closes the progress dialog that onActivityResult opened before calling
                // uploadPhoto.
                dismissProgressDialog();
            }
        });
    }
}
