/*
 * Builds each timetable cell in code as a plain centred TextView, with no layout file, and styles
 * it on bind from one DoctorDateModelTwo. A model with its own text becomes a label; otherwise
 * isCurrent picks between the marked session and a blank cell. The list is the caller's own and is
 * read on every bind, so the caller must notify the adapter after changing it.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.model.DoctorDateModelTwo;

import java.util.List;

/**
 * The doctor's weekly timetable grid: label cells show their text, a session the doctor works is
 * marked.
 */
public class DoctorDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<DoctorDateModelTwo> models;

    public DoctorDateAdapter(Context context, List<DoctorDateModelTwo> models) {
        this.context = context;
        this.models = models;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView cell = new TextView(context);
        // The row height comes from CommentUtil.dip2px with 32, and the width fills the column the
        // layout manager gives.
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommentUtil.dip2px(context, 32)));
        cell.setGravity(Gravity.CENTER);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. The cell itself
        // is the item view, which onBindViewHolder casts back to TextView.
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DoctorDateModelTwo model = models.get(position);
        TextView cell = (TextView) holder.itemView;
        // Text takes priority over isCurrent, so a model with non-null text is always drawn as a
        // label, whatever isCurrent says. Every branch sets the background, because a recycled
        // cell may still carry the marked fill from another position.
        if (model.getText() != null) {
            cell.setText(model.getText());
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, model.getTextSize());
            cell.setTextColor(model.getTextColor());
            cell.setBackgroundColor(Color.TRANSPARENT);
        } else if (model.isCurrent()) {
            cell.setText("出诊");
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            cell.setTextColor(Color.WHITE);
            cell.setBackgroundColor(Color.parseColor("#8989FE"));
        } else {
            // Size and colour are left over from the last bind, which doesn't show because the
            // text is empty.
            cell.setText("");
            cell.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }
}
