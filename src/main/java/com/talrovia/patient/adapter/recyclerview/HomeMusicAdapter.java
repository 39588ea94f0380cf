/*
 * Shows a list of music tracks, each with an alternating background, a title, elapsed and total
 * time, a progress bar and a play/pause icon, and reports taps and finished tracks to two
 * listeners. Playback state lives on each MusicsBean (isplay, isfirst, playprogress, nowplaytime),
 * and both the click handler and onBindViewHolder change it. The caller pushes progress through
 * setPlayprogress, which rebinds the row at playposition. That bind compares progress with the
 * track length and, once the end is reached, resets the row and calls OnFinish. Live progress is
 * drawn only while selectindex equals playindex, and both are set from outside.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.patient.MVP.model.IndexModel;
import com.talrovia.patient.R;
import com.talrovia.patient.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeMusicAdapter extends RecyclerView.Adapter<HomeMusicAdapter.HomeMusicViewHolder> {

    private Context context;
    private List<IndexModel.MusicsBean> musics =new ArrayList<>();
    private HomeMusicAdapter.OnItemClick onItemClick;
    /**
     * Holds -1 until the first tap, then the position of the row tapped most recently. The click
     * handler uses it to reset the previous row, and setPlayprogress and the end-of-track reset
     * use it as their target row.
     */
    private int playposition = -1;
    /**
     * playindex and selectindex are only compared with each other in onBindViewHolder: when they
     * are equal, rows show stored progress, and otherwise rows show a zeroed state.
     */
    private int playindex;
    private int selectindex;
    /**
     * Previous value of playposition, used only by the click handler to reset the row that was
     * playing before.
     */
    private int lastposition = -1;
    private HomeMusicAdapter.OnItemFinish onItemFinish;

    public HomeMusicAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemFinish(HomeMusicAdapter.OnItemFinish onItemFinish) {
        this.onItemFinish = onItemFinish;
    }

    public void setSelectindex(int selectindex) {
        this.selectindex = selectindex;
    }

    public void setPlayindex(int playindex) {
        this.playindex = playindex;
    }

    public void setOnItemClick(HomeMusicAdapter.OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * The adapter keeps its own list, so later changes to the caller's list do not reach it,
     * although the beans themselves are shared; a null argument makes addAll throw.
     */
    public void setMusics(List<IndexModel.MusicsBean> musics) {
        this.musics.clear();
        this.musics.addAll(musics);
        notifyDataSetChanged();
    }

    /**
     * Writes progress into the item at position but refreshes the row at playposition, and that
     * rebind is what runs the end-of-track check; a position outside the list throws
     * IndexOutOfBoundsException.
     */
    public void setPlayprogress(long playprogress,String playtime,int position) {
        musics.get(position).playprogress = playprogress;
        musics.get(position).nowplaytime = playtime;
        notifyItemChanged(playposition);
    }
    @NonNull
    @Override
    public HomeMusicAdapter.HomeMusicViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view= LayoutInflater.from(context).inflate(R.layout.item_home_music,viewGroup,false);
        return new HomeMusicAdapter.HomeMusicViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return musics.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HomeMusicAdapter.HomeMusicViewHolder homeMusicViewHolder,final int position) {
        final IndexModel.MusicsBean musicsBean = musics.get(position);
        // Even rows get the first background and odd rows the second, e.g. row 3 gives 3 % 2 = 1,
        // so it gets bg2.
        switch (position % 2){
            case 0:
                homeMusicViewHolder.img.setImageResource(R.mipmap.pywa_home_musicbg1);
                break;
            case 1:
                homeMusicViewHolder.img.setImageResource(R.mipmap.pywa_home_musicbg2);
                break;
        }
        // An empty title leaves whatever text the recycled view already held.
        if(!TextUtils.isEmpty(musicsBean.title)){
            homeMusicViewHolder.title.setText(musicsBean.title);
        }
        if(!TextUtils.isEmpty(musicsBean.play_time)){
            homeMusicViewHolder.nowtime.setText("00:00");
            homeMusicViewHolder.alltime.setText(musicsBean.play_time);
        }
        if (selectindex==playindex){
            // The value TimeUtils.timeStrToSecond returns for play_time becomes the bar maximum,
            // so playprogress must be given in the same unit.
            int max = TimeUtils.timeStrToSecond(musicsBean.play_time);
            homeMusicViewHolder.progressBar.setMax(max);
            // -1 marks an item with no recorded progress, and the bar is then left as it is.
            if (musicsBean.playprogress!=-1){
                homeMusicViewHolder.progressBar.setProgress((int) musicsBean.playprogress);
            }
            // Once progress reaches the maximum, the row at playposition is put back to its
            // initial state (isplay and isfirst true, progress 0, time "00:00", play icon) and the
            // finish listener receives the bound row's position.
            if(musicsBean.playprogress>=max){
                musics.get(playposition).isplay=true;
                musics.get(playposition).isfirst=true;
                musics.get(playposition).playprogress = 0;
                musics.get(playposition).nowplaytime = "00:00";
                homeMusicViewHolder.home_music_status.setImageResource(R.mipmap.home_play);
                homeMusicViewHolder.progressBar.setProgress((int) musics.get(playposition).playprogress);
                onItemFinish.OnFinish(position);
            }
            // A stored elapsed time replaces the "00:00" written above.
            if(!TextUtils.isEmpty(musicsBean.nowplaytime)){
                homeMusicViewHolder.nowtime.setText(musicsBean.nowplaytime);
            }
        }else {
            if(!TextUtils.isEmpty(musicsBean.play_time)){
                homeMusicViewHolder.nowtime.setText("00:00");
                homeMusicViewHolder.alltime.setText(musicsBean.play_time);
                homeMusicViewHolder.progressBar.setProgress(0);
            }
        }
        // The handler captures the position and bean at bind time, so a tap refers to the row as
        // it was when it was last bound.
        homeMusicViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap ever makes the tapped row current, so the switch branch below is
                // skipped.
                if (playposition==-1){
                    playposition = position;
                }
                // Tapping a different row resets the previous row's state and rebinds it, so its
                // next tap is reported as a first tap again.
                if(position!=playposition){
                    lastposition = playposition;
                    playposition = position;
                    musics.get(lastposition).isplay=true;
                    musics.get(lastposition).isfirst=true;
                    musics.get(lastposition).playprogress = 0;
                    musics.get(lastposition).nowplaytime = "00:00";
                    notifyItemChanged(lastposition);
                }
                // Flips isplay and swaps the icon directly on the holder without a rebind.
                if(musicsBean.isplay){
                    homeMusicViewHolder.home_music_status.setImageResource(R.mipmap.home_pause);
                    musicsBean.isplay=false;
                }else {
                    homeMusicViewHolder.home_music_status.setImageResource(R.mipmap.home_play);
                    musicsBean.isplay=true;
                }
                // The listener gets the new isplay and the current isfirst. isfirst is then
                // cleared, so only the first tap after a reset reports true; e.g. after a track
                // switch, tap one reports isfirst true and tap two reports false.
                if(musicsBean.isfirst){
                    onItemClick.OnClick(position,musicsBean.isplay,musicsBean.isfirst);
                    musicsBean.isfirst=false;
                }else {
                    onItemClick.OnClick(position,musicsBean.isplay,musicsBean.isfirst);
                }

            }
        });
        // Brings the icon back in line with isplay on every bind: true shows home_play and false
        // shows home_pause.
        if(musicsBean.isplay){
            homeMusicViewHolder.home_music_status.setImageResource(R.mipmap.home_play);
        }else {
            homeMusicViewHolder.home_music_status.setImageResource(R.mipmap.home_pause);
        }
    }


    /**
     * Looks up each row's views by id once per inflated row, so binds reuse them.
     */
    public  class HomeMusicViewHolder extends RecyclerView.ViewHolder {

              private ImageView img,home_music_status;
              private TextView title,nowtime,alltime;
              private ProgressBar progressBar;
        public HomeMusicViewHolder(@NonNull View itemView) {
            super(itemView);

            img= itemView.findViewById(R.id.home_music_img);
            home_music_status= itemView.findViewById(R.id.home_music_status);

            title= itemView.findViewById(R.id.home_music_name);

            progressBar= itemView.findViewById(R.id.home_music_progress);
            nowtime= itemView.findViewById(R.id.home_music_nowtime);
            alltime= itemView.findViewById(R.id.home_music_alltime);

        }
    }
    /**
     * Receives the tapped position together with the bean's isplay and isfirst flags after the
     * toggle.
     */
    public interface OnItemClick{
        void OnClick(int position, boolean isplay, boolean isfirst);
    }

    /**
     * Called from onBindViewHolder when a bound row's progress has reached its track length.
     */
    public interface OnItemFinish{
        void OnFinish(int position);
    }
}
