/*
 * Holds a SleepClassVideoInfoModel with a list of SleepClassVideoJiModel, a
 * VideoCommentListsModel, a list of strings and a SleepClassDoctorModel; course and catalog repeat
 * the first two types as a second, separate pair.
 */
package com.talrovia.patient.MVP.model;

import com.talrovia.patient.model.SleepClassDoctorModel;
import com.talrovia.patient.model.SleepClassVideoInfoModel;
import com.talrovia.patient.model.SleepClassVideoJiModel;

import java.util.List;

/**
 *
 * 视频-详情数据
 *
 */

public class VideoDetailModel {
    public SleepClassVideoInfoModel videoinfo;//获取视频基础数据
    public List<SleepClassVideoJiModel> videolists;
    public VideoCommentListsModel commentlists;//评论数据
    public List<String> goodlists;//点赞列表头像数据
    public SleepClassDoctorModel doctorinfo;

    public SleepClassVideoInfoModel course;
    public List<SleepClassVideoJiModel> catalog;

    public VideoDetailModel() {
    }

    /**
     * Leaves course and catalog null; they are filled only by direct assignment.
     */
    public VideoDetailModel(SleepClassVideoInfoModel videoinfo, List<SleepClassVideoJiModel> videolists, VideoCommentListsModel commentlists, List<String> goodlists, SleepClassDoctorModel doctorinfo) {
        this.videoinfo = videoinfo;
        this.videolists = videolists;
        this.commentlists = commentlists;
        this.goodlists = goodlists;
        this.doctorinfo = doctorinfo;
    }
}
