/*
 * Shows a set of sleep evaluation charts, one ChartFragment per evaluation, in a pager with a
 * title strip above and an indicator strip below. The caller passes a string of evaluation ids
 * through start, and initView reads it. refreshView then triggers a request that posts those ids
 * and receives a list of evaluation descriptions. On a 200 status the title strip is filled from
 * that list and one fragment per result is built with its own evaid. Only after that is the pager
 * set up, so the indicator count matches the fragment count. Statistics page tracking begins in
 * onResume and ends in onPause under the same page code.
 */
package com.talrovia.patient.MVP.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.adapter.recyclerview.ChartsIndicatorAdapter;
import com.talrovia.patient.adapter.recyclerview.SleepEvaluateDescAdapter;
import com.talrovia.patient.adapter.viewpager.MyFragmentAdapter;
import com.talrovia.patient.fragment.ChartFragment;
import com.talrovia.patient.model.EvaluateDescModel;
import com.talrovia.patient.model.EvaluateDescResult;
import com.talrovia.patient.statistics.StatisticsHttpUtils;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.recyclerview.SpaceItemDecoration;
import com.talrovia.patient.view.viewpager.MyViewPager;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluateReportChartsActivity extends BaseActivity {

    @BindView(R.id.tv_charts_back)
    ImageView tvChartsBack;
    @BindView(R.id.rcy_charts_title)
    RecyclerView rcyChartsTitle;
    @BindView(R.id.viewPager)
    MyViewPager viewPager;
    @BindView(R.id.rcy_indicator)
    RecyclerView rcyIndicator;
    @BindView(R.id.ll_container)
    LinearLayout ll_container;
    /**
     * Rebuilt on each successful response. Its size sets both the indicator item count and the
     * pager's offscreen limit.
     */
    private List<Fragment> fragmentList=new ArrayList<>();
    /**
     * Sent unchanged as the evaids request parameter. It is null if the activity was started
     * without that extra.
     */
    private String evaids;
    private StatisticsHttpUtils utils;


    /**
     * Puts evaids into the intent. Launching this activity any other way leaves evaids null.
     */
    public static void start(Context context,String evaids){
        Intent intent=new Intent(context,EvaluateReportChartsActivity.class);
        intent.putExtra("evaids",evaids);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_evaluate_report_charts;
    }

    @Override
    protected void initView() {
        // utils must exist before onResume calls pageBegin. The null checks there skip tracking if
        // it does not.
        utils=new StatisticsHttpUtils();
        setStatueBarColor("#F9F8F9");
        hideTitleBar();
        evaids=getIntent().getStringExtra("evaids");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pageBegin here and pageEnd in onPause use the same page code, so each visible period is
        // recorded as one pair.
        if(utils!=null){
            utils.pageBegin(this,"p011");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(utils!=null){
            utils.pageEnd(this,"p011");

        }
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        // Chart data is requested again on every refresh, not just once at startup.
        initHttpData();
    }

    @Override
    protected void initHttpData() {
        HttpUtils httpUtils=new HttpUtils(this);
        Map<String,String> map=new HashMap<>();
        map.put("evaids",evaids);
        // The response body is parsed into an EvaluateDescModel before onSucceed receives it.
        httpUtils.setFastParseJsonType(1,EvaluateDescModel.class);
        httpUtils.request("https://www.app-host.example:8080/patient/Sleepdata/evaluats",map,new Callback<EvaluateDescModel>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String message, String status, EvaluateDescModel model) {
                // Any status other than 200 leaves the current pages and title strip as they are.
                // onFailed does nothing, so a failed request leaves them unchanged too.
                if(status.equals("200")){
                    // Clearing first keeps fragments from an earlier refresh out of the new pager.
                    fragmentList.clear();
                    List<EvaluateDescResult> results=model.getResult();
                    initRecyclerView(results);
                    // Example: three results give three ChartFragments in the same order as the
                    // title items, each reading its own evaid from its arguments. Title position i
                    // therefore maps to page i.
                    for(int i=0;i<results.size();i++){
                        EvaluateDescResult result=results.get(i);
                        ChartFragment fragment=new ChartFragment();
                        Bundle bundle=new Bundle();
                        bundle.putString("evaid",result.getEvaid());
                        fragment.setArguments(bundle);
                        fragmentList.add(fragment);
                    }
                    // Runs after the loop because the indicator adapter and the offscreen limit
                    // both read fragmentList.size().
                    initViewPager();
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

    private void initRecyclerView(List<EvaluateDescResult> results){
        LinearLayoutManager manager=new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        rcyChartsTitle.setLayoutManager(manager);
        // Marks the first title as selected to match page 0, which initViewPager shows first. An
        // empty list gets no selection.
        if(results.size()>0){
            results.get(0).setSelected(true);
        }
        // 3 dp converted to pixels for the screen's density, passed as the last two spacing values
        // of each title item.
        int dp3= (int) CommentUtil.dpToPx(this,3);
        rcyChartsTitle.addItemDecoration(new SpaceItemDecoration(0,0,dp3,dp3));
        SleepEvaluateDescAdapter adapter=new SleepEvaluateDescAdapter(this,results);
        adapter.setOnItemClickListener(new SleepEvaluateDescAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String evaName) {
                // A title tap moves the pager straight to that page. The position equals the page
                // index because titles and fragments come from the same list in the same order.
                viewPager.setCurrentItem(position);
            }
        });
        rcyChartsTitle.setAdapter(adapter);
    }

    private void initViewPager(){
        LinearLayoutManager layoutManager=new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        rcyIndicator.setLayoutManager(layoutManager);
        int dp2=CommentUtil.dip2px(this,2);
        rcyIndicator.addItemDecoration(new SpaceItemDecoration(0,0,dp2,dp2));
        // The indicator adapter is given only the page count. Which item is highlighted is driven
        // by the page listener below.
        ChartsIndicatorAdapter adapter=new ChartsIndicatorAdapter(this,fragmentList.size());
        rcyIndicator.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator's highlight and scroll position in step with the current
                // page.
                adapter.selectItem(position);
                rcyIndicator.scrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // With setNoScroll(true) set, the page changes shown here come from title taps calling
        // setCurrentItem.
        viewPager.setNoScroll(true);
        // A limit equal to the page count keeps every chart page alive, so revisiting a page does
        // not rebuild its fragment.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        MyFragmentAdapter fragmentAdapter=new MyFragmentAdapter(getSupportFragmentManager(),fragmentList);
        viewPager.setAdapter(fragmentAdapter);
        // The indicator is set to 0 directly rather than relying on onPageSelected for the first
        // page.
        viewPager.setCurrentItem(0);
        adapter.selectItem(0);
    }

    @OnClick(R.id.tv_charts_back)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_charts_back:
                removeActivity(this);
                break;
        }
    }
}
