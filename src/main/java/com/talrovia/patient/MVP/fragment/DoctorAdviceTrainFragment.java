/*
 * Shows training content for a patient: a list of music items, the current CBT video course and a
 * sleep time range, all filled from one HTTP request. initHttpData runs on pull-to-refresh, and
 * again in onResume when isRefresh was set before leaving for another screen. Its callback parses
 * the response into model, toggles the sections, rebuilds the music list and posts a badge event.
 * onClick reads the same model to open chat, music, video or bed-time screens, so most of those
 * actions do nothing until a response has loaded. Views are bound in onCreateView and released in
 * onDestroyView.
 */
package com.talrovia.patient.MVP.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.google.gson.Gson;
import com.talrovia.patient.MVP.activity.EditBedTimeActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.MainActivity;
import com.talrovia.patient.activity.TrainVideoActivity;
import com.talrovia.patient.chat.RongYunUtil;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.DoctorAdviceTrainModel;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.YiZhuInitModel;
import com.talrovia.patient.packagelv.activity.MusicNew2Activity;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.scrollview.MyScrollview;
import com.yanzhenjie.nohttp.rest.Response;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoctorAdviceTrainFragment extends BaseFragment {
    /**
     * Holds the binding created in onCreateView so that onDestroyView can release it.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_bedtime_uptime)
    TextView tv_bedtime_uptime;
    @BindView(R.id.ll_music)
    LinearLayout ll_music;
    @BindView(R.id.tv_course_title)
    TextView tv_course_title;
    @BindView(R.id.tv_course_sub_title)
    TextView tv_course_sub_title;
    @BindView(R.id.iv_learn_status)
    ImageView iv_learn_status;
    @BindView(R.id.badgeTextView)
    BGABadgeTextView badgeTextView;
    @BindView(R.id.bedtime_badge_textview)
    BGABadgeTextView bedtime_badge_textview;
    @BindView(R.id.bedtime_uptime_layout)
    RelativeLayout bedtime_uptime_layout;
    @BindView(R.id.music_badge_textview)
    BGABadgeTextView music_badge_textview;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.scrollview)
    MyScrollview scrollview;
    @BindView(R.id.text_info)
    TextView textInfo;
    @BindView(R.id.doctor_advice_train_r1)
    RelativeLayout doctor_advice_train_r1;
    @BindView(R.id.doctor_advice_train_r2)
    RelativeLayout doctor_advice_train_r2;

    /**
     * Last parsed response. It is null until the first successful load and is read by most click
     * cases.
     */
    private DoctorAdviceTrainModel model;
    private YiZhuInitModel initModel;
    /**
     * Set when this fragment opens another screen whose changes should show here. onResume clears
     * it and reloads once.
     */
    private boolean isRefresh = false;
    /**
     * Stores initModel in the arguments under the key "initData". setdata instead assigns the
     * field directly.
     */
    public static DoctorAdviceTrainFragment newInstance(YiZhuInitModel initModel) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("initData", initModel);
        DoctorAdviceTrainFragment fragment = new DoctorAdviceTrainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setdata(YiZhuInitModel initModel) {
        this.initModel = initModel;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_doctor_advice_train;
    }

    @Override
    protected void initView(View v) {
        hideTitleBar();
        // A swipe starts a fresh request. The spinner is turned off in the callback's onFinish
        // rather than here.
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initHttpData();
            }
        });
        swipeRefreshLayout.setNestedScrollingEnabled(true);

        // Prompt text in two colors using inline font tags, with the first word in the accent
        // color.
        textInfo.setText(Html.fromHtml("<font color='#8161ED'>训练</font><font color='#333333'>时有疑问或身体不适感？</font>"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset before reloading, so a later resume with no new trip to another screen
        // does not fetch again.
        if (isRefresh) {
            isRefresh = false;
            initHttpData();
        }
    }

    @Override
    protected void initHttpData() {
        HttpUtils httpUtils = new HttpUtils(getActivity());
        // An empty parameter map, so the request carries no fields of its own.
        Map<String, String> map = new HashMap<>();
        httpUtils.request("https://www.patientapp.example:8080/patient/Yizhu/train", map, new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onFinish(int what) {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSucceed(String response, String msg, String responseCode) {
                // Only a msg of "200" is handled. Any other value leaves the views as they were.
                if (msg.equals("200")) {
                    String data = JsonUtils.getSinglePara(response, "data");
                    Gson gson = new Gson();
                    try {
                        // If parsing throws, model keeps its previous value. The null check below
                        // therefore stops only a load that has never succeeded.
                        model = gson.fromJson(data, DoctorAdviceTrainModel.class);
                    } catch (Exception e) {
                        String message = e.getLocalizedMessage();
                    }
                    if (model == null) {
                        return;
                    }

                    //睡眠  没有数据的时候也隐藏掉
                    String sleep = JsonUtils.getSinglePara(data, "sleep");
                    if (TextUtils.isEmpty(sleep)) {
                        bedtime_badge_textview.setVisibility(View.GONE);
                        bedtime_uptime_layout.setVisibility(View.GONE);
                    } else {
                        bedtime_badge_textview.setVisibility(View.VISIBLE);
                        bedtime_uptime_layout.setVisibility(View.VISIBLE);
                        if (!"[]".equals(sleep)) {
                            tv_bedtime_uptime.setText(JsonUtils.getSinglePara(sleep, "bedtime") + " ~ " + JsonUtils.getSinglePara(sleep, "uptime"));
                        }
                    }
                    try {
                        // A second check on the same data: when "sleep" parses as a JSON array of
                        // length 0, the section is hidden again. For example, a value of [] is
                        // first shown without text above and then hidden here. getJSONArray throws
                        // if the key is absent or not an array; that is caught and leaves the
                        // earlier visibility.
                        JSONObject mJsonSleep2 = new JSONObject(data);
                        JSONArray sleep2 = mJsonSleep2.getJSONArray("sleep");
                        if (sleep2 == null || sleep2.length() == 0) {
                            bedtime_badge_textview.setVisibility(View.GONE);
                            bedtime_uptime_layout.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The music card is hidden when the list is empty, but the list below is still
                    // rebuilt either way.
                    if (model.music.size() == 0||TextUtils.isEmpty(model.music.toString())) {
                        doctor_advice_train_r1.setVisibility(View.GONE);
                    } else {
                        doctor_advice_train_r1.setVisibility(View.VISIBLE);
                    }
                    //放松训练
                    ll_music.removeAllViews();
                    // Old rows are removed just before this loop, so a refresh does not append
                    // duplicates. Each row is inflated without a parent and gets its own listener
                    // that captures its music item.
                    for (int i = 0; i < model.music.size(); i++) {
                        final DoctorAdviceTrainModel.Music music = model.music.get(i);
                        View child = LayoutInflater.from(getFragmentContext()).inflate(R.layout.item_doctor_advice_train_music, null);
                        TextView tv_music_title = (TextView) child.findViewById(R.id.tv_music_title);
                        TextView tv_music_period = (TextView) child.findViewById(R.id.tv_music_period);
                        tv_music_title.setText(music.title);
                        tv_music_period.setText(music.period);
                        child.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The flag is set even when the host is not MainActivity, in which
                                // case no screen opens.
                                isRefresh = true;
                                if (getActivity() instanceof MainActivity) {
                                    Intent intent = new Intent();
                                    intent.setClass(getFragmentContext(), MusicNew2Activity.class);
                                    intent.putExtra("major_type", music.extra.major_type);
                                    intent.putExtra("did", music.extra.did);
                                    intent.putExtra("title", music.title);
                                    intent.putExtra("fromactivity", "1");
                                    startActivity(intent);

                                    // Posts a refresh_doctor_advice_fragment event with no payload
                                    // after the music screen is started.
                                    EventBus.getDefault().post(new EventBusModel("refresh_doctor_advice_fragment",null));
                                }
                            }
                        });
                        ll_music.addView(child);
                        // Dividers go only between rows. With 3 items the list is item, line,
                        // item, line, item, and each line is 1dp converted to pixels for the
                        // device.
                        if (i != model.music.size() - 1) {
                            View line = new View(getFragmentContext());
                            line.setBackgroundColor(Color.parseColor("#EDEBF1"));
                            line.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.dip2px(getFragmentContext(), 1)));
                            ll_music.addView(line);
                        }
                    }

                    //CBT
                    tv_course_title.setText(model.nowvideo.title);
                    // The subtitle joins module and className with a single space.
                    tv_course_sub_title.setText(model.nowvideo.module + " " + model.nowvideo.className);

                    // A status of "Y" shows the done icon and hides the dot. Any other value,
                    // including null, shows the dot.
                    if ("Y".equals(model.nowvideo.status)) {
                        iv_learn_status.setImageResource(R.mipmap.imgselectnew1);
                        badgeTextView.hiddenBadge();
                    } else {
                        iv_learn_status.setImageResource(R.mipmap.imgselectnew0);
                        badgeTextView.showCirclePointBadge();
                    }
                    // Posts the count in model.num under the tag "badge" with the extra string
                    // "train", for subscribers to act on.
                    EventBus.getDefault().post(new EventBusModel("badge", model.num,"train"));
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        });
    }

    /**
     * One handler serves five ids. The binding class wires the same ids and forwards each click
     * here.
     */
    @OnClick({R.id.iv_go_to_consult, R.id.tv_all_music, R.id.tv_all_course,R.id.bedtime_uptime_layout,R.id.rl_cbt_today})
    public void onClick(View v) {
        switch (v.getId()) {
            //咨询
            case R.id.iv_go_to_consult:
                // Chat opens only when a response has loaded and carries a non-empty doctorunquid.
                if (model != null) {
                    if (!TextUtils.isEmpty(model.consult.doctorunquid)) {
                        RongYunUtil.startPrivateChat(getActivity(), model.consult.doctorunquid);
                    }
                }
                break;

            //放松训练
            case R.id.tv_all_music:
                // Opens the music screen with no extras and does not set isRefresh, so returning
                // from it does not reload this fragment by itself.
                startActivity(MusicNew2Activity.class);
                EventBus.getDefault().post(new EventBusModel("refresh_doctor_advice_fragment",null));
                break;

            //认知行为
            case R.id.tv_all_course:
                // return ends the method like break would. Without loaded data there is no course
                // type to send.
                if(model==null){
                    return;
                }
                Intent intent = new Intent(getActivity(), TrainVideoActivity.class);
                intent.putExtra("type", model.nowvideo.extra.type);
                intent.putExtra("isTrain",true);
                startActivity(intent);
                isRefresh = true;
                EventBus.getDefault().post(new EventBusModel("refresh_doctor_advice_fragment",null));
                break;
            case R.id.rl_cbt_today:
                if(model==null){
                    return;
                }
                Intent intent1 = new Intent(getActivity(), TrainVideoActivity.class);
                // Same as tv_all_course, but it also passes the current video's did as a String
                // under "nowid". For example, did 12 becomes "12".
                intent1.putExtra("nowid", model.nowvideo.extra.did + "");
                intent1.putExtra("type", model.nowvideo.extra.type);
                intent1.putExtra("isTrain",true);
                startActivity(intent1);
                isRefresh = true;
                EventBus.getDefault().post(new EventBusModel("refresh_doctor_advice_fragment",null));
                break;

            //更新睡眠信息
            case R.id.bedtime_uptime_layout:
                // Sets isRefresh so the edited bed and up times load on return. No refresh event
                // is posted here.
                startActivity(EditBedTimeActivity.class);
                isRefresh = true;

                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class has produced the view, because every lookup
        // searches inside it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. This must run once per onCreateView, since a second unbind on
        // the same binding throws.
        unbinder.unbind();
    }
}
