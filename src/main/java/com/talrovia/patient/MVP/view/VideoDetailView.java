/*
 * Callbacks for a video detail screen. They cover episodes, video info, lecturer info, likes,
 * comments, comment deletion, the not-logged-in case and payment. Unlike many views in this
 * package, it does not extend LifecycleOwner.
 */
package com.talrovia.patient.MVP.view;

import com.talrovia.patient.MVP.model.VideoCommentListsModel;
import com.talrovia.patient.model.PaymentData;
import com.talrovia.patient.model.SleepClassDoctorModel;
import com.talrovia.patient.model.SleepClassVideoInfoModel;
import com.talrovia.patient.model.SleepClassVideoJiModel;

import java.util.List;

public interface VideoDetailView {

    /**
     * 获取视频集数信息
     */
    void getVideoListsSuccess(List<SleepClassVideoJiModel> list);

    /**
     * 获取视频信息成功
     */
    void getVideoInfoSuccess(SleepClassVideoInfoModel sleepClassVideoInfoModel);

    /**
     * 获取vip讲师信息错误
     */
    void getDoctorInfoFailed();

    /**
     * 获取视频vip讲师信息成功
     */
    void getDoctorInfoSuccess(SleepClassDoctorModel sleepClassDoctorModel);

    /**
     * 获取点赞列表成功
     */
    void getGoodListSuccess(List<String> list);

    /**
     * 获取评论列表成功
     */
    void getCommentlistsSuccess(VideoCommentListsModel videoCommentListsModel);

    /**
     * 点赞成功
     */
    void videoGoodSuccess(String resolve);

    /**
     * 评论成功
     */
    void onCommentSuccess(String resolve);

    /**
     * 删除评论成功
     */
    void onDeleteCommentSuccess(String commendId, int pager, boolean isChildDelete);

    /**
     * 没有登录
     */
    void onNoLogin();

    /**
     * 跳转到付钱界面
     */
    void goToBuy(PaymentData paymentData);
}
