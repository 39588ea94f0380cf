/*
 * Shows training content as a list of VideoParentModel groups. Each group has a title and its own
 * vertical nested list of VideoClassModel items, drawn by TrainVideoChildAdapter. A group with an
 * open value is shown as locked, with a text telling when it opens and no click handling. An
 * unlocked group shows an already-seen badge when isview is "Y". It also forwards taps on its
 * items to the setOnItemclickListener registered here.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrovia.patient.R;
import com.talrovia.patient.model.VideoClassModel;
import com.talrovia.patient.model.VideoParentModel;

import java.util.List;

public class TrainVideoAdapter extends RecyclerView.Adapter{


    private List<VideoParentModel> models;
    private Context context;
    private setOnItemclickListener onItemclickListener;

    public void setOnItemclickListener(setOnItemclickListener onItemclickListener) {
        this.onItemclickListener = onItemclickListener;
    }

    public TrainVideoAdapter(List<VideoParentModel> models, Context context) {
        this.models = models;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_train_video,viewGroup,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        VideoParentModel parentVideoModel = models.get(position);
        ViewHolder holder = (ViewHolder) viewHolder;
        // Only the last group shows view3; the other groups hide it so recycled holders do not
        // keep it visible.
        if (position ==models.size()-1){
            holder.view3.setVisibility(View.VISIBLE);
        }else{
            holder.view3.setVisibility(View.GONE);
        }

        holder.tvClassStep.setText(parentVideoModel.info.title);
        // A new layout manager and child adapter are made on every bind, so the nested list always
        // shows this group's lists. Nested scrolling is off so the inner list does not scroll on
        // its own inside the outer one.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL, false);
        holder.ll_class_rcv.setLayoutManager(linearLayoutManager);
        holder.ll_class_rcv.setNestedScrollingEnabled(false);
        TrainVideoChildAdapter adapter = new TrainVideoChildAdapter(parentVideoModel.lists, context);
        holder.ll_class_rcv.setAdapter(adapter);

        if (!TextUtils.isEmpty(parentVideoModel.info.open)){
            holder.trainVideoDayShow.setVisibility(View.VISIBLE);
            holder.tvAlreadySeen.setVisibility(View.GONE);
            String day;
            // open must parse as an integer or parseInt throws NumberFormatException. Values 1 and
            // 2 get fixed texts. Any other value is written as the number followed by a fixed
            // suffix, so "5" gives 5 plus that suffix.
            switch (Integer.parseInt(parentVideoModel.info.open)) {
                case 1:
                    day = "明天开启";
                    break;
                case 2:
                    day = "后天开启";
                    break;
                default:
                    day = Integer.parseInt(parentVideoModel.info.open)+"天后开启";
                    break;
            }
            holder.trainVideoDayTime.setText(day);

            // With no listener the child adapter ignores taps, so items of a locked group cannot
            // be opened.
            adapter.setOnItemClickListener(null);

        }else{
            holder.trainVideoDayShow.setVisibility(View.GONE);

            // A null isview throws here.
            if (parentVideoModel.info.isview.equals("Y")){
                holder.tvAlreadySeen.setVisibility(View.VISIBLE);
            }else{
                holder.tvAlreadySeen.setVisibility(View.GONE);
            }

            adapter.setOnItemClickListener(new TrainVideoChildAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(String type, String did, String major_type,String url, VideoClassModel videoClassModel) {
                    // The outer listener is read at tap time, so one set after binding still
                    // receives taps. Only the VideoClassModel is passed on.
                    if (onItemclickListener!=null){
                        onItemclickListener.onItemClick(videoClassModel);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public interface setOnItemclickListener{
        void onItemClick(VideoClassModel classModel);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view2)
        View view2;
        @BindView(R.id.tv_class_step)
        TextView tvClassStep;
        @BindView(R.id.train_video_day_time)
        TextView trainVideoDayTime;
        @BindView(R.id.train_video_day_show)
        LinearLayout trainVideoDayShow;
        @BindView(R.id.tv_already_seen)
        TextView tvAlreadySeen;
        @BindView(R.id.ll_class_step)
        LinearLayout llClassStep;
        @BindView(R.id.ll_class_rcv)
        RecyclerView ll_class_rcv;
        @BindView(R.id.view3)
        View view3;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
