/*
 * Loads one evaluation response and rebuilds the screen from it: a row per sleepeva item in
 * ll_evaluate, a dot on sleep_badge_textview, and the two course tiles, which are shown and filled
 * only when the response holds an evavideo block. The request runs from initHttpData on
 * pull-to-refresh, and runs again in onResume when a tap has set isRefresh before the user left
 * for another screen. Row and course taps launch activities and post
 * refresh_doctor_advice_fragment on the default EventBus, and each successful load posts a badge
 * count. The report tile reads initModel, not the response.
 */
package com.talrovia.patient.MVP.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.google.gson.Gson;
import com.talrovia.patient.MVP.activity.AgentWebX5Activity;
import com.talrovia.patient.MVP.activity.EvaluateNewActivity;
import com.talrovia.patient.MVP.activity.SleepDiaryActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.EvaluateReportActivity;
import com.talrovia.patient.activity.SleepReportActivity;
import com.talrovia.patient.activity.TrainVideoActivity;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.YiZhuInitModel;
import com.talrovia.patient.model.YizhuEvaluateModel;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.scrollview.MyScrollview;
import com.yanzhenjie.nohttp.rest.Response;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import xyz.bboylin.universialtoast.UniversalToast;

public class DoctorAdviceEvaluateFragment extends BaseFragment {

    @BindView(R.id.ll_evaluate)
    LinearLayout ll_evaluate;
    @BindView(R.id.tv_course_title)
    TextView tv_course_title;
    @BindView(R.id.tv_course_sub_title)
    TextView tv_course_sub_title;
    @BindView(R.id.iv_learn_status)
    ImageView iv_learn_status;
    @BindView(R.id.rl_course_today)
    RelativeLayout rl_course_today;
    @BindView(R.id.rl_eva_course_today)
    RelativeLayout rl_eva_course_today;

    @BindView(R.id.badgeTextView)
    BGABadgeTextView badgeTextView;

    @BindView(R.id.sleep_badge_textview)
    BGABadgeTextView sleep_badge_textview;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.scrollview)
    MyScrollview scrollview;

    /**
     * Target details of the training video tile. Only a response carrying evavideo assigns it, so
     * it stays null until then and both course click cases do nothing.
     */
    private YizhuEvaluateModel.EvavideoBean.Extra extra;
    private YiZhuInitModel initModel;
    /**
     * Set when a tap sends the user to another screen. onResume then reloads once and clears it,
     * so the user sees fresh statuses on coming back from an evaluation or a course.
     */
    private boolean isRefresh = false;
    /**
     * The model is stored in the arguments under "initData". rl_eva_report reads the initModel
     * field, which setdata assigns, and falls back to this argument when the field is unset.
     */
    public static DoctorAdviceEvaluateFragment newInstance(YiZhuInitModel initModel) {
        Bundle args = new Bundle();
        args.putSerializable("initData",initModel);
        DoctorAdviceEvaluateFragment fragment = new DoctorAdviceEvaluateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isRefresh){
            // Cleared before the request starts, so a later resume without a new tap does not
            // reload again.
            isRefresh = false;
            initHttpData();
        }
    }

    public void setdata(YiZhuInitModel model){
        this.initModel = model;
    }

    @Override
    protected void initView(View rootView) {
        hideTitleBar();
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh repeats the same request, and onFinish stops the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initHttpData();
            }
        });
        /** 支持嵌套滚动 */
        swipeRefreshLayout.setNestedScrollingEnabled(true);
    }

    @Override
    protected void initHttpData() {
        // Sends an empty parameter map, and the whole list, the badges and the course tiles are
        // rebuilt from this one response.
        new HttpUtils(getActivity()).request("https://api.sleepclinic.example:8080/patient/Yizhu/evaluate", new HashMap<>(), new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String what, String msg, String result) {
                try {
                    YizhuEvaluateModel evaluateModel = new Gson().fromJson(result,YizhuEvaluateModel.class);
                    // Rows from an earlier load are removed first, so a reload does not append
                    // duplicates.
                    ll_evaluate.removeAllViews();
                    boolean showBadge = false;
                    // showBadge ends true if any item has status N. For example, statuses Y, N, Y
                    // show the dot, and an empty list hides it.
                    for (int i =0; i<evaluateModel.sleepeva.size();i++){
                        if ("N".equals(evaluateModel.sleepeva.get(i).status)){
                            showBadge = true;
                        }
                        final YizhuEvaluateModel.SleepevaBean sleepevaBean = evaluateModel.sleepeva.get(i);
                        View view = LayoutInflater.from(getFragmentContext()).inflate(R.layout.item_doctor_advice_evaluate,null);
                        TextView tv_title = (TextView) view .findViewById(R.id.tv_title);
                        TextView tv_sub_title = (TextView) view .findViewById(R.id.tv_sub_title);
                        tv_title.setText(sleepevaBean.title);
                        tv_sub_title.setText(sleepevaBean.content);
                        if ("N".equals(sleepevaBean.status)){
                            tv_sub_title.setTextColor(Color.parseColor("#FA6705"));
                        }else {
                            tv_sub_title.setTextColor(Color.parseColor("#C4C4CF"));
                        }
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Type diary opens the diary. Type evaluate opens the report flow
                                // when status is Y and a new evaluation otherwise. Any other type
                                // opens nothing but still reaches the reload marking below.
                                if ("diary".equals(sleepevaBean.type)){
                                    startActivity(SleepDiaryActivity.class);
                                }else if ("evaluate".equals(sleepevaBean.type)){
                                    if ("Y".equals(sleepevaBean.status)){
                                        Intent intent = new Intent(getActivity(),EvaluateReportActivity.class);
                                        intent.putExtra("evaids",sleepevaBean.evaids);
                                        startActivity(intent);
                                        AgentWebX5Activity.start(getActivity(),sleepevaBean.gourl);
                                    }else {
                                        Intent intent = new Intent(getActivity(),EvaluateNewActivity.class);
                                        intent.putExtra("evaids",sleepevaBean.evaids);
                                        startActivity(intent);
                                    }
                                }
                                // Every row tap, whatever its type, marks this fragment for a
                                // reload on resume and broadcasts a refresh request on the default
                                // EventBus.
                                isRefresh = true;
                                EventBus.getDefault().post(new EventBusModel("refresh_doctor_advice_fragment",null));
                            }
                        });
                        ll_evaluate.addView(view);
                        // A divider 1dp high, converted to pixels, goes between rows but not after
                        // the last one, so three items give three rows and two dividers.
                        if (i!=evaluateModel.sleepeva.size()-1){
                            View fgView = new View(getFragmentContext());
                            fgView.setBackgroundColor(Color.parseColor("#EDEBF1"));
                            fgView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.dip2px(getFragmentContext(),1)));
                            ll_evaluate.addView(fgView);
                        }
                    }
                    if (showBadge){
                        sleep_badge_textview.showCirclePointBadge();
                    }else {
                        sleep_badge_textview.hiddenBadge();
                    }

                    // The video block is read as its own JSON string. When that string is empty or
                    // null, both course tiles are hidden and extra keeps its earlier value.
                    String video = JsonUtils.getSinglePara(result,"evavideo");
                    if (TextUtils.isEmpty(video)){
                        rl_course_today.setVisibility(View.GONE);
                        rl_eva_course_today.setVisibility(View.GONE);
                    }else {
                        rl_course_today.setVisibility(View.VISIBLE);
                        rl_eva_course_today.setVisibility(View.VISIBLE);
                        YizhuEvaluateModel.EvavideoBean evavideoBean = new Gson().fromJson(video,YizhuEvaluateModel.EvavideoBean.class);
                        tv_course_title.setText(evavideoBean.title);
                        tv_course_sub_title.setText(evavideoBean.content);
                        // Status Y shows the first image and hides the dot on badgeTextView. Any
                        // other value shows the second image and the dot.
                        if ("Y".equals(evavideoBean.status)){
                            iv_learn_status.setImageResource(R.mipmap.imgselectnew1);
                            badgeTextView.hiddenBadge();
                        }else {
                            iv_learn_status.setImageResource(R.mipmap.imgselectnew0);
                            badgeTextView.showCirclePointBadge();

                        }
                        extra = evavideoBean.extra;
                    }
                    // Posts evaluateModel.num under the key badge with the source evaluate. This
                    // happens only after the list and the tiles have been updated, since an
                    // exception above skips it.
                    EventBus.getDefault().post(new EventBusModel("badge",evaluateModel.num,"evaluate"));

                }catch (Exception e){

                }
            }

            @Override
            public void onFailed(int what, Response response) {
                // Shows the message of the request exception as a short toast centred on screen.
                UniversalToast.makeText(getFragmentContext(), response.getException().getMessage(), Toast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).show();

            }

            @Override
            public void onFinish(int what) {
                // Stops the refresh spinner once the request finishes.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_doctor_advice_evaluate;
    }

    @OnClick({R.id.rl_eva_report, R.id.rl_sleep_report, R.id.rl_course_today, R.id.tv_all_course})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_course_today:
                // Guarded by extra, so taps before a response with evavideo are ignored.
                if (extra!=null) {

                    Intent intent = new Intent(getActivity(), TrainVideoActivity.class);
                    intent.putExtra("type", extra.type);
                    // Passes the video's did as nowid. The all-courses case below sends only the
                    // type.
                    intent.putExtra("nowid", extra.did);
                    startActivity(intent);
                    isRefresh = true;
                    EventBus.getDefault().post(new EventBusModel("refresh_doctor_advice_fragment",null));
                }
                break;
            case R.id.tv_all_course:
                if (extra!=null) {
                    Intent intent2 = new Intent(getActivity(), TrainVideoActivity.class);
                    intent2.putExtra("type", extra.type);
                    startActivity(intent2);
                    isRefresh = true;
                    EventBus.getDefault().post(new EventBusModel("refresh_doctor_advice_fragment",null));

                }
                break;
            case R.id.rl_eva_report:
                // Uses the evaids from the model passed to setdata or newInstance, not from the
                // evaluation response. Without either (a fragment the system restored), the tap
                // does nothing.
                if (initModel == null && getArguments() != null) {
                    initModel = (YiZhuInitModel) getArguments().getSerializable("initData");
                }
                if (initModel == null) {
                    break;
                }
                Intent intent = new Intent(getActivity(), EvaluateReportActivity.class);
                intent.putExtra("evaids", initModel.evaids);
                startActivity(intent);
                break;
            case R.id.rl_sleep_report:
                // Opens the sleep report with no extras and does not mark the fragment for reload.
                startActivity(SleepReportActivity.class);
                break;
        }
    }
}
