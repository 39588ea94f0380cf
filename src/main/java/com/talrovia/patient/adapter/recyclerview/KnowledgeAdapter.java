/*
 * Shows Knowledge.ListsBean items handed in through ListAdapter's submitList, which diffs each new
 * list against the old one off the main thread and updates only the rows that changed. Each row
 * shows the thumb through Glide, the title, the content and a learned or unlearned label taken
 * from status. A tap hands the bound bean to the listener.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talrovia.patient.R;
import com.talrovia.patient.model.Knowledge;

import android.text.TextUtils;

/**
 * Knowledge the doctor assigned (Yizhu/knowledge): cover, title, summary, and "已学习" once
 * status is "Y".
 */
public class KnowledgeAdapter extends ListAdapter<Knowledge.ListsBean, KnowledgeAdapter.ViewHolder> {
    private Context context;
    private OnItemClickListener onItemClickListener;

    public KnowledgeAdapter(Context context) {
        // Rows are matched by title and type together. Two items with the same pair count as one
        // item even if their other fields differ, and a changed title is treated as a removal plus
        // an insertion.
        super(new DiffUtil.ItemCallback<Knowledge.ListsBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull Knowledge.ListsBean oldItem, @NonNull Knowledge.ListsBean newItem) {
                return TextUtils.equals(oldItem.title, newItem.title) && TextUtils.equals(oldItem.type, newItem.type);
            }

            @Override
            public boolean areContentsTheSame(@NonNull Knowledge.ListsBean oldItem, @NonNull Knowledge.ListsBean newItem) {
                // For a matched item, only content, status and thumb decide whether the row is
                // rebound; changes to other fields don't redraw it. TextUtils.equals treats two
                // nulls as equal.
                return TextUtils.equals(oldItem.content, newItem.content) && TextUtils.equals(oldItem.status, newItem.status)
                        && TextUtils.equals(oldItem.thumb, newItem.thumb);
            }
        });
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_knowledge, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getItem reads from the list most recently submitted and applied.
        final Knowledge.ListsBean bean = getItem(position);
        holder.tvTitle.setText(bean.title);
        holder.tvContent.setText(bean.content);
        // Only the exact string "Y" counts as learned; null or any other value shows the other
        // label.
        holder.tvStatus.setText("Y".equals(bean.status) ? "已学习" : "未学习");
        // No placeholder is set, so the image stays empty until thumb loads.
        Glide.with(context).load(bean.thumb).into(holder.ivThumb);
        // The listener captures this bind's bean; with no listener set, taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(bean);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivThumb;
        TextView tvTitle;
        TextView tvContent;
        TextView tvStatus;

        ViewHolder(View itemView) {
            super(itemView);
            ivThumb = itemView.findViewById(R.id.iv_knowledge_thumb);
            tvTitle = itemView.findViewById(R.id.tv_knowledge_title);
            tvContent = itemView.findViewById(R.id.tv_knowledge_content);
            tvStatus = itemView.findViewById(R.id.tv_knowledge_status);
        }
    }

    /**
     * Receives the tapped item itself rather than its position.
     */
    public interface OnItemClickListener {
        void onItemClick(Knowledge.ListsBean bean);
    }
}
