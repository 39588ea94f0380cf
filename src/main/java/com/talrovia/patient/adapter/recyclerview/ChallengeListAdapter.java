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
import com.talrovia.patient.model.ChallengeModel;

import java.util.List;

/**
 * 挑战行动列表: cover, title, status name and how many people joined each challenge.
 */
public class ChallengeListAdapter extends RecyclerView.Adapter<ChallengeListAdapter.ViewHolder> {

    private List<ChallengeModel> models;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public ChallengeListAdapter(List<ChallengeModel> models, Context context) {
        this.models = models;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_challenge_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ChallengeModel model = models.get(position);
        Glide.with(context).load(model.thumb).placeholder(R.drawable.place_holder_image)
                .error(R.drawable.place_holder_image).into(holder.ivThumb);
        holder.tvTitle.setText(model.title);
        holder.tvStatus.setText(model.statusname);
        holder.tvNum.setText(model.enrollnum + "人加入挑战");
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
        return models == null ? 0 : models.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivThumb;
        TextView tvTitle;
        TextView tvStatus;
        TextView tvNum;

        public ViewHolder(View itemView) {
            super(itemView);
            ivThumb = itemView.findViewById(R.id.iv_challenge_thumb);
            tvTitle = itemView.findViewById(R.id.tv_challenge_title);
            tvStatus = itemView.findViewById(R.id.tv_challenge_status);
            tvNum = itemView.findViewById(R.id.tv_challenge_num);
        }
    }
}
