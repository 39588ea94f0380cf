/*
 * Shows a list of MusicModel tracks and mirrors the player state the caller pushes in:
 * setCurrentDid names the playing track and setPaused says whether it is paused. onBindViewHolder
 * reads both to start or pause each row's Lottie animation and to choose its indicator views. Row
 * taps turn the same state into a START, PAUSE or RESUME command for OnItemClickCommandListener.
 * The adapter never changes currentDid or isPaused on a tap, so the caller must feed player
 * changes back through those setters. setLooper and setCustomPlayerDrawable take effect only when
 * holders are created, so they must be called before holders exist to reach every row.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.talrovia.patient.MVP.model.PlayMusicBusModel;
import com.talrovia.patient.R;
import com.talrovia.patient.model.MusicModel;

import java.util.List;

/**
 * 音乐放松下的音乐列表
 */
public class MusicListAdapter extends RecyclerView.Adapter {

    private List<MusicModel> models;

    private onItemClickListener onitemClickListener;

    private OnItemClickCommandListener onItemClickCommandListener;

    private onItemVideoClickListener onItemVideoClickListener;

    /**
     * did of the track the player reports as current; it stays null until setCurrentDid is called.
     */
    private String currentDid;

    private boolean isPaused;

    private Context context;

    private Drawable customPlayDrawable;

    /**
     * Loop mode restyles new holders and hides the no and have labels. It also makes player
     * updates rebind the whole list rather than single rows.
     */
    private boolean isLoop = false;

    public MusicListAdapter(List<MusicModel> models, Context context) {
        this.models = models;
        this.context = context;
    }

    public void setLooper(boolean looper) {
        isLoop = looper;
    }

    /**
     * Read once per holder in onCreateViewHolder, so holders made before this call keep the
     * layout's own image.
     */
    public void setCustomPlayerDrawable(int resId) {
        customPlayDrawable = ContextCompat.getDrawable(context, resId);
    }

    /**
     * The same-list check compares references, so changing the current list in place and passing
     * it again triggers no refresh.
     */
    public void setModels(List<MusicModel> models) {
        if (models == this.models) {
            return;
        }
        this.models = models;
        notifyDataSetChanged();
    }

    public void setOnitemClickListener(MusicListAdapter.onItemClickListener onitemClickListener) {
        this.onitemClickListener = onitemClickListener;
    }

    public void setOnItemClickCommandListener(MusicListAdapter.OnItemClickCommandListener onItemClickCommandListener) {
        this.onItemClickCommandListener = onItemClickCommandListener;
    }
    public void setOnItemVideoClickListener(MusicListAdapter.onItemVideoClickListener onItemVideoClickListener) {
        this.onItemVideoClickListener = onItemVideoClickListener;
    }


    /**
     * Ignores a repeat of the same did; TextUtils.equals also handles null. Otherwise, outside
     * loop mode, only rows matching the old or the new did are rebound. For example, switching
     * from track A at row 1 to track B at row 4 rebinds rows 1 and 4.
     */
    public void setCurrentDid(String currentDid) {
        if (TextUtils.equals(currentDid, this.currentDid)) {
            return;
        }
        String lastDid = this.currentDid;
        this.currentDid = currentDid;

        if (isLoop) {
            notifyDataSetChanged();
        } else {
            for (int i = 0; i < models.size(); i++) {
                MusicModel model = models.get(i);
                // 让上次和现在播放的两个item刷新就行了
                if (TextUtils.equals(model.did, lastDid) || TextUtils.equals(model.did, currentDid)) {
                    notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Always refreshes, even when the flag is unchanged. Outside loop mode only the first row
     * whose did equals currentDid is rebound, because of the break.
     */
    public void setPaused(boolean paused) {
        isPaused = paused;

        if (isLoop) {
            notifyDataSetChanged();
        } else {
            // 找下当前播放的,刷新一下就好了
            for (int i = 0; i < models.size(); i++) {
                MusicModel model = models.get(i);
                if (TextUtils.equals(model.did, currentDid)) {
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    public boolean isPaused() {
        return isPaused;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music_list, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        // One listener per holder, shared by the row and its have label. It reads the position at
        // click time through getAdapterPosition, so it follows items that have moved, and it
        // returns on NO_POSITION.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (onitemClickListener != null) {
                    onitemClickListener.onItemClick(v, position);
                }
                if (onItemClickCommandListener != null) {
                    String did = models.get(position).did;
                    // Tapping the current track yields RESUME when paused and PAUSE when playing;
                    // tapping any other track yields START.
                    PlayMusicBusModel.PlayCommand command = TextUtils.equals(did, currentDid)
                            ? (isPaused ? PlayMusicBusModel.PlayCommand.RESUME : PlayMusicBusModel.PlayCommand.PAUSE)
                            : PlayMusicBusModel.PlayCommand.START;

                    onItemClickCommandListener.onClickMusic(models.get(position), command);
                }
            }
        };
        view.setOnClickListener(onClickListener);
        viewHolder.itemMusicHave.setOnClickListener(onClickListener);
        // The video icon reports the row's model, looked up at click time the same way.
        viewHolder.itemMusicVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (onItemVideoClickListener != null) {

                    onItemVideoClickListener.onItemVideoClick(models.get(position));
                }
            }
        });
        if (customPlayDrawable != null) {
            viewHolder.itemMusicPlayImg.setImageDrawable(customPlayDrawable);
        }
        // Loop styling is applied once here rather than on each bind; in loop mode, bind later
        // keeps the no and have labels hidden.
        if (isLoop) {
            viewHolder.itemMusicTitle.setTextColor(ContextCompat.getColorStateList(context, R.color.relax_music_recommend_item_title_text));
            viewHolder.itemMusicContext.setTextColor(ContextCompat.getColorStateList(context, R.color.relax_music_recommend_item_desc));
            viewHolder.itemMusicHave.setTextColor(Color.parseColor("#666666"));
            viewHolder.itemMusicHave.setBackgroundResource(R.drawable.round_music_have_bg1);
            viewHolder.itemMusicHave.setVisibility(View.GONE);
            viewHolder.itemMusicNo.setVisibility(View.GONE);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    final ViewHolder viewHolder = (ViewHolder) holder;
    MusicModel model = models.get(position);
    String title = model.title;
    viewHolder.itemMusicTitle.setText(title);

    viewHolder.itemMusicTime.setText(model.play_time);
    viewHolder.itemMusicTime.setVisibility(View.GONE);
    viewHolder.itemMusicContext.setText(model.subtitle);//第二行显示详情，这里要显示详情
    boolean currentMusic = TextUtils.equals(currentDid, model.did);
        viewHolder.setIsCurrentMusicForTextViews(currentMusic);
    // The animation runs only for the current track while it is not paused; every other bind
    // pauses it, including on a recycled holder.
    if (currentMusic && !isPaused) {
        viewHolder.itemMusicPlayAnim.playAnimation();
    } else {
        viewHolder.itemMusicPlayAnim.pauseAnimation();
    }

        // This follows the same priority as the animation check. The current row shows the
        // animation alone, and status "0" shows the play image. Otherwise buystatus chooses the no
        // label, the have label or the play image, with loop mode suppressing both labels.
        if (currentMusic) {

            viewHolder.itemMusicNo.setVisibility(View.GONE);
            viewHolder.itemMusicHave.setVisibility(View.GONE);
            viewHolder.itemMusicPlayImg.setVisibility(View.GONE);
            viewHolder.itemMusicPlayAnim.setVisibility(View.VISIBLE);
        } else if (model.status.equals("0")) {
            viewHolder.itemMusicPlayAnim.setVisibility(View.GONE);
            viewHolder.itemMusicNo.setVisibility(View.GONE);
            viewHolder.itemMusicHave.setVisibility(View.GONE);
            viewHolder.itemMusicPlayImg.setVisibility(View.VISIBLE);
        } else {
            switch (model.buystatus) {
                case "2":
                    viewHolder.itemMusicPlayAnim.setVisibility(View.GONE);
                    if (isLoop) {
                        viewHolder.itemMusicNo.setVisibility(View.GONE);
                    } else {
                        viewHolder.itemMusicNo.setVisibility(View.VISIBLE);
                    }
                    viewHolder.itemMusicHave.setVisibility(View.GONE);
                    viewHolder.itemMusicPlayImg.setVisibility(View.GONE);
                    break;
                case "0":
                    viewHolder.itemMusicPlayAnim.setVisibility(View.GONE);
                    viewHolder.itemMusicNo.setVisibility(View.GONE);
                    if (isLoop) {
                        viewHolder.itemMusicHave.setVisibility(View.GONE);
                    } else {
                        viewHolder.itemMusicHave.setVisibility(View.VISIBLE);
                    }
                    viewHolder.itemMusicPlayImg.setVisibility(View.GONE);
                    // The have label's text is set only in this branch; the other branches hide
                    // the label.
                    viewHolder.itemMusicHave.setText("试听");
                    break;
                case "1":
                    viewHolder.itemMusicPlayAnim.setVisibility(View.GONE);
                    viewHolder.itemMusicNo.setVisibility(View.GONE);
                    viewHolder.itemMusicHave.setVisibility(View.GONE);
                    viewHolder.itemMusicPlayImg.setVisibility(View.VISIBLE);
                    break;
                // An unlisted buystatus leaves these views as the reused holder last set them.
                default:
                    break;
            }
        }


        // The footer shows under every row but the last: in a three-row list, rows 0 and 1 show it
        // and row 2 hides it.
        if (position == models.size() - 1) {
            viewHolder.itemMusicFooter.setVisibility(View.GONE);
        } else {
            viewHolder.itemMusicFooter.setVisibility(View.VISIBLE);
        }

        // The video icon appears only when actionurl is non-empty.
        if (TextUtils.isEmpty(model.actionurl)) {
            viewHolder.itemMusicVideo.setVisibility(View.GONE);
        } else {
            viewHolder.itemMusicVideo.setVisibility(View.VISIBLE);
        }
        // Asks the title to be measured again after its text and selected state changed on this
        // bind.
        viewHolder.itemMusicTitle.requestLayout();
    }


    @Override
    public int getItemCount() {
        return models.size();
    }

    public interface onItemClickListener {
        void onItemClick(View view, int position);
    }


    /**
     * Receives the tapped model and the command computed from currentDid and isPaused at tap time.
     */
    public interface OnItemClickCommandListener {
        void onClickMusic(MusicModel model, PlayMusicBusModel.PlayCommand playCommand);
    }

    public interface onItemVideoClickListener {
        void onItemVideoClick(MusicModel model);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindViews({R.id.item_music_title, R.id.item_music_context, R.id.item_music_time})
        List<View> textViews;

        @BindView(R.id.item_music_title)
        TextView itemMusicTitle;
        @BindView(R.id.item_music_time)
        TextView itemMusicTime;
        @BindView(R.id.item_music_context)
        TextView itemMusicContext;
        @BindView(R.id.item_music_no)
        TextView itemMusicNo;
        @BindView(R.id.item_music_have)
        TextView itemMusicHave;

        @BindView(R.id.item_music_footer)
        View itemMusicFooter;
        @BindView(R.id.item_music_play_img)
        ImageView itemMusicPlayImg;

        @BindView(R.id.item_music_play_anim)
        LottieAnimationView itemMusicPlayAnim;

        @BindView(R.id.item_music_video)
        ImageView itemMusicVideo;

        /**
         * Hides the inherited itemView field; the constructor sets it to the same view.
         */
        public View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // ButterKnife.bind runs MusicListAdapter$ViewHolder_ViewBinding, which fills every
            // annotated field, so it must come before any field is read.
            ButterKnife.bind(this, itemView);
        }

        void setIsCurrentMusicForTextViews(boolean select) {
            for (View view : textViews) {
                view.setSelected(select);
            }
        }
    }
}
