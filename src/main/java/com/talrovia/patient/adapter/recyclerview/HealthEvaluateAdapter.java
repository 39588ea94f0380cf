/*
 * Lists health evaluation entries from the home screen, each row showing an icon loaded by Glide
 * from the item's URL, a title and a content text. The adapter is the click listener of every row.
 * Binding stores the row index as the view's tag, and onClick reads it back to pass the item's
 * eva_id to the listener set through setOnItemClickListener.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.text.TextUtils;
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
import com.talrovia.patient.model.EvaluateTitleModel;

import java.util.List;

/**
 *  首页 健康测评 List
 */
public class HealthEvaluateAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private List<EvaluateTitleModel> evaluateTitleModels;

    private OnItemClickListener onItemClickListener;

    public HealthEvaluateAdapter(Context context, List<EvaluateTitleModel> evaluateTitleModels) {
        this.context = context;
        this.evaluateTitleModels = evaluateTitleModels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_health_evaluate_list, parent, false);
        // One shared listener serves all rows; rows are told apart by the tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // Set again on each bind, since a recycled view may carry another index.
        viewHolder.itemView.setTag(position);
        EvaluateTitleModel evaluateTitleModel = evaluateTitleModels.get(position);

        String imgeurl = evaluateTitleModel.getImgeurl();
        // Each field is applied only when it is non-empty; an empty URL, title or content leaves
        // that view untouched.
        if (!TextUtils.isEmpty(imgeurl)){
            Glide.with(context).load(imgeurl).into(viewHolder.iv_icon);
        }

        String title = evaluateTitleModel.getTitle();
        if (!TextUtils.isEmpty(title)){
            viewHolder.tv_title.setText(title);
        }

        String content = evaluateTitleModel.getContent();
        if (!TextUtils.isEmpty(content)){
            viewHolder.tv_content.setText(content);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return evaluateTitleModels == null ? 0 : evaluateTitleModels.size();
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        // Without a listener, the tap is ignored.
        if (onItemClickListener != null) {
            EvaluateTitleModel title = evaluateTitleModels.get(position);
            onItemClickListener.onItemClick(view, position, title.getEva_id());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public View itemView;

        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_content)
        TextView tv_content;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the tapped view, its adapter index and the item's eva_id.
         */
        void onItemClick(View view, int position, String eva_id);
    }
}
