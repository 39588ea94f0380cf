/*
 * Binds each topic row through ListCellAdapter. Glide loads thumb with a placeholder into the
 * reused image view, and the participant count gets its label appended; for example, attendnum 120
 * shows "120人参与".
 */
package com.talrovia.patient.adapter.listview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrovia.patient.R;
import com.talrovia.patient.model.TopicsModel;

import java.util.List;

/**
 * 话题列表: one row per topic channel with its picture, name and number of people taking part.
 */
public class TopicListAdapter extends ListCellAdapter<TopicsModel> {

    public TopicListAdapter(List<TopicsModel> models, Context context) {
        super(models, context, R.layout.item_topic_list);
    }

    @Override
    protected void bind(View cell, TopicsModel model) {
        // A new load on a recycled row's image view replaces the request still pending from the
        // previous topic.
        Glide.with(context).load(model.thumb).placeholder(R.drawable.place_holder_image)
                .into((ImageView) cell.findViewById(R.id.iv_topic_thumb));
        ((TextView) cell.findViewById(R.id.tv_topic_name)).setText(model.name);
        ((TextView) cell.findViewById(R.id.tv_topic_num)).setText(model.attendnum + "人参与");
    }
}
