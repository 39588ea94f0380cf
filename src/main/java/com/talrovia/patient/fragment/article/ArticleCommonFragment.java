/*
 * Loads one article category and hands the parsed reply to ArticleCommonAdapter. newInstance
 * stores the tab position. initHttpData turns that position into a category id with
 * ArticleAdapter.getData and posts a form request through a fresh Volley queue. The success
 * handler parses the body with Gson, and the error handler only logs.
 */
package com.talrovia.patient.fragment.article;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.article.ArticleAdapter;
import com.talrovia.patient.adapter.article.ArticleCommonAdapter;
import com.talrovia.patient.bean.ArticleCommonBean;
import com.talrovia.patient.fragment.BaseFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * One category tab of 科普文章主页: the articles of the category at its tab position
 * (article/lists, sent like the 科普首页 request as one "params" JSON field).
 */
public class ArticleCommonFragment extends BaseFragment {

    private static final String KEY_POSITION = "position";
    private ArticleCommonAdapter adapter;

    /**
     * The fragment must be made here, because initHttpData reads the position from the arguments
     * without a null check.
     */
    public static ArticleCommonFragment newInstance(int position) {
        ArticleCommonFragment fragment = new ArticleCommonFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_POSITION, position);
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
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        adapter = new ArticleCommonAdapter(getFragmentContext());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initHttpData() {
        // Final so that the anonymous request's getParams can read it when Volley builds the body.
        final int categoryId = ArticleAdapter.getData(getArguments().getInt(KEY_POSITION));
        RequestQueue requestQueue = Volley.newRequestQueue(getFragmentContext());
        StringRequest request = new StringRequest(Request.Method.POST, "https://www.service.example:8080/patient/article/lists", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The body goes to Gson without any status check, and whatever it parses into
                // ArticleCommonBean is handed to the adapter.
                adapter.setBean(new Gson().fromJson(response, ArticleCommonBean.class));
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request only logs, so the list keeps whatever it showed before.
                Log.v("volly--科普文章--请求失败", "--" + error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                Map<String, String> map = new HashMap<>();
                map.put("category_id", String.valueOf(categoryId));
                map.put("user_id", App.getUserData().getUserid());
                params.put("params", JSONObject.toJSONString(map));
                return params;
            }
        };
        requestQueue.add(request);
    }
}
