/*
 * Declares the Retrofit service for a patient-facing app. Each method maps to one POST endpoint on
 * a single host, given as an absolute URL that overrides whatever base URL the Retrofit instance
 * holds. Retrofit builds the implementation at runtime, so callers get it from Retrofit.create and
 * then execute or enqueue the returned Call. Nothing is sent until then, and each Call can run
 * only once unless cloned. Most methods send form-encoded fields, others send an empty POST body,
 * and one uploads a multipart file part. Responses become models, lists or plain strings through
 * whatever converters the Retrofit instance registers; the interface holds no state and imposes no
 * order between calls.
 */
package com.talrovia.patient.retrofit;

import cn.rongcloud.chatroomdemo.model.Gift;

import com.talrovia.patient.MVP.medical.model.HistoryPrescribeModel;
import com.talrovia.patient.MVP.medical.model.MedicalPatientAddressModel;
import com.talrovia.patient.MVP.medical.model.OrderDetailModel;
import com.talrovia.patient.MVP.medical.model.PatientPrescribeModel;
import com.talrovia.patient.MVP.medical.model.RevisitPatientInfo;
import com.talrovia.patient.MVP.medical.model.SaveAddressResponseModel;
import com.talrovia.patient.MVP.medical.model.SaveInfoResponseModel;
import com.talrovia.patient.MVP.model.ArticleListMainModel;
import com.talrovia.patient.MVP.model.ArticleModel;
import com.talrovia.patient.MVP.model.CbtiQuestionData;
import com.talrovia.patient.MVP.model.ChoiceDiarytypeModel;
import com.talrovia.patient.MVP.model.ChoicenessModel;
import com.talrovia.patient.MVP.model.DeviceAlarmDataModel;
import com.talrovia.patient.MVP.model.DeviceDiaryModel;
import com.talrovia.patient.MVP.model.DiscoverNewModel;
import com.talrovia.patient.MVP.model.DoctorPrescribeListModel;
import com.talrovia.patient.MVP.model.DoctorSearchModel;
import com.talrovia.patient.MVP.model.EvaluateReportModel;
import com.talrovia.patient.MVP.model.IndexModel;
import com.talrovia.patient.MVP.model.LiveChatRoomModel;
import com.talrovia.patient.MVP.model.LiveZbModel;
import com.talrovia.patient.MVP.model.LiveZhiboListModel;
import com.talrovia.patient.MVP.model.Main5Model;
import com.talrovia.patient.MVP.model.MainActivityListModel;
import com.talrovia.patient.MVP.model.MainMatchRecordModel;
import com.talrovia.patient.MVP.model.MarketModel;
import com.talrovia.patient.MVP.model.MedicalRevisitDoctorModel;
import com.talrovia.patient.MVP.model.MedicalRevisitStep1Model;
import com.talrovia.patient.MVP.model.MedicalStep2Model;
import com.talrovia.patient.MVP.model.MedicalStep3Model;
import com.talrovia.patient.MVP.model.MedicalStep4Model;
import com.talrovia.patient.MVP.model.MedicalStepModel;
import com.talrovia.patient.MVP.model.MedicineSettingModel;
import com.talrovia.patient.MVP.model.MusicDetailModel;
import com.talrovia.patient.MVP.model.MusicSearchModel;
import com.talrovia.patient.MVP.model.MyWalletModel;
import com.talrovia.patient.MVP.model.PatientAppointmentModel;
import com.talrovia.patient.MVP.model.PatientPrescribeListModel;
import com.talrovia.patient.MVP.model.RecordIndexModel;
import com.talrovia.patient.MVP.model.RecordMedicineModel;
import com.talrovia.patient.MVP.model.RecordMoreModel;
import com.talrovia.patient.MVP.model.RelaxMusic4Model;
import com.talrovia.patient.MVP.model.RelaxMusicModel;
import com.talrovia.patient.MVP.model.SleepChartModel;
import com.talrovia.patient.MVP.model.SleepCoinModel;
import com.talrovia.patient.MVP.model.SleepReport4Model;
import com.talrovia.patient.MVP.model.SleepStatisticsModel;
import com.talrovia.patient.MVP.model.TaskModel;
import com.talrovia.patient.model.CbtiTrend;
import com.talrovia.patient.model.CbtiTrendInfo;
import com.talrovia.patient.model.DoctorIndexModel;
import com.talrovia.patient.model.DoctorInfoModel;
import com.talrovia.patient.model.LoadAdvertModel;
import com.talrovia.patient.model.MedicineAddData;
import com.talrovia.patient.model.MedicineData;
import com.talrovia.patient.model.MedicineModel;
import com.talrovia.patient.model.MyBaseInfoModel;
import com.talrovia.patient.model.MyRecordModel;
import com.talrovia.patient.model.MySettingIndexModel;
import com.talrovia.patient.model.MyWalletData;
import com.talrovia.patient.model.OrderData;
import com.talrovia.patient.model.PaymentData;
import com.talrovia.patient.model.PhoneAppointStateData;
import com.talrovia.patient.model.PhoneAppointmentModel;
import com.talrovia.patient.model.SaveCbtiQuestionResult;
import com.talrovia.patient.model.SleepCoinData;
import com.talrovia.patient.model.SleepDiaryModel;
import com.talrovia.patient.model.SleepGraphModel;
import com.talrovia.patient.model.UserData;
import com.talrovia.patient.model.VideoMainModel;
import com.talrovia.patient.model.WskxHistoryModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit accepts only interfaces here, and each abstract method needs exactly one HTTP-method
 * annotation. A String-typed response still needs a converter able to produce String, since
 * Retrofit's built-in converters do not.
 */
public interface HsmService {
    /**
     * No form body is declared, so Retrofit sends an empty POST body and expects the reply to
     * convert to a list of MyRecordModel rather than a single object.
     */
    @POST("https://www.app.example:8080/patient/Usercase/getUserCaseList")
    Call<List<MyRecordModel>> MyRecordInfo();


    /**
     * Three form fields are sent. A null argument is dropped from the body rather than sent empty,
     * so the server sees that key as absent.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/TrainVideo/detailNew")
    Call<VideoMainModel> TrainVideoDetail(@Field("nowclass") String nowclass,
                                                      @Field("tcode") String tcode,
                                                      @Field("open") String open);

    /**
     * Reports the end of playback for one videoid. The reply is declared as String, so the caller
     * has to interpret its content.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/TrainVideo/playEnding")
    Call<String> TrainVideoPlayEnding(@Field("videoid") String videoid);

    /**
     * Retrofit URL-encodes the topic text in the content field, so callers pass raw text, not text
     * that is already encoded.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/TrainVideo/addCbtiTrend")
    Call<String> addCbtiTrend(@Field("tcode") String tcode, @Field("content") String content);//新增话题

    /**
     * All comment data goes in one commentdata field, so the caller must serialize any structured
     * payload into a single string first.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/TrainVideo/addCbtiTrendComments")
    Call<String> addCbtiTrendComments(@Field("commentdata") String commentdata);//新增评论

    /**
     * The page number is passed as a String. This topic list and the Yizhu topic list both convert
     * to CbtiTrend.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/TrainVideo/getCbtiTrend")
    Call<CbtiTrend> getCbtiTrend(@Field("tcode") String tcode, @Field("page") String page);//话题列表

    /**
     * The detail reply uses CbtiTrendInfo, whose nested CommentList type is what the paged comment
     * endpoints return.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/TrainVideo/getCbtiTrendInfo")
    Call<CbtiTrendInfo> getCbtiTrendInfo(@Field("trendid") String trendid);//话题 详情

    /**
     * Returns one page of a topic's comments as the nested CommentList, separate from the full
     * CbtiTrendInfo detail.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/TrainVideo/getCbtiTrendComments")
    Call<CbtiTrendInfo.CommentList> getCbtiTrendComments(@Field("trendid") String trendid, @Field("page") String page);//评论列表

    /**
     * The isagain flag is sent as a string field; its accepted values are set by the server and
     * are not checked here.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/TrainVideo/getCbtiQuestion")
    Call<CbtiQuestionData> getCbtiQuestion(@Field("videoid") String videoid, @Field("isagain") String isagain);//视频问题

    /**
     * All answers for one video go in a single answer string. The reply converts to
     * SaveCbtiQuestionResult rather than a bare String.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/TrainVideo/saveCbtiQuestionAnswer")
    Call<SaveCbtiQuestionResult> saveCbtiQuestionAnswer(@Field("videoid") String videoid, @Field("answer") String answer);//保存问题答案


    /**
     * Converts to the same VideoMainModel as TrainVideoDetail, but the request sends only a type
     * field instead of the nowclass, tcode and open fields.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Yizhu/getVideoLists")
    Call<VideoMainModel> YiZhuGetVideoLists(@Field("type") String type);//yizhu的视频 主界面


    /**
     * Mirrors addCbtiTrend, but scopes the topic by type instead of tcode.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Yizhu/addVideoTrend")
    Call<String> YiZhuAddVideoTrend(@Field("type") String type, @Field("content") String content);//新增话题

    /**
     * Same request and response shapes as getCbtiTrendInfo, under the Yizhu path.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Yizhu/getVideoTrendInfo")
    Call<CbtiTrendInfo> YiZhuGetVideoTrendInfo(@Field("trendid") String trendid);//话题 详情

    /**
     * A page-based list keyed by type. Although the method name says Cbti, it posts to the Yizhu
     * video-trend path.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Yizhu/getVideoTrend")
    Call<CbtiTrend> YiZhuGetCbtiTrend(@Field("type") String type, @Field("page") String page);//话题列表


    /**
     * Unlike TrainVideoPlayEnding, this call also sends a type field alongside videoid.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Yizhu/playEnding")
    Call<String> YiZhuVideoPlayEnding(@Field("videoid") String videoid, @Field("type") String type);

    /**
     * Returns the same CommentList type as getCbtiTrendComments, so comment pages from both video
     * sections share one model.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Yizhu/getVideoTrendComments")
    Call<CbtiTrendInfo.CommentList> YiZhuGetVideoTrendComments(@Field("trendid") String trendid, @Field("page") String page);//评论列表


    /**
     * As with addCbtiTrendComments, the caller serializes the whole comment into the commentdata
     * field.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Yizhu/addVideoTrendComments")
    Call<String> YiZhuAddVideoTrendComments(@Field("commentdata") String commentdata);//新增评论

    /**
     * Deletes by commentid alone; no trendid is sent with it.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Yizhu/delVideoTrendComments")
    Call<String> YiZhuDelVideoTrendComments(@Field("commentid") String commentid);//删除评论

    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Yizhu/buyProfessorService")
    Call<String> YiZhuBuyProfessorService();//购买专家服务


    /**
     * maxid is the only field sent. This index endpoint and hospitalizeIndexNew both convert to
     * DoctorIndexModel.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Advicemain/index")
    Call<DoctorIndexModel> hospitalizeMainData(@Field("maxid") String maxid);//住院医生 list


    /**
     * Same field and response type as hospitalizeMainData, but posted to the indexNew path.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Advicemain/indexNew")
    Call<DoctorIndexModel> hospitalizeIndexNew(@Field("maxid") String maxid);//住院医生 list 现在的

    /**
     * Free-text search sent in content; the results convert to DoctorSearchModel.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Advicemain/searchNew")
    Call<DoctorSearchModel> getDoctorData(@Field("content") String content);//查看搜索的医生记录 数据

    /**
     * Sends the scanned content as a plain form field and gets back a String body.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Advicemain/scan")
    Call<String> sendScan(@Field("content") String content);//扫码

    /**
     * Parameterless POST with an empty body; the String reply is left for the caller to interpret.
     */
    @POST("https://www.app.example:8080/patient/Advicemain/userAgain")
    Call<String> userAgain();



    @POST("https://www.app.example:8080/patient/Chatroom/channel")
    Call<LiveZhiboListModel> getZhiboData();//直播间数据


    /**
     * Converts the reply into a concrete ArrayList of Gift. Gift is the only model here imported
     * from outside the app's own packages.
     */
    @POST("https://www.app.example:8080/patient/Chatroom/getGift")
    Call<ArrayList<Gift>> getGift();//直播间礼物

    /**
     * Takes the same oid field as zbRoom, but converts the reply to LiveChatRoomModel instead of
     * LiveZbModel.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Chatroom/chatroom")
    Call<LiveChatRoomModel> chatRoom(@Field("oid") String oid); //观看直播间
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Chatroom/zbroom")
    Call<LiveZbModel> zbRoom(@Field("oid") String oid);
    /**
     * The Java parameter is named oid, but its value is sent under the form key obsid. sendGift
     * and liveClickGood use the same key.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Chatroom/leaveRoom")
    Call<String> leaveRoom(@Field("obsid") String oid);

    /**
     * Sends memberid, obsid, giftid and num as form fields. Because num is a String, the count is
     * not checked as a number here.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Chatroom/sendGift")
    Call<String> sendGift(@Field("memberid") String memberid,
                          @Field("obsid") String obsid,
                          @Field("giftid") String giftid,
                          @Field("num") String num);

    /**
     * Uses the same memberid and obsid keys as sendGift, plus a num count, but no gift id.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Chatroom/clickGood")
    Call<String> liveClickGood(@Field("memberid") String memberid,
                               @Field("obsid") String obsid,
                               @Field("num") String num);
    /**
     * Sends the member id with a type field whose allowed values this signature does not
     * constrain.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Chatroom/follow")
    Call<String> attentionChatRoom(@Field("memberid") String memberid,@Field("type") String type);



    @POST("https://www.app.example:8080/patient/Loading/leadAdvert")
    Call<LoadAdvertModel> getLoadAdvert();//加载界面


    /**
     * The Java parameter nowversion is sent under the key nowappversion, the same key main5Data
     * uses.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Home/index")
    Call<IndexModel> homeIndex(@Field("nowappversion") String nowversion);//首页



    /**
     * Posts the app version to the indexNewNew path. The reply converts to Main5Model, a different
     * model from the IndexModel that homeIndex returns.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Index/indexNewNew")
    Call<Main5Model> main5Data(@Field("nowappversion") String nowappversion);//首页 main


    @POST("https://www.app.example:8080/patient/TaskManage/init")
    Call<TaskModel> getTaskData();//任务数据



    //新版 睡眠日记
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Sleepdiary/indexNew")
    Call<RecordIndexModel> getRecordData(@Field("diarydate") String diarydate, @Field("choice") String choice, @Field("type") String type);//新版 睡眠日记

    /**
     * mode is the only field; the reply converts to a list of ChoiceDiarytypeModel.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Sleepdiary/choiceDiarytype")
    Call<List<ChoiceDiarytypeModel>> myModeList(@Field("mode") String mode);

//新版测评列表
    @POST("https://www.app.example:8080/patient/Sleepdiary/diaryGraph")
    Call<SleepReport4Model> diaryGraph();


    @POST("https://www.app.example:8080/patient/Discovery/bbsIndex")
    Call<ChoicenessModel> bbsIndex();



    /**
     * Takes no device identifiers. The other device endpoints that follow each send equipmentid.
     */
    @POST("https://www.app.example:8080/patient/Sleepdiary/deviceDiary")
    Call<DeviceDiaryModel> getDeviceData();//device 新版睡眠日记获取数据

    /**
     * Returns a plain list of date strings for one device. Their format comes from the server and
     * is not parsed here.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Sleepdiary/device00001Date")
    Call<List<String>> getDeviceDate(@Field("devicetype") String devicetype, @Field("equipmentid") String equipmentid);//device 手环日期列表

    /**
     * Uses the same devicetype and equipmentid pair as getDeviceDate, plus a date string for the
     * chart.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Sleepdiary/device00001Graph")
    Call<SleepChartModel> getDeviceGraph(@Field("devicetype") String devicetype, @Field("equipmentid") String equipmentid, @Field("date") String date);//device 手环 折线统计图


    /**
     * Same device pair as the chart call but without a date; the reply converts to
     * SleepStatisticsModel.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Sleepdiary/deviceData00001")
    Call<SleepStatisticsModel> getSleepDeviceStatistical(@Field("devicetype") String devicetype, @Field("equipmentid") String equipmentid);//device 手环 数据统计

    /**
     * Keyed only by equipmentid, without devicetype, and returns a list of alarm entries.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Sleepdiary/deviceAlarmData")
    Call<List<DeviceAlarmDataModel>> deviceAlarmData(@Field("equipmentid") String equipmentid);//device 闹钟数据

    /**
     * bindSleepBed and unBindSleepBed send identical fields and differ only in path, so swapping
     * the two silently inverts the action.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Sleepdiary/bind")
    Call<String> bindSleepBed(@Field("devicetype") String devicetype, @Field("equipmentid") String equipmentid);//device 绑定

    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Sleepdiary/cancelbind")
    Call<String> unBindSleepBed(@Field("devicetype") String devicetype, @Field("equipmentid") String equipmentid);//device 解除绑定




    /**
     * Sends vnumber and diarydate to the older index path, which is distinct from the indexNew
     * path that getRecordData uses.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Sleepdiary/index")
    Call<SleepDiaryModel> getSleepDiaryData(@Field("vnumber") String vnumber, @Field("diarydate") String diarydate);//睡眠日志主界面 get 数据 *

    /**
     * The key chanagetype is spelled this way on the wire; renaming it would change the request
     * the server receives.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Sleepdiary/recordDiaryMore")
    Call<RecordMoreModel> getRecordMoreData(@Field("diarydate") String diarydate, @Field("chanagetype") String chanagetype);//more post 数据

    /**
     * The whole diary goes in one diarydata field, so the caller serializes it before sending.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Sleepdiary/save")
    Call<String> sendSleepDiaryToServer(@Field("diarydata") String diarydata);//send Info post to server

    //side effect 的答案记录

    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Sleepdiary/saveDiaryes")
    Call<String> sendAnswer(@Field("date") String date,
                            @Field("key") String key,
                            @Field("answer") String answer);

    //method 评估报告
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Sleepdata/sleepEva")
    Call<EvaluateReportModel> sleepEva(@Field("time") String type);//睡眠评估 名称



    /**
     * Looks up detail by evaid and converts it to SleepGraphModel, not to the EvaluateReportModel
     * that sleepEva returns. Note that sleepEva sends its argument under the key time.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Sleepdata/evagraph")
    Call<SleepGraphModel> getEvaluateDesc(@Field("evaid") String evaid);//评估 详细信息





    //medicine
    @POST("https://www.app.example:8080/patient/Sleepmedicine/chemicals")
    Call<MedicineData> medicineList();

    /**
     * Searches brands by free text and converts the reply to a list of MedicineModel, the same
     * list type medicineTypeList returns.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Sleepmedicine/searchbrand")
    Call<List<MedicineModel>> medicineSearch(@Field("content") String content);


    /**
     * Lists the brands for a given chemicalid as MedicineModel entries.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Sleepmedicine/brands")
    Call<List<MedicineModel>> medicineTypeList(@Field("chemicalid") String chemicalid);


    /**
     * diaryid and diarydate together select the entry to edit; the reply converts to
     * MedicineAddData.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Sleepmedicine/edit")
    Call<MedicineAddData> editMedicineDiary(@Field("diaryid") String diaryid, @Field("diarydate") String diarydate);

    /**
     * All eight values travel as separate form fields. Any value passed as null is left out, so
     * the server sees a missing key rather than an empty one.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Sleepmedicine/save")
    Call<String> saveMedicineDiary(@Field("diaryid") String diaryid, @Field("diarydate") String diarydate, @Field("brandid") String brandid, @Field("picid") String picid, @Field("takeone") String takeone, @Field("taketwo") String taketwo, @Field("takethree") String takethree, @Field("takefour") String takefour);

    /**
     * isremind is a String flag, and its accepted values are not constrained here.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Sleepmedicine/saveRemind")
    Call<String> saveRemind(@Field("isremind") String isremind);


    /**
     * Confirms a dose for one diary entry on one date, with the status carried as a String.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Sleepmedicine/confirm")
    Call<String> confirmMedicine(@Field("diaryid") String diaryid,
                                 @Field("diarydate") String diarydate,
                                 @Field("status") String status);

    /**
     * Sends only diaryid to the drug path; no date is included.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Sleepmedicine/drug")
    Call<String> medicineStop(@Field("diaryid") String diaryid);

    /**
     * Declared to return a String even though the sibling index calls return models, so the caller
     * must parse the body itself.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Sleepmedicine/indexNew")
    Call<String> medicineDiaryIndexNew(@Field("diarydate") String diarydate);

    @POST("https://www.app.example:8080/patient/Sleepmedicine/medicineConfigList")
    Call<List<MedicineSettingModel>> medicineConfigList();//服药设置列表

    /**
     * setdata carries a brand's whole setting as one string, so the caller serializes it first.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Sleepmedicine/medicineConfigSave")
    Call<String> medicineConfigSave(@Field("brandid") String brandid, @Field("setdata") String setdata);

    /**
     * Changes the status of one brand's setting, sent as brandid plus a status string.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Sleepmedicine/medicineConfigStatus")
    Call<String> medicineConfigStatus(@Field("brandid") String brandid, @Field("status") String status);


    //个人中心 mysetting get

    @POST("https://www.app.example:8080/patient/Personal/index")
    Call<MySettingIndexModel> getMySettingData();//个人中心 get mySettingIndexModel

    @POST("https://www.app.example:8080/patient/Personal/basicinfo")
    Call<MyBaseInfoModel> MyBaseInfo();//个人基本信息

    /**
     * Saves one profile attribute at a time as a key and val pair, so editing several attributes
     * takes several calls.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Personal/savebasic")
    Call<String> saveMyInfo(@Field("key") String key, @Field("val") String val);//保存个人基本信息


    /**
     * Posts to the same knowledge path with the same fields as ArticleList. Only the declared
     * response type differs, so here the reply is converted into ArticleModel.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Discovery/knowledge")
    Call<ArticleModel> ArticleFragment(@Field("page") String page, @Field("knowledgetype") String knowledgetype);//文章/socials 文章 get news


    /**
     * Same request as ArticleFragment, with the reply converted into ArticleListMainModel instead.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Discovery/knowledge")
    Call<ArticleListMainModel> ArticleList(@Field("page") String page, @Field("knowledgetype") String knowledgetype);//文章/socials 文章 get news

    @POST("https://www.app.example:8080/patient/Mall/indexNew")
    Call<MarketModel> getMarketData();//商城数据

    @POST("https://www.app.example:8080/patient/Discovery/indexNew")
    Call<DiscoverNewModel> getDiscoverData();//发现新模块

    /**
     * A page-numbered activity list, with the page passed as a String.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Discovery/active")
    Call<MainActivityListModel> mainAcitivityModel(@Field("page") String page);//活动列表

    /**
     * A page-numbered list of match records, converted to MainMatchRecordModel.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Discovery/getBbsMatchRecordList")
    Call<MainMatchRecordModel> matchRecordData(@Field("page") String page);

    /**
     * Submits an answer for one matchid; the reply is a String.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Discovery/saveBbsMatchRecord")
    Call<String> saveBbsMatchRecord(@Field("matchid") String matchid, @Field("answer") String answer);

    /**
     * Sends trendid and commentid and converts the reply to PaymentData, the same type
     * saveMainDoctor returns.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Discovery/buyTrendComments")
    Call<PaymentData> payComment(@Field("trendid") String trendid, @Field("commentid") String commentid);//购买评论

    @POST("https://www.app.example:8080/patient/Wallet/walletCensus")
    Call<MyWalletModel> walletCensus();//我的钱包 主界面

    /**
     * Paged by maxid with a type filter. coinDetail uses the same two fields for its own detail
     * list.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Wallet/walletDetail")
    Call<MyWalletData> walletDetail(@Field("maxid") String maxid, @Field("type") String type);

    /**
     * Same maxid and type fields as walletDetail; the reply converts to SleepCoinData.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Smb/coinDetail")
    Call<SleepCoinData> coinDetail(@Field("maxid") String maxid, @Field("type") String type);

    @POST("https://www.app.example:8080/patient/Smb/coinCensus")
    Call<SleepCoinModel> coinCensus();//我的金币

    /**
     * The Java parameter id is sent under the key deviceid. All five device and version
     * descriptors are strings, and the reply converts to UserData.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Loading/index")
    Call<UserData> firstEnter(@Field("deviceid") String id,
                              @Field("appversion") String appversion,
                              @Field("systemversion") String systemversion,
                              @Field("devicemodel") String devicemodel,
                              @Field("systemtype") String systemtype);//首次进入 全新记录 用户数据


    /**
     * The Java names differ from the wire keys: number goes out as amount and aboutmoney as
     * favour. The reply converts to OrderData.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Vip/payment")
    Call<OrderData> getPaymentInfo(@Field("amount") String number, @Field("favour") String aboutmoney,
                                   @Field("buytype1") String buytype1
            , @Field("buytype2") String buytype2
            , @Field("couponid") String couponid/*优惠券的id*/
            , @Field("extra") String extra);

    /**
     * orderdata is a single serialized string, and payway is sent alongside it as a plain string.
     * The reply is a String.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Vip/pay")
    Call<String> confirmPay(@Field("orderdata") String orderdata, @Field("payway") String payway);


    /**
     * Posts type and trendid; the reply is a String.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Discovery/clickGood")
    Call<String> discoverClickGood(@Field("type") String type, @Field("trendid") String trendid);//模块一点赞

    /**
     * Loads medicine data for one diarydate, converted to RecordMedicineModel.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Sleepmedicine/indexNewByFourone")
    Call<RecordMedicineModel> getRecordMedicineData(@Field("diarydate") String diarydate);//four one 新 返回服药的药品信息

    /**
     * Sends diaryid, diarydate, tag and type together. Any of them passed as null is left out of
     * the body.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Sleepmedicine/confirmByFourone")
    Call<String> sendRecordMedicineData(@Field("diaryid") String diaryid, @Field("diarydate") String diarydate, @Field("tag") String tag, @Field("type") String type);//four one 新 提交服药记录

    /**
     * The reply is declared as String, so the caller must read whether data exists from the body
     * text. The key doctorDate keeps its mixed case on the wire.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/DoctorAdvice/indexByFourThree")
    Call<String> missionHaveData(@Field("doctorDate") String doctorDate);//任务模块 数据是否存在


    //music
    @POST("https://www.app.example:8080/patient/Index/relaxMusic")
    Call<RelaxMusicModel> relaxMusic();
    /**
     * Empty-body POST to relaxMusicNew. The reply converts to RelaxMusic4Model rather than the
     * RelaxMusicModel that relaxMusic returns.
     */
    @POST("https://www.app.example:8080/patient/Index/relaxMusicNew")
    Call<RelaxMusic4Model> relaxMusicNew4();//当天最热点

    /**
     * Free-text search in content, returning a list of MusicSearchModel.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Index/searchRelaxMusic")
    Call<List<MusicSearchModel>> searchRelaxMusic(@Field("content") String content);//musicSearch


    /**
     * Looks up one track by did and converts the reply to MusicDetailModel.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Index/pointRelaxMusic")
    Call<MusicDetailModel> pointRelaxMusic(@Field("did") String did);//音乐详情

    /**
     * Sends the same did key as pointRelaxMusic; the reply is a String.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Index/shareRelaxMusic")
    Call<String> shareMusicSuccess(@Field("did") String did);//分享音乐成功

    /**
     * A page-numbered history returned directly as a list, with no wrapper model.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Wskx/wskxList")
    Call<List<WskxHistoryModel>> wskxHistoryModel(@Field("page") String page);


    /**
     * Besides videoid, sends two more strings under the keys field and type.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/DoctorVideo/videoDetailAction")
    Call<String> shareVideoSuccess(@Field("videoid") String videoid, @Field("field") String field, @Field("type") String type);//分享视频




    //医护1对1接口

    @POST("https://www.app.example:8080/patient/revisit/historyPrescribe")
    Call<List<HistoryPrescribeModel>> getHistoryPrescribe();

    /**
     * Loads order info for one revisitid, converted to OrderDetailModel.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/revisit/orderInfo")
    Call<OrderDetailModel> getOrderInfo(@Field("revisitid") String revisitid);

    @POST("https://www.app.example:8080/patient/revisit/listPrescribeFourOne")
    Call<List<PatientPrescribeListModel>> getListPrescribe();

    @POST("https://www.app.example:8080/patient/Revisit/info")
    Call<RevisitPatientInfo> getRevisitPatientInfo();

    /**
     * Fetches prescription detail for one revisitid, converted to PatientPrescribeModel.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Revisit/getMedicineDetail")
    Call<PatientPrescribeModel> getPatientPrescribe(@Field("revisitid") String revisitid);

    /**
     * Empty-body POST whose reply is kept as a String for the caller to interpret.
     */
    @POST("https://www.app.example:8080/patient/Revisit/index")
    Call<String> getRevisitStep();

    @POST("https://www.app.example:8080/patient/Revisit/doctorPescribeOrderList")
    Call<List<DoctorPrescribeListModel>> doctorPrescribeOrderList();


    @POST("https://www.app.example:8080/patient/Revisit/indexFourOne")
    Call<MedicalRevisitDoctorModel> indexFourOne();

    /**
     * initFourOne, waitDoctorRing, costPrescribeFourOne and sendPrescribeDetail each take only
     * revisitid and each return a different step model. Nothing here enforces an order between
     * them.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Revisit/initFourOne")
    Call<MedicalStepModel> initFourOne(@Field("revisitid") String revisitid);

    /**
     * Same revisitid key as initFourOne; the reply converts to MedicalStep2Model.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Revisit/waitDoctorRing")
    Call<MedicalStep2Model> waitDoctorRing(@Field("revisitid") String revisitid);

    /**
     * Converts the reply for the given revisitid to MedicalStep3Model.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Revisit/costPrescribeFourOne")
    Call<MedicalStep3Model> costPrescribeFourOne(@Field("revisitid") String revisitid);

    /**
     * Unlike the other step calls, this reply converts to a list of MedicalStep4Model.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Revisit/sendPrescribeDetail")
    Call<List<MedicalStep4Model>> sendPrescribeDetail(@Field("revisitid") String revisitid);


    @POST("https://www.app.example:8080/patient/Revisit/infoFourOne")
    Call<MedicalRevisitStep1Model> getStep1Data();

    /**
     * Multipart request with one part named pic. The File parameter carries
     * FileConverterFactory.IsFile, so a converter factory can recognise it when building that
     * part's body. The reply is a String.
     */
    @Multipart
    @POST("https://www.app.example:8080/patient/Revisit/uploadImageFile")
    Call<String> uploadImageFile(@FileConverterFactory.IsFile @Part("pic") File file);

    /**
     * Sends only doctorid; no revisitid is included.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Revisit/saveDoctorFourOne")
    Call<String> saveDoctorFourOne(@Field("doctorid") String doctorid);

    /**
     * Sends five string fields, and the three picture fields are plain strings, not file parts.
     * The reply converts to SaveInfoResponseModel, the type savePatientInfo also returns.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Revisit/saveInfoFourOne")
    Call<SaveInfoResponseModel> saveRevisitRecord(@Field("basicdata") String basicdata,
                                                  @Field("clinicpic") String clinicpic,
                                                  @Field("hospitalpic") String hospitalpic,
                                                  @Field("inspectpic") String inspectpic,
                                                  @Field("medicaldata") String medicaldata);

    /**
     * Sends a string under the key file, not a File part.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Revisit/cancelFile")
    Call<String> deleteImageFile(@Field("file") String file);

    /**
     * Returns the same SaveInfoResponseModel as saveRevisitRecord, but sends only doctorid and
     * basicdata.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Revisit/saveInfo")
    Call<SaveInfoResponseModel> savePatientInfo(@Field("doctorid") String doctorid, @Field("basicdata") String basicdata);

    @POST("https://www.app.example:8080/patient/Revisit/getDoctorList")
    Call<List<DoctorInfoModel>> getDoctorList();


    /**
     * Takes both revisitid and doctorid, and the reply converts to PaymentData.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Revisit/saveMainDoctor")
    Call<PaymentData> saveMainDoctor(@Field("revisitid") String revisitid,
                                     @Field("doctorid") String doctorid);


    @POST("https://www.app.example:8080/patient/Revisit/getAddress")
    Call<MedicalPatientAddressModel> getAddress();


    /**
     * The address goes in one addressdata string tied to a revisitid; the reply converts to
     * SaveAddressResponseModel.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Revisit/saveAddress")
    Call<SaveAddressResponseModel> saveAddress(@Field("revisitid") String revisitid, @Field("addressdata") String addressdata);

    /**
     * Sends only revisitid; the reply is a String.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Revisit/revisitSendImageText")
    Call<String> revisitSendImageText(@Field("revisitid") String revisitid);


    //会员 专家约诊


    @POST("https://www.app.example:8080/patient/Clinic/patientInfo")
    Call<PatientAppointmentModel> patientAppointment();


    /**
     * busid and type are sent as strings; the reply is a String.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Rcall/init303")
    Call<String> initNowCallAsk(@Field("busid") String busid, @Field("type") String type);


    @POST("https://www.app.example:8080/patient/Index/patientAppoint")
    Call<List<PhoneAppointmentModel>> phoneAppointments();

    /**
     * Looks up one appointment by busid, converted to PhoneAppointStateData.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Appoint/orderInfo")
    Call<PhoneAppointStateData> phoneCallDesc(@Field("busid") String busid);

    /**
     * Uses the same busid key as phoneCallDesc; the reply is a String.
     */
    @FormUrlEncoded
    @POST("https://www.app.example:8080/patient/Appoint/cancelOrder")
    Call<String> phoneCallCancel(@Field("busid") String busid);
}
