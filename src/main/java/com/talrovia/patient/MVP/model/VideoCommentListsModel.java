/*
 * Pairs a count string with a list of CommentModel; num is not derived from the list, so the two
 * can differ.
 */
package com.talrovia.patient.MVP.model;

import com.talrovia.patient.model.CommentModel;

import java.util.List;

/**
 *
 * 视频-评论lists内部数据
 *
 */

public class VideoCommentListsModel {
    public String num;//评论数
    public List<CommentModel> lists;//列表

    public VideoCommentListsModel() {
    }

    public VideoCommentListsModel(String num, List<CommentModel> lists) {
        this.num = num;
        this.lists = lists;
    }
}
