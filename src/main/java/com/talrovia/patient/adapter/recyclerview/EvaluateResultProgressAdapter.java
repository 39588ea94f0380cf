/*
 * Lays out evaluation results as a row of tiles, each a quarter of the screen wide, with a
 * circular progress bar for score against max score, a title, a severity label and a selection
 * marker. One adapter instance is the click listener for every tile. On a tap, the index comes
 * back from the tag set during binding, the registered listener is told, and the tapped item
 * becomes the only selected one before the whole list redraws. The context must be an Activity,
 * because the width is read through a cast.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.app.Activity;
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

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;
import com.talrovia.patient.model.EvaluateResultType;
import com.talrovia.patient.view.progressBar.CircleProgressBar;

import java.util.List;

/**
 * 评估结果 List
 */
public class EvaluateResultProgressAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private List<EvaluateResultType> evaluateResultTypes;

    private EvaluateResultProgressAdapter.OnItemClickListener onItemClickListener;

    public EvaluateResultProgressAdapter(Context context, List<EvaluateResultType> evaluateResultTypes) {
        this.context = context;
        this.evaluateResultTypes = evaluateResultTypes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluate_progress_list, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        // The adapter itself handles clicks, so no per-holder listener is created; onClick tells
        // rows apart only by the tag written in onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // Set again on every bind, because a recycled view may have shown another row.
        viewHolder.itemView.setTag(position);
        EvaluateResultType resultType = evaluateResultTypes.get(position);
        String maxscore = resultType.getMaxscore();
        // Both score strings are parsed as floats; a null or non-numeric value makes
        // Float.parseFloat throw.
        viewHolder.circleProgressBar.setMax(Float.parseFloat(maxscore));
        String score = resultType.getScore();
        viewHolder.circleProgressBar.setCurrent(Float.parseFloat(score));
        String color = resultType.getColor();
        viewHolder.circleProgressBar.setColor(null, color, color, color);
        // The start flag lives on the model, so the animation runs only on the first bind of each
        // item. Later binds, including the redraw after a selection, draw the progress without
        // animating.
        if (!resultType.isStart()) {
            viewHolder.circleProgressBar.startProgress();
            evaluateResultTypes.get(position).setStart(true);
        } else {
            viewHolder.circleProgressBar.drawProgress();
        }

        String severity = resultType.getSeverity();
        // Empty severity or title clears the TextView's text.
        if (!TextUtils.isEmpty(severity)) {
            viewHolder.tv_evaluate_result.setText(severity);
        } else {
            viewHolder.tv_evaluate_result.setText("");
        }

        String title = resultType.getTitle();
        if (!TextUtils.isEmpty(title)) {
            viewHolder.tv_evaluate_name.setText(title);
        } else {
            viewHolder.tv_evaluate_name.setText("");
        }

        viewHolder.iv_selected.setVisibility(resultType.isSelected() ? View.VISIBLE : View.INVISIBLE);

        ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
        // Each tile takes a quarter of the display width; for example, 1080 pixels gives 270. The
        // cast fails if the context is not an Activity.
        layoutParams.width = CommentUtil.getDisplayWidth((Activity) context) / 4;
        viewHolder.itemView.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        return evaluateResultTypes == null ? 0 : evaluateResultTypes.size();
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        // With no listener registered, a tap neither reports anything nor changes the selection.
        if (onItemClickListener != null) {
            EvaluateResultType results = evaluateResultTypes.get(position);
            onItemClickListener.onItemClick(view, position, results.getEvaid(), results.getTitle());

            onItemSelected(position);
        }
    }

    /**
     * Clears every item's selected flag, sets it on the tapped one, and rebinds all rows so that
     * only that tile shows iv_selected.
     */
    private void onItemSelected(int position) {
        for (int i = 0; i < evaluateResultTypes.size(); i++){
            evaluateResultTypes.get(i).setSelected(false);
        }

        evaluateResultTypes.get(position).setSelected(true);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(EvaluateResultProgressAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public View itemView;

        @BindView(R.id.circleProgressBar)
        CircleProgressBar circleProgressBar;
        @BindView(R.id.tv_evaluate_name)
        TextView tv_evaluate_name;
        @BindView(R.id.tv_evaluate_result)
        TextView tv_evaluate_result;
        @BindView(R.id.iv_selected)
        ImageView iv_selected;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String evaid, String title);
    }
}
