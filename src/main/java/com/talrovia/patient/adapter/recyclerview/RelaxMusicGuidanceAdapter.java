/*
 * Displays a guidance title row followed by one row per part, all in the same layout. Taps on any
 * row go to one listener that receives only the tapped view. setGuidance replaces the whole sheet
 * and redraws it. The bind step handles the offset of one between row positions and content
 * entries.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.patient.R;
import com.talrovia.patient.model.RelaxMusicGuidance;

/**
 * Guidance sheet of the relax music player: the guidance title, then one row per part with its
 * steps. A tap on any row is reported to the listener.
 */
public class RelaxMusicGuidanceAdapter extends RecyclerView.Adapter<RelaxMusicGuidanceAdapter.ViewHolder> {
    private RelaxMusicGuidance guidance;
    private OnItemClickListemer onItemClickListemer;

    /**
     * The callback carries no position, so to the caller every row acts the same.
     */
    public interface OnItemClickListemer {
        void onClick(View v);
    }

    public RelaxMusicGuidanceAdapter(RelaxMusicGuidance guidance) {
        this.guidance = guidance;
    }

    public void setGuidance(RelaxMusicGuidance guidance) {
        this.guidance = guidance;
        // Full redraw, since both the title and the number of parts may change.
        notifyDataSetChanged();
    }

    public void setOnItemClickListemer(OnItemClickListemer onItemClickListemer) {
        this.onItemClickListemer = onItemClickListemer;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music_guidance, parent, false));
    }

    /**
     * Row 0 is the title; row n shows part n - 1.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The title row clears its steps text so a reused holder that showed a part shows no
        // leftover steps.
        if (position == 0) {
            holder.tvName.setText(guidance.title);
            holder.tvSteps.setText("");
        } else {
            // With three parts there are four rows, and row 2 shows content.get(1).
            RelaxMusicGuidance.Item item = guidance.content.get(position - 1);
            holder.tvName.setText(item.name);
            // Steps are joined with newlines, one step per line; null steps show empty text.
            holder.tvSteps.setText(item.steps == null ? "" : TextUtils.join("\n", item.steps));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListemer != null) {
                    onItemClickListemer.onClick(v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (guidance == null) {
            return 0;
        }
        // With guidance set but content null, only the title row shows. Null guidance gives no
        // rows, so the bind, which reads guidance.title, never runs on null.
        return 1 + (guidance.content == null ? 0 : guidance.content.size());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvSteps;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_guidance_name);
            tvSteps = itemView.findViewById(R.id.tv_guidance_steps);
        }
    }
}
