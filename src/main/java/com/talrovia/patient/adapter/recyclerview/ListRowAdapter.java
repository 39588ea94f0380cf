/*
 * Base for adapters over a list the caller holds. onCreateViewHolder inflates the subclass's
 * layout and hands the view to newViewHolder. onBindViewHolder passes the model at that position
 * to bind and then sets the row's tap handler. Subclasses supply only these three steps, and any
 * subclass that swaps the protected models list must notify the adapter itself.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Rows over the caller's own list (none while it is null): a subclass names its row layout, makes
 * its holder and fills it; a tap on a row goes to the listener with the row's view and position.
 */
public abstract class ListRowAdapter<M, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;
    /**
     * Read on every bind and every count; a null list gives no rows.
     */
    protected List<M> models;
    /**
     * Stored as the shared listener type, so any implementation, including the nested interface
     * below, can be set; null turns taps off.
     */
    private com.talrovia.patient.listener.OnItemClickListener onItemClickListener;

    /**
     * The row listener under the adapter's own name.
     */
    public interface OnItemClickListener extends com.talrovia.patient.listener.OnItemClickListener {
    }

    protected ListRowAdapter(Context context, List<M> models) {
        this.context = context;
        this.models = models;
    }

    public void setOnItemClickListener(com.talrovia.patient.listener.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    protected abstract int getItemLayout();

    protected abstract VH newViewHolder(View itemView);

    protected abstract void bind(VH holder, M model);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(LayoutInflater.from(context).inflate(getItemLayout(), parent, false));
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        // bind runs before the tap handler is set, and the handler is replaced on each bind, so a
        // recycled row never reports an old row.
        bind(holder, models.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read when the row is tapped, not when it is bound, so a row
                    // that moved since binding reports its current place. A row already removed
                    // reports RecyclerView.NO_POSITION.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }
}
