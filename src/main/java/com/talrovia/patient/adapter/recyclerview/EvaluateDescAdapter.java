/*
 * Shows the parts of an evaluation result as a vertical list, one row per EvaluateContentItem. A
 * row uses its first layout, with title, content and score, when the item has content, and its
 * second layout, with title and score only, when it has none. Position decides the separators: the
 * last row hides its divider and foot line, and the first row hides its head line. The list is
 * held by reference, and a null list counts as empty.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrovia.patient.R;
import com.talrovia.patient.model.EvaluateContentItem;

import java.util.List;

public class EvaluateDescAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list, held by reference; null is allowed and shows no rows.
     */
    private List<EvaluateContentItem> detail;

    public EvaluateDescAdapter(List<EvaluateContentItem> detail) {
        this.detail = detail;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        @BindView(R.id.ll_page1)
        LinearLayout ll_page1;
        @BindView(R.id.tv_title1)
        TextView tv_title1;
        @BindView(R.id.tv_content1)
        TextView tv_content1;
        @BindView(R.id.tv_score1)
        TextView tv_score1;
        @BindView(R.id.ll_page2)
        LinearLayout ll_page2;
        @BindView(R.id.tv_title2)
        TextView tv_title2;
        @BindView(R.id.tv_score2)
        TextView tv_score2;
        @BindView(R.id.tv_line)
        TextView tv_line;
        @BindView(R.id.line_head)
        LinearLayout lineHead;
        @BindView(R.id.line_foot)
        LinearLayout lineFoot;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this,itemView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_evaluate_desc1, parent, false);
        return new  MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        EvaluateContentItem evaluateContentItem = detail.get(position);
        String content = evaluateContentItem.getContent();
        // The last row's divider is made invisible but keeps its space, and every other row shows
        // it again in case the row was last bound at the end of the list.
        if (position == detail.size() - 1) {
            viewHolder.tv_line.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.tv_line.setVisibility(View.VISIBLE);
        }
        // The layout not chosen is set to GONE, so only one of the two takes space in the row.
        if (!TextUtils.isEmpty(content)) {
            //有内容
            viewHolder.ll_page1.setVisibility(View.VISIBLE);
            viewHolder.ll_page2.setVisibility(View.GONE);
            String title = evaluateContentItem.getTitle();
            viewHolder.tv_title1.setText(title);
            viewHolder.tv_content1.setText(content);
            String score = evaluateContentItem.getScore();
            if (!TextUtils.isEmpty(score)) {
                // The score gets the unit suffix, for example "85" becomes "85分". An empty score
                // clears the view's text.
                viewHolder.tv_score1.setText(score + "分");
            } else {
                viewHolder.tv_score1.setText("");
            }
        } else {
            //没有内容
            viewHolder.ll_page2.setVisibility(View.VISIBLE);
            viewHolder.ll_page1.setVisibility(View.GONE);
            String title = evaluateContentItem.getTitle();
            if (!TextUtils.isEmpty(title)) {
                viewHolder.tv_title2.setText(title);
            }
            String score = evaluateContentItem.getScore();
            // The score gets the same suffix as in the first layout, so "90" becomes "90分", and an
            // empty score clears the text.
            if (!TextUtils.isEmpty(score)) {
                viewHolder.tv_score2.setText(score + "分");
            } else {
                viewHolder.tv_score2.setText("");
            }
        }
        // In a one-item list, position 0 is also the last position, so that row hides both its
        // head line and its foot line.
        if (position == 0) {
            viewHolder.lineHead.setVisibility(View.INVISIBLE);
        }
        // The foot line is removed with GONE and takes no space, while the head line above uses
        // INVISIBLE and keeps its space.
        if (position == detail.size() - 1) {
            viewHolder.lineFoot.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so no bind is ever asked to read it.
        if (detail == null) {
            return 0;
        } else {
            return detail.size();
        }
    }
}
