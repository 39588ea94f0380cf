/*
 * Lists courses in a vertical RecyclerView. initView builds the adapter with this fragment as its
 * click listener. initHttpData requests the course list and passes it to the adapter. Tapping a
 * course opens VideoDetailActivity with that course's id and type.
 */
package com.talrovia.patient.MVP.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talrovia.patient.MVP.activity.VideoDetailActivity;
import com.talrovia.patient.MVP.model.IndexModel;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.SchoolAdapter;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;

public class SchoolFragment extends BaseFragment implements SchoolAdapter.OnItemClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private SchoolAdapter adapter;

    public static SchoolFragment newInstance() {
        return new SchoolFragment();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_main_inner;
    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        // The adapter is created only here, and onSucceed writes into it, so the response must
        // arrive after initView has run.
        adapter = new SchoolAdapter(getFragmentContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getFragmentContext(), RecyclerView.VERTICAL, false));
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initHttpData() {
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        // No request parameters are sent.
        HashMap params = new HashMap<>();
        // Tells HttpUtils to parse the response into SchoolBean items, to match the callback's
        // List<SchoolBean> type.
        httpUtils.setFastParseJsonType(2, IndexModel.SchoolBean.class);
        String url = "https://www.app-service.example:8080/patient/Course/getCourse";
        httpUtils.request(url, params, new Callback<List<IndexModel.SchoolBean>>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onFinish(int what) {
            }

            @Override
            public void onSucceed(String note, String code, List<IndexModel.SchoolBean> indexPageModels) {
                // Only code "200" updates the list; any other code leaves the adapter unchanged
                // and shows no empty view. The no-data view appears only on a request failure.
                if (code.equals("200")) {
                    adapter.setSchoolBeanList(indexPageModels);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                showNoDateView();
            }
        });
    }

    @Override
    public void onItemClick(IndexModel.SchoolBean schoolBean) {
        Intent intent = new Intent(getFragmentContext(), VideoDetailActivity.class);
        // The course id, a fixed key of "1" and the course type are passed to the detail screen.
        intent.putExtra("courseid", schoolBean.course_id);
        intent.putExtra("key", "1");
        //类型
        intent.putExtra("type", schoolBean.type);
        startActivity(intent);
    }
}
