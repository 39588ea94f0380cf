/*
 * Lists common problem categories and opens MatterListActivity for the tapped one. initView
 * attaches an adapter created with no data. initHttpData requests the category list with no
 * parameters and hands the parsed models to the adapter through setProblemTypeModels. The activity
 * is itself the adapter's click listener and passes the chosen model to the next screen as the
 * "EXTRA_PROBLEM_MODEL" extra.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.CommonProblemTypeAdapter;
import com.talrovia.patient.model.CommonProblemTypeModel;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonProblemTypeActivity extends BaseActivity implements CommonProblemTypeAdapter.OnItemClickListener {
    private static final String TAG = CommonProblemTypeActivity.class.getSimpleName();
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    private CommonProblemTypeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setMyTitle("常见问题");
        // The adapter starts with a null list, so rows appear only once setProblemTypeModels is
        // called from the request callback.
        adapter = new CommonProblemTypeAdapter(this, null);
        adapter.setOnItemClickListener(this);
        recycler_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recycler_view.setAdapter(adapter);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_common_problem_type;
    }

    @Override
    protected void initHttpData() {

        HttpUtils httpUtils = new HttpUtils(this);
        httpUtils.setBaseActivity(this);
        Map params = new HashMap();

        // 2: parse the response data as a list of the given model
        httpUtils.setFastParseJsonType(2, CommonProblemTypeModel.class);
        httpUtils.request("https://api.server.example:8080/patient/Personal/commonProblemType", params, new Callback<List<CommonProblemTypeModel>>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String messages, String code, List<CommonProblemTypeModel> data) {
                // The code argument is not checked here; whatever list was parsed is passed on.
                adapter.setProblemTypeModels(data);
            }

            // A failed request leaves the list as it was.
            @Override
            public void onFailed(int what, Response response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    @Override
    public void onItemClick(CommonProblemTypeModel model, int position) {
        Intent intent = new Intent(this, MatterListActivity.class);
        // The whole model is passed under "EXTRA_PROBLEM_MODEL", not just an id.
        intent.putExtra("EXTRA_PROBLEM_MODEL", model);
        startActivity(intent);
    }
}
