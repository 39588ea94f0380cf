/*
 * Shows a list of RecordModel entries. Each row has a title, an optional picture loaded with
 * Glide, and an answer joined with its unit, or a grey 未记录 (not recorded) placeholder when there
 * is no answer. Row clicks go to the adapter itself. Each bind stores the position in the row
 * view's tag, and onClick reads that tag back to call OnItemClickListener.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talrovia.patient.MVP.model.RecordModel;
import com.talrovia.patient.R;

import java.util.List;

public class RecordChildAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_record_title)
        TextView itemRecordTitle;
        @BindView(R.id.item_record_answer)
        TextView itemRecordAnswer;
        @BindView(R.id.item_record_img)
        ImageView itemRecordImg;

        public View view;

        ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    private List<RecordModel> models;
    private OnItemClickListener onItemClickListener;

    private Context context;

    public RecordChildAdapter(List<RecordModel> models, Context context) {
        this.models = models;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_record_child, parent, false);
        // One listener, this adapter, serves every row, and it relies on the tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The tag is renewed on each bind, so a recycled row reports its current position.
        viewHolder.view.setTag(position);
        RecordModel recordModel = models.get(position);
        // An empty title leaves whatever a recycled holder showed before; an empty picture URL clears the image.
        if (!TextUtils.isEmpty(recordModel.title)) {
            viewHolder.itemRecordTitle.setText(recordModel.title);
        }
        if (!TextUtils.isEmpty(recordModel.picurl)) {
            Glide.with(context).load(recordModel.picurl).into(viewHolder.itemRecordImg);
        } else {
            Glide.with(context).clear(viewHolder.itemRecordImg);
        }
        if (!TextUtils.isEmpty(recordModel.answer)) {
            // A recorded answer is drawn in the accent colour at 18dp, and the placeholder branch
            // below switches to grey at 14dp.
            viewHolder.itemRecordAnswer.setTextColor(Color.parseColor("#776BFF"));
            viewHolder.itemRecordAnswer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            // unit is used without a null check. The value 无 (none) means the answer is shown with
            // no unit.
            String unit = recordModel.unit;
            // 判断单位为无
            if (!unit.equals("无")) {
                // Units split on "|" pair up with answer parts. For example, unit "kg" with answer
                // "60" gives "60kg", and unit "h|m" with answer "7|30" gives "7h30m".
                String[] split = unit.split("\\|");
                if (split.length == 1) {
                    viewHolder.itemRecordAnswer.setText(recordModel.answer + split[0]);
                }
                if (split.length == 2) {
                    String[] ansSplit = recordModel.answer.split("\\|");
                    // An answer without a "|" leaves ansSplit with one element, so ansSplit[1]
                    // throws and the raw answer is shown instead.
                    try {
                        viewHolder.itemRecordAnswer.setText(ansSplit[0] + split[0] + ansSplit[1] + split[1]);
                    } catch (Exception e) {
                        viewHolder.itemRecordAnswer.setText(recordModel.answer);
                        e.getLocalizedMessage();
                    }
                }
            } else {
                viewHolder.itemRecordAnswer.setText(recordModel.answer);
            }
        } else {
            viewHolder.itemRecordAnswer.setTextColor(Color.parseColor("#C6C4CF"));
            viewHolder.itemRecordAnswer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            viewHolder.itemRecordAnswer.setText("未记录");
        }
    }


    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            // The tag holds the Integer set during bind, and unboxing it gives the row position.
            int position = (int) view.getTag();
            onItemClickListener.OnItemClick(position);
        }
    }

    public interface OnItemClickListener {
        public void OnItemClick(int position);
    }
}
