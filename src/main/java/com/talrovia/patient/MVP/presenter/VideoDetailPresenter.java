package com.talrovia.patient.MVP.presenter;

import com.talrovia.patient.activity.BaseActivity;

public interface VideoDetailPresenter extends BasePresenter {
    /**
     * With course_id the implementation reads the course and catalog fields of the reply; without
     * it, it reads videoinfo, videolists and doctor info.
     */
    void requestHttpData(BaseActivity activity, String videoid, String doctorid, String type, String course_id);

    void requestHttpData(BaseActivity activity, String videoid, String doctorid, String type);

    /**
     * 发送评论的数据
     *
     * @param activity    上下文
     * @param commentData 评论数据
     */
    void sendCommentData(BaseActivity activity, String commentData);

    /**
     * 为视频点赞
     *
     * @param activity 上下文
     * @param videoid  视频ID
     */
    void videoGood(BaseActivity activity, String videoid);

    /**
     * 听视频，发送每个视频的进度
     *
     * @param activity 上下文
     */
    void sendVideoProgressData(BaseActivity activity, String viewdata);


    /**
     * 发送删除评论的数据
     *
     * @param activity 上下文
     * @param id       评论ID
     */
    void sendDeleteComment(BaseActivity activity, String id, int priselect, boolean cancel);

    /**
     * 点击购买
     */
    void videoClickBuy(String course_id);
}
