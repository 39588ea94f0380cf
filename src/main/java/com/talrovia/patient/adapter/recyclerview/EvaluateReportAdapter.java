/*
 * Shows a list of evaluation report entries, one row per EvaluateReportInfoDetail in the list
 * passed to the constructor. Each row gets its title and its comment text, and the custom progress
 * view is handed the whole item. A left-side circle image is picked in rotation from three local
 * drawables and loaded with Glide. The list is kept by reference, not copied, so the caller's list
 * is what gets shown.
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
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.model.EvaluateReportInfoDetail;
import com.talrovia.patient.R;
import com.talrovia.patient.view.EvaluateReportProgressView;

import java.util.List;

/**
 * 报告单适配器
 */
public class EvaluateReportAdapter extends RecyclerView.Adapter {
    private List<EvaluateReportInfoDetail> dataList;
    private Context context;
    /**
     * Three circle drawables, cycled by row position in onBindViewHolder.
     */
    private int localImgs[] = {R.drawable.eva_report_circle1,R.drawable.eva_report_circle2,R.drawable.eva_report_circle3};

    public EvaluateReportAdapter(Context context, List<EvaluateReportInfoDetail> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_eva_item_left)
        ImageView imgEvaItemLeft;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.eva_report_progress_view)
        EvaluateReportProgressView evaReportProgressView;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluate_report, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        EvaluateReportInfoDetail model = dataList.get(position);
        // A null or empty title or comment is replaced with an empty string, so the views never
        // receive null.
        String title = TextUtils.isEmpty(model.title) ? "" : model.title;
        viewHolder.tvTitle.setText(title);
        String comment = TextUtils.isEmpty(model.comments) ? "" : model.comments;
        viewHolder.evaReportProgressView.setCommentMsg(comment);

//        setLevelData 设置的等级,百分比,颜色
        viewHolder.evaReportProgressView.setLevelData(model);
        // Wraps the row index into the drawable array: with three images, row 4 gives 4 % 3 = 1
        // and so the second circle, while rows 0, 3 and 6 share the first.
        position = position % localImgs.length;
        Glide.with(context).load(localImgs[position]).into(viewHolder.imgEvaItemLeft);
    }

    @Override
    public int getItemCount() {
        // CommentUtil.isEmpty guards a null list, which gives zero rows.
        return CommentUtil.isEmpty(dataList) ? 0 : dataList.size();
    }
}
