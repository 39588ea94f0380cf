/*
 * Drives the video detail screen. Each public call builds a string map of request parameters and
 * passes it, with the activity, to one of the manager's numbered request methods; the anonymous
 * listener then casts the result and pushes it into the view. Only onSuccess acts, so failed
 * requests leave the view as it was. The detail requests cache the title and price in fields, and
 * videoClickBuy later reads that price, so a purchase should only start after a detail request has
 * succeeded.
 */
package com.talrovia.patient.MVP.presenter;

import com.alibaba.fastjson.JSONObject;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.manager.OnHttpDataListener;
import com.talrovia.patient.MVP.manager.VideoDetailManager;
import com.talrovia.patient.MVP.model.VideoDetailModel;
import com.talrovia.patient.MVP.view.VideoDetailView;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.model.PaymentData;
import com.talrovia.patient.model.SleepClassDoctorModel;
import com.talrovia.patient.model.SleepClassVideoInfoModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频详情控制器
 */
public class VideoDetailPresenterImpl implements VideoDetailPresenter {
    public static final String TYPE_VIDEO_PLAYING_PROGRESS = "video_plating_progress";
    public static final String TYPE_DELETE_COMMENT = "delete_comment";
    private VideoDetailView videoDetailView;
    private VideoDetailManager videoDetailManager;
    /**
     * Title, doctor name and price are cached from the last successful detail response; price
     * stays null until one arrives.
     */
    private String videoTitle;
    private String doctorName, price;

    public VideoDetailPresenterImpl(VideoDetailView videoDetailView) {
        this.videoDetailView = videoDetailView;
        this.videoDetailManager = new VideoDetailManager();

    }

    /**
     * Course variant: adds course_id to the same first request and reads the course block of the
     * response, so course_name and course_money become the title and price.
     */
    @Override
    public void requestHttpData(final BaseActivity activity, String videoid, String doctorid, String type, String course_id) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("videoid", videoid);
        hashMap.put("course_id", course_id);
        hashMap.put("doctorid", doctorid);
        hashMap.put("type", type);
        videoDetailManager.getFirstHttpData(hashMap, activity, new OnHttpDataListener() {
            @Override
            public void onSuccess(Object model) {
                VideoDetailModel detailModel = (VideoDetailModel) model;
                SleepClassVideoInfoModel infoModel = detailModel.course;
                // 视频标题
                videoTitle = infoModel.course_name;
                // 价格
                price = infoModel.course_money;
                // The catalog is forwarded only when CommentUtil reports it non-empty; comments
                // and likes below are forwarded as they came, even if empty.
                if (!CommentUtil.isEmpty(detailModel.catalog)) {
                    videoDetailView.getVideoListsSuccess(detailModel.catalog);
                }
                videoDetailView.getVideoInfoSuccess(infoModel);
                videoDetailView.getCommentlistsSuccess(detailModel.commentlists);
                List<String> strings = detailModel.goodlists;
                videoDetailView.getGoodListSuccess(strings);
            }

            @Override
            public void onFailed() {
            }

            @Override
            public void onFailedWithNoData() {

            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Single video variant without course_id: reads videoinfo, where title and price hold what the
     * course variant takes from course_name and course_money, and also reports the doctor block.
     */
    @Override
    public void requestHttpData(final BaseActivity activity, final String videoid, String doctorid, String type) {
        final Map<String, String> hashMap = new HashMap<>();
        hashMap.put("videoid", videoid);
        hashMap.put("doctorid", doctorid);
        hashMap.put("type", type);
        videoDetailManager.getFirstHttpData(hashMap, activity, new OnHttpDataListener() {
            @Override
            public void onSuccess(Object model) {
                VideoDetailModel detailModel = (VideoDetailModel) model;
                SleepClassVideoInfoModel infoModel = detailModel.videoinfo;
                videoTitle = infoModel.title;
                // 价格
                price = infoModel.price;
                videoDetailView.getVideoInfoSuccess(infoModel);
                // As in the course variant, the related video list reaches the view only when it
                // is non-empty.
                if (!CommentUtil.isEmpty(detailModel.videolists)) {
                    videoDetailView.getVideoListsSuccess(detailModel.videolists);
                }
                videoDetailView.getCommentlistsSuccess(detailModel.commentlists);
                SleepClassDoctorModel sleepClassDoctorModel = detailModel.doctorinfo;
                // A missing doctor block clears doctorName and calls getDoctorInfoFailed instead
                // of the success method, so the view hears one way or the other on every
                // successful response.
                if (sleepClassDoctorModel == null || sleepClassDoctorModel.equals("")) {
                    doctorName = "";
                    videoDetailView.getDoctorInfoFailed();
                } else {
                    doctorName = sleepClassDoctorModel.name;
                    videoDetailView.getDoctorInfoSuccess(sleepClassDoctorModel);
                }
                List<String> strings = detailModel.goodlists;
                videoDetailView.getGoodListSuccess(strings);
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFailedWithNoData() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Posts comment text through the manager's second request; the response is cast to a String
     * and handed to onCommentSuccess unchanged.
     */
    @Override
    public void sendCommentData(BaseActivity activity, String commentData) {
        final Map<String, String> hashMap = new HashMap<>();
        hashMap.put("commentdata", commentData);
        videoDetailManager.getSecondHttpData(hashMap, activity, new OnHttpDataListener() {
            @Override
            public void onSuccess(Object model) {
                String data = (String) model;
                videoDetailView.onCommentSuccess(data);
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFailedWithNoData() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Likes a video through the third request, sending only its id, and returns the String
     * response to videoGoodSuccess.
     */
    @Override
    public void videoGood(BaseActivity activity, String videoid) {
        final Map<String, String> hashMap = new HashMap<>();
        hashMap.put("videoid", videoid);
        videoDetailManager.getThirdHttpData(hashMap, activity, new OnHttpDataListener() {
            @Override
            public void onSuccess(Object model) {
                String data = (String) model;
                videoDetailView.videoGoodSuccess(data);
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFailedWithNoData() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void initView() {

    }

    /**
     * 发送视频播放进度
     *
     * @param activity 上下文
     */

    @Override
    public void sendVideoProgressData(BaseActivity activity, String viewdata) {
        // The fourth request serves more than one endpoint: the target address travels in the map
        // under request_url, next to the progress payload under viewdata.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("viewdata", viewdata);
        hashMap.put("request_url", "https://www.app-server.example:8080/patient/DoctorVideo/addVideoView");
        videoDetailManager.getFourthHttpData(hashMap, activity, new OnHttpDataListener() {
            @Override
            public void onSuccess(Object model) {
                // The response is cast but nothing is reported to the view, so progress reporting
                // gives no feedback either way.
                String data = (String) model;
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFailedWithNoData() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 发送删除视频评论的数据
     *
     * @param activity 上下文
     * @param id       评论ID
     */
    @Override
    public void sendDeleteComment(BaseActivity activity, String id, final int priselect, boolean ispri) {
        // The flag is copied into a final local so the anonymous listener can capture it; it and
        // priselect go back unchanged to the view together with the delete result.
        final boolean isZhu = ispri;
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("id", id);
        // Same fourth request as progress reporting, pointed at the delete endpoint through
        // request_url.
        hashMap.put("request_url", "https://www.app-server.example:8080/patient/DoctorVideo/deleteComments");
        videoDetailManager.getFourthHttpData(hashMap, activity, new OnHttpDataListener() {
            @Override
            public void onSuccess(Object model) {
                String data = (String) model;
                videoDetailView.onDeleteCommentSuccess(data, priselect, isZhu);
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFailedWithNoData() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Starts a purchase for course_id. The login check compares getIslogin() with exactly N, so
     * any other value counts as logged in; a logged-out user is sent to onNoLogin and no payment
     * data is built.
     */
    @Override
    public void videoClickBuy(String course_id) {
        if (App.getUserData().getIslogin().equals("N")) {
            videoDetailView.onNoLogin();
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("course_id", course_id);
            // The course id travels as a JSON object string, for example course_id 12 gives
            // {"course_id":"12"}; the amount is the price cached by the last detail response.
            PaymentData data = new PaymentData("buyvideo",price,"0","COURSE","COURSE","0",
                    JSONObject.toJSONString(map) );
            videoDetailView.goToBuy(data);
        }
    }

    @Override
    public void initHttpData(BaseActivity activity) {


    }

}
