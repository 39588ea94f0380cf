/*
 * Shows one doctor's profile page. It loads the doctor record for the "doctorid" intent extra over
 * HTTP and fills the header texts, a list of consultation services, a list of privileges, a weekly
 * clinic-hours grid and a video list. Taps on services lead to chat, appointment, payment,
 * purchase or revisit flows. The response handler writes doctorid, doctorName, isHaveService,
 * isBuy and orderId, and the click listeners read them later. doctorDateConvert writes into the
 * list that initDoctorData builds, so that list must exist when a response is handled. The static
 * showDialog and doAskAction let callers with any Context open the same consultation sheet and use
 * the same login-or-navigate routing.
 */
package com.talrovia.patient.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.MedicalRevisitStepActivity;
import com.talrovia.patient.MVP.activity.VideoDetailActivity;
import com.talrovia.patient.MVP.model.MedicalRevisitDoctorModel;
import com.talrovia.patient.MVP.viewmodel.MedicalRevisitDocViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.DoctorDateAdapter;
import com.talrovia.patient.adapter.recyclerview.DoctorPrivilegeAdapter;
import com.talrovia.patient.adapter.recyclerview.DoctorServiceAdapter;
import com.talrovia.patient.adapter.recyclerview.DoctorVideoAdapter;
import com.talrovia.patient.chat.RongYunUtil;
import com.talrovia.patient.model.DocInfo;
import com.talrovia.patient.model.DoctorDate;
import com.talrovia.patient.model.DoctorDateModelTwo;
import com.talrovia.patient.model.DoctorInfoData;
import com.talrovia.patient.model.DoctorVideoInfo;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.PayTWAskModel;
import com.talrovia.patient.model.PaymentData;
import com.talrovia.patient.packagelv.activity.JumpActivity;
import com.talrovia.patient.utils.LoginUtil;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.dialog.AlertDialog;
import com.talrovia.patient.view.expandtextview.ExpandTextView;
import com.talrovia.patient.view.scrollview.ObservableScrollView;
import com.yanzhenjie.nohttp.rest.Response;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.bboylin.universialtoast.UniversalToast;

public class DoctorInfoActivity extends BaseActivity {

    @BindView(R.id.iv_doctor_avatar)
    ImageView iv_doctor_avatar;
    @BindView(R.id.img_header_bg)
    ImageView img_header_bg;
    @BindView(R.id.tv_post_title)
    TextView tv_post_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_hospital)
    TextView tv_hospital;
    @BindView(R.id.schedule_recyclerview)
    RecyclerView schedule_recyclerview;
    @BindView(R.id.sleep_course_recyclerview)
    RecyclerView sleep_course_recyclerview;
    @BindView(R.id.privilege_recyclerview)
    RecyclerView privilege_recyclerview;
    @BindView(R.id.scrollview)
    ObservableScrollView scrollview;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.top_bar)
    ConstraintLayout top_bar;
    @BindView(R.id.top_bar_2)
    View top_bar_2;
    @BindView(R.id.service_include)
    RelativeLayout serviceInclude;
    @BindView(R.id.serviceRecyclerView)
    RecyclerView serviceRecyclerView;
    @BindView(R.id.tv_privilege_title)
    TextView tv_privilege_title;
    @BindView(R.id.tv_sleep_course_title)
    TextView tv_sleep_course_title;
    @BindView(R.id.pywa_mydoctor_r5)
    RelativeLayout pywa_mydoctor_r5;
    @BindView(R.id.look_details_textview)
    TextView lookDetailsTextView;
    @BindView(R.id.iv_service1)
    ImageView servicePackageImageView;

    @BindView(R.id.tv_doctor_desc)
    ExpandTextView tv_doctor_desc;
    @BindView(R.id.tv_doctor_place)
    TextView tv_doctor_place;

    /**
     * Source of revisit data. A "revisit" service tap calls getBaseHttpData, and the observer
     * registered in initView reacts to the result.
     */
    private MedicalRevisitDocViewModel viewModel;

    /**
     * Set by onClickProtocolListener when the agreement page is opened from the consultation
     * sheet. onResume reads and clears it together with tempDialog.
     */
    private boolean isFromProtocol = false;
    private Dialog tempDialog;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_doctor_info;
    }

    /**
     * Column headers of the schedule grid, one per weekday starting with Monday.
     */
    private static final String[] weeks = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * Row headers of the schedule grid: morning, afternoon and evening.
     */
    private static final String[] DAY_SECTIONS = {"上午", "下午", "晚上"};
    public static final int DAYS_PER_WEEK = weeks.length;
    /**
     * The grid is one column wider and one row taller than the data, to hold the header cells.
     * TABLE_WIDTH = 7 + 1 = 8 and TABLE_HEIGHT = 3 + 1 = 4, so TABLE_COUNT = 32 cells. They are
     * stored row-major, with index = row * 8 + column.
     */
    public static final int TABLE_WIDTH = DAYS_PER_WEEK + 1;
    public static final int SECTIONS_PER_DAY = DAY_SECTIONS.length;
    public static final int TABLE_HEIGHT = SECTIONS_PER_DAY + 1;
    public static final int TABLE_COUNT = TABLE_WIDTH * TABLE_HEIGHT;

    /**
     * Row-major backing list of the schedule grid. initDoctorData replaces it with a new list on
     * every call.
     */
    private List<DoctorDateModelTwo> doctorDateModelTwoList;
    private DoctorDateAdapter doctorDateAdapter;
    private DoctorServiceAdapter doctorServiceAdapter;

    private String doctorid, doctorName;
    /**
     * Starts as true and is overwritten from isservicepack on each successful response. While
     * false, taps on serviceInclude do nothing.
     */
    private boolean isHaveService = true;

    /**
     * Filled from isbuy and out_trade_no on each successful response. When isBuy is true,
     * serviceInclude opens the service detail page with orderId; otherwise it opens the purchase
     * page.
     */
    private boolean isBuy = false;
    private String orderId = "";

    /**
     * Left empty; loading goes through initData, which initView and onNewIntent call.
     */
    @Override
    protected void initHttpData() {

    }

    /**
     * Returning true makes the sheet dismiss itself after opening the agreement. The stored dialog
     * lets onResume show the sheet again when the user comes back.
     */
    private OnClickProtocolListener onClickProtocolListener = new OnClickProtocolListener() {
        @Override
        public boolean onClickProtocol(Dialog dialog) {
            isFromProtocol = true;
            tempDialog = dialog;
            return true;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before use, so only the first resume after opening the agreement
        // page shows the sheet again.
        if (isFromProtocol) {
            isFromProtocol = false;
            if (null != tempDialog) {
                // The sheet is shown 300 ms after resume, through a Handler bound to the main
                // thread's looper.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        tempDialog.show();
                    }
                }, 300);
            }
        }
    }

    @Override
    protected void initView() {
        hideTitleBar();
        ImmersionBar.with(this)
                .init();
        setStatueBarColor("#835DF5");
        // Both bars get top padding equal to the status bar height, so their content sits below
        // the immersive status bar.
        top_bar.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
        top_bar_2.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
        // A missing extra leaves doctorid null, and initData then puts that null into its request
        // map.
        doctorid = getIntent().getStringExtra("doctorid");
        initData(doctorid);
        initDoctorData();

        serviceInclude.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isHaveService gates the whole tap; isBuy then chooses between the purchased
                // service detail and the purchase page.
                if (isHaveService) {
                    if (isBuy) {
                        Intent intent = new Intent(DoctorInfoActivity.this, DoctorServiceInfoActivity.class);
                        intent.putExtra("doctorid", doctorid);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(DoctorInfoActivity.this, Doctor_Service_Pack_Activity.class);
                        intent.putExtra("doctorid", doctorid);
                        startActivity(intent);
                    }

                }

            }
        });

        serviceRecyclerView.setHasFixedSize(true);
        // Turning nested scrolling off lets this list move with the outer ObservableScrollView
        // instead of scrolling by itself.
        serviceRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        serviceRecyclerView.setLayoutManager(manager);
        doctorServiceAdapter = new DoctorServiceAdapter(this);
        doctorServiceAdapter.setOnItemClickListener(new DoctorPrivilegeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Items whose status is not "Y" only show a warning toast. Enabled items dispatch
                // on type, and an unknown type does nothing.
                DoctorInfoData.Inquiry item = doctorServiceAdapter.getItem(position);
                if (!"Y".equals(item.status)) {
                    UniversalToast.makeText(DoctorInfoActivity.this, "医生暂未开通该服务", Toast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).showWarning();
                    return;
                }
                if ("imgtext".equals(item.type)) {

                    // Chat needs a login. Otherwise LoginUtil.login runs with code "4", the same
                    // code doAskAction uses for type 0.
                    if ("Y".equals(App.getUserData().getIslogin())) {
                        Intent intent1 = new Intent();
                        intent1.putExtra("targetId", item.extra.doctorunquid);
                        // doctorName comes from the last successful response and is still null if
                        // none has arrived yet.
                        intent1.putExtra("title", doctorName);
                        intent1.setClass(DoctorInfoActivity.this, JumpActivity.class);
                        startActivity(intent1);

                    } else {
                        LoginUtil.login(DoctorInfoActivity.this, "4", false);
                    }
                } else if ("appoint".equals(item.type)) {
                    appointClick(item);
                } else if ("visit".equals(item.type)) {
                    visitClick(item);
                } else if ("revisit".equals(item.type)) {
                    // Revisit also needs a login, and its login code is "36". When logged in, the
                    // result arrives through the viewModel observer rather than a return value.
                    if ("Y".equals(App.getUserData().getIslogin())) {
                        viewModel.getBaseHttpData();
                    } else {
                        LoginUtil.login(DoctorInfoActivity.this, "36", false);
                    }
                }
            }
        });
        serviceRecyclerView.setAdapter(doctorServiceAdapter);

        privilege_recyclerview.setHasFixedSize(true);
        privilege_recyclerview.setNestedScrollingEnabled(false);
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        privilege_recyclerview.setLayoutManager(manager2);
        doctorPrivilegeAdapter = new DoctorPrivilegeAdapter(this);
        // Every privilege item opens BuyVipActivity, whatever its position.
        doctorPrivilegeAdapter.setOnItemClickListener(new DoctorPrivilegeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(DoctorInfoActivity.this, BuyVipActivity.class);
                startActivity(intent);
            }
        });
        privilege_recyclerview.setAdapter(doctorPrivilegeAdapter);

        scrollview.setOnScrollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                //设置背景
                float alpha = (float) t / (img_header_bg.getHeight() - top_bar.getHeight());
                alpha = (alpha > 1) ? 1 : alpha;
                top_bar_2.setAlpha(alpha);
            }
        });

        // 复诊
        viewModel = ViewModelProviders.of(this).get(MedicalRevisitDocViewModel.class);
        viewModel.getData().observe(this, new Observer<MedicalRevisitDoctorModel>() {
            @Override
            public void onChanged(MedicalRevisitDoctorModel doctorModel) {
                // Only a SUCCESS status with a non-null model is acted on; every other status is
                // ignored.
                switch (viewModel.getStatus()) {
                    case SUCCESS:
                        if (doctorModel != null) {
                            // 如果有提示，显示弹窗，没有就跳步骤页面
                            if (!TextUtils.isEmpty(doctorModel.tips)) {
                                // 弹窗
                                showDialog(doctorModel.tips);
                            } else {
                                // 跳页面
                                MedicalRevisitStepActivity.start(DoctorInfoActivity.this,
                                        false, doctorModel.stage, doctorModel.revisitid);
                            }
                        }
                        break;
                }

            }
        });
    }

    /**
     * Shown when the revisit response carries tips. In that case the step page is not opened. The
     * dialog cannot be cancelled by back or outside taps, so the user must press the positive
     * button.
     */
    private void showDialog(String tips) {
        new AlertDialog(this, 0).builder()
                .setCancelable(false)
                .setMsg(tips)
                .setTitle("提示")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }

    private void imgtextClick(DoctorInfoData.Inquiry item) {
        RongYunUtil.startPrivateChat(this, item.extra.doctorunquid);
    }

    /**
     * Passes the item's pocket as the price and favour as the discount, with type 1, which
     * doAskAction routes to the phone consultation page.
     */
    private void appointClick(DoctorInfoData.Inquiry item) {
        DoctorInfoActivity.doAskAction(this, item.extra.pocket, item.extra.favour, 1, doctorName, doctorid);
    }

    /**
     * Same as appointClick but with type 2, which doAskAction routes to the face-to-face visit
     * page.
     */
    private void visitClick(DoctorInfoData.Inquiry item) {
        DoctorInfoActivity.doAskAction(this, item.extra.pocket, item.extra.favour, 2, doctorName, doctorid);
    }

    @Override
    protected boolean isCustomTitleBar() {
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A new intent for an existing instance reloads everything for the new doctor. The
        // schedule grid is rebuilt with a fresh list and adapter, so the previous doctor's marks
        // are dropped. The page then scrolls back to the top.
        doctorid = intent.getStringExtra("doctorid");
        initData(doctorid);
        initDoctorData();

        scrollview.fullScroll(View.FOCUS_UP);
    }

    private DoctorPrivilegeAdapter doctorPrivilegeAdapter;

    private void initData(String doctorid) {
        // Sends doctorid to the profile endpoint and has HttpUtils parse the body into
        // DoctorInfoData. All UI updates happen in onSucceed, and only when code is "200".
        // Failures and other codes leave the page as it was.
        HttpUtils httpUtils = new HttpUtils(DoctorInfoActivity.this);
        Map<String, String> paramas = new HashMap<>();
        paramas.put("doctorid", doctorid);
        httpUtils.setFastParseJsonType(1, DoctorInfoData.class);
        httpUtils.request("https://api.sleep-clinic.example:8080/patient/Advicemain/doctorByFourThree", paramas, new com.talrovia.patient.utils.http.Callback<DoctorInfoData>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String msg, String code, DoctorInfoData data) {
                if (code.equals("200")) {
                    DocInfo info = data.getInfo();

                    Glide.with(DoctorInfoActivity.this)
                            .load(info.getPic())
                            .error(R.drawable.doctor_icon)
                            .into(iv_doctor_avatar);
                    tv_post_title.setText(info.getPostitle());
                    tv_name.setText(info.getName());
                    tv_title.setText(info.getName());
                    tv_hospital.setText(info.getHospital());
                    tv_doctor_desc.updateText(info.getPer_intro());

                    doctorName = info.getName();

                    // Any non-empty value other than "N" counts as having a service package. "Y"
                    // enables the entry with the active colour and icon; null, "" or "N" disables
                    // it and greys it out.
                    if (!TextUtils.isEmpty(info.getIsservicepack()) && !"N".equals(info.getIsservicepack())) {
                        isHaveService = true;
                        lookDetailsTextView.setTextColor(Color.parseColor("#7A63ED"));
                        servicePackageImageView.setImageResource(R.mipmap.ic_hospital_doctor_item_tuwen_normal);
                    } else {
                        isHaveService = false;
                        servicePackageImageView.setImageResource(R.mipmap.ic_hospital_doctor_item_tuwen_disable);
                        lookDetailsTextView.setTextColor(Color.parseColor("#64657D"));
                    }

                    orderId = info.getOut_trade_no();
                    // isBuy becomes true only for exactly "Y". Any other value, including null,
                    // resets it to false, so a previous doctor's state never carries over.
                    if (!TextUtils.isEmpty(info.getIsbuy()) && "Y".equals(info.getIsbuy())) {
                        isBuy = true;
                    } else {
                        isBuy = false;
                    }

                    doctorServiceAdapter.setItems(data.getInquiry());

                    //特权
                    tv_privilege_title.setVisibility(data.getPrivilege().size() == 0 ? View.GONE : View.VISIBLE);
                    doctorPrivilegeAdapter.setItems(data.getPrivilege());
                    //门诊时间
                    List<DoctorDate> section = info.getSection();
                    // Marks the doctor's clinic sessions in the grid that initDoctorData built. It
                    // also refreshes that grid's adapter.
                    doctorDateConvert(section);

                    //睡眠课堂
                    List<DoctorVideoInfo> videos = data.getVideos();
                    // Emptiness is tested by comparing the list's text form with "[]", which
                    // matches an empty standard list. When the list is empty, the section title
                    // and its container are hidden, and the adapter gets null instead of a list.
                    if (!videos.toString().equals("[]")) {
                        tv_sleep_course_title.setVisibility(View.VISIBLE);
                        initVideoRecyclerview(videos, info.getName());
                    } else {
                        tv_sleep_course_title.setVisibility(View.GONE);
                        pywa_mydoctor_r5.setVisibility(View.GONE);
                        initVideoRecyclerview(null, info.getName());
                    }

                    // The place text view is shown only when servicedesc is non-empty, so an old
                    // value is not left visible.
                    String servicedesc = data.getServicedesc();
                    if (!TextUtils.isEmpty(servicedesc)) {
                        tv_doctor_place.setVisibility(View.VISIBLE);
                        tv_doctor_place.setText(servicedesc);
                    } else {
                        tv_doctor_place.setVisibility(View.GONE);
                    }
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


    /**
     * 初始化排班日历数据
     *
     * @param section
     */
    private void doctorDateConvert(List<DoctorDate> section) {
        // Entry i of section is weekday i, shown in column i + 1. Its morning, afternoon and
        // evening flags go to rows 1 to 3. For i = 2 (Wednesday) the cells are 8 + 3 = 11, 16 + 3
        // = 19 and 24 + 3 = 27. The adapter is notified once, after all cells are set.
        for (int i = 0; i < section.size(); i++) {
            DoctorDate doctorDate = section.get(i);
            doctorDateModelTwoList.get(TABLE_WIDTH + i + 1).setCurrent(doctorDate.isAm());
            doctorDateModelTwoList.get(TABLE_WIDTH * 2 + i + 1).setCurrent(doctorDate.isPm());
            doctorDateModelTwoList.get(TABLE_WIDTH * 3 + i + 1).setCurrent(doctorDate.isWm());
        }

        doctorDateAdapter.notifyDataSetChanged();

    }

    /**
     * 初始化排班日历列表
     */
    private void initDoctorData() {
        doctorDateModelTwoList = new ArrayList<>();
        // Index 0 is the empty corner cell. Indices 1 to 7 get weekday headers through weeks[i -
        // 1]. Indices 8, 16 and 24 get row labels through DAY_SECTIONS[i / 8 - 1]; for example, i
        // = 16 gives index 1, the afternoon label. All other cells start blank for
        // doctorDateConvert to mark.
        for (int i = 0; i < TABLE_COUNT; i++) {
            DoctorDateModelTwo doctorDateModelTwo = new DoctorDateModelTwo();
            if (i > 0 && i < TABLE_WIDTH) {
                doctorDateModelTwo.setText(weeks[i - 1]);
                doctorDateModelTwo.setTextSize(11);
                doctorDateModelTwo.setTextColor(Color.parseColor("#666666"));
            }
            if (i > 0 && i % TABLE_WIDTH == 0) {
                doctorDateModelTwo.setText(DAY_SECTIONS[i / TABLE_WIDTH - 1]);
                doctorDateModelTwo.setTextSize(13);
                doctorDateModelTwo.setTextColor(Color.parseColor("#999999"));
            }
            doctorDateModelTwoList.add(doctorDateModelTwo);
        }
        initDoctorDateRecyclerview(doctorDateModelTwoList);
    }

    /**
     * 初始化排班日历列表控件
     *
     * @param doctorDateModelTwoList
     */

    private void initDoctorDateRecyclerview(List<DoctorDateModelTwo> doctorDateModelTwoList) {
        // The span count equals TABLE_WIDTH, so each run of 8 consecutive cells fills one grid
        // row.
        GridLayoutManager layoutManager = new GridLayoutManager(DoctorInfoActivity.this, TABLE_WIDTH, GridLayoutManager.VERTICAL, false);
        schedule_recyclerview.setLayoutManager(layoutManager);
        doctorDateAdapter = new DoctorDateAdapter(DoctorInfoActivity.this, doctorDateModelTwoList);
        schedule_recyclerview.setAdapter(doctorDateAdapter);
    }

    /**
     * 初始化睡眠课堂
     *
     * @param doctorVideoInfo
     */
    private void initVideoRecyclerview(List<DoctorVideoInfo> doctorVideoInfo, String doctorName) {
        // A new adapter is created on each response. Tapping a video posts a "fresh_video" event
        // carrying its id, then opens VideoDetailActivity with that id and the page and key
        // extras.
        LinearLayoutManager layoutManager = new LinearLayoutManager(DoctorInfoActivity.this, LinearLayoutManager.VERTICAL, false);
        sleep_course_recyclerview.setLayoutManager(layoutManager);
        DoctorVideoAdapter doctorVideoAdapter = new DoctorVideoAdapter(doctorVideoInfo, DoctorInfoActivity.this, doctorName);
        sleep_course_recyclerview.setAdapter(doctorVideoAdapter);
        doctorVideoAdapter.setOnItemClickListener(new DoctorVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String videoId) {
                Intent intent = new Intent(DoctorInfoActivity.this, VideoDetailActivity.class);
                intent.putExtra("page", "doctorinfo");
                intent.putExtra("key", "0");
                intent.putExtra("videoid", videoId);
                EventBus.getDefault().post(new EventBusModel("fresh_video", videoId));
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.rl_view_back})
    public void onClick(View view) {
        // The only bound view is the back button, which closes this page.
        switch (view.getId()) {
            case R.id.rl_view_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Called when the agreement link on the consultation sheet is tapped. Returning true dismisses
     * the sheet.
     */
    interface OnClickProtocolListener {
        boolean onClickProtocol(Dialog dialog);
    }

    /**
     * Builds a bottom sheet from view_ask_layout. The price is shown with a yuan sign. A yhPrice
     * of exactly "0" replaces the discount line with a membership offer text. Type 0 fills the
     * image-text service texts, 1 the phone texts and 2 the face-to-face texts. Any other type
     * keeps the layout's defaults.
     */
    public static void showDialog(final Context context, final String price, final String yhPrice, final int type,
                                  final OnClickProtocolListener onClickProtocolListener, final String name, final String doctorid) {
        final Dialog dialog = new Dialog(context, R.style.BottomPullDialogStyle);
        LinearLayout ll = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_ask_layout, null);
        ImageView iv = ll.findViewById(R.id.iv_dialog_icon);
        TextView tv_ask = ll.findViewById(R.id.tv_dialog_ask);
        TextView tv_info = ll.findViewById(R.id.tv_dialog_info);
        TextView tv_ask_progress = ll.findViewById(R.id.tv_ask_progress);
        TextView tv_dialog_dsc = ll.findViewById(R.id.tv_dialog_desc);
        TextView tv_protocol = ll.findViewById(R.id.con_protocol);
        TextView tv_price = ll.findViewById(R.id.tv_price);
        TextView tv_yh_money = ll.findViewById(R.id.tv_yh_money);
        tv_price.setText("¥" + price);
        if (!"0".equals(yhPrice)) {
            tv_yh_money.setText("优惠¥" + yhPrice);
        } else {
            tv_yh_money.setText("购买会员享受8~9折");
        }
        Button bt_enter = ll.findViewById(R.id.bt_enter);
        switch (type) {
            case 0:
                iv.setImageResource(R.drawable.tw_ask_dialog);
                tv_ask.setText("服务内容");
                tv_info.setText("1、名医线上每次最多对话3次不限天数图文咨询\n" +
                        "2、本服务由医生本人亲自回复\n" +
                        "3、协助线下睡眠康复训练\n");
                tv_ask_progress.setText("服务保障");
                tv_dialog_dsc.setText("在线客服保证24小时内响应，全程协助\n");
                bt_enter.setText(context.getString(R.string.button_doctor_service_buy_now));
                break;
            case 1:
                iv.setImageResource(R.drawable.phone_dialog_ask);
                tv_ask.setText("电话咨询");
                tv_info.setText("与医生通过电话进行咨询");
                tv_ask_progress.setText("电话咨询流程");
                tv_dialog_dsc.setText("1、选择预约电话时间并填写预约信息;\n" +
                        "2、确认预约信息并完成支付;\n" +
                        "3、医生确认您的预约，在预约时间段内会给您来电;\n" +
                        "4、若医生未来电，费用将退回到您的账户;");
                bt_enter.setText(context.getString(R.string.button_doctor_service_appoint_now));
                break;
            case 2:
                iv.setImageResource(R.drawable.face_dialog_ask);
                tv_ask.setText("面对面咨询");
                tv_info.setText("与医生进行线下面对面咨询");
                tv_ask_progress.setText("线下咨询流程");
                tv_dialog_dsc.setText("1、选择预约时间并填写预约信息;\n" +
                        "2、确认预约信息并完成支付;\n" +
                        "3、医生确认您的预约，请您在预约时间段内至预约指定地点就诊;\n" +
                        "4、若医生因故取消咨询，费用将退回到您的账户;");
                bt_enter.setText(context.getString(R.string.button_doctor_service_appoint_now));
                break;
        }
        tv_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserAgreeActivity.class);
                intent.putExtra("comefrom", "DoctorInfoActivity");
                context.startActivity(intent);
                boolean result = false;
                // With a null listener, or one that returns false, the sheet stays open behind the
                // agreement page.
                if (null != onClickProtocolListener) {
                    result = onClickProtocolListener.onClickProtocol(dialog);
                }
                if (result) {
                    dialog.dismiss();
                }
            }
        });
        bt_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed first. doAskAction then gets the same arguments, so the
                // login check and routing match a direct call.
                dialog.dismiss();
                doAskAction(context, price, yhPrice, type, name, doctorid);
            }
        });
        dialog.setContentView(ll);
        Window dialogWindow = dialog.getWindow();
        // The sheet is placed at the bottom with full width and content height, using the
        // dialogstyle animation. A tap outside it cancels it.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 9.0f;
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * When the user is logged in, type 0 opens PaymentActivity. Its PaymentData carries the price,
     * the discount and a JSON string of PayTWAskModel(name, doctorid). Type 1 opens
     * PhoneCallActivity and type 2 opens VisitCallActivity, both with only doctorid, so price and
     * yhPrice go unused there. Any other type does nothing. When not logged in, the login code is
     * "6", "5" or "4" for types 2, 1 and 0, and null for any other type.
     */
    public static void doAskAction(Context context, String price, String yhPrice, int type,
                                   String name, String doctorid) {
        if ("Y".equals(App.getUserData().getIslogin())) {
            switch (type) {
                case 0:
                    Intent intent = new Intent(context, PaymentActivity.class);
                    PaymentData paymentData = new PaymentData("tw_ask", price, yhPrice, "ZX",
                            "ZX_4", "0", JSONObject.toJSONString(new PayTWAskModel(name, doctorid)));
                    intent.putExtra("paymentData", paymentData);
                    context.startActivity(intent);
                    break;
                case 1:
                    Intent intentPhone = new Intent(context, PhoneCallActivity.class);
                    intentPhone.putExtra("doctorid", doctorid);
                    context.startActivity(intentPhone);
                    break;
                case 2:
                    Intent intentVisit = new Intent(context, VisitCallActivity.class);
                    intentVisit.putExtra("doctorid", doctorid);
                    context.startActivity(intentVisit);
                    break;
            }
        } else {
            LoginUtil.login(context, type == 2 ? "6" : type == 1 ? "5" : type == 0 ? "4" : null, false);
        }
    }

    /**
     * Runs on the main thread, so initData is started from there. It handles only two event codes
     * and ignores the rest.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
        public void refreshDoctorInfo(EventBusModel eventBusModel) {
        String code = eventBusModel.getCode();
        // A non-empty String payload becomes doctorid and is loaded. A null or empty payload falls
        // back to doctorid. The cast requires the payload to be a String.
        if ("refresh_doctor_info".equals(code)) {
            if (null != eventBusModel.getObject()) {
                String id = (String) eventBusModel.getObject();
                if (!TextUtils.isEmpty(id)) {
                    doctorid = id;
                    initData(id);
                } else {
                    initData(doctorid);
                }
            } else {
                initData(doctorid);
            }
        } else if ("buy_vip_activity".equals(code)) {
            initData(doctorid);
        }
    }

    /**
     * Starts DoctorInfoActivity again with the given id as the "doctorid" extra, which initView or
     * onNewIntent then loads.
     */
    private void goToMyDoctor(String doctorid) {
        System.out.println("goToMyDoctor");
        Intent intent = new Intent(DoctorInfoActivity.this, DoctorInfoActivity.class);
        intent.putExtra("doctorid", doctorid);
        startActivity(intent);
    }
}
