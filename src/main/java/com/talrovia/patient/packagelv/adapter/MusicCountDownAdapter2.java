/*
 * RecyclerView adapter for a list of countdown options, tracking at most one selected row in
 * clickPos. Tapping a row clears the previously selected one, marks the new one and reports the
 * tap to the OnItemClickListener. The caller then feeds the remaining time through setPlayTime,
 * which the selected row shows as a countdown, and onCountDownEnd clears it. Selection and time
 * live on each TaskData, so a row redraws with the right state after notifyItemChanged.
 */
package com.talrovia.patient.packagelv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;
import com.talrovia.patient.listener.OnItemClickListener;

import java.util.List;
import java.util.Locale;

public class MusicCountDownAdapter2 extends RecyclerView.Adapter {
    private static final String TAG = "MusicCountDownAdapter";
    private List<TaskData> dataList;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Index of the selected row in dataList, or -1 when none is selected.
     */
    private int clickPos = -1;

    /**
     * 设置计时时间
     * @param restPlayTime remaining play time in milliseconds
     */
    public void setPlayTime(int restPlayTime){
        // With no selection the time is dropped; otherwise the selected row stores it, marks its
        // image selected and is redrawn.
        if (clickPos>=0) {
            dataList.get(clickPos).restPlayTime =restPlayTime;
            dataList.get(clickPos).selecrImg = true;
            notifyItemChanged(clickPos);
        }
    }

    public void setCurrentPos(int position){
        // Moving to a new position clears the old row's time and selection first; passing the
        // current position again only reassigns clickPos.
        if (clickPos>-1&&clickPos!=position){
            dataList.get(clickPos).restPlayTime =0;
            dataList.get(clickPos).selecrImg = false;
            notifyItemChanged(clickPos);
        }
        clickPos = position;
    }

    public void onCountDownEnd(){
        // Clears the selected row and drops the selection, so later setPlayTime calls do nothing
        // until a new row is chosen.
        if (clickPos>=0){
            dataList.get(clickPos).restPlayTime=0;
            dataList.get(clickPos).selecrImg = false;
            notifyItemChanged(clickPos);
            clickPos = -1;
        }
    }

    /**
     * The list is replaced, and clickPos is set back to none if it no longer fits the new list.
     */
    public void setdata(List<TaskData> list) {
        // A null list, or one too short for the current selection, drops the selection so later
        // calls cannot index past the new list's end.
        if (list == null || clickPos >= list.size()) {
            clickPos = -1;
        }
        dataList = list;
        notifyDataSetChanged();
    }

    public MusicCountDownAdapter2(Context context,List<TaskData> taskDataList) {
        inflater = LayoutInflater.from(context);
        dataList = taskDataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_music_count_down2, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final TaskData taskData = dataList.get(position);

        // tvTime gets the title here, but both branches below overwrite it.
        viewHolder.tvTime.setText(taskData.titleMsg);
        viewHolder.tvTitle.setText(taskData.titleMsg);

        // Only a positive time shows the countdown; zero or a negative value hides tvTime.
        if (taskData.restPlayTime>0){
            viewHolder.tvTime.setVisibility(View.VISIBLE);
            viewHolder.tvTime.setText("倒计时"+toDurationText(taskData.restPlayTime));
        }else {
            viewHolder.tvTime.setText("");
            viewHolder.tvTime.setVisibility(View.GONE);
        }

        viewHolder.imgRight.setSelected(taskData.selecrImg);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    // The same clearing as setCurrentPos, done inline; nothing happens at all when
                    // no listener is set. position is the value captured when the row was bound.
                    if (clickPos > -1&& clickPos !=position){
                        dataList.get(clickPos).restPlayTime =0;
                        dataList.get(clickPos).selecrImg = false;
                        notifyItemChanged(clickPos);
                    }
                    clickPos =position;
                    dataList.get(position).selecrImg = true;
                    // The selected state is set on the view directly as well as on the data, so
                    // the check shows without waiting for a rebind.
                    viewHolder.selectImg(true);
                    onItemClickListener.onItemClick(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A list that CommentUtil.isEmpty reports as empty counts as zero rows.
        return CommentUtil.isEmpty(dataList) ? 0 : dataList.size();
    }

    private String toDurationText(int millisec) {
        // Adding 500 rounds to the nearest second. For example, 3725400 ms becomes 3725900, or
        // 3725 s, which splits into 1 h, 2 min and 5 s and formats as "1:02:05"; 59600 ms rounds
        // up to "01:00".
        millisec += 500;
        int sec = millisec / 1000;
        int s = sec % 60;
        int a = sec / 60;
        int h = a / 60;
        int m = a % 60;

        StringBuilder text = new StringBuilder();
        // Hours appear only when non-zero and are not padded; minutes and seconds always take two
        // digits.
        if (h > 0) {
            text.append(h);
            text.append(":");
        }

        text.append(String.format(Locale.getDefault(), "%02d", m));
        text.append(":");
        text.append(String.format(Locale.getDefault(), "%02d", s));

        return text.toString();
    }

    public static class TaskData {

        public TaskData() {
        }

        public TaskData(String name) {
            titleMsg = name;
        }

        public String titleMsg;

        /**
         * Remaining countdown in milliseconds; 0 means no countdown is shown.
         */
        public int restPlayTime;

        /**
         * Whether the row's right image is drawn in its selected state.
         */
        public boolean selecrImg;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.img_right)
        ImageView imgRight;

        @BindView(R.id.view_line)
        View viewLine;

        @BindView(R.id.tv_title)
        TextView tvTitle;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void selectImg(boolean select) {
            imgRight.setSelected(select);
        }
    }
}
