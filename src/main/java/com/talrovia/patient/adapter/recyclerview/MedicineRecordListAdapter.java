/*
 * Lists medical records, showing each record's creation time as the title with its hospital name,
 * and reports row clicks by position to OnItemClickListener. The list passed to the constructor is
 * kept and refilled in place by setRecordModelList, so getRecordModelList returns the same object
 * the caller first supplied. At most the first nine records are shown.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrovia.patient.R;
import com.talrovia.patient.model.MyRecordModel;

import java.util.List;

public class MedicineRecordListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<MyRecordModel> recordModelList;

    public MedicineRecordListAdapter(List<MyRecordModel> recordModelList, Context context) {
        this.recordModelList=recordModelList;
        this.context=context;
    }

    public void setRecordModelList(List<MyRecordModel> recordModelList) {
        // Clears before copying, so the argument must not be the adapter's own list, or the result
        // is empty; notifyDataSetChanged then redraws every row.
        this.recordModelList.clear();
        this.recordModelList.addAll(recordModelList);
        notifyDataSetChanged();
    }

    public List<MyRecordModel> getRecordModelList() {
        return recordModelList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medical_record, parent,false);
        return new MedicineRecordListAdapter.ViewHolder(itemView);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MedicineRecordListAdapter.ViewHolder viewHolder= (MedicineRecordListAdapter.ViewHolder) holder;
        MyRecordModel recordModel= recordModelList.get(position);
        // Null or empty values show as blank text, which also overwrites text left in a recycled
        // row.
        viewHolder.titleText.setText(TextUtils.isEmpty(recordModel.getCreatetime())?"":recordModel.getCreatetime());
        viewHolder.hosText.setText(!TextUtils.isEmpty(recordModel.getHospital())?recordModel.getHospital():"");
        // The listener receives the position captured when this row was bound.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // With 12 records, only positions 0 to 8 are bound; records past the ninth stay in the
        // list but never appear.
        int maxSize=9;
        return recordModelList.size()<=maxSize? recordModelList.size():maxSize;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_hos)
        TextView hosText;
        @BindView(R.id.tv_title)
        TextView titleText;
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    //添加点击事件
    public interface OnItemClickListener{
        //参数views为item的布局文件的view ，position为对应点击的item的位置。
        void onItemClick(View views, int position);
    }
    /**
     * Optional; while null, row clicks are ignored.
     */
    private MedicineRecordListAdapter.OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(MedicineRecordListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener=onItemClickListener;
    }
}
