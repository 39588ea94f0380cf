/*
 * Hosts the popular-science article section: a scrollable TabLayout tied to a ViewPager whose
 * ArticleAdapter is attached before any data exists. A Volley GET to the category list endpoint
 * then returns JSON, which Gson parses into ArticleTitleBean and hands to adapter.setBean. The
 * selected tab is marked only by a larger custom text view, since the indicator height is set to
 * 0.
 */
package com.talrovia.patient.activity.artcle;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.adapter.article.ArticleAdapter;
import com.talrovia.patient.bean.ArticleTitleBean;

/**
 * 科普文章主页
 */
public class Article_More_Activity extends BaseActivity {

    @BindView(R.id.artcle_tab)
    TabLayout artcleTab;
    @BindView(R.id.artcle_vp)
    ViewPager artcleVp;
    @BindView(R.id.video_doctor_back)
    ImageView videoDoctorBack;
    @BindView(R.id.title)
    TextView title;
    private ArticleAdapter adapter;
    /**
     * Last parsed category list; it stays null until the request succeeds.
     */
    private ArticleTitleBean bean;


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_article_more;
    }

    @Override
    protected void initView() {
        hideTitleBar();
        videoDoctorBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    Article_More_Activity.this.finish();
            }
        });
    }

    @Override
    protected void initHttpData() {
        adapter = new ArticleAdapter(getSupportFragmentManager());
        artcleVp.setAdapter(adapter);
        // Added before setupWithViewPager, so tabs selected while that call builds them also pass
        // through this listener.
        artcleTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each selection inflates a fresh tab_item_text view with size-20 text and the
                // tab's own title; onTabUnselected removes it, which restores the default tab
                // text.
                TextView inflate = (TextView)LayoutInflater.from(getBaseContext()).inflate(R.layout.tab_item_text, null);
               inflate.setTextSize(20);
                inflate.setText(tab.getText());
                tab.setCustomView(inflate);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        artcleTab.setupWithViewPager(artcleVp);
        artcleTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        // With no indicator, the enlarged custom text is the only sign of the selected tab.
        artcleTab.setSelectedTabIndicatorHeight(0);
        // A new queue is created each time initHttpData runs.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // 请求的地址。
        String url = "https://www.service.example:8080/patient/category/lists";
        // 创建网络请求的句柄，并创建请求回调
        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener <String>() {
                    @Override
                    public void onResponse(String s) {
                        Gson gson = new Gson();
                         // The parsed bean is both kept in the field and passed to the adapter,
                         // which was already attached to the ViewPager with no data.
                         bean = gson.fromJson(s, ArticleTitleBean.class);
                        adapter.setBean(bean);
                        Log.v("volly--请求成功", "--" + s);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Failures are only logged; the tabs stay as the empty adapter left them.
                        Log.v("volly--请求失败", "--" + volleyError);
                    }
                });

        //添加请求到队列。
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


}
