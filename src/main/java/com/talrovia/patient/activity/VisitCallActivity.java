/*
 * Shows a doctor's bookable in-person visit slots and lets the patient pick one to book. initView
 * reads the doctor id and an optional order id from the launching intent and sets fixed labels and
 * notice text. initHttpData then fetches the doctor profile, visit address and a nested list of
 * days, and dataToView turns each outer entry into one ViewPager page with one or two day columns
 * of time slots. Every slot tap clears the highlight in all adapters held in doctorDateAdapters
 * and overwrites the shared phoneDateSelected. The order button sends that selection to the server
 * and, on a 200 reply, opens VisitAskDescActivity.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.DoctorPhoneDateAdapter;
import com.talrovia.patient.adapter.viewpager.MyViewPagerAdapter;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.PhoneDate;
import com.talrovia.patient.model.PhoneDateData;
import com.talrovia.patient.model.PhoneDateSelected;
import com.talrovia.patient.model.PhoneOrderBackData;
import com.talrovia.patient.model.PhoneOrderDoctor;
import com.talrovia.patient.model.PhoneTelDate;
import com.talrovia.patient.statistics.StatisticsHttpUtils;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.dialog.AlertDialog;
import com.talrovia.patient.view.imageview.MyImageView;
import com.talrovia.patient.view.recyclerview.SpaceItemDecoration;
import com.talrovia.patient.view.viewpager.MyWrapViewPager;
import com.yanzhenjie.nohttp.rest.Response;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The annotated view fields are assigned by VisitCallActivity_ViewBinding and set back to null
 * when it unbinds, so they are only usable between bind and unbind.
 */
public class VisitCallActivity extends BaseActivity {
    @BindView(R.id.iv_doc_icon)
    MyImageView iv_doc_icon;
    @BindView(R.id.tv_doc_name)
    TextView tv_doc_name;
    @BindView(R.id.tv_doc_hospital)
    TextView tv_doc_hospital;
    @BindView(R.id.my_viewpager_date)
    MyWrapViewPager my_viewpager_date;
    @BindView(R.id.tv_doc_postitle)
    TextView tv_doc_postitle;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_phone_or_place)
    TextView tv_phone_or_place;
    @BindView(R.id.tv_phone_num)
    TextView tv_phone_num;
    @BindView(R.id.tv_price_remark)
    TextView tv_price_remark;
    @BindView(R.id.tv_yyxz)
    TextView tv_yyxz;

    /**
     * orderId may be absent; when it is non-empty the price is hidden, it is sent as out_trade_no,
     * and it is passed on to VisitAskDescActivity.
     */
    private String doctorid, orderId;
    private String name;//医生名字


    /**
     * Stays 0 until the slot list arrives, so the right arrow only shows its toast before then:
     * with pageNum 0 the check compares the next page against -1.
     */
    private int pageNum = 0;//viewpager页数
    private StatisticsHttpUtils utils;
    /**
     * Holds the single current pick across all pages and columns; each slot tap overwrites all
     * three of its fields, and booking needs all three non-empty.
     */
    private PhoneDateSelected phoneDateSelected = new PhoneDateSelected();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_phone_call;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Gets one adapter per day column built in dataToView, one or two per page, so
     * clearAllSelected can reach slots on every page.
     */
    private List<DoctorPhoneDateAdapter> doctorDateAdapters = new ArrayList<>();

    @Override
    protected void initView() {
        utils = new StatisticsHttpUtils();

        Intent intent = getIntent();
        doctorid = intent.getStringExtra("doctorid");
        orderId = intent.getStringExtra("orderId");


        setMyTitle("选择预约时段");
        tv_phone_or_place.setText("就诊地点：");
        tv_price_remark.setVisibility(View.GONE);

        tv_yyxz.setText("1、就诊时需携带本人的身份证及病例、近期检查报告等相关资料\n" +
                "2、请务必按约定时间到达就诊地点，如不能如约到达，需至少提前8小时操作取消或联系睡眠管家客服，否则将无法办理退款\n" +
                "3、为保证您的权益，请务必通过睡眠管家平台进行预约操作，不要私自与医院及医生单独脱离平台预约，平台将无法为您核实解决，如您单独预约出现风险将由自己承担");
        // The price line is shown only when no order id was passed in.
        if(TextUtils.isEmpty(orderId)){
            tv_price.setVisibility(View.VISIBLE);
        }else{
            tv_price.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initHttpData() {
        // Each request builds its own HttpUtils and a parameter map with this activity's doctor
        // id.
        HttpUtils utils = new HttpUtils(this);
        Map<String, String> parms = new HashMap<>();
        parms.put("doctorid", doctorid);
        // out_trade_no is sent only when an order id exists.
        if(!TextUtils.isEmpty(orderId)){
            parms.put("out_trade_no",orderId);
        }
        utils.setFastParseJsonType(1,PhoneDateData.class);
        utils.request("https://api.clinic-booking.example:8080/patient/Visit/appointList", parms, new com.talrovia.patient.utils.http.Callback<PhoneDateData>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String body, String code,PhoneDateData data) {
                // Only code "200" fills the screen; any other code leaves the layout as inflated.
                if (code.equals("200")) {
                    Logger.i(data.toString());

                    //医生部分
                    PhoneOrderDoctor doctor = data.getDoctor();

                    String pic = doctor.getPic();
                    Glide.with(VisitCallActivity.this).load(pic).into(iv_doc_icon);

                    name = doctor.getDoctorname();
                    tv_doc_name.setText(name);

                    String postitle = doctor.getPostitle();
                    tv_doc_postitle.setText(postitle);

                    String hospital = doctor.getHospital();
                    tv_doc_hospital.setText(hospital);

                    String price = doctor.getPrice();
                    // An empty price keeps whatever text the layout already holds.
                    if (!TextUtils.isEmpty(price)) {
                        tv_price.setText(getString(R.string.pocket_price, price));
                    }


                    String remarkname = doctor.getRemarkname();
                    String remark = doctor.getRemark();
                    // Both parts are needed for the remark, and the view stays GONE because
                    // initView hid it.
                    if(!TextUtils.isEmpty(remarkname)&&!TextUtils.isEmpty(remark)){
                        tv_price_remark.setText(getString(R.string.price_remark,remarkname,remark));
                    }

                    //就诊地点
                    String address = data.getAddress();
                    // The address goes into tv_phone_num, which initView labelled as the visit
                    // location.
                    if (!TextUtils.isEmpty(address)) {
                        tv_phone_num.setText(address);
                    }


                    //时间列表部分
                    List<List<PhoneTelDate>> appoint = data.getAppoint();
                    // One page per outer list entry: three inner lists give pages 0, 1 and 2, and
                    // pageNum 3 bounds the right arrow.
                    pageNum = appoint.size();

                    showDate(appoint);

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
     * Replaces the ViewPager adapter with a new one built from the freshly inflated page views.
     */
    private void showDate(List<List<PhoneTelDate>> list) {
        List<View> dataViewList = dataToView(list);
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(this, dataViewList);
        my_viewpager_date.setAdapter(adapter);
    }

    /**
     * Each inner list becomes one page. Its first day fills the left column, and a second day
     * fills the right column only when the list holds exactly two. For example, [[Mon, Tue],
     * [Wed]] gives two pages, and the second page has only a left column.
     */
    private List<View> dataToView(List<List<PhoneTelDate>> list) {
        List<View> viewList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            List<PhoneTelDate> oneDateS = list.get(i);
            int size = oneDateS.size();

            View dateView = View.inflate(this, R.layout.view_phone_ask_date, null);
            // Each inner list must hold at least one day, because the first entry is read without
            // a size check.
            PhoneTelDate phoneTelDate = oneDateS.get(0);
            String teldate = phoneTelDate.getTeldate();//日期
            // teldate is only the shown label, while calldate is what gets stored and sent when a
            // slot in this column is tapped.
            String calldateLeft = phoneTelDate.getCalldate();
            TextView tv_date_left = dateView.findViewById(R.id.tv_date_left);
            tv_date_left.setText(teldate);
            //time列表
            List<PhoneDate> teldataListLeft = phoneTelDate.getTeldata();
            //recyclerview操作
            RecyclerView rcy_left = dateView.findViewById(R.id.rcy_left);
            // Adds 10dp spacing through SpaceItemDecoration, converted from dp to pixels for the
            // device density.
            rcy_left.addItemDecoration(new SpaceItemDecoration(0, (int) CommentUtil.dpToPx(this, 10), 0, 0));
            rcy_left.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            //设置adapter
            DoctorPhoneDateAdapter doctorLeftDateAdapter = new DoctorPhoneDateAdapter(this, teldataListLeft);
            rcy_left.setAdapter(doctorLeftDateAdapter);
            // Registered here so a tap in any other column can clear this column's highlight.
            doctorDateAdapters.add(doctorLeftDateAdapter);
            doctorLeftDateAdapter.setOnItemClickListener(new DoctorPhoneDateAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // Clearing before marking keeps at most one slot highlighted across every page
                    // and column.
                    clearAllSelected();
                    doctorLeftDateAdapter.setPositionSelected(position);
                    PhoneDate date = teldataListLeft.get(position);

                    // The date comes from the day the column belongs to, while the time and
                    // appointment id come from the tapped slot.
                    phoneDateSelected.setCalldate(calldateLeft);
                    phoneDateSelected.setTeltime(date.getTeltime());
                    phoneDateSelected.setAppointid(date.getAppointid());




                }
            });

            // 处理二天的数据 ，即右侧数据
            if (size == 2) {
                // This mirrors the left column for the second day, with its own calldate captured
                // for its listener.
                PhoneTelDate phoneTelDate1 = oneDateS.get(1);
                String teldate1 = phoneTelDate1.getTeldate();//日期
                String calldateRight = phoneTelDate1.getCalldate();
                TextView tv_date_right = dateView.findViewById(R.id.tv_date_right);
                tv_date_right.setText(teldate1);

                List<PhoneDate> teldataListRight = phoneTelDate1.getTeldata();

                RecyclerView rcy_right = dateView.findViewById(R.id.rcy_right);
                rcy_right.addItemDecoration(new SpaceItemDecoration(0, (int) CommentUtil.dpToPx(this, 10), 0, 0));
                rcy_right.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                final DoctorPhoneDateAdapter doctorRightDateAdapter = new DoctorPhoneDateAdapter(this, teldataListRight);
                rcy_right.setAdapter(doctorRightDateAdapter);
                doctorDateAdapters.add(doctorRightDateAdapter);
                doctorRightDateAdapter.setOnItemClickListener(new DoctorPhoneDateAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        clearAllSelected();//清空所有item选中状态
                        doctorRightDateAdapter.setPositionSelected(position);
                        PhoneDate date = teldataListRight.get(position);

                        phoneDateSelected.setCalldate(calldateRight);
                        phoneDateSelected.setTeltime(date.getTeltime());
                        phoneDateSelected.setAppointid(date.getAppointid());


                    }
                });
            }
            // The page is added whether it has one column or two.
            viewList.add(dateView);
        }
        return viewList;
    }

    /**
     * 清除所有item选中状态
     */
    private void clearAllSelected() {
        // Calls clearClicked on every adapter ever created, including those on pages not in view.
        for (int i = 0; i < doctorDateAdapters.size(); i++) {
            doctorDateAdapters.get(i).clearClicked();
        }
    }


    /**
     * Routed here by the debouncing listeners set up in VisitCallActivity_ViewBinding.
     */
    @OnClick({R.id.rl_selected_left, R.id.rl_selected_right, R.id.bt_right_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_selected_left:
                int currentItem = my_viewpager_date.getCurrentItem();
                int nextItem = currentItem - 1;
                // Page 0 is the lower bound; tapping left on it only shows a toast.
                if (nextItem >= 0) {
                    my_viewpager_date.setCurrentItem(nextItem);
                } else {
                    showToast("没有上一个时间段了");
                }
                break;
            case R.id.rl_selected_right:
                int currentItemRight = my_viewpager_date.getCurrentItem();
                int nextItemRight = currentItemRight + 1;
                // With pageNum 3 and current page 2, the next page 3 is above 2, so the toast
                // shows instead of paging.
                if (nextItemRight <= pageNum - 1) {
                    my_viewpager_date.setCurrentItem(nextItemRight);
                } else {
                    showToast("没有下一个时间段了");
                }
                break;
            case R.id.bt_right_order:
                // A fresh PhoneDateSelected has none of these fields set, so this catches the case
                // where no slot has been tapped.
                if (!TextUtils.isEmpty(phoneDateSelected.getAppointid()) && !TextUtils.isEmpty(phoneDateSelected.getCalldate())
                        && !TextUtils.isEmpty(phoneDateSelected.getTeltime())) {
                    appointDoctor(phoneDateSelected);
                } else {
                    showToast("请选择预约时段");
                }
                break;
        }
    }

    /**
     * 判断所选时段是否可以预约
     */
    private void appointDoctor(PhoneDateSelected selected) {
        // Sends the selected date, time and appointment id to the server to check whether the slot
        // may still be booked.
        HttpUtils utils = new HttpUtils(this);
        Map<String, String> params = new HashMap<>();
        params.put("calldate", selected.getCalldate());
        params.put("teltime", selected.getTeltime());
        params.put("appointid", selected.getAppointid());
        utils.setFastParseJsonType(1,PhoneOrderBackData.class);
        utils.request("https://api.clinic-booking.example:8080/patient/Visit/checkIsAllow", params, new com.talrovia.patient.utils.http.Callback<PhoneOrderBackData>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String body, String code, PhoneOrderBackData data) {
                // Code 200 means the slot can be booked, and the parsed reply, the doctor name and
                // the order id are carried to the next screen.
                if (code.equals("200")) {
                    //如果code == 200则表示可以预约 取返回内容跳转下个界面
                    Intent intent = new Intent(VisitCallActivity.this, VisitAskDescActivity.class);
                    intent.putExtra("phoneOrderBackData", data);
                    intent.putExtra("doctorname", name);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                } else {
                    // Otherwise the "msg" field is read from the raw body and shown in a dialog
                    // whose button handler does nothing more.
                    String singlePara = JsonUtils.getSinglePara(body, "msg");
                    new AlertDialog(VisitCallActivity.this, 0).builder()
                            .setMsg(singlePara)
                            .setNegativeButton("知道啦", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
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
     * Runs on the main thread for each EventBusModel posted; only the "finish_faceTOface_call"
     * code makes this screen call removeActivity on itself.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void finishActivity(EventBusModel model) {
        String code = model.getCode();
        if (code.equals("finish_faceTOface_call")) {
            removeActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
