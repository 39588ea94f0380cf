/*
 * Runs the medical-record upload screen. It keeps three image lists and a selected type in the
 * upload view model, uploads or deletes one image at a time and saves the record, while reading
 * patient info and a tips text from a step-one view model. initView must come first: it
 * initialises the lists, configures the shared image picker for single selection, registers
 * lifecycle-bound observers and then has the view build its list. Upload, delete and save results
 * return through those observers, which refresh the per-list counts. tips is set only after a
 * successful step-one response, so clickYB before that passes null.
 */
package com.talrovia.patient.MVP.medical.helper;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;
import com.talrovia.patient.MVP.medical.model.RecordMedicineInfo;
import com.talrovia.patient.MVP.medical.model.RevisitPatientInfo;
import com.talrovia.patient.MVP.medical.model.SaveInfoResponseModel;
import com.talrovia.patient.MVP.medical.viewmodel.MedicalUploadViewModel;
import com.talrovia.patient.MVP.model.MedicalRevisitStep1Model;
import com.talrovia.patient.MVP.viewmodel.MedicalStep1ViewModel;
import com.talrovia.patient.MVP.viewmodel.Status;
import com.talrovia.patient.utils.imageloader.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MedicalRecordUploadPresenterImpl implements MedicalRecordUploadPresenter {
    private MedicalStep1ViewModel step1ViewModel;
    private MedicalUploadViewModel viewModel;
    private MedicalRecordUploadView recordUploadView;
    /**
     * The text shown by clickYB; it stays null until the step-one observer receives a SUCCESS
     * status.
     */
    private String tips;

    public MedicalRecordUploadPresenterImpl(MedicalStep1ViewModel step1ViewModel, MedicalUploadViewModel viewModel, MedicalRecordUploadView recordUploadView) {
        this.viewModel = viewModel;
        this.recordUploadView = recordUploadView;
        this.step1ViewModel = step1ViewModel;

    }

    @Override
    public void initView() {
        // The count updates below call size() on all three list values, so these lists must
        // already hold values before any upload or delete result arrives.
        viewModel.initList(); //初始化三个列表的数据
        // A limit of one matches uploadImgFile, which sends only the first picked item.
        initImagePicker(1);
        viewModel.getData().observe(recordUploadView, new Observer<String>() { //上传图片的状态
            @Override
            public void onChanged(String s) {
                // The status is read when the value arrives; only SUCCESS and FAILED trigger
                // callbacks.
                switch (viewModel.getStatus()){
                    case SUCCESS:
                        recordUploadView.onUploadImgSuccess();
                        recordUploadView.showItemRightText(viewModel.mzblImgListLiveData.getValue().size(),
                                viewModel.jcbgImgListLiveData.getValue().size(), viewModel.zyxjImgListLiveData.getValue().size());
                        break;
                    case FAILED:
                        recordUploadView.onUploadImgFailed();
                        break;
                }
            }
        });

        viewModel.deleteImgPosLiveData.observe(recordUploadView, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // The isNull flag lets the view tell a null result from a -1 result; any value
                // other than -1, such as 0 or 3, counts as a successful delete and refreshes the
                // three counts.
                if (integer == null) {
                    recordUploadView.onDeleteImgFailed(true); //为null时按删除失败处理
                } else
                if (integer == -1) {
                    recordUploadView.onDeleteImgFailed(false); //当为-1时，说明删除图片失败
                } else {
                    recordUploadView.onDeleteImgSuccess(); //成功
                    recordUploadView.showItemRightText(viewModel.mzblImgListLiveData.getValue().size(),
                            viewModel.jcbgImgListLiveData.getValue().size(), viewModel.zyxjImgListLiveData.getValue().size());
                }
            }
        });
        viewModel.saveRecordResponseLiveData.observe(recordUploadView, new Observer<SaveInfoResponseModel>() { //保存病历信息模型的数据
            @Override
            public void onChanged(SaveInfoResponseModel saveInfoResponseModel) {
                if (saveInfoResponseModel != null)
                    recordUploadView.onSaveRecordSuccess(saveInfoResponseModel);
                else
                    recordUploadView.onSaceRecordFailed();
            }
        });

        step1ViewModel.getData().observe(recordUploadView, new Observer<MedicalRevisitStep1Model>() { //描述信息的数据对象
            @Override
            public void onChanged(MedicalRevisitStep1Model model) {
                // Only a SUCCESS status forwards info and isfirst and replaces tips; other
                // statuses keep the earlier tips.
                if (step1ViewModel.getStatus() == Status.SUCCESS){
                    recordUploadView.onGetPatientInfoSuccess(model.info, model.isfirst);
                    tips = model.tips;
                }
            }
        });
        // The view builds its list only after the lists are initialised and the observers are
        // registered.
        recordUploadView.initRecyclerView();
    }

    @Override
    public void initHttpData() {
        step1ViewModel.setHttpValue();
    }

    /**
     * ImagePicker.getInstance() returns a shared instance, so these settings stay in force for
     * later picks elsewhere until another caller changes them.
     */
    private void initImagePicker(int limit) { //初始化图片选择器
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader()); //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //不允许裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(limit);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    @Override
    public ArrayList<ImageItem> getMzblImgList() {
        // Each of these getters returns whatever list the view model's LiveData holds at the
        // moment of the call.
        return viewModel.mzblImgListLiveData.getValue();
    }

    @Override
    public ArrayList<ImageItem> getJcbgImgList() {
        return viewModel.jcbgImgListLiveData.getValue();
    }

    @Override
    public ArrayList<ImageItem> getZyxjImgList() {
        return viewModel.zyxjImgListLiveData.getValue();
    }

    @Override
    public void setImgType(String type) {
        // LiveData.setValue must be called on the main thread.
        viewModel.typeLiveData.setValue(type);
    }

    @Override
    public void uploadImgFile(ArrayList<ImageItem> data, Context context) {
        // Only the first item is uploaded, and an empty list throws IndexOutOfBoundsException; the
        // picker limit of one means at most one item is selected per pick.
        viewModel.uploadImageFile(data.get(0), context);
    }

    @Override
    public void deleteImgFile(int index) {
        // The outcome comes back through deleteImgPosLiveData, where -1 or null means failure.
        viewModel.deleteImageFile(index);
    }

    @Override
    public String getImgSelectType() {
        return viewModel.getTypeValue();
    }

    @Override
    public void savePatientRecord(List<RecordMedicineInfo> recordMedicineInfoList, RevisitPatientInfo.sendInfo patientDto) {
        // The outcome arrives through saveRecordResponseLiveData, where null is reported as a
        // failed save.
        viewModel.savePatientRecord(recordMedicineInfoList, patientDto);
    }

    @Override
    public void clickYB() {
        recordUploadView.showDialog(tips);
    }
}
