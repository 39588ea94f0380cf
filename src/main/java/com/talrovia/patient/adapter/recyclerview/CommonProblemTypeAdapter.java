/*
 * Lists the kinds of common questions, each with a title and an icon loaded by Glide. The list can
 * be swapped later through setProblemTypeModels, which redraws every row. A tap hands both the
 * bound model and the row's current position to the listener, if one is set.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talrovia.patient.R;
import com.talrovia.patient.model.CommonProblemTypeModel;

import java.util.List;

/**
 * Kinds of common questions (Personal/commonProblemType), each with its icon.
 */
public class CommonProblemTypeAdapter extends RecyclerView.Adapter<CommonProblemTypeAdapter.ViewHolder> {
    private Context context;
    private List<CommonProblemTypeModel> problemTypeModels;
    private OnItemClickListener onItemClickListener;

    public CommonProblemTypeAdapter(Context context, List<CommonProblemTypeModel> problemTypeModels) {
        this.context = context;
        this.problemTypeModels = problemTypeModels;
    }

    /**
     * notifyDataSetChanged rebinds every row because no difference between the old and new lists
     * is computed; a null list is allowed, since getItemCount treats it as empty.
     */
    public void setProblemTypeModels(List<CommonProblemTypeModel> problemTypeModels) {
        this.problemTypeModels = problemTypeModels;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_common_problem_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final CommonProblemTypeModel model = problemTypeModels.get(position);
        holder.tvTitle.setText(model.getTitle());
        // The icon is loaded with no placeholder or error image.
        Glide.with(context).load(model.getThumb()).into(holder.ivThumb);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The model is fixed when the row is bound, while the position is read at tap
                    // time, so after changes to the list the two are taken at different moments.
                    onItemClickListener.onItemClick(model, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return problemTypeModels == null ? 0 : problemTypeModels.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivThumb;
        TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            ivThumb = itemView.findViewById(R.id.iv_problem_type);
            tvTitle = itemView.findViewById(R.id.tv_problem_type);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CommonProblemTypeModel model, int position);
    }
}
