/*
 * Lists reward tasks from TaskRewardListModel items. Each row shows an icon loaded with Glide, a
 * title, the reward count, and either a reward label or a status text. Binding stores the row
 * position as the root view's tag. The adapter is set as every row's click listener and turns a
 * click into onItemClickListener.onItemClick with that view and position.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talrovia.patient.R;
import com.talrovia.patient.model.RewardModel;
import com.talrovia.patient.model.TaskRewardListModel;

import java.util.List;

public class TaskTaskAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    private List<TaskRewardListModel> models;
    private Context context;
    private onItemClickListener onItemClickListener;

    public TaskTaskAdapter(List<TaskRewardListModel> models, Context context) {
        this.models = models;
        this.context = context;
    }


    public void setOnItemClickListener(TaskTaskAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view  = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task_task,viewGroup,false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        ViewHolder holder = (ViewHolder) viewHolder;
        holder.view.setTag(position);
        TaskRewardListModel model = models.get(position);

        // Only the first reward is shown, so reward must hold at least one entry or get(0) throws.
        // With num 3 the row shows "X3" and the label "  +3".
        RewardModel rewardModel = model.reward.get(0);
        holder.itemTaskNumber.setText("X"+rewardModel.num);
        holder.itemTaskUnFinish.setText("  +"+rewardModel.num);

        // A null status throws here. Status "N" means not done: if content has text it replaces
        // the reward label, otherwise the reward label shows. Any other status shows the fixed
        // finished text instead.
        if (model.status.equals("N")){
            if (!TextUtils.isEmpty(model.content)){
                holder.itemTaskUnFinish.setVisibility(View.GONE);
                holder.itemTaskFinish.setVisibility(View.VISIBLE);
                holder.itemTaskFinish.setText(model.content);
            }else {
                holder.itemTaskUnFinish.setVisibility(View.VISIBLE);
                holder.itemTaskFinish.setVisibility(View.GONE);
            }
        }else{
            holder.itemTaskUnFinish.setVisibility(View.GONE);
            holder.itemTaskFinish.setVisibility(View.VISIBLE);
            holder.itemTaskFinish.setText("已完成");
        }
        holder.itemTaskTitle.setText(model.title);
        // Glide loads the icon URL into the icon view, replacing what a recycled row held.
        Glide.with(context).load(model.icon).into(holder.itemTaskIcon);

        // The first row hides its head line. INVISIBLE is used rather than GONE, so the line keeps
        // its space and all rows align.
        if (position==0){
            holder.itemTaskHeadLine.setVisibility(View.INVISIBLE);
        }else{
            holder.itemTaskHeadLine.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener !=null){
            // The tag holds the position from the row's latest bind.
            int position = (int) v.getTag();
            onItemClickListener.onItemClick(v,position);
        }
    }


    public interface onItemClickListener{
        void onItemClick(View v, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Same object as itemView; binding sets the tag on it and onClick reads the tag from the
         * clicked view.
         */
        public View view;
        @BindView(R.id.item_task_head_line)
        View itemTaskHeadLine;
        @BindView(R.id.item_task_icon)
        ImageView itemTaskIcon;
        @BindView(R.id.item_task_title)
        TextView itemTaskTitle;
        @BindView(R.id.item_task_number)
        TextView itemTaskNumber;
        @BindView(R.id.item_task_un_finish)
        TextView itemTaskUnFinish;
        @BindView(R.id.item_task_finish)
        TextView itemTaskFinish;

        ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }
}
