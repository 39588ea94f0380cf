/*
 * Holds its own list of HomeSearchSchoolResult, replaced through setList and emptied through
 * clear, and binds a cover, title and subtitle per row. Glide loads the cover, with one
 * placeholder for both loading and failure. A tap gives the bound model to the listener; with none
 * set, taps do nothing.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talrovia.patient.R;
import com.talrovia.patient.model.HomeSearchSchoolResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页搜索结果: the sleep-class videos found, with cover, title and sub title. It keeps its own copy
 * of the list.
 */
public class HomeSearchSchoolAdapter extends RecyclerView.Adapter<HomeSearchSchoolAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Never null: setList and clear change its contents but never replace it.
     */
    private List<HomeSearchSchoolResult> mList = new ArrayList<>();
    private onItemClickListener mListener;

    public HomeSearchSchoolAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_search_result_course, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeSearchSchoolResult model = mList.get(position);
        // Loading and failure both end on the placeholder, so a null or broken cover, and a
        // recycled row, show it rather than an older cover.
        Glide.with(mContext).load(model.cover)
                .placeholder(R.drawable.place_holder_image)
                .error(R.drawable.place_holder_image)
                .into(holder.image);
        holder.tv_title.setText(model.title);
        holder.tv_subtitle.setText(model.subtitle);
        // The second subtitle is always set empty, so the layout keeps that view but this adapter
        // never puts text in it.
        holder.tv_subtitle_2.setText("");
        // Captures this bind's model; the holder's next bind replaces the listener.
        holder.itemView.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onItemClick(model);
            }
        });
    }

    /**
     * Copies the items in, so the caller's list can change without touching the rows shown; null
     * clears the results. Every row is redrawn.
     */
    public void setList(List<HomeSearchSchoolResult> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the results and redraws, the same as setList with null.
     */
    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Called with the tapped row's model.
     */
    public interface onItemClickListener {
        void onItemClick(HomeSearchSchoolResult model);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView tv_title;
        TextView tv_subtitle;
        TextView tv_subtitle_2;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_subtitle = itemView.findViewById(R.id.tv_subtitle);
            tv_subtitle_2 = itemView.findViewById(R.id.tv_subtitle_2);
        }
    }
}
