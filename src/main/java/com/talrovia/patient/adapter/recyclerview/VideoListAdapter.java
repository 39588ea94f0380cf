/*
 * Lists video entries as numbered rows with a title, a play time, and either a watched state or a
 * days-until-open note, plus a test button when chapel text exists. setList copies items into the
 * adapter's own list and redraws all rows, and onBindViewHolder derives each row's look from its
 * ListsBean. Row taps go to onItemClick and tv_test taps go to onViewClick, both on the one
 * listener from setOnItemClickListener.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrovia.patient.R;
import com.talrovia.patient.model.VideoMainModel;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {
    private Context context;
    /**
     * setList copies into this list, so later changes to the caller's list stay unseen until
     * setList runs again.
     */
    private List<VideoMainModel.ListsBean> models = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public VideoListAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public VideoListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoListAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoListAdapter.ViewHolder holder, int position) {
        VideoMainModel.ListsBean model = models.get(position);
        // Numbering is 1-based: position 0 gives 0 + 1 = 1, and then + "" makes "1". Passing a
        // String avoids setText(int), which would look up a resource id.
        holder.tv_number.setText(position + 1 + "");
        holder.tv_title.setText(model.vname);
        holder.tv_time.setText(model.playtime);
        // Locked rows ("Y") are drawn at half opacity. The else branch resets alpha because
        // holders are recycled.
        if ("Y".equals(model.locked)) {
            holder.container.setAlpha(0.5f);
        } else {
            holder.container.setAlpha(1f);
        }
        String txt = "";
        if (!TextUtils.isEmpty(model.open)) {
            // open must be a decimal integer; any other non-empty text makes parseInt throw
            // NumberFormatException.
            int num = Integer.parseInt(model.open);
            // drug and evaluate rows show tv_open with empty text. Other types map 1 to an
            // opens-tomorrow note, 2 to an opens-the-day-after note, and any other n, such as 5,
            // to "5天后开启".
            if ("drug".equals(model.playtype) || "evaluate".equals(model.playtype)) {
                txt = "";
            } else {
                if (num == 1) {
                    txt = "明天开启";
                } else if (num == 2) {
                    txt = "后天开启";
                } else {
                    txt = num + "天后开启";
                }
            }

            holder.tv_open.setVisibility(View.VISIBLE);
            holder.tv_open.setText(txt);
            holder.iv_isview.setVisibility(View.GONE);
            holder.tv_isview.setVisibility(View.GONE);

        } else {
            // Without an open value, isview "Y" picks the seen icon and text; anything else,
            // including null, picks the unseen ones.
            holder.iv_isview.setVisibility(View.VISIBLE);
            holder.tv_isview.setVisibility(View.VISIBLE);
            if ("Y".equals(model.isview)) {
                holder.tv_isview.setText("已观看");
                holder.iv_isview.setImageResource(R.drawable.ic_video_seed);
            } else {
                holder.tv_isview.setText("未观看");
                holder.iv_isview.setImageResource(R.drawable.ic_video_not_seed);
            }
            holder.tv_open.setVisibility(View.GONE);
        }

        // tv_test is shown and hidden together with tv_chapel, so its click listener below only
        // matters for rows with chapel text.
        if (!TextUtils.isEmpty(model.chapel)) {
            holder.tv_chapel.setText(model.chapel);
            holder.tv_chapel.setVisibility(View.VISIBLE);
            holder.tv_test.setVisibility(View.VISIBLE);
        } else {
            holder.tv_test.setVisibility(View.GONE);
            holder.tv_chapel.setVisibility(View.GONE);
        }

        // Both listeners are rebuilt on each bind and capture this row's model. They read
        // onItemClickListener at tap time, so taps do nothing while it is null.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(model);
                }
            }
        });

        holder.tv_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onViewClick(v, model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_number)
        TextView tv_number;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_isview)
        TextView tv_isview;
        @BindView(R.id.tv_chapel)
        TextView tv_chapel;
        @BindView(R.id.tv_test)
        TextView tv_test;
        @BindView(R.id.iv_isview)
        ImageView iv_isview;
        @BindView(R.id.container)
        ConstraintLayout container;
        @BindView(R.id.tv_open)
        TextView tv_open;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(VideoMainModel.ListsBean lists);

        public void onViewClick(View v, VideoMainModel.ListsBean lists);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * list must not be null, since addAll throws on null. notifyDataSetChanged then rebinds all
     * visible rows.
     */
    public void setList(List<VideoMainModel.ListsBean> list) {
        this.models.clear();
        this.models.addAll(list);
        notifyDataSetChanged();
    }
}
