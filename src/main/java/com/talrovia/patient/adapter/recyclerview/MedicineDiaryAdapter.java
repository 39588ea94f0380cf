/*
 * Renders medicine diary entries. Each row shows the brand, the intake lines joined one per line,
 * a thumbnail loaded with Glide, and a yes/no button panel whose visibility follows the model's
 * btn flag. Row clicks reach the adapter's own onClick, which reads the position back from the
 * view tag set in onBindViewHolder and reports the diary id to OnItemClickListener. The yes and no
 * buttons report the same diary id through OnIsEatMedicineClickListener. Glide loads through the
 * constructor's context, so that context must stay valid while rows are bound.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.annotation.SuppressLint;
import android.content.Context;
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

import com.bumptech.glide.Glide;
import com.talrovia.patient.R;
import com.talrovia.patient.model.MedicineDiaryModel;

import java.util.List;

public class MedicineDiaryAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private List<MedicineDiaryModel> medicineDiaryModels;

    public MedicineDiaryAdapter(Context context, List<MedicineDiaryModel> medicineDiaryModels) {
        this.context=context;
        this.medicineDiaryModels=medicineDiaryModels;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medicine_diary, parent,false);
        // One listener, the adapter itself, serves every row view; each row's position travels in
        // its tag instead of a per-row closure.
        itemView.setOnClickListener(this);
        return new MyViewHolder(itemView);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder= (MyViewHolder) holder;
        //将position保存在itemView的Tag中，以便点击时进行获取
        viewHolder.itemView.setTag(position);
        // Only the last row shows the bottom divider: for a list of 5, position 4 shows it and
        // positions 0 to 3 hide it.
        if(position==medicineDiaryModels.size()-1){
            // 显示最后一个的下分割线
            viewHolder.temp.setVisibility(View.VISIBLE);
        }else{
            // 影藏分割线
            if(viewHolder.temp.getVisibility()!=View.GONE){
                viewHolder.temp.setVisibility(View.GONE);
            }
        }
        MedicineDiaryModel medicineDiaryModel=medicineDiaryModels.get(position);
        String brand=medicineDiaryModel.getBrand();
        if(!TextUtils.isEmpty(brand)){
            viewHolder.tv_medicine_name.setText(brand);
        }else{
            viewHolder.tv_medicine_name.setText("");
        }
        List<String> take = medicineDiaryModel.getTake();
        StringBuilder says=new StringBuilder();
        // Every entry except the last is followed by a newline, so ["a","b","c"] becomes "a\nb\nc"
        // with no trailing break, and an empty list gives empty text. getTake() must return a
        // non-null list.
        for(int i=0;i<take.size();i++){
            String say=take.get(i);
            if(i!=take.size()-1){
                says.append(say+"\n");
            }else{
                says.append(say);
            }
        }
        viewHolder.tv_medicine_record.setText(says.toString());
        String thumburl=medicineDiaryModel.getThumburl();
        // An empty or null url leaves the image view untouched.
        if(!TextUtils.isEmpty(thumburl)){
            Glide.with(context).load(thumburl).into(viewHolder.iv_medicine_icon);
        }
        String btn=medicineDiaryModel.getBtn();
        // Only the exact values "Y" and "N" change the panel; any other value, or an empty one,
        // keeps whatever visibility the holder already had.
        if(!TextUtils.isEmpty(btn)){
            if(btn.equals("Y")){
                viewHolder.cos_btn.setVisibility(View.VISIBLE);
            }
            if(btn.equals("N")){
                viewHolder.cos_btn.setVisibility(View.GONE);
            }
        }
        //监听点击事件
        viewHolder.tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (medicineClickListener != null) {
                    medicineClickListener.onYesClick(v,position, medicineDiaryModel.getDiaryid());
                }
            }
        });
        viewHolder.tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (medicineClickListener != null) {
                    medicineClickListener.onNoClick(v,position, medicineDiaryModel.getDiaryid());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if(medicineDiaryModels==null){
            return 0;
        }
        return medicineDiaryModels.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_medicine_icon)
        ImageView iv_medicine_icon;
        @BindView(R.id.tv_medicine_name)
        TextView tv_medicine_name;
        @BindView(R.id.tv_medicine_record)
        TextView tv_medicine_record;
        @BindView(R.id.cos_btn)
        ConstraintLayout cos_btn;
        @BindView(R.id.tv_yes)
        TextView tv_yes;
        @BindView(R.id.tv_no)
        TextView tv_no;
        @BindView(R.id.temp)
        View temp;
        /**
         * Holds the same view as the inherited itemView field, which this public field hides.
         */
        public View itemView;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView=itemView;
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public void onClick(View v) {
        //注意这里使用getTag方法获取数据
        int position= (int) v.getTag();
        if (onItemClickListener != null) {
            MedicineDiaryModel medicineDiaryModel=medicineDiaryModels.get(position);
            onItemClickListener.onItemClick(v,position,medicineDiaryModel.getDiaryid());
        }
    }

    //用户是否吃药
    public interface OnIsEatMedicineClickListener {
        //参数views为item的布局文件的view ，position为对应点击的item的位置。
        void onYesClick(View views, int position, String contxt);

        void onNoClick(View views, int position, String contxt);
    }

    /**
     * Optional; while null, yes and no clicks are ignored.
     */
    private OnIsEatMedicineClickListener medicineClickListener;
    public void setOnEatMedicineClickListener(OnIsEatMedicineClickListener medicineClickListener) {
        this.medicineClickListener = medicineClickListener;
    }

    //添加点击事件
    public interface OnItemClickListener{
        //参数views为item的布局文件的view ，position为对应点击的item的位置。
        void onItemClick(View views, int position, String contxt);
    }
    /**
     * Optional; while null, row clicks are ignored.
     */
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener=onItemClickListener;
    }
}
