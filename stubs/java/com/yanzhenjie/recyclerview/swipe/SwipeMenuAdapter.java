// Stand-in for SwipeRecyclerView 1.0.x (not served in this API): an adapter whose rows are wrapped in a swipe-menu layout.
package com.yanzhenjie.recyclerview.swipe;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    SwipeMenuRecyclerView recyclerView;

    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    /** realContentView is the row as added to the list: the content wrapped with its menus. */
    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View content = onCreateContentView(parent, viewType);
        SwipeMenuLayout row = new SwipeMenuLayout(parent.getContext(), recyclerView, content);
        return onCompatCreateViewHolder(row, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        if (holder.itemView instanceof SwipeMenuLayout) {
            SwipeMenuLayout row = (SwipeMenuLayout) holder.itemView;
            SwipeMenu left = new SwipeMenu();
            SwipeMenu right = new SwipeMenu();
            SwipeMenuCreator creator = recyclerView != null ? recyclerView.creator : null;
            if (creator != null) {
                creator.onCreateMenu(left, right, position);
            }
            row.setMenus(left, right);
        }
        super.onBindViewHolder(holder, position, payloads);
    }
}
