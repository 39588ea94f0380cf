/*
 * Lets a user write a community topic with up to six pictures and publish it. Typing in the text
 * box enables or disables the send control and sets canSend. Picked images go into selImageList,
 * which the grid adapter shows and which onItemClick and onActivityResult keep in step with the
 * picker and preview screens. Publishing runs sendAllData: with images it first uploads the files,
 * collects the returned file ids and then posts them with the text through sendHttpData; without
 * images it posts the text directly. Success broadcasts an EventBus event and closes the screen,
 * and leaving with unsent text asks for confirmation first.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.orhanobut.logger.Logger;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.imagePicker.ImagePickerAdapter1;
import com.talrovia.patient.model.DiscoverFileIdModel;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.utils.imageloader.GlideImageLoader;
import com.talrovia.patient.view.dialog.AlertDialog;
import com.yanzhenjie.nohttp.rest.Response;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 社区发布话题页面
 */

public class CommunitySendActivity extends BaseActivity implements ImagePickerAdapter1.OnRecyclerViewItemClickListener {

    /**
     * Request codes for the preview and picker screens; onActivityResult checks them against the
     * result code each screen returns.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * onItemClick treats this position as the add tile and opens the picker instead of a preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_TOPIC_CODE_CLICK = 4444;
    public static final int REQUEST_TOPIC_CODE_INPUT = 3333;
    private ImagePickerAdapter1 adapter;
    /**
     * Images chosen so far. The adapter is built over this same list and refreshed through
     * setImages after each picker or preview result, and sendAllData turns each entry's path into
     * a File.
     */
    private ArrayList<ImageItem> selImageList;
    /**
     * Also the picker's first select limit; onItemClick lowers that limit by the number of images
     * already held.
     */
    private int maxImgCount = 6;//允许选择图片最大数
    @BindView(R.id.community_back_click)
    LinearLayout communityBackClick;
    @BindView(R.id.community_send_text)
    TextView communitySendText;
    @BindView(R.id.community_send_click)
    LinearLayout communitySendClick;
    @BindView(R.id.community_send_edit)
    EditText communitySendEdit;
    @BindView(R.id.community_send_rcy)
    RecyclerView communitySendRcy;
    @BindView(R.id.commuity_img)
    ImageView commuityImg;
    /**
     * True while the text box holds any text, and it decides whether leaving shows the
     * unsent-topic dialog; images alone never set it.
     */
    private boolean canSend = false;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_community_send;
    }

    @Override
    protected void initView() {
        setStatueBarColor("#F9F8F9");
        hideTitleBar();
        // Starts disabled because the text box is empty; the TextWatcher below enables it once
        // text appears.
        communitySendClick.setEnabled(false);
        GoneImgTS();
        //去选图片动画

        initImagePicker();
        initWidget();
        communitySendEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty text greys the label with alpha 0x7f (127 of 255, about half opacity) over
                // the same #333333 colour used when sending is allowed.
                if (TextUtils.isEmpty(communitySendEdit.getText().toString())) {
                    communitySendClick.setEnabled(false);
                    communitySendText.setTextColor(Color.parseColor("#7f333333"));
                    canSend = false;
                } else {
                    communitySendClick.setEnabled(true);
                    communitySendText.setTextColor(Color.parseColor("#333333"));
                    canSend = true;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Loads the tishi_xiaoshi animation for the hint image and delays its start by 2000 ms. When
     * it ends, the image is set GONE and its animation is cleared, so it stays hidden afterwards.
     */
    private void GoneImgTS() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.tishi_xiaoshi);
        animation.setStartOffset(2000);
        if (commuityImg != null) {
            commuityImg.setAnimation(animation);
        }
        animation.start();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                commuityImg.setVisibility(View.GONE);
                commuityImg.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /************************* 选取照片，图片处理 **************/
    private void initImagePicker() {
        // ImagePicker is a single shared instance, so these settings also reach other screens that
        // use it; the select limit set here is replaced each time onItemClick opens the grid.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    private void initWidget() {
        // The adapter is built over this list with maxImgCount, and this activity handles its item
        // clicks in onItemClick.
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter1(this, selImageList, maxImgCount, R.drawable.photo_add);
        adapter.setOnItemClickListener(this);
        // Three columns per row, so six images fill two rows.
        communitySendRcy.setLayoutManager(new GridLayoutManager(this, 3));
        communitySendRcy.setHasFixedSize(true);
        communitySendRcy.setAdapter(adapter);
    }

    /*********************** 上传话题 ***************************/
    //上传图片
    private void uploadPhoto(List<File> fileList, String content) {
        // Sends every file in one multipart request under the field image[], with no other form
        // values. On a "200" descrip the result is read as an array of objects, and their fileid
        // values are collected in order and passed on as a JSON string array; for example, ids a
        // and b become ["a","b"]. The progress dialog shown by sendAllData is dismissed in
        // onFinish whatever the outcome.
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        httpUtils.setUploadFile(true);
        httpUtils.addFileList("image[]", fileList);
        httpUtils.request("https://www.clinic-app.example:8080/patient/Discovery/uploadImageFile", map, new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String backJson, String descrip, String result) {
                if (descrip.equals("200")) {
                    showToast("上传成功");
                    List<DiscoverFileIdModel> models = JSONObject.parseArray(result, DiscoverFileIdModel.class);
                    List<String> str = new ArrayList<>();
                    for (int i = 0; i < models.size(); i++) {
                        str.add(models.get(i).fileid);
                    }
                    // The topic is posted only after the upload succeeds; a failed upload leaves
                    // the screen open with the text kept.
                    sendHttpData(JSON.toJSONString(str), content);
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

    //再次上传所有数据
    private void sendHttpData(String imgs, String content) {
        // Posts the text and the image id string; pics is an empty string when no images were
        // chosen. Only a "200" descrip broadcasts send_community_success and closes the screen.
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("pics", imgs);
        httpUtils.request("https://www.clinic-app.example:8080/patient/Discovery/addTrendTopic", map, new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String backJson, String descrip, String result) {
                if (descrip.equals("200")) {
                    EventBus.getDefault().post(new EventBusModel("send_community_success",""));
                    removeActivity(CommunitySendActivity.this);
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


    /********************** 重写代码 ****************************/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result from the picker grid appends its items to the current list, while a result from
        // the preview screen replaces the whole list with the items it returns.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // For example, with two images held and three newly picked, the list grows to
                    // five.
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    Logger.d(images.toString());
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
    }

    @OnClick({R.id.community_back_click, R.id.community_send_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.community_back_click:
                // Back asks for confirmation only while text is present. The dialog's publish
                // button runs sendAllData, and its leave button closes the screen without
                // publishing.
                if (canSend) {
                    new AlertDialog(this, 2).builder()
                            .setMsg("您的话题还没发布，您确定要离开吗？")
                            .setNegativeButton("发布", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    sendAllData();
                                }
                            }).setPositiveButton("离开", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            removeActivity(CommunitySendActivity.this);
                        }
                    }).show();
                } else {
                    removeActivity(CommunitySendActivity.this);
                }
                break;
            case R.id.community_send_click:
                sendAllData();
                break;
        }
    }

    //发布所有内容
    private void sendAllData() {
        // Builds one File per selected image path. With none, the progress dialog is skipped and
        // the text is posted directly with an empty pics value.
        List<File> files = new ArrayList<File>();
        for (ImageItem imageItem : selImageList) {
            files.add(new File(imageItem.path));
        }
        if (files.size() != 0) {
            showProgressDialog();
            uploadPhoto(files, communitySendEdit.getText().toString());
        } else {
            sendHttpData("", communitySendEdit.getText().toString());
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                // Lets the picker select only the remaining room; for example, with 6 allowed and
                // 2 held, the limit becomes 4.
                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // Any other position opens the preview on the adapter's list at the tapped index,
                // and its result returns under REQUEST_CODE_PREVIEW.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the hardware back key the same way as the on-screen back control, and returns
        // true to mark the key as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (canSend) {
                new AlertDialog(this, 2).builder()
                        .setMsg("您的话题还没发布，您确定要离开吗？")
                        .setNegativeButton("发布", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sendAllData();
                            }
                        }).setPositiveButton("离开", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeActivity(CommunitySendActivity.this);
                    }
                }).show();
            } else {
                removeActivity(CommunitySendActivity.this);
            }
            return true;
        }
        // Other keys keep the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
