/*
 * Lists the options of one CbtiQuestionData.Question, with each row showing the option key and
 * text. At most one row is marked wrong and one marked right with a status icon. Rows are read
 * directly from question.question_option, so setList changes that list in place. Row taps are
 * reported by adapter position through OnItemClickListener. showError and showRight set the marked
 * positions and trigger a redraw.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrovia.patient.MVP.model.CbtiQuestionData;
import com.talrovia.patient.R;
import com.talrovia.patient.view.CircleTextView;

import java.util.List;

public class QuestionOptionAdapter extends RecyclerView.Adapter<QuestionOptionAdapter.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ctv_key)
        CircleTextView ctv_key;
        @BindView(R.id.iv_status)
        ImageView iv_status;
        @BindView(R.id.tv_content)
        TextView tv_content;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private CbtiQuestionData.Question question;

    public OnItemClickListener onItemClickListener;

    /**
     * 标记为错误和正确的选项位置
     */
    private int errorPosition = -1;
    /**
     * -1 means no row is marked.
     */
    private int rightPosition = -1;

    public QuestionOptionAdapter(CbtiQuestionData.Question question) {
        this.question = question;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder
                (LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_option, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        CbtiQuestionData.Question.Option option = getItem(position);
        holder.ctv_key.setText(option.option_key);
        holder.tv_content.setText(option.option_name);

        // If both marks point at the same index, the error icon wins because it is tested first.
        // Unmarked rows hide the icon so that recycled holders lose an old mark.
        if (position == errorPosition) {
            holder.iv_status.setVisibility(View.VISIBLE);
            holder.iv_status.setImageResource(R.drawable.ic_question_error);
        } else if (position == rightPosition) {
            holder.iv_status.setVisibility(View.VISIBLE);
            holder.iv_status.setImageResource(R.drawable.ic_question_right);
        } else {
            holder.iv_status.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition gives the row's position at click time, not the one
                    // captured during bind.
                    onItemClickListener.onClick(holder.getAdapterPosition());
                }
            }
        });
    }

    public void showError(int position) {
        errorPosition = position;
        // Only the newly marked row is refreshed here, whereas showRight refreshes every row.
        notifyItemChanged(position);
    }

    public void showRight(int position) {
        rightPosition = position;
        notifyDataSetChanged();
    }

    public CbtiQuestionData.Question.Option getItem(int index) {
        return question.question_option.get(index);
    }

    public void setList(List<CbtiQuestionData.Question.Option> list) {
        // Null or empty input is ignored, and the current options stay.
        if (list == null || list.size() == 0) {
            return;
        }
        // Clears and refills the question's own option list, so the question object passed to the
        // constructor changes too.
        question.question_option.clear();
        question.question_option.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return question.question_option.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onClick(int position);
    }

}
