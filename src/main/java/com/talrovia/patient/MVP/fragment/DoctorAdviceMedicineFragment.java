/*
 * Shows the medicine part of the doctor's advice: the doctor's avatar, one row per prescribed
 * medicine with its intake tags, or an empty card with an add-medicine shortcut, plus an optional
 * course card built from the response's "drugvideo" object. initHttpData fetches the data,
 * rebuilds the rows in ll_medicine_record, fills the course card, then posts a badge event and a
 * refresh event over EventBus. The isRefresh flag is shared by the click handlers, the EventBus
 * handler and onResume. It is set when the user leaves for another screen, or when a refresh event
 * arrives while no view exists, and it is consumed on the next resume. EventBus registration lasts
 * from onCreate to onDestroy, so events can arrive while the view is destroyed.
 */
package com.talrovia.patient.MVP.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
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
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.talrovia.patient.MVP.activity.AddMedicineDiaryActivity;
import com.talrovia.patient.MVP.activity.RecordMedicineActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.DoctorInfoActivity;
import com.talrovia.patient.activity.TrainVideoActivity;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.YiZhuInitModel;
import com.talrovia.patient.model.YiZhuMedModel;
import com.talrovia.patient.model.YizhuEvaluateModel;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.autoflowlayout.AutoFlowLayout;
import com.talrovia.patient.view.autoflowlayout.FlowAdapter;
import com.talrovia.patient.view.scrollview.MyScrollview;
import com.yanzhenjie.nohttp.rest.Response;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.joda.time.DateTime;

import xyz.bboylin.universialtoast.UniversalToast;

public class DoctorAdviceMedicineFragment extends BaseFragment {

    @BindView(R.id.ll_medicine_record)
    LinearLayout ll_medicine_record;
    @BindView(R.id.tv_all_medicine_record)
    TextView tv_all_medicine_record;
    @BindView(R.id.badgeTextView)
    BGABadgeTextView badgeTextView;
    @BindView(R.id.medic_record_badge_textview)
    BGABadgeTextView medic_record_badge_textview;
    @BindView(R.id.rl_today_medicine_title)
    RelativeLayout rl_today_medicine_title;
    @BindView(R.id.rl_medicine_today)
    RelativeLayout rl_medicine_today;
    @BindView(R.id.tv_course_title)
    TextView tv_course_title;
    @BindView(R.id.tv_course_sub_title)
    TextView tv_course_sub_title;
    @BindView(R.id.iv_learn_status)
    ImageView iv_learn_status;
    @BindView(R.id.text_medicine_info)
    TextView textMedicineInfo;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.scrollview)
    MyScrollview scrollview;
    @BindView(R.id.iv_doctor_avatar)
    ImageView iv_doctor_avatar;
    Unbinder unbinder;

    /**
     * Parsed from the "extra" field inside "drugvideo"; it stays null until a response carries
     * that object, and the course and today-card clicks do nothing while it is null.
     */
    private YizhuEvaluateModel.EvavideoBean.Extra extra;
    private boolean isRefresh = false;
    private YiZhuInitModel initModel;

    /**
     * Stores the init model in the arguments under "initData" as a Serializable; the initModel
     * field is set separately through setdata.
     */
    public static DoctorAdviceMedicineFragment newInstance(YiZhuInitModel initModel) {
        Bundle args = new Bundle();
        args.putSerializable("initData", initModel);
        DoctorAdviceMedicineFragment fragment = new DoctorAdviceMedicineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isRefresh) {
            isRefresh = false;
            initHttpData();
        }
    }

    public void setdata(YiZhuInitModel initModel) {
        this.initModel = initModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole lifetime rather than the view's, which is why
        // freshMedicine must check getView() before touching views.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View rootView) {
        hideTitleBar();
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initHttpData();
            }
        });
        swipeRefreshLayout.setNestedScrollingEnabled(true);
        // Builds one line in two colors: the first word in #8161ED and the rest in #333333, using
        // font tags.
        textMedicineInfo.setText(Html.fromHtml("<font color='" + "#8161ED" + "'>服药</font>" + "" +
                "<font color='" + "#333333" + "'>时有疑问或身体不适感？</font>"));
    }

    /**
     * Holds the last parsed response; onClick reads the doctor id from it, so the consult button
     * does nothing before the first successful load.
     */
    private YiZhuMedModel model;

    @Override
    protected void initHttpData() {
        new HttpUtils(getActivity()).request("https://www.sleepcare.example:8080/patient/Yizhu/drug", new HashMap<>(), new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String flag, String msg, String data) {
                Gson gson = new Gson();
                try {
                    model = gson.fromJson(data, YiZhuMedModel.class);
                } catch (Exception e) {
                }
                // Nothing is rendered when no model has been parsed, for example when the parse
                // throws before any earlier success.
                if (model == null)
                    return;

                Glide.with(getFragmentContext()).load(model.doctorinfo.doctorpic).into(iv_doctor_avatar);

                // Cleared before rebuilding so a refresh does not append a second copy of the
                // rows.
                ll_medicine_record.removeAllViews();
                // With no medicines, a single empty card shows the server's tips text, and the
                // "all records" link is shown only in this case.
                if (model.lists.size() == 0) {
                    View view = LayoutInflater.from(getFragmentContext()).inflate(R.layout.layout_advice_medicine_empty, null);
                    RelativeLayout rl_add_medicine = view.findViewById(R.id.rl_add_medicine);
                    TextView tv_tips = view.findViewById(R.id.tv_tips);
                    tv_tips.setText(model.tips);
                    rl_add_medicine.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), AddMedicineDiaryActivity.class);
                            DateTime dateTime = new DateTime();
                            // Passes today's date formatted as year-month-day with dashes, so the
                            // add screen opens on today.
                            intent.putExtra("diarydate", dateTime.toString("yyyy-MM-dd"));
                            startActivity(intent);
                            // Set so that returning from the add screen reloads the list and shows
                            // the new entry.
                            isRefresh = true;
                        }
                    });
                    ll_medicine_record.addView(view);
                    tv_all_medicine_record.setVisibility(View.VISIBLE);

                } else {
                    tv_all_medicine_record.setVisibility(View.GONE);
                    for (int i = 0; i < model.lists.size(); i++) {
                        YiZhuMedModel.ListBean listBean = model.lists.get(i);
                        View view = LayoutInflater.from(getFragmentContext()).inflate(R.layout.item_doctor_advice_medicine, null);
                        TextView tv_medicine_title = view.findViewById(R.id.tv_medicine_title);
                        AutoFlowLayout mAutoFlowLayout = view.findViewById(R.id.autoFlowLayout);
                        tv_medicine_title.setText(listBean.brand);
                        // Each medicine's take strings become individual flow tags through
                        // MedicineAdapter.
                        mAutoFlowLayout.setAdapter(new MedicineAdapter(model.lists.get(i).take));
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(RecordMedicineActivity.class);
                            }
                        });
                        ll_medicine_record.addView(view);
                        // Adds dividers only between rows: with three medicines, i=0 and i=1 each
                        // get a 1dp line and i=2 gets none, giving two dividers.
                        if (i != model.lists.size() - 1) {
                            View lineView = new View(getFragmentContext());
                            lineView.setBackgroundColor(Color.parseColor("#EDEBF1"));
                            lineView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.dip2px(getFragmentContext(), 1)));
                            ll_medicine_record.addView(lineView);
                        }

                    }
                }
                // The drugvideo object is taken as a raw JSON string; when it is empty or missing,
                // both the course title and the card are hidden.
                String object = JsonUtils.getSinglePara(data, "drugvideo");
                if (TextUtils.isEmpty(object)) {
                    rl_today_medicine_title.setVisibility(View.GONE);
                    rl_medicine_today.setVisibility(View.GONE);
                } else {
                    rl_today_medicine_title.setVisibility(View.VISIBLE);
                    rl_medicine_today.setVisibility(View.VISIBLE);

                    tv_course_title.setText(JsonUtils.getSinglePara(object, "title"));
                    tv_course_sub_title.setText(JsonUtils.getSinglePara(object, "content"));

                    // A status of exactly "Y" shows the imgselectnew1 icon and hides the dot
                    // badge; any other value, including a missing one, shows imgselectnew0 and a
                    // dot badge.
                    if ("Y".equals(JsonUtils.getSinglePara(object, "status"))) {
                        iv_learn_status.setImageResource(R.mipmap.imgselectnew1);
                        badgeTextView.hiddenBadge();
                    } else {
                        iv_learn_status.setImageResource(R.mipmap.imgselectnew0);
                        badgeTextView.showCirclePointBadge();
                    }

                    // The nested "extra" string is parsed again into its own type; its type and
                    // did are later passed to TrainVideoActivity.
                    extra = new Gson().fromJson(JsonUtils.getSinglePara(object, "extra"), YizhuEvaluateModel.EvavideoBean.Extra.class);
                }
                // Reports model.num under the "medicine" tag, then posts a separate
                // refresh_doctor_advice_fragment event with no payload.
                EventBus.getDefault().post(new EventBusModel("badge", model.num, "medicine"));
                EventBus.getDefault().post(new EventBusModel("refresh_doctor_advice_fragment", null));
            }

            @Override
            public void onFailed(int what, Response response) {
                UniversalToast.makeText(getFragmentContext(), response.getException().getMessage(), Toast.LENGTH_SHORT)
                        .setGravity(Gravity.CENTER, 0, 0).show();
            }

            @Override
            public void onFinish(int what) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so onDestroyView can release these bindings while the fragment
        // instance itself stays alive.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null until the view is created again, which is what
        // freshMedicine guards against.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_all_medicine_record, R.id.tv_all_course, R.id.iv_go_to_consult, R.id.rl_medicine_today})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_go_to_consult:
                // Guarded because model stays null until the first successful load.
                if (null != model) {
                    Intent intent = new Intent(getActivity(), DoctorInfoActivity.class);
                    // Concatenated with an empty string so the extra is sent as a String.
                    intent.putExtra("doctorid", model.doctorinfo.doctorid + "");
                    startActivity(intent);
                }
                break;
            case R.id.tv_all_medicine_record:
                startActivity(RecordMedicineActivity.class);
                break;
            case R.id.tv_all_course:
                // The course link and the today card both need extra; both set isRefresh and post
                // the refresh event, and the card also sends extra.did as "nowid".
                if (extra != null) {
                    Intent intent2 = new Intent(getActivity(), TrainVideoActivity.class);
                    intent2.putExtra("type", extra.type);
                    startActivity(intent2);
                    isRefresh = true;
                    EventBus.getDefault().post(new EventBusModel("refresh_doctor_advice_fragment", null));
                }
                break;
            case R.id.rl_medicine_today:
                if (extra != null) {
                    isRefresh = true;
                    Intent intent = new Intent(getActivity(), TrainVideoActivity.class);
                    intent.putExtra("type", extra.type);
                    intent.putExtra("nowid", extra.did);
                    startActivity(intent);
                    EventBus.getDefault().post(new EventBusModel("refresh_doctor_advice_fragment", null));
                }
                break;
            default:
        }
    }

    /**
     * On a "refresh_medicine_diary" event, reloads right away if the view exists. Otherwise it
     * defers the reload through isRefresh to the next onResume, since initHttpData writes to view
     * fields.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void freshMedicine(EventBusModel mEventBus) {
        if (mEventBus.getCode().equals("refresh_medicine_diary")) {
            if (getView() == null) {
                isRefresh = true;
            } else {
                initHttpData();
            }
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_doctor_advice_medicine;
    }

    /**
     * Turns each intake string into a tag view inside an AutoFlowLayout.
     */
    class MedicineAdapter extends FlowAdapter<String> {

        public MedicineAdapter(List<String> data) {
            super(data);
        }

        @Override
        public View getView(int position) {
            // Inflated without attaching to a parent; the flow layout adds the returned view
            // itself.
            View medicineAutoView = LayoutInflater.from(getFragmentContext()).inflate(R.layout.item_flow_medicine, null, false);
            TextView tv_text = medicineAutoView.findViewById(R.id.tv_text);
            tv_text.setText(getItem(position));
            return medicineAutoView;
        }


    }

}
