/*
 * Shows a single-column list of articles loaded by one POST request, which is started in initView.
 * The response callback appends the parsed items to kepuBeanArrayList and then refreshes the
 * adapter. That adapter is built over the same list and attached at the end of initView. Volley
 * delivers responses on the main thread, so the callback can only run after initView has attached
 * the adapter. initHttpData does nothing.
 */
package com.talrovia.patient.MVP.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.KePuAdapter;
import com.talrovia.patient.bean.ArticleCommonBean;
import com.talrovia.patient.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class KePuFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Shared by the adapter and the response callback; each successful response appends to it, and
     * nothing clears it.
     */
    private ArrayList<ArticleCommonBean.DataBean> kepuBeanArrayList = new ArrayList();

    public static KePuFragment newInstance() {
        Bundle bundle = new Bundle();
        KePuFragment fragment=new KePuFragment();
        // The arguments bundle is empty; nothing in this class reads it.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_main_inner;
    }



    @Override
    protected void initView(View view) {
        hideTitleBar();
        // A new request queue is created on every initView call, so each view setup sends its own
        // request.
        RequestQueue requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(getContext());
        StringRequest request = new StringRequest(Request.Method.POST, "https://www.app.example:8080/patient/article/lists", new com.android.volley.Response.Listener<String>() {
            public void onResponse(String response) {
                Log.v("volly--科普首页--请求成功", "--" + response);
                ArticleCommonBean kepuBean = new Gson().fromJson(response, ArticleCommonBean.class);
                // Items are appended after any already in the list, so a second response would add
                // its items after the first.
                kepuBeanArrayList.addAll(kepuBean.getData());
                // recyclerView is null once the view is unbound.
                if (recyclerView != null) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                Log.v("volly--科普首页--请求失败", "--" + error);
            }
        }) {
            // The body sent is one form field named params, holding a JSON string with category_id
            // fixed at "0" and the current user's id.
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map1 = new HashMap();
                Map<String, String> map2 = new HashMap();
                map2.put("category_id", "0");
                // The user id is read when Volley asks for the parameters, not when initView runs.
                map2.put("user_id", App.getUserData().getUserid());
                map1.put("params", JSONObject.toJSONString(map2));
                Log.v("volly--科普首页--请求参数", "--" + map1);
                return map1;
            }
        };
        requestQueue.add(request);

        final KePuAdapter adapter = new KePuAdapter(kepuBeanArrayList, getFragmentContext());
        // A GridLayoutManager with one span lays the items out in a single vertical column.
        recyclerView.setLayoutManager(new GridLayoutManager(getFragmentContext(), 1));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initHttpData() {

    }


}
