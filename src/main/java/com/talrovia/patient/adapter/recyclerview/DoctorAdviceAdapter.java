/*
 * Shows doctor advice entries in a RecyclerView, one row per DoctorAdviceIndexModel, displaying
 * only the first DoctorAdviceListModel of each, styled by its display, status and icontype, with a
 * nested vertical list of its content. Clicks reach one OnItemClickListener by three paths. The
 * row view calls onClick, which reads the position stored in the row's tag. A click in the nested
 * content list reports the whole row. The "more" text on unfinished train and music entries calls
 * onMoreClick. setModels swaps the list and redraws every row.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrovia.patient.R;
import com.talrovia.patient.model.DoctorAdviceIndexModel;
import com.talrovia.patient.model.DoctorAdviceListModel;

import java.util.List;

public class DoctorAdviceAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Read on every bind and by getItemCount, and replaced by setModels; it must not be null.
     */
    private List<DoctorAdviceIndexModel> models;//数据集合
    private Context context;

    public DoctorAdviceAdapter(List<DoctorAdviceIndexModel> models, Context context) {
        this.models = models;
        this.context = context;
    }

    /**
     * May stay null; each callback site checks it first, so clicks do nothing until a listener is
     * set.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doctor_advice_contents, parent, false);
        //将创建的View注册点击事件
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // onClick reads this tag back; it holds the position at bind time and is only refreshed by
        // a rebind.
        viewHolder.view.setTag(position);//将position保存在itemView的Tag中，以便点击时进行获取

        DoctorAdviceIndexModel doctorAdviceIndexModel = models.get(position);
        // Only the first list entry is shown; an empty datalist throws IndexOutOfBoundsException
        // here.
        DoctorAdviceListModel doctorAdviceListModel = doctorAdviceIndexModel.datalist.get(0);

        // hideIconAndDot hides only the main title; the rest of the row is still bound.
        if (doctorAdviceIndexModel.hideIconAndDot){
            viewHolder.doctorAdviceMainTitle.setVisibility(View.GONE);
        }else {
            viewHolder.doctorAdviceMainTitle.setVisibility(View.VISIBLE);
            viewHolder.doctorAdviceMainTitle.setText(doctorAdviceIndexModel.title);
        }

        // Only display "N" hides the card and the more text; any other value, null included, shows
        // them.
        if ("N".equals(doctorAdviceListModel.display)) {//不显示
            viewHolder.doctorAdviceConstraint.setVisibility(View.GONE);
            viewHolder.tv_more.setVisibility(View.GONE);
        } else {
            viewHolder.doctorAdviceConstraint.setVisibility(View.VISIBLE);
            viewHolder.tv_more.setVisibility(View.VISIBLE);

        }

        viewHolder.doctorAdviceTitle.setText(doctorAdviceListModel.title);
        // This replaces the tv_more visibility chosen above: the more text shows whenever
        // linkconnect is non-empty, even when display is "N", and the status branches below can
        // change it again.
        if (!TextUtils.isEmpty(doctorAdviceListModel.linkconnect)) {
            viewHolder.tv_more.setVisibility(View.VISIBLE);
            viewHolder.tv_more.setText(doctorAdviceListModel.linkconnect);
        }else {
            viewHolder.tv_more.setVisibility(View.GONE);
        }

        /**
         * status：状态
         *        N（未完成）
         *        Y（已完成）
         *icontype：状态图标
         *        evaluate:评估
         *        train：训练
         *        diary：日志
         *        medicine：服药
         *        resolve：解决
         *        music：放松训练
         */

        if (doctorAdviceListModel.status.equals("N")) {//未完成
            // Status "N" means unfinished: full opacity and a pending label for each icon type. A
            // null status throws on the equals call above.
            viewHolder.doctorAdviceConstraint.setAlpha(1.0f);
            // Switching on a null icontype throws NullPointerException. An icontype that matches
            // no case keeps the background and label of whatever entry this recycled holder showed
            // before.
            switch (doctorAdviceListModel.icontype) {
                case "train":
                    viewHolder.doctorAdviceConstraint.setBackgroundResource(R.drawable.advice_bg_course_normal);
                    viewHolder.tv_advice_state.setText("待学习");
                    viewHolder.tv_more.setVisibility(View.VISIBLE);
                    // Train and music force the more text visible with fixed wording, overwriting
                    // any linkconnect text set above.
                    viewHolder.tv_more.setText("更多CBT-I训练课程");
                    viewHolder.tv_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener != null) {
                                // The position is read at click time, so it follows moves since
                                // binding; it is RecyclerView.NO_POSITION (-1) if the holder is no
                                // longer in the adapter.
                                onItemClickListener.onMoreClick(v, holder.getAdapterPosition());
                            }
                        }
                    });
                    break;
                case "music":
                    viewHolder.doctorAdviceConstraint.setBackgroundResource(R.drawable.advice_bg_music_normal);
                    viewHolder.tv_advice_state.setText("待学习");
                    viewHolder.tv_more.setVisibility(View.VISIBLE);
                    viewHolder.tv_more.setText("更多放松音乐训练");
                    viewHolder.tv_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onMoreClick(v, holder.getAdapterPosition());
                            }
                        }
                    });
                    break;
                case "resolve":
                    //无背景和状态文字
                    viewHolder.doctorAdviceConstraint.setBackgroundResource(0);
                    viewHolder.tv_advice_state.setText("");
                    break;
                case "evaluate":
                    viewHolder.doctorAdviceConstraint.setBackgroundResource(R.drawable.advice_bg_evalate_normal);
                    viewHolder.tv_advice_state.setText("待评估");
                    viewHolder.tv_more.setVisibility(View.GONE);
                    break;
                case "diary":
                    viewHolder.doctorAdviceConstraint.setBackgroundResource(R.drawable.advice_bg_evalate_normal);
                    viewHolder.tv_advice_state.setText("待记录");
                    viewHolder.tv_more.setVisibility(View.GONE);
                    break;
                case "medicine":
                    viewHolder.doctorAdviceConstraint.setBackgroundResource(R.drawable.advice_bg_medicine_normal);
                    viewHolder.tv_advice_state.setText("待记录");
                    viewHolder.tv_more.setVisibility(View.GONE);
                    break;
            }
        } else {//完成
            // Any status other than "N" counts as finished: the card is dimmed to 75% opacity and
            // the more text is hidden even if linkconnect is set.
            viewHolder.doctorAdviceConstraint.setAlpha(0.75f);
            viewHolder.tv_more.setVisibility(View.GONE);
            switch (doctorAdviceListModel.icontype) {
                case "train":
                    viewHolder.doctorAdviceConstraint.setBackgroundResource(R.drawable.advice_bg_course_disable);
                    viewHolder.tv_advice_state.setText("已学习");
                    break;
                case "music":
                    viewHolder.doctorAdviceConstraint.setBackgroundResource(R.drawable.advice_bg_music_disable);
                    viewHolder.tv_advice_state.setText("已学习");
                    break;
                case "resolve":
                    //无背景和状态文字
                    viewHolder.doctorAdviceConstraint.setBackgroundResource(0);
                    viewHolder.tv_advice_state.setText("");
                    break;
                case "evaluate":
                    viewHolder.doctorAdviceConstraint.setBackgroundResource(R.drawable.advice_bg_evalate_disable);
                    viewHolder.tv_advice_state.setText("已评估");
                    break;
                case "diary":
                    viewHolder.doctorAdviceConstraint.setBackgroundResource(R.drawable.advice_bg_evalate_disable);
                    viewHolder.tv_advice_state.setText("已记录");
                    break;
                case "medicine":
                    viewHolder.doctorAdviceConstraint.setBackgroundResource(R.drawable.advice_bg_medicine_disable);
                    viewHolder.tv_advice_state.setText("已记录");

                    break;
            }
        }

        // A new content adapter and layout manager are built on every bind, so a recycled row
        // never shows the content of a previous entry.
        DoctorAdviceContentAdapter doctorAdviceContentAdapter = new DoctorAdviceContentAdapter(doctorAdviceListModel.content);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        viewHolder.doctorAdviceRcy.setLayoutManager(linearLayoutManager);
        viewHolder.doctorAdviceRcy.setAdapter(doctorAdviceContentAdapter);
        //内容列表的点击按整个条目的点击处理
        doctorAdviceContentAdapter.setOnItemClickListener(new DoctorAdviceContentAdapter.OnItemClickListener() {
            // The clicked content position is ignored; the row's itemView and its current adapter
            // position are reported instead.
            @Override
            public void onItemClick(View view, int position) {

                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(viewHolder.view, viewHolder.getAdapterPosition());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts index models, not list entries, because each row shows only the first entry of
        // its model.
        return models.size();
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // The cast relies on the Integer tag set in onBindViewHolder; a view clicked before
            // its first bind would have no tag.
            int position = (int) v.getTag();
            onItemClickListener.onItemClick(v, position);
        }
    }

    /**
     * onItemClick comes from row clicks and nested content clicks, while onMoreClick comes only
     * from the more text of unfinished train or music entries.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onMoreClick(View view, int position);
    }

    public interface OnNeedKnowClickListener {
        void onNeedKnowClick(int position);
    }

    /**
     * ButterKnife.bind fills the annotated fields from the row view through the generated binding
     * class, and view keeps that row for the click tag and callbacks.
     */
    static
    class ViewHolder extends RecyclerView.ViewHolder {
        private View view;


        ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.doctor_advice_main_title)
        TextView doctorAdviceMainTitle;

        @BindView(R.id.doctor_advice_title)
        TextView doctorAdviceTitle;//标题

        @BindView(R.id.doctor_advice_rcy)
        RecyclerView doctorAdviceRcy;

        @BindView(R.id.doctor_advice_constraint)
        ConstraintLayout doctorAdviceConstraint;

        @BindView(R.id.tv_advice_state)
        TextView tv_advice_state;

        @BindView(R.id.tv_more)
        TextView tv_more;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, which refreshes the position tags and
     * rebuilds the nested content adapters.
     */
    public void setModels(List<DoctorAdviceIndexModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }
}
