/*
 * Shows a list of ChoiceDiarytypeModel entries as rows, each with a title, a separator line and a
 * marker layout. The adapter itself is the click listener for every row. onBindViewHolder stores
 * the row's position in the row view's tag, and onClick reads that tag back and forwards it to the
 * registered OnItemClickListener. A row whose isuse is "1" gets a different title color and shows
 * the marker.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrovia.patient.MVP.model.ChoiceDiarytypeModel;
import com.talrovia.patient.R;

import java.util.List;

public class RecordMyModeAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    /**
     * Held by reference from the constructor, so changes the caller makes to this list show only
     * after the adapter is notified.
     */
    private List<ChoiceDiarytypeModel> models;
    public RecordMyModeAdapter(List<ChoiceDiarytypeModel> models) {
        this.models = models;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_record_my_mode, viewGroup, false);
        // One listener instance serves every row; the clicked position comes from the view tag,
        // not from the listener.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Rebinding a recycled holder overwrites this tag, so onClick reads the position of the
        // row currently shown; the int is boxed here and unboxed in onClick.
        holder.view.setTag(i);
        ChoiceDiarytypeModel model = models.get(i);
        // The first row uses INVISIBLE rather than GONE, so its separator still takes up its space
        // without being drawn.
        if (i == 0){
            holder.itemRecordMyModeLine.setVisibility(View.INVISIBLE);
        } else {
            holder.itemRecordMyModeLine.setVisibility(View.VISIBLE);
        }
        holder.itemRecordMyModeTitle.setText(model.title);
        // Both branches set the color and the marker visibility, so a recycled holder carries
        // nothing over from its previous row; isuse must be non-null here.
        if (model.isuse.equals("1")) {
            holder.itemRecordMyModeTitle.setTextColor(Color.parseColor("#603FF2"));
            holder.itemRecordMyModeOkShow.setVisibility(View.VISIBLE);
        } else {
            holder.itemRecordMyModeTitle.setTextColor(Color.parseColor("#251848"));
            holder.itemRecordMyModeOkShow.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // The tag read here was stored in onBindViewHolder as the row's adapter position.
            int position = (int) v.getTag();
            onItemClickListener.OnItemClick(position);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        @BindView(R.id.item_record_my_mode_line)
        View itemRecordMyModeLine;
        @BindView(R.id.item_record_my_mode_title)
        TextView itemRecordMyModeTitle;
        @BindView(R.id.item_record_my_mode_ok_show)
        LinearLayout itemRecordMyModeOkShow;
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
