package com.talrovia.patient.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrovia.patient.R;
import com.talrovia.patient.model.TopicsModel;

import java.util.List;

/**
 * 话题列表: one row per topic channel with its picture, name and number of people taking part.
 */
public class TopicListAdapter extends BaseAdapter {

    private List<TopicsModel> models;
    private Context context;

    public TopicListAdapter(List<TopicsModel> models, Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_topic_list, parent, false);
        }
        TopicsModel model = models.get(position);
        Glide.with(context).load(model.thumb).placeholder(R.drawable.place_holder_image)
                .into((ImageView) convertView.findViewById(R.id.iv_topic_thumb));
        ((TextView) convertView.findViewById(R.id.tv_topic_name)).setText(model.name);
        ((TextView) convertView.findViewById(R.id.tv_topic_num)).setText(model.attendnum + "人参与");
        return convertView;
    }
}
