/*
 * Lists MusicsModel entries as tiles that show the name and an icon chosen by type, and forwards
 * taps on a tile's layout to a listener as a position. setMusics replaces the contents and redraws
 * every row, and the holder looks up its three views once per inflated row.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.patient.MVP.model.MusicsModel;
import com.talrovia.patient.R;

import java.util.ArrayList;
import java.util.List;

public class HomeMusicNewAdapter extends RecyclerView.Adapter<HomeMusicNewAdapter.HomeMusicViewHolder> {

    private Context context;
    private List<MusicsModel> musics =new ArrayList<>();
    private OnItemClick onItemClick;

    public HomeMusicNewAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Copies the given elements into the adapter's own list before redrawing all rows; a null
     * argument makes addAll throw.
     */
    public void setMusics(List<MusicsModel> musics) {
        this.musics.clear();
        this.musics.addAll(musics);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public HomeMusicViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view= LayoutInflater.from(context).inflate(R.layout.item_home_music_new,viewGroup,false);
        return new HomeMusicViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return musics.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HomeMusicViewHolder homeMusicViewHolder, int position) {
        MusicsModel music = musics.get(position);
        homeMusicViewHolder.title.setText(music.getName());
        // type_1 is the default, so type 1 and any type outside 1 to 4 (e.g. 0 or 5) both show the
        // first icon.
        int resId=R.mipmap.icon_music_type_1;
        int type=music.getType();
        switch (type){
            case 1:
                resId=R.mipmap.icon_music_type_1;
                break;
            case 2:
                resId=R.mipmap.icon_music_type_2;
                break;
            case 3:
                resId=R.mipmap.icon_music_type_3;
                break;
            case 4:
                resId=R.mipmap.icon_music_type_4;
                break;
        }
        homeMusicViewHolder.img.setImageResource(resId);
        // The click area is musicLayout, not the whole item view. The listener is read at tap
        // time, so it can be set after binding, and a null listener ignores taps.
        homeMusicViewHolder.musicLayout.setOnClickListener(view -> {
            if(onItemClick!=null){
                onItemClick.OnClick(position);
            }
        });
    }


    public  class HomeMusicViewHolder extends RecyclerView.ViewHolder {

              private ImageView img;
              private TextView title;
              private RelativeLayout musicLayout;
        public HomeMusicViewHolder(@NonNull View itemView) {
            super(itemView);

            img= itemView.findViewById(R.id.home_music_img);
            title= itemView.findViewById(R.id.music_type_name);
            musicLayout= itemView.findViewById(R.id.music_layout);
        }
    }
    /**
     * Receives the adapter position captured when the tapped row was bound.
     */
    public interface OnItemClick{
        void OnClick(int position);
    }
}
