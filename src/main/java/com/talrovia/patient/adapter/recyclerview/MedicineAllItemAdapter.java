/*
 * Shows MedicineAllModel names as a single-selection list: the selected row shows its left image
 * on a white background, and the others hide it on grey. onBindViewHolder reads each model's
 * select flag to style the row. It also installs a click handler that moves the selection, updates
 * lastSelectPos and reports the name and chemical id to the listener set through
 * setOnItemClickListener. Selection lives both in the models and in lastSelectPos, so clicks
 * change the list passed to the constructor.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrovia.patient.R;
import com.talrovia.patient.model.MedicineAllModel;

import java.util.List;

public class MedicineAllItemAdapter extends RecyclerView.Adapter {
    private List<MedicineAllModel> medicineModels;
    /**
     * Position of the row last marked selected. It starts at 0, so the first click also clears the
     * select flag of the first model and redraws that row, even if it was never selected.
     */
    private int lastSelectPos=0;

    public MedicineAllItemAdapter(List<MedicineAllModel> medicineModels) {
        this.medicineModels=medicineModels;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medicine_list, parent,false);
        return new MyViewHolder(itemView);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder= (MyViewHolder) holder;
        MedicineAllModel medicineModel=medicineModels.get(position);
        String name=medicineModel.getName();
        // A null or empty name shows as blank text, which also overwrites text left over from a
        // recycled row.
        if(!TextUtils.isEmpty(name)){
            viewHolder.tvMedicineName.setText(name);
        }else{
            viewHolder.tvMedicineName.setText("");
        }
        // Both branches set visibility and background, so a recycled holder never keeps another
        // row's styling.
        if(medicineModel.isSelect()){
            //显示左侧位置
            viewHolder.imgLeft.setVisibility(View.VISIBLE);
            viewHolder.consItemBase.setBackgroundColor(Color.WHITE);
        }else{
            //影藏左侧位置
            viewHolder.imgLeft.setVisibility(View.GONE);
            viewHolder.consItemBase.setBackgroundColor(Color.parseColor("#F2F2F2"));
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a listener is set, clicks do nothing, and the selection does not change
                // either.
                if(onItemClickListener!=null){
                    if(lastSelectPos>=0){
                        medicineModels.get(lastSelectPos).setSelect(false);
                        // The old row is redrawn through the adapter, while the clicked row is
                        // styled directly on its holder below, without a notify call.
                        notifyItemChanged(lastSelectPos);
                    }
                    // position is the value captured when this row was bound.
                    lastSelectPos=position;
                    medicineModel.setSelect(true);
                    //显示左侧位置
                    viewHolder.imgLeft.setVisibility(View.VISIBLE);
                    viewHolder.consItemBase.setBackgroundColor(Color.WHITE);
                    onItemClickListener.onItemClick(v,position, medicineModel.getName(), medicineModel.getChemicalid());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound and onBindViewHolder never reads the
        // list.
        if(medicineModels==null){
            return 0;
        }
        return medicineModels.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.img_left)
        ImageView imgLeft;
        @BindView(R.id.tv_medicine_name)
        TextView tvMedicineName;
        @BindView(R.id.cons_item_base)
        ConstraintLayout consItemBase;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    //添加点击事件
    public interface OnItemClickListener{
        //参数views为item的布局文件的view ，position为对应点击的item的位置。
        void onItemClick(View views, int position, String name, String chemicalid);
    }
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener=onItemClickListener;
    }
}
