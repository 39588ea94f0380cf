/*
 * Lists the answer options of an evaluation question, lettering them from A and coloring the
 * selected ones. The caller's list is kept by reference, so selection changes made in it appear
 * once the caller notifies the adapter. The adapter is the click listener of every row: each bind
 * stores the row's position in its view tag, onClick reads it back, and taps within one second of
 * the last accepted tap are dropped.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrovia.patient.R;
import com.talrovia.patient.model.EvaluateAnswer;

import java.util.List;

public class EvaluateAnswerAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * The caller's list, held by reference and not copied; getItemCount calls size on it directly,
     * so it has to be non-null.
     */
    private List<EvaluateAnswer> datas;
    private Context context;
    private onItemClickListener onItemClickListener;//recyclerview条目单击事件
    /**
     * Static, so the one-second tap window is shared by every instance of this adapter rather than
     * kept per list.
     */
    private static long lastTimeMillis;

    /**
     * 设置监听
     */
    public void setOnItemClickListener(onItemClickListener listener) {
        onItemClickListener = listener;
    }

    //RecyclerView条目单击事件接口
    public interface onItemClickListener {
        void onItemClick(View v, int position);

    }

    //RecyclerView条目的Viewholder
    static class ViewHolder extends RecyclerView.ViewHolder {
        public View view;
        @BindView(R.id.item_evaluate_text1)
        TextView itemEvaluateText1;
        @BindView(R.id.item_evaluate_text2)
        TextView itemEvaluateText2;

        ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * @param datas        item数据
     */
    public EvaluateAnswerAdapter(List<EvaluateAnswer> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    /**
     * 创建Viewholder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_evaluate_answer, parent, false);
        // One listener serves all rows; the position it needs comes from the tag set in
        // onBindViewHolder.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    /**
     * The tag is set again on every bind, so a recycled row reports its current position to
     * onClick.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((ViewHolder) holder).view.setTag(position);
        // The option letter is computed from the position: position 0 gives "A" and position 2
        // gives "C".
        EvaluateAnswer answer = datas.get(position);
        // option letter: A, B, C, ...
        ((ViewHolder) holder).itemEvaluateText1.setText("" + (char) (65 + position));
        ((ViewHolder) holder).itemEvaluateText2.setText(answer.getContent());

        // isSelect is read from the item, and both branches set the background and both text
        // colors, so a recycled row never keeps the other state.
        if (answer.isSelect) {
            ((ViewHolder) holder).itemEvaluateText1.setBackgroundResource(R.drawable.round_evaluate_answer1);
            ((ViewHolder) holder).itemEvaluateText1.setTextColor(Color.parseColor("#546CFF"));
            ((ViewHolder) holder).itemEvaluateText2.setTextColor(Color.parseColor("#546CFF"));
        } else {
            ((ViewHolder) holder).itemEvaluateText1.setBackgroundResource(R.drawable.round_evaluate_answer2);
            ((ViewHolder) holder).itemEvaluateText1.setTextColor(Color.parseColor("#333333"));
            ((ViewHolder) holder).itemEvaluateText2.setTextColor(Color.parseColor("#333333"));
        }
    }


    @Override
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        // A tap is accepted only when more than 1000 ms have passed since the last accepted tap;
        // taps at t, t+600 and t+1200 ms accept the first and third and drop the second.
        if (currentTimeMillis - lastTimeMillis > 1000) {
            // Only accepted taps move the timestamp, so dropped taps never push back the time the
            // next tap is accepted.
            lastTimeMillis = currentTimeMillis;
            if (onItemClickListener != null) {
                int position = (int) v.getTag();
                //回传点击事件
                onItemClickListener.onItemClick(v, position);
            }
        } else {
            // Dropped taps are only logged, with the gap in milliseconds since the last accepted
            // tap.
            Log.d("forceLateClick", "onClick: " + (currentTimeMillis - lastTimeMillis));
        }
    }

    //获取条目个数
    @Override
    public int getItemCount() {
        return datas.size();
    }

}
