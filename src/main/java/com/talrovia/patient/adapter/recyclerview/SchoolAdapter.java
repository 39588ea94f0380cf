/*
 * Lists course entries (IndexModel.SchoolBean) as cards with a cover image loaded through Glide, a
 * title, a class name and a price. setSchoolBeanList replaces the adapter's own list and redraws
 * everything. onBindViewHolder fills each card and attaches a click handler that hands the bound
 * bean to the OnItemClickListener, if one is set. Courses with charge type "1" show a price of "0"
 * and also reveal a separate layout holding struck-through text.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talrovia.patient.MVP.model.IndexModel;
import com.talrovia.patient.R;
import com.talrovia.patient.view.imageview.MyImageView;

import java.util.ArrayList;
import java.util.List;

public class SchoolAdapter extends RecyclerView.Adapter<SchoolAdapter.ViewHolder> {

    /**
     * Created once and owned by the adapter; callers' lists are copied into it, so later changes
     * to their lists do not affect what is shown.
     */
    private List<IndexModel.SchoolBean> schoolBeanList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(IndexModel.SchoolBean schoolBean);
    }
    private Context context;
    public SchoolAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clearing before adding makes each call a full replacement rather than an append; a null
     * argument would throw from addAll.
     */
    public void setSchoolBeanList(List<IndexModel.SchoolBean> schoolBeans) {
        schoolBeanList.clear();
        schoolBeanList.addAll(schoolBeans);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zjkt_school, parent, false));
    }

    @Override
    public void onBindViewHolder(SchoolAdapter.ViewHolder holder, int position) {
        final IndexModel.SchoolBean schoolBean = schoolBeanList.get(position);
        // The same drawable is used as placeholder and error image, so the card shows it while the
        // cover loads and when loading fails.
        Glide.with(context).load(schoolBean.course_cover)
                .placeholder(R.drawable.place_holder_image)
                .error(R.drawable.place_holder_image)
                .into(holder.iv_thumb);

        //划线显示原价
        holder.no_money_text.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Both paint settings are applied on every bind, so each holder, new or recycled, draws
        // that text struck through.
        holder.no_money_text.getPaint().setAntiAlias(true);
        // For charge type "1" the price reads "0" and the struck-through layout appears; any other
        // value, including null, hides that layout and shows course_money instead.
        if (schoolBean.course_charge_type!=null&&"1".equals(schoolBean.course_charge_type)){
            holder.no_money_layout.setVisibility(View.VISIBLE);
            holder.tv_money.setText("0");
        }else {
            holder.no_money_layout.setVisibility(View.GONE);
            holder.tv_money.setText(schoolBean.course_money);
        }
        holder.tv_title.setText(schoolBean.course_name);
        holder.tv_tags.setText(schoolBean.class_name);
        // A new listener is attached on each bind; the final local lets it capture this row's
        // bean. Because onItemClickListener is read at click time, a listener set after binding
        // still receives clicks.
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
        // The list field is assigned once at construction and then only cleared or filled, so in
        // practice this returns its size.
        return schoolBeanList == null ? 0 : schoolBeanList.size();
    }

    /**
     * Each row's child views are looked up once when the row is inflated, so onBindViewHolder can
     * reuse them without searching the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private MyImageView iv_thumb;
        private TextView tv_title;
        private TextView tv_subtitle;
        private TextView tv_money;
        private TextView tv_tags;
        private TextView no_money_text;
        private RelativeLayout no_money_layout;
        public ViewHolder(View itemView) {
            super(itemView);
            iv_thumb = itemView.findViewById(R.id.iv_thumb);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_subtitle = itemView.findViewById(R.id.tv_subtitle);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_tags = itemView.findViewById(R.id.tv_tags);
            no_money_text = itemView.findViewById(R.id.no_money_text);
            no_money_layout = itemView.findViewById(R.id.no_money_layout);
        }
    }
}
