/*
 * Lets the user pick a topic from a server list and returns it to the caller. A request with no
 * parameters fetches the topic types into models, which drives the ListView adapter. From each
 * model it also builds a TopicModel in data, with the name's first and last characters removed and
 * the loop index as the id. A tap returns data at the tapped position under the DATA key with
 * RESULT_OK and finishes. refreshView runs the request again.
 */
package com.talrovia.patient.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.listview.TopicListAdapter;
import com.talrovia.patient.model.TopicsModel;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.shuyu.textutillib.model.TopicModel;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicListActivity extends BaseActivity {

    @BindView(R.id.user_list)
    ListView userList;

    private TopicListAdapter adapter;
    /**
     * Result-intent key under which the chosen TopicModel is returned to the calling screen.
     */
    public static final String DATA = "data";

    /**
     * Built from models in the same order. The click handler looks up the tapped row here, so its
     * index i must describe the same topic as models at i.
     */
    private List<TopicModel> data = new ArrayList<>();

    /**
     * Shared by reference with the adapter and refilled in place, so notifyDataSetChanged picks up
     * new contents.
     */
    private List<TopicsModel> models = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_topic_list;
    }

    @Override
    protected void initView() {
        goneAllView();
        setMyTitle("话题列表");
        adapter = new TopicListAdapter(models, this);
        userList.setAdapter(adapter);

        userList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The ListView position is used directly as an index into data rather than into
                // the adapter's models.
                TopicModel topicModel = data.get(position);
                // The cast makes putExtra store the topic as a Serializable extra, which the
                // caller reads back with DATA.
                intent.putExtra(TopicListActivity.DATA, (Serializable) topicModel);
                TopicListActivity.this.setResult(Activity.RESULT_OK, intent);
                TopicListActivity.this.finish();
            }
        });
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        // A refresh issues the same topic request again.
        initHttpData();
    }

    @Override
    protected void initHttpData() {

        HttpUtils hUtils = new HttpUtils(this);
        hUtils.setBaseActivity(this);

        Map<String, String> mPostData = new HashMap<>();
        hUtils.request("https://api.sleepapp.example:8080/patient/Discovery/topicType", mPostData, new Callback<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(String what, String data, String errorReason) {
                // The status code arrives in the second argument and the JSON body in the third.
                // Here the whole body is parsed directly as the array.
                if (data.equals("200")) {
                    List<TopicsModel> objects = JSONObject.parseArray(errorReason, TopicsModel.class);
                    models.clear();
                    models.addAll(objects);
                    for (int i = 0; i < models.size(); i++) {
                        String name = models.get(i).name;
                        TopicModel topic = new TopicModel();
                        // Strip the surrounding marker characters from the topic name
                        topic.setTopicName(name.substring(1,name.length()-1 ));
                        // The id is the position in this response, so the first topic gets "0",
                        // the second "1", and so on.
                        topic.setTopicId(i + "");
                        TopicListActivity.this.data.add(topic);
                    }
                    // Called once after both lists are filled, so the adapter redraws from the
                    // complete models list.
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }
}
