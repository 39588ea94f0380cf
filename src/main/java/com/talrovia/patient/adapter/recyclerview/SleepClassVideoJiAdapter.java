/*
 * Shows the episodes of a video course. Each row has a Glide cover image, a title cut to 15
 * characters, a badge shown when isfree is "1", and a title colour and round marker that set the
 * active episode apart. Clicks use the same path as the other lists. The adapter listens on each
 * created row, binding puts the position in the row's tag, and onClick passes the view and
 * position to onItemClick when a listener is set.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talrovia.patient.R;
import com.talrovia.patient.model.SleepClassVideoJiModel;
import com.talrovia.patient.view.imageview.MyImageView;

import java.util.List;

public class SleepClassVideoJiAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    private List<SleepClassVideoJiModel> models;
    private Context context;

    public SleepClassVideoJiAdapter(List<SleepClassVideoJiModel> models, Context context) {
        this.models = models;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sleep_class_video_ji, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The listener is attached once per created row; which episode was tapped comes from the
        // tag written on each bind.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //获取数据源对应实体
        SleepClassVideoJiModel video = models.get(position);

        //获取viewholder
        ViewHolder viewHolder = (ViewHolder) holder;

        //标签绑定
        viewHolder.view.setTag(position);

        //标题
        String title = video.name;
        // Titles over 15 characters are cut. Example: a 20-character name shows its first 15
        // characters plus "...", 18 in all, while a 15-character name is shown whole. Length and
        // substring count UTF-16 units.
        if(title.length()>15){
            title = title.substring(0,15) + "...";
        }
        viewHolder.sleepClassVideoJiTitle.setText(title);

        //缩略图
        Glide.with(context).load(video.course_cover).into(viewHolder.sleepClassVideoJiImg);

        //免费观看图标设置
        if(video.isfree != null && video.isfree.equals("1")){
            // The comparison is null-safe, so a null isfree, like any value other than "1", hides
            // the badge. Both branches set visibility because recycled rows keep their earlier
            // state.
            viewHolder.sleepClassVideoJiHaveFufei.setVisibility(View.VISIBLE);
        }else {
            viewHolder.sleepClassVideoJiHaveFufei.setVisibility(View.GONE);
        }

        //正在学习一集<1>1:选中,0:未选中,也就是当前播放这个视频<1
        if(video.active != null && video.active.equals("1")){

            //选中样式
            viewHolder.sleepClassVideoJiTitle.setTextColor(Color.parseColor("#333333"));
            // The else branch resets both the title colour and the marker image, so a recycled row
            // that last showed the active episode does not keep that style.
            viewHolder.imgRoundVideo.setImageResource(R.drawable.video_round_green_bg);

        }else {
            //未选中
            viewHolder.sleepClassVideoJiTitle.setTextColor(Color.parseColor("#666666"));
            viewHolder.imgRoundVideo.setImageResource(R.drawable.video_round_gray_bg);
        }

    }

    @Override
    public int getItemCount() {
        // Reads the caller's list directly, so its size is the row count.
        return models.size();
    }

    /**
     * The position comes from the tag set in onBindViewHolder, so it is the index at the row's
     * last bind. Without a listener the tap is ignored.
     */
    @Override
    public void onClick(View v) {

        //当前选中视频index
        int position = (int) v.getTag();

        //点击事件
        if(onItemClickListener!=null)
            onItemClickListener.onItemClick(v,position);
    }

    //ViewHolder
    static class ViewHolder extends RecyclerView.ViewHolder{
        public View view;

        @BindView(R.id.sleep_class_video_ji_img)
        MyImageView sleepClassVideoJiImg;
        @BindView(R.id.sleep_class_video_ji_have_fufei)
        ImageView sleepClassVideoJiHaveFufei;
        @BindView(R.id.sleep_class_video_ji_title)
        TextView sleepClassVideoJiTitle;
        @BindView(R.id.img_round_video)
        ImageView imgRoundVideo;

        ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Null until setOnItemClickListener is called; onClick checks for that.
     */
    private OnItemClickListener onItemClickListener;
    public interface OnItemClickListener{
        void onItemClick(View itemView, int position);
    }

}
