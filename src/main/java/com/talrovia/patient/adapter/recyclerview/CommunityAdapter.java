/*
 * Shows community posts through CommunityViewHolder, which does the binding in bindData. The
 * adapter implements the holder's OnViewClickListener and passes itself into each holder. Taps on
 * like, comment, video and topic come back through onClickDz, onClickPl, onClickVideo and
 * onClickTopic. Each of these forwards to the caller's matching listener only if one is set. Row
 * and text taps are wired once per holder in onCreateViewHolder and both report through
 * onItemClick.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.viewholder.CommunityViewHolder;
import com.talrovia.patient.model.DiscoverCommunityModel;

import java.util.List;

/**
 * 社区动态列表. Each row is a CommunityViewHolder; its clicks are handed to the listeners set
 * here: the row or its text opens the post, the like and comment areas and the video cover have
 * their own listeners. It shows the caller's list itself.
 */
public class CommunityAdapter extends RecyclerView.Adapter<CommunityViewHolder> implements CommunityViewHolder.OnViewClickListener {

    private Context context;
    /**
     * The caller's list is kept as it is; getItemCount and onClickVideo read it at call time.
     */
    private List<DiscoverCommunityModel> models;
    /**
     * true shows each row's footer (the list of one user's posts).
     */
    private boolean isUser;

    private OnItemClickListener onItemClickListener;
    private OnClickDZListener onClickDZListener;
    private OnItemplClickListener onItemplClickListener;
    private OnItemTopicClickListener onItemTopicClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemVideoClick(View view, String url, String vname);
    }

    public interface OnClickDZListener {
        void onClickDZ(View view, int position);
    }

    public interface OnItemplClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemTopicClickListener {
        void onItemTopicClick(int position, String keyword);
    }

    public CommunityAdapter(Context context, List<DiscoverCommunityModel> models, boolean isUser) {
        this.context = context;
        this.models = models;
        this.isUser = isUser;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnClickDZListener(OnClickDZListener onClickDZListener) {
        this.onClickDZListener = onClickDZListener;
    }

    public void setOnItemplClickListener(OnItemplClickListener onItemplClickListener) {
        this.onItemplClickListener = onItemplClickListener;
    }

    public void setOnItemTopicClickListener(OnItemTopicClickListener onItemTopicClickListener) {
        this.onItemTopicClickListener = onItemTopicClickListener;
    }

    @Override
    public CommunityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing this makes the adapter receive the holder's like, comment, video and topic
        // callbacks.
        final CommunityViewHolder holder = new CommunityViewHolder(LayoutInflater.from(context).inflate(R.layout.item_community, parent, false), this);
        // Wired once per holder rather than on every bind, so the position is read at tap time;
        // NO_POSITION is dropped, so a tap on a row that is being removed is not reported.
        View.OnClickListener openPost = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        };
        holder.itemView.setOnClickListener(openPost);
        // Taps on the post text report the same way as taps on the row, through onItemClick.
        holder.setOnClickCommonTextListener(new CommunityViewHolder.OnClickCommonTextListener() {
            @Override
            public void onClickCommonText(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(CommunityViewHolder holder, int position) {
        // bindData receives isUser, so the footer setting applies to every row alike.
        holder.bindData(context, isUser, models.get(position));
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public void onClickDz(View view, int position) {
        if (onClickDZListener != null) {
            onClickDZListener.onClickDZ(view, position);
        }
    }

    @Override
    public void onClickPl(View view, int position) {
        if (onItemplClickListener != null) {
            onItemplClickListener.onItemClick(view, position);
        }
    }

    @Override
    public void onClickVideo(View view, int position) {
        // The video tap reports the model's videourl and videoname instead of the position, so the
        // position given by the holder must be a valid index into models.
        if (onItemClickListener != null) {
            DiscoverCommunityModel model = models.get(position);
            onItemClickListener.onItemVideoClick(view, model.videourl, model.videoname);
        }
    }

    @Override
    public void onClickTopic(int position, String topic) {
        // The topic keyword comes from the holder and is passed on unchanged with its position.
        if (onItemTopicClickListener != null) {
            onItemTopicClickListener.onItemTopicClick(position, topic);
        }
    }
}
