/*
 * Shows the signed-in patient's account screen: avatar, display name and username, fetched from
 * the account-info endpoint in initHttpData and fetched again whenever a "refresh_my_info" event
 * arrives on the EventBus. The name row opens ChangeNameActivity with the current othername, and
 * the phone row opens ChangePhoneActivity. Tapping the avatar starts a two-step flow: the
 * ImagePicker grid returns one image under request code 100, Durban crops that path to a square
 * under request code 200, and the cropped file is previewed and uploaded. Destroying the screen
 * posts "refresh_my_setting" so other subscribers can reload.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.orhanobut.logger.Logger;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.activity.ChangePhoneActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.imagePicker.ImagePickerAdapter;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.MyInfoModel;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.utils.imageloader.GlideImageLoader;
import com.talrovia.patient.view.imageview.MyImageView;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;
import com.yanzhenjie.nohttp.rest.Response;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页-我的-账号信息
 *
 */

public class MyInfoActivity extends BaseActivity {
    /**
     * Request code for the picker grid; the crop step starts only when a result carries both this
     * code and ImagePicker.RESULT_CODE_ITEMS.
     */
    public static final int REQUEST_CODE_SELECT = 100;

    @BindView(R.id.iv_user_head)
    MyImageView iv_user_head;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_phone)
    TextView tv_user_phone;
    /**
     * Latest values from the server; othername is forwarded to ChangeNameActivity, so it is null
     * if the name row is tapped before initHttpData succeeds.
     */
    private String othername, username;
    private ArrayList<ImageItem> selImageList;
    private ImagePickerAdapter adapter;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void initView() {
        setStatueBarColor("#FFFFFF");
        setMyTitle("账号信息");
        // ImagePicker is a process-wide singleton, so this configuration replaces whatever another
        // screen set, and it must run before the avatar click opens ImageGridActivity.
        initImagePicker();
        initWidget();
    }

    @Override
    protected void initHttpData() {
        // Sends an empty parameter map; the callback acts only on status "200", and failures leave
        // the current view contents untouched.
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, Object> params = new HashMap<>();
        httpUtils.setFastParseJsonType(1, MyInfoModel.class);
        String url = "https://www.clinic.example:8080/patient/Personal/accountInfo";
        httpUtils.request(url, params, new Callback<MyInfoModel>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(String data, String status, MyInfoModel model) {
                // Each field is applied only when non-empty, so a blank value keeps the image or
                // text already shown instead of clearing it.
                if (status.equals("200")) {
                    String headpic = model.getHeadpic();
                    if (!TextUtils.isEmpty(headpic)) {
                        // If the URL fails to load, Glide shows my_setting_icon.
                        Glide.with(MyInfoActivity.this).load(headpic).error(R.drawable.my_setting_icon).into(iv_user_head);
                    }

                    othername = model.getOthername();
                    if (!TextUtils.isEmpty(othername)) {
                        tv_user_name.setText(othername);
                    }

                    // The account's username is displayed in the phone row.
                    username = model.getUsername();
                    if (!TextUtils.isEmpty(username)) {
                        tv_user_phone.setText(username);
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
     * With picker-side cropping turned off, the square avatar crop comes from the Durban step in
     * onActivityResult, and the limit of 1 means only one image is returned.
     */
    private void initImagePicker(){
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    private void initWidget(){
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, 1, R.drawable.medicine_photo_add);
    }

    @OnClick({R.id.iv_user_head, R.id.ll_user_name, R.id.ll_user_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_user_name://修改名字
                Intent intent = new Intent(this, ChangeNameActivity.class);
                intent.putExtra("othername", othername);
                startActivity(intent);
                break;
            case R.id.ll_user_phone://修改手机号
                startActivity(new Intent(this, ChangePhoneActivity.class));
                // The transition is overridden right after startActivity so the phone screen
                // slides in with ac_up while this one stays still (ac_no).
                overridePendingTransition(R.anim.ac_up, R.anim.ac_no);
                break;
            case R.id.iv_user_head://修改头像
                // Sets the shared singleton's limit back to 1 just before launch, so a different
                // value set elsewhere after initView cannot let several images through.
                ImagePicker.getInstance().setSelectLimit(1);
                startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_CODE_SELECT);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two kinds of result arrive here: picker results are recognised by RESULT_CODE_ITEMS, and
        // crop results by request code 200 in the else branch.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    ArrayList<String> list = new ArrayList<>();
                    // Only index 0 is read, which is the single image allowed by the limit set
                    // before launch.
                    list.add(images.get(0).path);
                    // Crops to a 1:1 image of at most 500x500 at quality 90, written to the app
                    // root directory, with the controller bar disabled; the result comes back
                    // under request code 200.
                    Durban.with(this)
                            .title("Crop")
                            .statusBarColor(ContextCompat.getColor(this,R.color.colorPrimaryDark))
                            .toolBarColor(ContextCompat.getColor(this,R.color.colorPrimary))
                            .navigationBarColor(ContextCompat.getColor(this,R.color.colorPrimary))
                            .inputImagePaths(list)
                            .outputDirectory(CommentUtil.getAppRootPath(this).getAbsolutePath())
                            .maxWidthHeight(500, 500)// Size should not be large.
                            .aspectRatio(1f, 1f)
                            .compressFormat(0)
                            .compressQuality(90)
                            .gesture(3)
                            .controller(
                                    Controller.newBuilder()
                                            .enable(false)
                                            .rotation(true)
                                            .rotationTitle(true)
                                            .scale(true)
                                            .scaleTitle(true)
                                            .build())
                            .requestCode(200)
                            .start();
                }
            }
        } else {
            // Any other request code with a non-picker result code is ignored.
            if (requestCode == 200) {
                if (resultCode == RESULT_OK) {
                    // The crop is previewed locally before the upload, so the avatar changes even
                    // if the upload later fails.
                    String path = Durban.parseResult(data).get(0);
                    Glide.with(this).load(path).into(iv_user_head);
                    List<File> fileList = new ArrayList<>();
                    File file = new File(path);
                    fileList.add(file);
                    // The progress dialog opened here is closed in uploadPhoto's onFinish.
                    showProgressDialog();
                    uploadPhoto(fileList);
                } else {
                    Logger.i("裁剪失败");
                }
            }
        }
    }

    /**
     * Uploads the files as "pic" with no other parameters and reports the outcome through a toast.
     */
    private void uploadPhoto(List<File> fileList) {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, Object> params = new HashMap<>();
        httpUtils.setUploadFile(true);
        httpUtils.addFileList("pic", fileList);
        String url = "https://www.clinic.example:8080/patient/Personal/saveHeadpic";
        httpUtils.request(url, params, new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String data, String status, String model) {
                // Any status other than "200" gets the same failure toast as a network failure.
                if (status.equals("200")) {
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
                dismissProgressDialog();
            }
        });
    }

    /**
     * Delivered on the main thread, so the view updates made by initHttpData run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshMySetting(EventBusModel eventBusModel) {
        if ("refresh_my_info".equals(eventBusModel.getCode())) {
            initHttpData();
        }
    }

    @Override
    protected void onDestroy() {
        // Posted on every destroy, whether or not anything changed, and before super.onDestroy.
        EventBus.getDefault().post(new EventBusModel("refresh_my_setting", null));
        super.onDestroy();
    }
}
