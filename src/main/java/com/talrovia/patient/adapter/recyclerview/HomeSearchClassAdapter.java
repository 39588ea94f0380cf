/*
 * Shows course search results, each with a Glide-loaded cover, a title, a subtitle and a second
 * subtitle built from mTitle, and passes the tapped result to a listener. setList replaces the
 * contents and clear empties them, and both redraw every row. The holder's fields are filled by
 * ButterKnife through the matching ViewHolder_ViewBinding class.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talrovia.patient.R;
import com.talrovia.patient.model.HomeSearchClassResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索课程
 */
public class HomeSearchClassAdapter extends RecyclerView.Adapter<HomeSearchClassAdapter.ViewHolder> {

    private Context mContext;
    private List<HomeSearchClassResult> mList = new ArrayList<>();
    private onItemClickListener mListener;
    /**
     * Label appended after "的" in each row's second subtitle, until setTitle replaces it.
     */
    private String mTitle = "相关课堂";

    public HomeSearchClassAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_search_result_course, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeSearchClassResult model = mList.get(position);
        // The same drawable is shown while the cover loads and when loading fails.
        Glide.with(mContext).load(model.cover)
                .placeholder(R.drawable.place_holder_image)
                .error(R.drawable.place_holder_image)
                .into(holder.image);
        holder.tv_title.setText(model.title);
        holder.tv_subtitle.setText(model.subtitle);
        // setTitle does not notify the adapter, so a new title shows only in rows bound
        // afterwards.
        holder.tv_subtitle_2.setText("的" + mTitle);
        // The handler captures the model rather than the position, so the listener receives the
        // data object itself.
        holder.itemView.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onItemClick(model);
            }
        });
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * Copies elements into the adapter's own list; a null argument makes addAll throw.
     */
    public void setList(List<HomeSearchClassResult> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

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

    public interface onItemClickListener {
        void onItemClick(HomeSearchClassResult model);
    }

    /**
     * The fields are package-private so the ButterKnife binding class can assign them;
     * ButterKnife.bind fills them in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_subtitle)
        TextView tv_subtitle;
        @BindView(R.id.tv_subtitle_2)
        TextView tv_subtitle_2;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
