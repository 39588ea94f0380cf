package com.talrovia.patient.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrovia.patient.R;
import com.talrovia.patient.model.MatterModel;

import java.util.List;

/**
 * The questions of one kind (Personal/commonProblem), one title per row.
 */
public class MatterAdapter extends BaseAdapter {
    private List<MatterModel> models;
    private Context context;

    public MatterAdapter(List<MatterModel> models, Context context) {
        this.models = models;
        this.context = context;
    }

    @Override
    public int getCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_matter, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_matter_title)).setText(models.get(position).title);
        return convertView;
    }
}
