/*
 * Shows one doctor in a list row and manages the row's tag views. bindData fills the avatar,
 * title, hospital, name and tag row from a DoctorInfoModel. It calls ensureTagCount first, so the
 * FlowLayout holds exactly one TextView per goods entry before the loop writes the texts.
 * TagTextViewPool is passed into bindData rather than owned by the holder, so tag views removed
 * from one row can be reused in another row that gets the same pool.
 */
package com.talrovia.patient.adapter.recyclerview.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Pools;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talrovia.patient.R;
import com.talrovia.patient.model.DoctorInfoModel;
import com.talrovia.patient.view.flowlayout.FlowLayout;
import com.talrovia.patient.view.imageview.MyImageView;

import java.util.List;

public class DoctorItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.myImageview)
    public MyImageView myImageview;
    @BindView(R.id.tv_doctor_name)
    public TextView tv_doctor_name;
    @BindView(R.id.tv_doctor_tag)
    public TextView tv_doctor_tag;
    @BindView(R.id.tv_doctor_title)
    public TextView tv_doctor_title;
    @BindView(R.id.tv_doctor_hospital)
    public TextView tv_doctor_hospital;
    @BindView(R.id.flowlayout)
    public FlowLayout flowlayout;
    @BindView(R.id.tv_line)
    public TextView tv_line;


    public DoctorItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Title, hospital and name are cleared when the model value is empty. The
     * tag row is resized to match goods exactly.
     */
    public void bindData(Context context, DoctorInfoModel doctorInfoModel, TagTextViewPool viewPool) {
        String pic = doctorInfoModel.getPic();
        // When there is no picture, the pending Glide request is cleared before the placeholder is
        // set, so a load started for an earlier model cannot later overwrite this row.
        if (!TextUtils.isEmpty(pic)) {
            Glide.with(context).load(pic).into(myImageview);
        } else {
            Glide.with(context).clear(myImageview);
            myImageview.setImageResource(R.drawable.doctor_icon);
        }
        String postitle = doctorInfoModel.getPostitle();
        if (!TextUtils.isEmpty(postitle)) {
            tv_doctor_title.setText(postitle);
        } else {
            tv_doctor_title.setText("");
        }
        String hospital = doctorInfoModel.getHospital();
        if (!TextUtils.isEmpty(hospital)) {
            tv_doctor_hospital.setText(hospital);
        } else {
            tv_doctor_hospital.setText("");
        }
        // Only the exact string "Y" counts as main; null or any other value hides the tag and uses
        // the dark grey name colour.
        boolean isMain = "Y".equals(doctorInfoModel.getIsmain());
        if (isMain) {
            tv_doctor_tag.setVisibility(View.VISIBLE);
            tv_doctor_name.setTextColor(context.getResources().getColor(R.color.doctor_info_purple_text_color));
        } else {
            tv_doctor_tag.setVisibility(View.GONE);
            tv_doctor_name.setTextColor(Color.parseColor("#333333"));
        }
        String name = doctorInfoModel.getName();
        if (!TextUtils.isEmpty(name)) {
            tv_doctor_name.setText(name);
        } else {
            tv_doctor_name.setText("");
        }
        // goods must be non-null, because its size is read directly; an empty list strips every
        // tag from the row.
        List<String> goods = doctorInfoModel.getGoods();
        // The count is fixed before the loop so getChildAt(i) exists for each index; the cast
        // assumes every child came from the pool's TextView layout.
        ensureTagCount(flowlayout,goods.size(),viewPool);
        for (int i = 0; i < goods.size(); i++) {
            TextView child = (TextView) flowlayout.getChildAt(i);
            String text = goods.get(i);
            child.setText(text);
        }
    }

    /**
     * The row is trimmed from the end and then grown. For example, with 5 children and size 3,
     * indexes 4 and 3 are removed and recycled. With 2 children and size 4, two views are obtained
     * and appended.
     */
    private void ensureTagCount(FlowLayout flowlayout, int size,TagTextViewPool viewPool) {
        while (flowlayout.getChildCount()>size){
            // The child is read before removeViewAt, because after removal the index no longer
            // refers to it.
            TextView child = (TextView) flowlayout.getChildAt(flowlayout.getChildCount() - 1);
            flowlayout.removeViewAt(flowlayout.getChildCount()-1);
            viewPool.recycle(child);
        }
        while (flowlayout.getChildCount()<size){
            TextView child = viewPool.obtain(flowlayout);
            flowlayout.addView(child);
        }
    }

    /**
     * One pool instance is meant to be shared, and its Context is used only to inflate new tag
     * views.
     */
    public static class TagTextViewPool{
        /**
         * SimplePool keeps at most 30 idle views; further releases are not stored, and releasing
         * an instance already in the pool throws.
         */
        private Pools.Pool<TextView> pool =
                new Pools.SimplePool<>(30);
        private Context context;
        public TagTextViewPool(Context context){
            this.context=context;
        }
        /**
         * Inflating with attachToRoot false uses the parent only for layout params, and leaves
         * adding the view to the caller.
         */
        public TextView obtain(ViewGroup parent){
            TextView inst = pool.acquire();
            if(inst==null){
                inst = (TextView)LayoutInflater.from(context).inflate(R.layout.item_flow_text, parent,false);
            }
            return inst;
        }

        public void recycle(TextView v){
            // The view is detached from any parent first, because addView throws for a child that
            // still has a parent.
            if(v.getParent()instanceof ViewGroup){
                ((ViewGroup)v.getParent()).removeView(v);
            }
            pool.release(v);
        }
    }




}
