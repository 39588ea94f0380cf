/*
 * Adds nothing to CommunityCommentAdapter: every behaviour comes from that class, including how
 * the comment list given to the constructor is held and redrawn.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;

import com.talrovia.patient.model.CommentModel;

import java.util.List;

/**
 * 视频评论 on the class video page: the same comment rows, replies, likes and own-comment deletes
 * as a community post's comments (its listener types are those of CommunityCommentAdapter).
 */
public class VideoDetailCommentAdapter extends CommunityCommentAdapter {

    public VideoDetailCommentAdapter(Context context, List<CommentModel> comments) {
        super(context, comments);
    }
}
