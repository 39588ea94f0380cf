/*
 * Lists the tracks of one album, every row showing the same cover picked by the index given to the
 * constructor, plus the model's title, subtitle and play time. Rows are inflated from
 * item_buy_music, and ViewHolder looks up their views once. Each bind then fills those views
 * again. A tap on a row goes to the listener set through setOnItemClickListener, if there is one,
 * with the position the row was bound at.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.patient.R;
import com.talrovia.patient.model.BuyMusicModel;

import java.util.List;

/**
 * Tracks of the album being bought: cover of the album (A, B or C), title, subtitle and length.
 * A tap is handed to the listener to play the track.
 */
public class BuyMusicAdapter extends RecyclerView.Adapter<BuyMusicAdapter.ViewHolder> {
    /**
     * The cover is taken from this array by currentitem, so currentitem must be 0, 1 or 2; any
     * other value throws ArrayIndexOutOfBoundsException on the first bind.
     */
    private static final int[] COVERS = {R.drawable.buy_music_cover_a, R.drawable.buy_music_cover_b, R.drawable.buy_music_cover_c};
    private final List<BuyMusicModel> models;
    private final Context context;
    /**
     * Fixed for the adapter's life, so all rows share one cover; for example, currentitem 1 puts
     * buy_music_cover_b on every row.
     */
    private final int currentitem;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public BuyMusicAdapter(List<BuyMusicModel> models, Context context, int currentitem) {
        this.models = models;
        this.context = context;
        this.currentitem = currentitem;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_buy_music, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        BuyMusicModel model = models.get(position);
        holder.imgCover.setImageResource(COVERS[currentitem]);
        holder.tvTitle.setText(model.title);
        holder.tvSubtitle.setText(model.subtitle);
        holder.tvTime.setText(model.play_time);
        // The listener field is read when the tap happens, so a listener set after binding still
        // receives it; with none set, the tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return models == null ? 0 : models.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgCover;
        TextView tvTitle;
        TextView tvSubtitle;
        TextView tvTime;

        ViewHolder(View itemView) {
            super(itemView);
            imgCover = itemView.findViewById(R.id.img_buy_music_cover);
            tvTitle = itemView.findViewById(R.id.tv_buy_music_title);
            tvSubtitle = itemView.findViewById(R.id.tv_buy_music_subtitle);
            tvTime = itemView.findViewById(R.id.tv_buy_music_time);
        }
    }
}
