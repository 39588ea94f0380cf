/*
 * Shows a list of reminder settings, each row with a title and a chosen time, and tracks whether
 * the user changed any of them. At construction the adapter copies every setting's param/value
 * pair into two maps: originMap is the baseline and is never changed again, and dataMap is the
 * working copy. setTime writes a new time into both the row model and dataMap. shouldCommit then
 * reports whether the working copy has drifted from the baseline. Row clicks are passed to an
 * outside listener, which is expected to call setTime with the picked time.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.model.MedicineSettingInfoModel;
import com.talrovia.patient.R;
import com.talrovia.patient.listener.OnItemClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedicineRemindTimeAdapter extends RecyclerView.Adapter {

    private List<MedicineSettingInfoModel> dataList;
    private OnItemClickListener onItemClickListener;
    /**
     * Keyed by each setting's param. If two settings share a param, the later value overwrites the
     * earlier one, so both maps hold a single entry for that param.
     */
    public Map<String,String> dataMap = new HashMap<>();
    private Map<String,String> originMap = new HashMap<>();

    private LayoutInflater inflater;

    public MedicineRemindTimeAdapter(List<MedicineSettingInfoModel> dataList, Context context) {
        this.dataList = dataList;
        this.inflater = LayoutInflater.from(context);
        // Must run after dataList is assigned, since the snapshot is taken from it. A null or
        // empty list leaves both maps empty.
        selectData();
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * position must be a valid index into dataList. The row is redrawn and dataMap updated, but
     * originMap is left alone so the change still counts as pending.
     */
    public void setTime(String time,int position){
        dataList.get(position).value = time;
        notifyItemChanged(position);
        dataMap.put(dataList.get(position).param,time);
    }

    /**
     * Compares the maps by their contents. For example, with origin {a:"08:00"},
     * setTime("09:00",0) makes this true; setting "08:00" back makes it false again.
     */
    public boolean shouldCommit() {
        boolean result = !originMap.equals(dataMap);
        return result;
    }

    private void selectData() {
        if (CommentUtil.isEmpty(dataList)) return;
        for (MedicineSettingInfoModel medicineSettingInfoModel:dataList){
            dataMap.put(medicineSettingInfoModel.param,medicineSettingInfoModel.value);
            originMap.put(medicineSettingInfoModel.param,medicineSettingInfoModel.value);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_medicine_remind_time,viewGroup,false);
        return new MedicineRemindTimeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        MedicineRemindTimeAdapter.ViewHolder holder = (MedicineRemindTimeAdapter.ViewHolder) viewHolder;
        final MedicineSettingInfoModel m = dataList.get(i);
        // A null or empty title or value is shown as blank. An empty time then lets the hint set
        // in ViewHolder appear.
        String title = TextUtils.isEmpty(m.title)?"":m.title;
        holder.tvName.setText(title);
        String name = TextUtils.isEmpty(m.value)?"":m.value;
        holder.tvTime.setText(name);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null)onItemClickListener.onItemClick(v,i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the adapter works before any data exists.
        return CommentUtil.isEmpty(dataList)?0:dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // The hint is wrapped in a span sized to 12 dp (the true flag means dip units). This
            // keeps the placeholder smaller than the normal time text regardless of the TextView's
            // own size.
            SpannableString ss = new SpannableString("请选择");
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12,true);
            ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTime.setHint(new SpannedString(ss));
        }
    }
}
