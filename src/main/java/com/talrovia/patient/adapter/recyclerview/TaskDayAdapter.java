/*
 * Shows a row of day cells from a list of TaskCalendarModel items. Each cell has a title, a coin
 * or gift icon and a reward text, chosen by the item's goods value. Every inflated cell sends its
 * clicks to the adapter itself. The adapter reads the position stored as the view tag during
 * binding and passes it to the registered onItemClickListener. Cells whose goods is "click" get a
 * looping translate animation, which ReStartAnimationListener keeps alive by starting it again
 * each time it ends.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrovia.patient.MVP.model.TaskCalendarModel;
import com.talrovia.patient.R;

import java.util.List;

public class TaskDayAdapter extends RecyclerView.Adapter implements View.OnClickListener {


    private List<TaskCalendarModel> models;
    private onItemClickListener onItemClickListener;
    private Context context;


    public TaskDayAdapter(List<TaskCalendarModel> models, Context context) {
        this.models = models;
        this.context = context;
    }

    public void setOnItemClickListener(TaskDayAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View  view  = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task_day,viewGroup,false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // The position is stored on the row view so onClick can recover it; it holds the position
        // from the latest bind of that view.
        holder.itemView.setTag(position);
        TaskCalendarModel model = models.get(position);
        holder.taskDayDay.setText(model.title);
        // Switching on a null goods throws NullPointerException. Every branch sets the icon, the
        // text and both alphas, because recycled holders keep whatever the previous item left. For
        // example, coin 5 with goods "" shows "+5" at full opacity. Any unknown goods value shows
        // "+5" dimmed to 0.5 with the dark coin icon.
        switch (model.goods) {
            case "gift":
                holder.taskDayNumber.setText("抽奖");
                holder.taskDayCheck.setImageResource(R.mipmap.ic_task_gift_dark);
                holder.taskDayDay.setAlpha(0.5f);
                holder.taskDayNumber.setAlpha(0.5f);
                break;
            case "":
                holder.taskDayCheck.setImageResource(R.mipmap.ic_task_coin);
                holder.taskDayNumber.setText("+" + model.coin);
                holder.taskDayDay.setAlpha(1.0f);
                holder.taskDayNumber.setAlpha(1.0f);
                break;
            case "click":
                holder.taskDayNumber.setText("抽奖");
                holder.taskDayCheck.setImageResource(R.mipmap.ic_task_gift_light);
                holder.taskDayDay.setAlpha(1.0f);
                holder.taskDayNumber.setAlpha(1.0f);
                break;
            default:
                holder.taskDayNumber.setText("+"+model.coin);
                holder.taskDayCheck.setImageResource(R.mipmap.ic_task_coin_dark);
                holder.taskDayDay.setAlpha(0.5f);
                holder.taskDayNumber.setAlpha(0.5f);
                break;
        }
        if (model.goods.equals("click")){
            // Clearing first drops any animation left on a recycled view before a fresh one is
            // loaded and started.
            holder.taskDayCheck.clearAnimation();
            Animation taskTranstieAnim = AnimationUtils.loadAnimation(context, R.anim.task_translate_anim);
            taskTranstieAnim.setAnimationListener(new ReStartAnimationListener());
            holder.taskDayCheck.startAnimation(taskTranstieAnim);
        }else{
            // Stops the loop on a holder that now shows an item whose goods is not "click".
            holder.taskDayCheck.clearAnimation();
        }

    }

    @Override
    public void onClick(View v) {

        if (onItemClickListener !=null){
            // Unboxes the Integer tag set during binding.
            int position = (int) v.getTag();
            onItemClickListener.onItemClick(position);
        }

    }

    @Override
    public int getItemCount() {
        return models.size();
    }


    public interface onItemClickListener{
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.task_day_check)
        ImageView taskDayCheck;
        @BindView(R.id.task_day_number)
        TextView taskDayNumber;
        @BindView(R.id.task_day_day)
        TextView taskDayDay;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    private  class ReStartAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Resetting and restarting at each end makes the animation repeat for as long as it
            // runs. A new listener is attached each time so the next run ends the same way.
            animation.reset();
            animation.setAnimationListener(new ReStartAnimationListener());
            animation.start();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
