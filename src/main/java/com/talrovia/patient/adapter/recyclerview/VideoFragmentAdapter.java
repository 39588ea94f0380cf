/*
 * Shows VideoFragmentModel items as cards with a title, description, thumbnail, view count and
 * type label, and reports taps on each card's play area. The constructor keeps the caller's list
 * itself, not a copy. onCreateViewHolder inflates item_video_fragment and ButterKnife binds its
 * views. onBindViewHolder fills them from the item at the position and wires the play area to the
 * listener from setOnItemClickListener, if one is set.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.model.VideoFragmentModel;
import com.talrovia.patient.R;

import java.util.ArrayList;
import java.util.List;

public class VideoFragmentAdapter extends RecyclerView.Adapter {
    /**
     * The constructor always overwrites this with the list passed in.
     */
    private List<VideoFragmentModel> dataList = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;
    public VideoFragmentAdapter(List<VideoFragmentModel> list, Context context) {
        this.dataList = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_video_fragment,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder)holder;
        VideoFragmentModel item = dataList.get(position);
        // Null or empty fields set empty text rather than being skipped, so a recycled holder
        // never keeps an earlier item's text.
        if(!TextUtils.isEmpty(item.title)){
            viewHolder.tvTitle.setText(item.title);
        }else{
            viewHolder.tvTitle.setText("");
        }
        if(!TextUtils.isEmpty(item.description)){
            viewHolder.tvDesc.setText(item.description);
        }else{
            viewHolder.tvDesc.setText("");
        }
        Glide.with(context).load(item.thumb).placeholder(R.drawable.video_bg).into(viewHolder.imageView);
        if(!TextUtils.isEmpty(item.viewnum)){
            // For example, viewnum "25" shows as "25人浏览", a viewer count.
            viewHolder.tvSeenNum.setText(item.viewnum+"人浏览");
        }else{
            viewHolder.tvSeenNum.setText("");
        }
        if(!TextUtils.isEmpty(item.typename)){
            viewHolder.tvTypeName.setVisibility(View.VISIBLE);
            viewHolder.tvTypeName.setText(item.typename);
        }else{
            // INVISIBLE rather than GONE keeps the label's space, so rows with and without a type
            // line up.
            viewHolder.tvTypeName.setVisibility(View.INVISIBLE);
        }
        // The listener is set anew on each bind with this bind's position. onItemClickListener is
        // read at tap time, so a listener set after binding still gets the clicks.
        viewHolder.flVideoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return CommentUtil.isEmpty(dataList)?0:dataList.size();
    }
    static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.fl_video_play)
        FrameLayout flVideoPlay;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_seen_num)
        TextView tvSeenNum;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_type_name)
        TextView tvTypeName;
        @BindView(R.id.img)
        ImageView imageView;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    public interface OnItemClickListener{
        void onItemClick(View v,int position);
    }
}
