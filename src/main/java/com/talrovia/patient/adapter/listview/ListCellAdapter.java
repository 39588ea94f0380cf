/*
 * Base for list and grid cells. getView inflates the subclass layout only when no recycled view is
 * offered, then passes the model at that position to bind, so bind must set every view it uses.
 * models is kept by reference, and changes made to it appear after notifyDataSetChanged.
 */
package com.talrovia.patient.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Cells over the caller's own list (none while it is null) for a ListView or GridView: a subclass
 * names its cell layout and fills a cell; the caller handles the clicks.
 */
public abstract class ListCellAdapter<M> extends BaseAdapter {

    protected List<M> models;
    protected Context context;
    private final int layout;

    protected ListCellAdapter(List<M> models, Context context, int layout) {
        this.models = models;
        this.context = context;
        this.layout = layout;
    }

    protected abstract void bind(View cell, M model);

    @Override
    public int getCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public M getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing parent with attachToRoot false applies the layout's own params, while the
            // AdapterView adds the cell itself.
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        bind(convertView, models.get(position));
        return convertView;
    }
}
