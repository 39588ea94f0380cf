/*
 * Runs a keyword search over doctors and videos and shows the two result lists in separate
 * sections. Each edit of the search box that leaves it non-empty posts the text as "keyword" to
 * the search endpoint. A status of "200" parses the doctor and video arrays from the body and
 * refills the two lists that back the adapters. It then hides any section whose list came back
 * empty. Rows open VideoDetailActivity with either a doctor id or a video id, and the cancel text
 * closes the screen.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.talrovia.patient.MVP.activity.VideoDetailActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.SleepClassSearchDoctorAdapter;
import com.talrovia.patient.adapter.recyclerview.SleepClassSearchVideoAdapter;
import com.talrovia.patient.model.SleepClassDoctorModel;
import com.talrovia.patient.model.SleepClassVideoModel;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SleepClassSearchActivity extends BaseActivity{

    @BindView(R.id.sleep_class_search_edit)
    EditText sleepClassSearchEdit;
    @BindView(R.id.sleep_class_search_no_click)
    TextView sleepClassSearchNoClick;
    @BindView(R.id.sleep_class_search_doctor_rcy)
    RecyclerView sleepClassSearchDoctorRcy;
    @BindView(R.id.sleep_class_search_doctor_show)
    LinearLayout sleepClassSearchDoctorShow;
    @BindView(R.id.sleep_class_search_video_rcy)
    RecyclerView sleepClassSearchVideoRcy;
    @BindView(R.id.sleep_class_search_video_show)
    LinearLayout sleepClassSearchVideoShow;

    /**
     * Created once in initDoctorRecyclerView and handed to the adapter. Later results only clear
     * and refill this same list object, so the adapter's reference stays current.
     */
    private List<SleepClassDoctorModel> sleepClassDoctorModels;
    private SleepClassSearchDoctorAdapter sleepClassSearchDoctorAdapter;

    /**
     * Same contract as the doctor list: created once in initVideoRecyclerView, then cleared and
     * refilled in place on each successful search.
     */
    private List<SleepClassVideoModel> sleepClassVideoModels;
    private SleepClassSearchVideoAdapter sleepClassSearchVideoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_sleep_class_search;
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void initView() {
        hideTitleBar();
        // Both lists and adapters must exist before the text watcher is attached, because a search
        // response writes into them.
        initDoctorRecyclerView();
        initVideoRecyclerView();
        sleepClassSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box sends no request, so the previous results and section
                // visibility stay on screen.
                String search = sleepClassSearchEdit.getText().toString();
                // Every change that leaves text in the box triggers its own request; typing
                // "sleep" sends five, one for each prefix from "s" to "sleep".
                if (!TextUtils.isEmpty(search)) {sendHttpData(search);}
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initDoctorRecyclerView() {
        // Doctor data
        sleepClassDoctorModels = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        sleepClassSearchDoctorRcy.setLayoutManager(manager);
        sleepClassSearchDoctorAdapter = new SleepClassSearchDoctorAdapter(sleepClassDoctorModels, this);
        sleepClassSearchDoctorRcy.setAdapter(sleepClassSearchDoctorAdapter);
        sleepClassSearchDoctorAdapter.setOnItemClickListener(new SleepClassSearchDoctorAdapter.OnItemClickListener() {
            @Override
            public void ItemClick(View view, int position) {
                Intent intent = new Intent(SleepClassSearchActivity.this, VideoDetailActivity.class);
                // Doctor rows pass key "1" and a "doctorid" extra, while video rows pass key "0"
                // and a "videoid" extra. The detail screen receives both kinds through the same
                // "page"/"search" entry.
                intent.putExtra("page", "search"); intent.putExtra("key", "1");// 做个区分
                // The adapter position indexes straight into the backing list, so it is valid only
                // while that list matches what the adapter displays.
                intent.putExtra("doctorid", sleepClassDoctorModels.get(position).doctorid);
                startActivity(intent);
            }
        });
    }

    private void initVideoRecyclerView() {
        // Video data
        sleepClassVideoModels = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        sleepClassSearchVideoRcy.setLayoutManager(manager);
        sleepClassSearchVideoAdapter = new SleepClassSearchVideoAdapter(sleepClassVideoModels, this);
        sleepClassSearchVideoRcy.setAdapter(sleepClassSearchVideoAdapter);
        sleepClassSearchVideoAdapter.setOnItemClickListener(new SleepClassSearchVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(SleepClassSearchActivity.this, VideoDetailActivity.class);
                intent.putExtra("page", "search"); intent.putExtra("key", "0");// 做个区分
                intent.putExtra("videoid", sleepClassVideoModels.get(position).videoid);
                startActivity(intent);
            }
        });
    }

    /**
     * 搜索
     */
    private void sendHttpData(String search) {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> postData = new HashMap<>();
        // The raw edit text is sent unchanged as the only POST parameter.
        postData.put("keyword", search);
        httpUtils.request("https://api.sleepapp.example:8080/patient/DoctorVideo/search", postData, new Callback<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(String tag, String data, String errorReason) {
                // The callback's second argument carries the status code and the third carries the
                // JSON body. Any status other than "200" leaves both lists and both sections as
                // they were.
                if (data.equals("200")){
                    // The body's "doctorlists" field is pulled out as a string and parsed as an
                    // array of SleepClassDoctorModel before it replaces the old doctor results.
                    List<SleepClassDoctorModel> data1objects = JSONObject.parseArray(JsonUtils.getSinglePara(errorReason, "doctorlists"), SleepClassDoctorModel.class);
                    sleepClassDoctorModels.clear();
                    sleepClassDoctorModels.addAll(data1objects);
                    sleepClassSearchDoctorAdapter.notifyDataSetChanged();

                    // The "videolists" field is handled the same way and replaces the old video
                    // results.
                    List<SleepClassVideoModel> data1objects2 = JSONObject.parseArray(JsonUtils.getSinglePara(errorReason, "videolists"), SleepClassVideoModel.class);
                    sleepClassVideoModels.clear();
                    sleepClassVideoModels.addAll(data1objects2);
                    sleepClassSearchVideoAdapter.notifyDataSetChanged();

                    // A search returning 0 doctors and 3 videos hides the doctor section and shows
                    // the video section.
                    if (sleepClassDoctorModels.size() == 0) { // 0 当前条目不显示
                        sleepClassSearchDoctorShow.setVisibility(View.GONE);
                    } else {
                        sleepClassSearchDoctorShow.setVisibility(View.VISIBLE);
                    }

                    if (sleepClassVideoModels.size() == 0) { // 0 当前条目不显示
                        sleepClassSearchVideoShow.setVisibility(View.GONE);
                    } else {
                        sleepClassSearchVideoShow.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailed(int tag, Response<String> response) {
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }

    /**
     * The cancel text closes this screen through BaseActivity's removeActivity rather than calling
     * finish directly.
     */
    @OnClick(R.id.sleep_class_search_no_click)
    public void onViewClicked() {removeActivity(this);}
}
