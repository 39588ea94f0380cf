/*
 * Holds its own list of HomeSearchMusicResult, filled only through setList and emptied through
 * clear, and shows a title and subtitle per row. A tap hands the row's model, not its position, to
 * the listener, so the caller needs no index lookup.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.patient.R;
import com.talrovia.patient.model.HomeSearchMusicResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页搜索结果: the music found, one title and sub title per row. It keeps its own copy of the list.
 */
public class HomeSearchMusicAdapter extends RecyclerView.Adapter<HomeSearchMusicAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Starts empty and is never null, so getItemCount needs no null check.
     */
    private List<HomeSearchMusicResult> mList = new ArrayList<>();
    private onItemClickListener mListener;

    public HomeSearchMusicAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_search_result_music, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeSearchMusicResult model = mList.get(position);
        holder.tv_title.setText(model.title);
        holder.tv_subtitle.setText(model.subtitle);
        // The lambda captures the model bound here; a recycled holder gets a new listener with its
        // new model on its next bind.
        holder.itemView.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onItemClick(model);
            }
        });
    }

    /**
     * Copies the given items in, so later changes to the caller's list are not seen until setList
     * is called again. A null list leaves the results empty. The whole list is redrawn, with no
     * per-item animations.
     */
    public void setList(List<HomeSearchMusicResult> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Has the same effect as setList with null.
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
     * Receives the model of the tapped row; with no listener set, taps are ignored.
     */
    public interface onItemClickListener {
        void onItemClick(HomeSearchMusicResult model);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_subtitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_subtitle = itemView.findViewById(R.id.tv_subtitle);
        }
    }
}
