/*
 * Shows device alarm records (DeviceAlarmDataModel) as rows with a type label, a time and a
 * content text. The caller's list is kept by reference and read on every bind, so the caller must
 * notify the adapter after changing it. onBindViewHolder maps the numeric alarm type to a label.
 * It also attaches a click handler that reports the clicked view and the position the row was
 * bound at to OnItemCLickListener.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.model.DeviceAlarmDataModel;
import com.talrovia.patient.R;

import java.util.List;

public class SleepBedListAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list, held by reference and never copied or modified here.
     */
    private List<DeviceAlarmDataModel> list;

    private OnItemCLickListener onItemCLickListener;

    public void setOnItemCLickListener(OnItemCLickListener onItemCLickListener) {
        this.onItemCLickListener = onItemCLickListener;
    }

    public interface OnItemCLickListener {
        void onItemClick(View view, int position);
    }

    public SleepBedListAdapter(List<DeviceAlarmDataModel> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View keepHealthView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sleep_bed_list, parent, false);
        return new MyViewHolder(keepHealthView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        DeviceAlarmDataModel deviceAlarmDataModel = list.get(position);

        String alarmcontent = deviceAlarmDataModel.alarmcontent;
        // An empty content or time clears the view, so no text from a previous row remains.
        if (!TextUtils.isEmpty(alarmcontent)) {
            myViewHolder.tvAlarmContent.setText(alarmcontent);
        } else {
            myViewHolder.tvAlarmContent.setText("");
        }
        String alarmtime = deviceAlarmDataModel.alarmtime;
        if (!TextUtils.isEmpty(alarmtime)) {
            myViewHolder.tvAlarmTime.setText(alarmtime);
        } else {
            myViewHolder.tvAlarmTime.setText("");
        }
        // Types 1 to 5 each map to one label: in or out of bed, heart rate, breathing, abnormal
        // body movement, and turning over. Any other value, for example 0 or 6, leaves the title
        // empty.
        int alarmtype = deviceAlarmDataModel.alarmtype;
        String alarmtypeStr = "";
        switch (alarmtype) {
            case 1:
                alarmtypeStr = "在离床报警";
                break;
            case 2:
                alarmtypeStr = "心率报警";
                break;
            case 3:
                alarmtypeStr = "呼吸报警";
                break;
            case 4:
                alarmtypeStr = "体动异常报警";
                break;
            case 5:
                alarmtypeStr = "翻身报警";
                break;
        }
        myViewHolder.tvAlarmTitle.setText(alarmtypeStr);
        // The anonymous listener captures the position passed to this bind; the view it reports is
        // the clicked row itself.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemCLickListener != null) {
                    onItemCLickListener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 whenever CommentUtil.isEmpty reports the list as empty, so list.size() is
        // reached only for a list that passes that check.
        return CommentUtil.isEmpty(list) ? 0 : list.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_alarm_title)
        TextView tvAlarmTitle;
        @BindView(R.id.tv_alarm_time)
        TextView tvAlarmTime;
        @BindView(R.id.tv_alarm_content)
        TextView tvAlarmContent;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
