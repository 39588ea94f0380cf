/*
 * Shows the list of items for one problem type and opens a detail screen for the tapped item. The
 * problem type arrives as a parcelable intent extra in init; initView uses its title and attaches
 * an adapter over the shared models list; initHttpData posts its typeid to the server and refills
 * that list. Both initView and initHttpData dereference the model read in init, so init must run
 * first and the extra must be present.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.listview.MatterAdapter;
import com.talrovia.patient.model.CommonProblemTypeModel;
import com.talrovia.patient.model.MatterModel;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatterListActivity extends BaseActivity {
    public static final String EXTRA_PROBLEM_MODEL = "EXTRA_PROBLEM_MODEL";
    @BindView(R.id.matter_list)
    ListView matterList;
    /**
     * Handed to the adapter as this same instance, so it is refilled in place and followed by
     * notifyDataSetChanged rather than being replaced with a new list.
     */
    private List<MatterModel> models = new ArrayList<>();
    private CommonProblemTypeModel commonProblemTypeModel;
    private MatterAdapter matterAdapter;


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        commonProblemTypeModel = getIntent().getParcelableExtra(EXTRA_PROBLEM_MODEL);
    }

    @Override
    protected void initView() {
        setMyTitle(commonProblemTypeModel.getTitle());
        matterAdapter = new MatterAdapter(models, MatterListActivity.this);
        matterList.setAdapter(matterAdapter);
        matterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent1 = new Intent(MatterListActivity.this, MatterInfoActivity.class);
                // The click position is used directly as an index into models, which holds because
                // the adapter was built over this same list.
                intent1.putExtra("problemid",models.get(i).problemid);
                intent1.putExtra("title",models.get(i).title);
                startActivity(intent1);
            }
        });
    }

    @Override
    protected void initHttpData() {
        HttpUtils httpUtils = new HttpUtils(this);
        httpUtils.setBaseActivity(this);
        Map params = new HashMap<>();
        params.put("typeid", commonProblemTypeModel.getTypeid());
        httpUtils.request("https://www.patient-app.example:8080/patient/Personal/commonProblem", params, new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String what, String code, String results) {

                // Only code "200" touches the list; any other code, and every onFailed call,
                // leaves the current rows as they are.
                if (code.equals("200")) {
                    List<MatterModel> temp = JSONObject.parseArray(results, MatterModel.class);
                    // Clearing before addAll replaces the contents, so a repeated load does not
                    // append duplicate rows.
                    models.clear();
                    models.addAll(temp);
                    matterAdapter.notifyDataSetChanged();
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


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_matter_list;
    }
}
