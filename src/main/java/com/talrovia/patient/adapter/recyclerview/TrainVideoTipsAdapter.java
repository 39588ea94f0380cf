/*
 * Displays training tips from an internal list. setList replaces the list and addList appends a
 * page; both redraw every row once. getItem lets a click handler fetch the tapped tip using the
 * position passed to OnItemClickListener.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talrovia.patient.R;
import com.talrovia.patient.listener.OnItemClickListener;
import com.talrovia.patient.model.CbtiTrend;

import java.util.ArrayList;
import java.util.List;

/**
 * 训练心得: one row per tip with the writer's avatar and name, the text, time and comment count.
 * It keeps its own list, filled by setList and addList.
 */
public class TrainVideoTipsAdapter extends RecyclerView.Adapter<TrainVideoTipsAdapter.ViewHolder> {

    private Context context;
    /**
     * Created once and never reassigned, so getItemCount needs no null check. addAll copies
     * references, so later changes to the caller's list do not alter the rows.
     */
    private List<CbtiTrend.Trend> list = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public TrainVideoTipsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears first and then appends, so the single notify in addList redraws with only the new
     * content. setList(null) empties the list.
     */
    public void setList(List<CbtiTrend.Trend> trends) {
        list.clear();
        addList(trends);
    }

    public void addList(List<CbtiTrend.Trend> trends) {
        // A null page adds nothing but still redraws, which is what lets setList(null) clear the
        // rows on screen.
        if (trends != null) {
            list.addAll(trends);
        }
        notifyDataSetChanged();
    }

    public CbtiTrend.Trend getItem(int position) {
        // No bounds check: the position must be below getItemCount, or ArrayList throws.
        return list.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_train_video_tips, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        CbtiTrend.Trend trend = list.get(position);
        Glide.with(context).load(trend.headpic).placeholder(R.drawable.place_holder_image).into(holder.ivHead);
        holder.tvName.setText(trend.othername);
        holder.tvContent.setText(trend.content);
        holder.tvTime.setText(trend.time);
        holder.tvNum.setText(trend.num);
        // Position is read at tap time, so it matches getItem even after more pages have been
        // appended.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvName;
        TextView tvContent;
        TextView tvTime;
        TextView tvNum;

        ViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_tips_head);
            tvName = itemView.findViewById(R.id.tv_tips_name);
            tvContent = itemView.findViewById(R.id.tv_tips_content);
            tvTime = itemView.findViewById(R.id.tv_tips_time);
            tvNum = itemView.findViewById(R.id.tv_tips_num);
        }
    }
}
