/*
 * Shows video search results: a Glide thumbnail, the title, the doctor's name and the play count.
 * A footer view appears under every row except the last. Clicks take the same path as in the
 * doctor search list. The adapter listens on every created row, binding puts the position in the
 * row's tag, and onClick hands the view and that position to onItemClick when a listener has been
 * set. The model list is the caller's own and is read directly.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talrovia.patient.R;
import com.talrovia.patient.model.SleepClassVideoModel;
import com.talrovia.patient.view.imageview.MyImageView;

import java.util.List;

public class SleepClassSearchVideoAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    private List<SleepClassVideoModel> models;
    private Context context;
    public SleepClassSearchVideoAdapter(List<SleepClassVideoModel> models, Context context) {
        this.models = models;
        this.context = context;
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sleep_class_search_video, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // One listener per created row; the position comes from the tag at tap time, so rebinding
        // never has to replace the listener.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Stores the bound position for onClick, which casts the tag straight back to int.
        viewHolder.view.setTag(position);
        SleepClassVideoModel payModel = models.get(position);

        //缩略图
        Glide.with(context).load(payModel.thumb).into(viewHolder.sleepClassSearchVideoImg);
        //标题
        viewHolder.sleepClassSearchVideoTitle.setText(payModel.title);
        //医生信息
        viewHolder.sleepClassSearchVideoName.setText(payModel.doctor_name);
        //学习人数
        viewHolder.sleepClassSearchVideoNum.setText(payModel.playnum);


        // The footer is hidden only on the last row. Example: with 4 models, positions 0, 1 and 2
        // show it, and position 3 hides it because 4 - 1 == 3.
        boolean needFooter = true;
        if(models.size() - 1 == position){//最后一个条目
            needFooter = false;
        }

        // Both branches set visibility because a recycled row keeps whatever visibility it had at
        // its earlier position.
        if(needFooter){
            viewHolder.sleepClassSearchVideoFooter.setVisibility(View.VISIBLE);
        }else {
            viewHolder.sleepClassSearchVideoFooter.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public void onClick(View v) {
        // The tag was written in onBindViewHolder, so it is the position at the row's last bind.
        // With no listener set, the tap is dropped.
        int position = (int) v.getTag();
        if(onItemClickListener!=null)
            onItemClickListener.onItemClick(v,position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        public View view;

        @BindView(R.id.sleep_class_search_video_img)
        MyImageView sleepClassSearchVideoImg;
        @BindView(R.id.sleep_class_search_video_title)
        TextView sleepClassSearchVideoTitle;
        @BindView(R.id.sleep_class_search_video_name)
        TextView sleepClassSearchVideoName;
        @BindView(R.id.sleep_class_search_video_num)
        TextView sleepClassSearchVideoNum;
        @BindView(R.id.sleep_class_search_video_footer)
        View sleepClassSearchVideoFooter;

        ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Null until setOnItemClickListener runs; onClick checks it before calling.
     */
    private OnItemClickListener onItemClickListener;
    public interface OnItemClickListener{
        void onItemClick(View itemView, int position);
    }
}
