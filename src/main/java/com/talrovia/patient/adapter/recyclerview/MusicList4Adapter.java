/*
 * Shows a list of Music4Model entries in a RecyclerView and marks as current every entry whose did
 * equals currentDid. A tap on a row stores that row's did in currentDid and its index in
 * lastSelectPos, rebinds the previous and the new row, then tells the registered
 * OnItemClickListener. onBindViewHolder compares each row's did with currentDid to choose which
 * indicator views to show. resetLaseSelectPos clears that selection from outside.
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
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.model.Music4Model;
import com.talrovia.patient.R;
import com.talrovia.patient.listener.OnItemClickListener;

import java.util.List;

/**
 * 音乐放松下的音乐列表
 */

public class MusicList4Adapter extends RecyclerView.Adapter {

    /**
     * Index of the row tapped last, or -1 when nothing is selected; it is used only to know which
     * row to rebind when the selection moves or is cleared.
     */
    private int lastSelectPos = -1;
    private List<Music4Model> models;
    private OnItemClickListener onItemClickListener;
    private LayoutInflater inflater;

    public MusicList4Adapter(List<Music4Model> models, Context context) {
        this.models = models;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * did of the selected entry; each bound row whose did equals it is drawn as current.
     */
    private String currentDid;

    /**
     * Does nothing when no row is selected. Otherwise it clears currentDid and rebinds the old row
     * before setting the index back to -1, because the notify call still needs the old index.
     */
    public void resetLaseSelectPos() {
        if(lastSelectPos != -1) {
            currentDid = "";
            notifyItemChanged(lastSelectPos);
            lastSelectPos = -1;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_music_list4, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final Music4Model model = models.get(position);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with row 2 selected, tapping row 5 stores row 5's did, rebinds row 2 so
                // it loses the current look, sets lastSelectPos to 5 and rebinds row 5, and only
                // then calls the listener.
                currentDid = model.did;
                if(lastSelectPos != -1) {
                    notifyItemChanged(lastSelectPos);
                }
                lastSelectPos = position;
                notifyItemChanged(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }

            }
        });
        String title = model.title;
        viewHolder.itemMusicTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        String play_time = model.play_time;
        viewHolder.itemMusicTime.setText(TextUtils.isEmpty(play_time) ? "" : play_time);
        // The time view starts hidden on every bind; only the status "0" branch and buystatus "1"
        // make it visible again.
        viewHolder.itemMusicTime.setVisibility(View.GONE);
        String subtitle = model.subtitle;
        viewHolder.itemMusicContext.setText(TextUtils.isEmpty(subtitle) ? "" : subtitle);

        // Current rows also get the selected state on the title, subtitle and play image through
        // selectViews.
        boolean currentMusic = TextUtils.equals(currentDid, model.did);
        viewHolder.setIsCurrentMusicForTextViews(currentMusic);

        // The branches run in priority order. The current row shows only the play image, whatever
        // its status; status "0" shows only the time; otherwise buystatus picks one of the no,
        // have or time views.
        if (currentMusic) {
            viewHolder.itemMusicNo.setVisibility(View.GONE);
            viewHolder.itemMusicHave.setVisibility(View.GONE);
            viewHolder.itemMusicTime.setVisibility(View.GONE);
            viewHolder.imgItemMusicPlay.setVisibility(View.VISIBLE);
        } else if (model.status.equals("0")) {
            viewHolder.itemMusicNo.setVisibility(View.GONE);
            viewHolder.itemMusicHave.setVisibility(View.GONE);
            viewHolder.itemMusicTime.setVisibility(View.VISIBLE);
            viewHolder.imgItemMusicPlay.setVisibility(View.GONE);
        } else {
            switch (model.buystatus) {
                case "2":
                    viewHolder.imgItemMusicPlay.setVisibility(View.GONE);
                    viewHolder.itemMusicNo.setVisibility(View.VISIBLE);
                    viewHolder.itemMusicHave.setVisibility(View.GONE);
                    viewHolder.itemMusicTime.setVisibility(View.GONE);
                    break;
                case "0":
                    viewHolder.imgItemMusicPlay.setVisibility(View.GONE);
                    viewHolder.itemMusicNo.setVisibility(View.GONE);
                    viewHolder.itemMusicTime.setVisibility(View.GONE);
                    viewHolder.itemMusicHave.setVisibility(View.VISIBLE);
                    break;
                case "1":
                    viewHolder.imgItemMusicPlay.setVisibility(View.GONE);
                    viewHolder.itemMusicNo.setVisibility(View.GONE);
                    viewHolder.itemMusicHave.setVisibility(View.GONE);
                    viewHolder.itemMusicTime.setVisibility(View.VISIBLE);
                    break;
                // An unlisted buystatus leaves these views as the reused holder last set them,
                // apart from the time view hidden above.
                default:
                    break;
            }
        }

    }


    @Override
    public int getItemCount() {
        // Returns 0 when CommentUtil.isEmpty reports the list empty, otherwise the list's size.
        return CommentUtil.isEmpty(models) ? 0 : models.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindViews({R.id.item_music_title, R.id.item_music_context, R.id.item_music_play_img})
        List<View> selectViews;

        @BindView(R.id.item_music_play_img)
        ImageView itemMusicPlayPasueImg;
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
            ButterKnife.bind(this,itemView);
        }
        /**
         * Sets or clears the selected state on each view in selectViews together.
         */
        void setIsCurrentMusicForTextViews(boolean select) {
            for (View view : selectViews) {
                view.setSelected(select);
            }
        }
    }


}
