/*
 * Lists SleepActivityModel activities with a cover, title, status label and a time line, in one of
 * two modes chosen at construction. In the default mode each row shows the participant count and
 * the start–end range. With isOrder true, each row instead shows the sign-up time and hides the
 * count. setActivityModels copies the given list into the adapter's own list and redraws, and a
 * row click passes its model to the OnItemClickListener when one is set.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talrovia.patient.MVP.model.SleepActivityModel;
import com.talrovia.patient.R;
import com.talrovia.patient.view.imageview.MyImageView;

import java.util.ArrayList;
import java.util.List;

public class SleepActivityAdapter extends RecyclerView.Adapter<SleepActivityAdapter.ViewHolder> {

    private List<SleepActivityModel> activityModels = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(SleepActivityModel model);
    }
    private Context context;
    /**
     * Fixed after construction, since there is no setter; the one-argument constructor leaves it
     * false.
     */
    private boolean isOrder = false;//是否是我的报名
    public SleepActivityAdapter(Context context) {
        this.context = context;
    }
    /**
     * Passing true switches every row to the sign-up-time layout described in onBindViewHolder.
     */
    public SleepActivityAdapter(Context context,boolean isOrder) {
        this.context = context;
        this.isOrder = isOrder;
    }
    /**
     * The parameter shadows the field, so this. selects the adapter's own list; clearing first
     * makes each call a full replacement.
     */
    public void setActivityModels(List<SleepActivityModel> activityModels) {
        this.activityModels.clear();
        this.activityModels.addAll(activityModels);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_sleep, parent, false));
    }

    @Override
    public void onBindViewHolder(SleepActivityAdapter.ViewHolder holder, int position) {
        final SleepActivityModel schoolBean = activityModels.get(position);
        // The activity background image stands in both while the cover loads and when it fails to
        // load.
        Glide.with(context).load(schoolBean.getShaky_cover())
                .placeholder(R.mipmap.activity_bg)
                .error(R.mipmap.activity_bg)
                .into(holder.iv_thumb);
        holder.tv_title.setText(schoolBean.getShaky_name());
        // Status "3" shows the ended label and "2" the in-progress label; an empty value or any
        // other value shows the not-started label, so "1" and null both read as not started.
        if (TextUtils.isEmpty(schoolBean.getShaky_status())){
            holder.tv_status.setText("未开始");
        }else {
            if ("3".equals(schoolBean.getShaky_status())){
                holder.tv_status.setText("已结束");
            }else if ("2".equals(schoolBean.getShaky_status())){
                holder.tv_status.setText("进行中");
            }else {
                holder.tv_status.setText("未开始");
            }
        }
        // Both branches set tv_persion's visibility, so a recycled row shows the count only in the
        // default mode.
        if(isOrder){
            holder.tv_time.setText("报名时间：" + schoolBean.getTime());
            holder.tv_persion.setVisibility(View.GONE);
        }else {
            holder.tv_persion.setVisibility(View.VISIBLE);
            // The count is prefixed to the participation suffix; for example, a number of 12
            // displays as "12人参加".
            holder.tv_persion.setText(schoolBean.getNumber()+"人参加");
            holder.tv_time.setText(schoolBean.getStart_time() + "-" + schoolBean.getEnd_time());
        }
        // The final local captures this row's model, and the listener is looked up at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(schoolBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return activityModels == null ? 0 : activityModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private MyImageView iv_thumb;
        private TextView tv_status;
        private TextView tv_title;
        private TextView tv_persion;
        private TextView tv_time;
        public ViewHolder(View itemView) {
            super(itemView);
            iv_thumb = itemView.findViewById(R.id.iv_thumb);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_persion = itemView.findViewById(R.id.tv_persion);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
