/*
 * Lets the user choose a single medicine photo through the shared ImagePicker, shows it in a
 * one-column list, and uploads it as a multipart file. initView configures the picker and builds
 * ImagePickerAdapter2 over selImageList, which this activity and the adapter both read. Tapping
 * the add cell opens the picker grid, and tapping a photo opens the preview-and-delete screen;
 * onActivityResult then appends to or replaces selImageList. The upload button sends the first
 * entry, and a "200" reply posts two EventBus events and closes the screen.
 */
package com.talrovia.patient.MVP.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.orhanobut.logger.Logger;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.adapter.imagePicker.ImagePickerAdapter2;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.MedicineUploadResult;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.utils.imageloader.GlideImageLoader;
import com.talrovia.patient.view.titlebar.WhiteTitleBarViewWithLine;
import com.yanzhenjie.nohttp.rest.Response;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MedicineUploadPhotoActivity extends BaseActivity implements ImagePickerAdapter2.OnRecyclerViewItemClickListener {


    /**
     * onItemClick treats this position as the add cell rather than as an index into selImageList.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * These request codes pair each started picker screen with its branch in onActivityResult:
     * SELECT appends and PREVIEW replaces.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    private static final int REQUEST_CODE_CAPTURE_CAMEIA = 0x2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.title_bar_upload_medicine)
    WhiteTitleBarViewWithLine titleBarUploaadMedicine;


    /**
     * Caps both the picker selection and the adapter's slots; with 1, the upload button's use of
     * only index 0 covers the whole selection.
     */
    private int maxImgCount = 1;
    private String mImagePath;
    private static final int RESULT_BACK_ALBUM = 1;


    private ImagePickerAdapter2 adapter;// 添加照片列表;
    private ArrayList<ImageItem> selImageList; // 当前选择的所有图片;


    @Override
    protected void initView() {
        hideTitleBar();
        titleBarUploaadMedicine.setTittle("上传药物图片");
        titleBarUploaadMedicine.setBackgroundColor(Color.parseColor("#F9F8F9"));
        initImagePicker();

        initWidget();


    }

    private void uploadPhoto(List<File> path) {
        String url = "https://api.sleepapp.example:8080/patient/Sleepmedicine/uploadpic";


        final HttpUtils httpUtils = new HttpUtils(this);

        HashMap map = new HashMap<>();


        // Ties parsing of the reply to MedicineUploadResult, the type the callback below receives
        // as data.
        httpUtils.setFastParseJsonType(1, MedicineUploadResult.class);

        httpUtils.setUploadFile(true);

        // Each file in the list is attached under the form field name "pic"; the only caller
        // passes a single file.
        httpUtils.addFileList("pic", path);


        httpUtils.request(url, map, new Callback<MedicineUploadResult>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String url, String code, MedicineUploadResult data) {
                // Only the string "200" counts as success; any other code shows the failure toast
                // and leaves the screen open so the user can retry.
                if (code.equals("200")) {


                    showToast("上传成功");
                    // The list screen is told to finish first; the second event then hands the new
                    // brand id, name, thumbnail and picture id to whichever subscriber handles
                    // "on_selected_medicine".
                    EventBusModel finishMedicineList = new EventBusModel("finish_medicine_list", null);
                    EventBus.getDefault().post(finishMedicineList);

                    String brandid =data.getBrandid();
                    String brandname = data.getName();
                    String thumb = data.getThumb();
                    String picid = data.getPicid();

                    EventBusModel eventBusModel = new EventBusModel("on_selected_medicine",brandid,brandname,thumb,picid);
                    EventBus.getDefault().post(eventBusModel);
                    removeActivity(MedicineUploadPhotoActivity.this);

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


    private void initImagePicker() {
        // ImagePicker is a process-wide singleton, so these settings carry over to any later use
        // of the picker until something changes them.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                        //显示拍照按钮
        imagePicker.setCrop(false);                              //是否裁剪
        imagePicker.setSaveRectangle(true);                     //是否按矩形区域保存
        // This is only the starting limit; onItemClick recomputes it from the free slots before
        // each picker launch.
        imagePicker.setSelectLimit(maxImgCount);                 //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);        //裁剪框的样式
        imagePicker.setFocusWidth(800);                          //裁剪框的宽度
        imagePicker.setFocusHeight(800);                         //裁剪框的高度
        imagePicker.setOutPutX(1000);   //保存文件的宽度
        imagePicker.setOutPutY(1000);   //保存文件的高度
    }


    /**
     * 初始化相关控件
     */
    private void initWidget() {

        selImageList = new ArrayList<>();

        // The adapter is given selImageList, which is later refilled in place and passed back
        // through setImages to refresh the grid.
        adapter = new ImagePickerAdapter2(this, selImageList, maxImgCount,R.drawable.medicine_upload_img);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));//每行1张
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);


    }


    @Override
    public void onItemClick(View view, int position) {
        if (position == IMAGE_ITEM_ADD) {

            // Limits the picker to the free slots: with maxImgCount 1 and nothing selected, 1 - 0
            // = 1 photo may be picked.
            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
            Intent intent = new Intent(this, ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT);


        } else {
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            // The preview screen gets the full list and the tapped index; its deletions come back
            // under REQUEST_CODE_PREVIEW.
            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // A picker result is added to what is already selected; a missing intent or list
            // leaves the selection unchanged.
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    Logger.d(images.toString());
                }

            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {

            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);

                if (images != null) {
                    // The preview returns the whole surviving list, so the selection is replaced
                    // rather than merged; clearing first drops the deleted photos.
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }


            }
        }

    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_medicine_upload_photo;
    }

    @Override
    protected void initHttpData() {


    }

    @OnClick(R.id.tv_upload)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_upload:
                // An empty selection only shows a prompt, and nothing is sent.
                if (CommentUtil.isEmpty(selImageList)) showToast("请选择图片");
                else {
                    // Only the first selected image is uploaded, read from its local file path.
                    ImageItem imageItem =   selImageList.get(0);

                    List<File> list = new ArrayList<>();
                    list.add(new File(imageItem.path));
                    // The dialog has to be up before the request starts, because the callback's
                    // onFinish dismisses it.
                    showProgressDialog();
                    uploadPhoto(list);
                }
                break;
        }
    }
}
