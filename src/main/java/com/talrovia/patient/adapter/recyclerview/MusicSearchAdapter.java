/*
 * Shows music search results as rows in a RecyclerView, one row per MusicSearchModel in the list
 * given to the constructor. The adapter keeps the caller's list itself rather than a copy.
 * onCreateViewHolder inflates the row layout, and its ViewHolder binds the child views.
 * onBindViewHolder then fills the texts and picks which status view is visible from the model's
 * status and buystatus strings. Row taps go to the optional listener along with the row's
 * position.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.model.MusicSearchModel;
import com.talrovia.patient.R;
import com.talrovia.patient.listener.OnItemClickListener;

import java.util.List;

/**
 * desc：搜索---相关音乐
 */

public class MusicSearchAdapter extends RecyclerView.Adapter{
    private List<MusicSearchModel> dataList;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * The inflater comes from the given context once and serves every onCreateViewHolder call.
     */
    public MusicSearchAdapter(Context context, List<MusicSearchModel> dataList) {
        this.dataList = dataList;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_music_search, parent, false);
        return new MusicSearchAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder holder1= (ViewHolder) holder;
        MusicSearchModel mode=dataList.get(position);

        holder1.itemMusicTitle.setText(TextUtils.isEmpty(mode.title) ? "" : mode.title);
        // A new listener is set on every bind and captures the position passed to that bind, so a
        // click reports that index; with no listener set, a click does nothing.
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(view,position);
                }
            }
        });
        String title=mode.title;
        holder1.itemMusicTitle.setText(TextUtils.isEmpty(title)?"":title);

        String play_time=mode.play_time;
        holder1.itemMusicTime.setText(TextUtils.isEmpty(play_time)?"":play_time);
        // The time is hidden by default here; only the status "0" branch and buystatus "1" make it
        // visible again.
        holder1.itemMusicTime.setVisibility(View.GONE);

        String subtitle=mode.subtitle;
        holder1.itemMusicContext.setText(TextUtils.isEmpty(subtitle)?"":subtitle);

        // Status "0" shows only the time, and any other status defers to buystatus; status must
        // not be null, since equals is called on it.
        if (mode.status.equals("0")) {
            holder1.itemMusicNo.setVisibility(View.GONE);
            holder1.itemMusicHave.setVisibility(View.GONE);
            holder1.itemMusicTime.setVisibility(View.VISIBLE);
            holder1.imgItemMusicPlay.setVisibility(View.GONE);
        } else{
            String buystatus = mode.buystatus;
            // buystatus "0" shows only itemMusicHave, "1" shows only the time, and "2" shows only
            // itemMusicNo; any other value changes nothing beyond the time hidden above.
            switch (buystatus){
                case "0":
                    holder1.imgItemMusicPlay.setVisibility(View.GONE);
                    holder1.itemMusicNo.setVisibility(View.GONE);
                    holder1.itemMusicTime.setVisibility(View.GONE);
                    holder1.itemMusicHave.setVisibility(View.VISIBLE);

                    break;
                case "1":
                    holder1.imgItemMusicPlay.setVisibility(View.GONE);
                    holder1.itemMusicNo.setVisibility(View.GONE);
                    holder1.itemMusicHave.setVisibility(View.GONE);
                    holder1.itemMusicTime.setVisibility(View.VISIBLE);

                    break;
                case "2":
                    holder1.imgItemMusicPlay.setVisibility(View.GONE);
                    holder1.itemMusicNo.setVisibility(View.VISIBLE);
                    holder1.itemMusicHave.setVisibility(View.GONE);
                    holder1.itemMusicTime.setVisibility(View.GONE);

                    break;
            }
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 when CommentUtil.isEmpty reports the list empty, otherwise the list size.
        return  CommentUtil.isEmpty(dataList)?0:dataList.size();
    }

    /**
     * Holds the row's seven child views, which ButterKnife.bind fills from the item view when the
     * holder is constructed.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_music_play_img)
        ImageView itemMusicPlayImg;
        @BindView(R.id.item_music_title)
        TextView itemMusicTitle;
        @BindView(R.id.item_music_context)
        TextView itemMusicContext;
        @BindView(R.id.item_music_no)
        TextView itemMusicNo;
        @BindView(R.id.item_music_have)
        TextView itemMusicHave;
        @BindView(R.id.item_music_time)
        TextView itemMusicTime;
        @BindView(R.id.img_item_music_play)
        ImageView imgItemMusicPlay;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
