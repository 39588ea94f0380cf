/*
 * Holds the state of a screen where images are attached to three categories of a revisit record,
 * and then saves that record. Each image is compressed with Luban and uploaded. On success it is
 * appended, with its returned link, to the image list and link list of the category named in
 * typeLiveData. deleteImageFile removes the pair at a position after the server deletes the link,
 * and savePatientRecord sends the three link lists as JSON. initList must run first, because the
 * callbacks add to and remove from the lists held by the LiveData rather than replacing them.
 */
package com.talrovia.patient.MVP.medical.viewmodel;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.lzy.imagepicker.bean.ImageItem;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.medical.model.RecordMedicineInfo;
import com.talrovia.patient.MVP.medical.model.RevisitPatientInfo;
import com.talrovia.patient.MVP.medical.model.SaveInfoResponseModel;
import com.talrovia.patient.MVP.viewmodel.BaseViewModel;
import com.talrovia.patient.MVP.viewmodel.Status;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The base data value is the link of the latest upload, or null when it fails, paired with a
 * SUCCESS or FAILED status.
 */
public class MedicalUploadViewModel extends BaseViewModel<String> {
    /**
     * Each image list is index-aligned with the link list of its category: both grow by one item
     * per successful upload and shrink at the same position on delete.
     */
    public MutableLiveData<ArrayList<ImageItem>> zyxjImgListLiveData = new MutableLiveData<>();//住院小结图片
    public MutableLiveData<List<String>> zyxjHttpUrlLiveData = new MutableLiveData<>();//住院小结图片上传后的链接
    public MutableLiveData<ArrayList<ImageItem>> jcbgImgListLiveData = new MutableLiveData<>();//检查报告图片
    public MutableLiveData<List<String>> jcbgHttpUrlLiveData = new MutableLiveData<>();//检查报告图片上传后的链接
    public MutableLiveData<ArrayList<ImageItem>> mzblImgListLiveData = new MutableLiveData<>();//门诊病历图片
    public MutableLiveData<List<String>> mzblHttpUrlLiveData = new MutableLiveData<>();//门诊病历图片上传后的链接


    /**
     * Category key, one of "img_mzbl", "img_zyxj" or "img_jcbg". Any other non-null value makes
     * uploads skip the lists and makes deletes report -1.
     */
    public MutableLiveData<String> typeLiveData = new MutableLiveData<>();
    /**
     * Result of a delete: the removed position on success, null when the request fails, or -1 when
     * no link was found.
     */
    public MutableLiveData<Integer> deleteImgPosLiveData = new MutableLiveData<>();
    /**
     * Server response of savePatientRecord, or null when that request fails.
     */
    public MutableLiveData<SaveInfoResponseModel> saveRecordResponseLiveData = new MutableLiveData<>();


    public MedicalUploadViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Compresses the picked file and then uploads it; the upload happens whether compression
     * succeeds or fails.
     */
    public void uploadImageFile(ImageItem imageItem,Context context) {
        File file = new File(imageItem.path);
        //Luban 压缩图片
        final String filePath = file.getAbsolutePath();//压缩前文件路径
        // Compressed output goes to a Luban/downloads folder on external storage, created just
        // before compression so the target directory exists.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Luban/downloads/";//压缩后文件路径
        File outFile = new File(path);
        outFile.mkdirs();
        // Luban reports through the listener, so the upload starts from its callback rather than
        // after launch() returns.
        Luban.with(App.getInstance())
                .load(filePath)
                .ignoreBy(500) //忽略大小阈值，单位kb，小于500的直接返回文件
                .setTargetDir(path)
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File afile) {
                        startUploadOld(imageItem,afile,context);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If compression fails, the original uncompressed file is uploaded
                        // instead.
                        startUploadOld(imageItem,file,context);
                    }
                }).launch();    //启动压缩
    }

    /**
     * Uploads one file under the field name "pic" with an empty parameter map through HttpUtils,
     * then records the returned link.
     */
    private void startUploadOld(final ImageItem imageItem,File file,Context context) {
        HttpUtils httpUtils = new HttpUtils(context);
        HashMap<String, Object> param = new HashMap<>();
        List<File> files = new ArrayList<>();
        files.add(file);
        httpUtils.setUploadFile(true);
        httpUtils.addFileList("pic", files);
        httpUtils.request("https://www.app.example:8080/patient/Revisit/uploadImageFile", param, new Callback<String>() {
            @Override
            public void onSucceed(String result, String ret, String url) {
                // Only a ret of "200" counts as success; any other code is handled like a
                // transport failure, with FAILED and null data.
                if (ret.equals("200")){
                    setStatus(Status.SUCCESS);
                    if (typeLiveData.getValue()!=null){
                        // The category is read when the response arrives, not when the upload
                        // started, so changing typeLiveData while an upload is pending files the
                        // image under the new category.
                        switch (typeLiveData.getValue()){
                            case "img_mzbl":
                                mzblImgListLiveData.getValue().add(imageItem);
                                // The link stored is the url argument of the callback, at the same
                                // index as the image just added.
                                mzblHttpUrlLiveData.getValue().add(url);
                                break;
                            case "img_zyxj":
                                zyxjImgListLiveData.getValue().add(imageItem);
                                zyxjHttpUrlLiveData.getValue().add(url);
                                break;
                            case "img_jcbg":
                                jcbgImgListLiveData.getValue().add(imageItem);
                                jcbgHttpUrlLiveData.getValue().add(url);
                                break;
                        }
                    }
                    setData(url);
                }else {
                    setStatus(Status.FAILED);
                    setData(null);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                setStatus(Status.FAILED);
                setData(null);
            }

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * Does the same bookkeeping as startUploadOld, but sends the file through the Retrofit service
     * and takes the link from the response body string.
     */
    private void startUpload(final ImageItem imageItem, File file) {
        HsmCallback<String> hsmCallback = new HsmCallback<String>() {
            @Override
            public void onSuccessful(Call<String> call, final String s) {
                setStatus(Status.SUCCESS);
                if (typeLiveData.getValue()!=null){
                    switch (typeLiveData.getValue()){
                        case "img_mzbl":
                            mzblImgListLiveData.getValue().add(imageItem);
                            mzblHttpUrlLiveData.getValue().add(s);
                            break;
                        case "img_zyxj":
                            zyxjImgListLiveData.getValue().add(imageItem);
                            zyxjHttpUrlLiveData.getValue().add(s);
                            break;
                        case "img_jcbg":
                            jcbgImgListLiveData.getValue().add(imageItem);
                            jcbgHttpUrlLiveData.getValue().add(s);
                            break;
                    }
                }
                setData(s);
            }

            @Override
            public void onFail(Call<String> call, Throwable t) {
                super.onFail(call, t);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        RetrofitSingleton.get().uploadImageFile(file).enqueue(hsmCallback);
    }
    /**
     * Gives each of the six list LiveData a fresh empty list; calling it again discards all
     * attached images and links.
     */
    public void initList(){
        mzblImgListLiveData.setValue(new ArrayList<ImageItem>());
        mzblHttpUrlLiveData.setValue(new ArrayList<String>());
        zyxjImgListLiveData.setValue(new ArrayList<ImageItem>());
        zyxjHttpUrlLiveData.setValue(new ArrayList<String>());
        jcbgImgListLiveData.setValue(new ArrayList<ImageItem>());
        jcbgHttpUrlLiveData.setValue(new ArrayList<String>());
    }

    /**
     * Asks the server to delete the link at pos in the current category. Only on success does it
     * remove the image and link at pos, so the pair stays aligned.
     */
    public void deleteImageFile(final int pos) {
        HsmCallback<String> hsmCallback = new HsmCallback<String>() {

            @Override
            public void onSuccessful(Call<String> call, String s) {
                switch (typeLiveData.getValue()){
                    case "img_mzbl":
                        mzblImgListLiveData.getValue().remove(pos);
                        mzblHttpUrlLiveData.getValue().remove(pos);
                        break;
                    case "img_zyxj":
                        zyxjImgListLiveData.getValue().remove(pos);
                        zyxjHttpUrlLiveData.getValue().remove(pos);
                        break;
                    case "img_jcbg":
                        jcbgImgListLiveData.getValue().remove(pos);
                        jcbgHttpUrlLiveData.getValue().remove(pos);
                        break;
                }
                // Observers get the removed index; for example, deleting pos 1 from three images
                // leaves two and posts 1.
                deleteImgPosLiveData.setValue(pos);
            }

            @Override
            public void onFail(Call<String> call, Throwable t) {
                super.onFail(call, t);
                deleteImgPosLiveData.setValue(null);
            }
        };
        // pos must be a valid index of the category's link list, since get(pos) runs before any
        // request. url stays null when typeLiveData matches no category, which leads to -1 without
        // a request.
        String url = null;
        switch (typeLiveData.getValue()){
            case "img_mzbl":
                url = mzblHttpUrlLiveData.getValue().get(pos);
                break;
            case "img_zyxj":
                url = zyxjHttpUrlLiveData.getValue().get(pos);
                break;
            case "img_jcbg":
                url = jcbgHttpUrlLiveData.getValue().get(pos);
                break;
        }
        // An empty or missing link posts -1 right away, so observers can tell it apart from a
        // failed request, which posts null.
        if (!TextUtils.isEmpty(url)){
            RetrofitSingleton.get().deleteImageFile(url).enqueue(hsmCallback);
        }else {
            deleteImgPosLiveData.setValue(-1);
        }
    }

    /**
     * 保存复诊记录，连同已上传图片的链接和药品列表
     */
    public void savePatientRecord(List<RecordMedicineInfo> prescribeDrugModels,RevisitPatientInfo.sendInfo sendInfoData) {
        // The response, or null on failure, goes to saveRecordResponseLiveData; the base status
        // and data are not touched.
        HsmCallback<SaveInfoResponseModel> hsmCallback = new HsmCallback<SaveInfoResponseModel>() {

            @Override
            public void onSuccessful(Call<SaveInfoResponseModel> call, SaveInfoResponseModel s) {
                saveRecordResponseLiveData.setValue(s);
            }

            @Override
            public void onFail(Call<SaveInfoResponseModel> call, Throwable t) {
                super.onFail(call, t);
                saveRecordResponseLiveData.setValue(null);
            }
        };
        //列表为空时传空串
        String inspectGroupModel = "";
        // A non-empty drug list is sent as a JSON array string.
        if (!CommentUtil.isEmpty(prescribeDrugModels)){
            inspectGroupModel=JSONObject.toJSONString(prescribeDrugModels);
        }
        // Patient info and each category's link list are sent as separate JSON strings, in the
        // order outpatient record, hospital stay summary, examination report. The lists must
        // already have been set by initList.
        RetrofitSingleton.get().saveRevisitRecord(JSONObject.toJSONString(sendInfoData),
                JSONObject.toJSONString(mzblHttpUrlLiveData.getValue()),
                JSONObject.toJSONString(zyxjHttpUrlLiveData.getValue()),
                JSONObject.toJSONString(jcbgHttpUrlLiveData.getValue()),
                inspectGroupModel)
                .enqueue(hsmCallback);
    }
    /**
     * Returns the current category key, or null before one is set.
     */
    public String getTypeValue(){
        return typeLiveData.getValue()!=null?typeLiveData.getValue():null;
    }
}
