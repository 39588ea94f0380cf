/*
 * Lists each part of a track's guidance, with its name and its steps joined into one block of
 * text. The guidance is fixed at construction and there is no way to replace it.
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
 * Training guidance of a track: one row per part, its name over its steps.
 */
public class MusicDetailGuidanceAdapter extends RecyclerView.Adapter<MusicDetailGuidanceAdapter.ViewHolder> {
    private final RelaxMusicGuidance guidance;

    public MusicDetailGuidanceAdapter(RelaxMusicGuidance guidance) {
        this.guidance = guidance;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music_guidance, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Row n shows content entry n directly; unlike the player's guidance sheet, there is no
        // title row.
        RelaxMusicGuidance.Item item = guidance.content.get(position);
        holder.tvName.setText(item.name);
        // Steps are joined with newlines, so ["Breathe in", "Hold"] shows as two lines. Null steps
        // set empty text, so a reused row keeps no earlier steps.
        holder.tvSteps.setText(item.steps == null ? "" : TextUtils.join("\n", item.steps));
    }

    @Override
    public int getItemCount() {
        // Null guidance or null content gives no rows, so the bind step never reads through
        // either.
        return guidance == null || guidance.content == null ? 0 : guidance.content.size();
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
