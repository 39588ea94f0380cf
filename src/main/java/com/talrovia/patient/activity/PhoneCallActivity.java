/*
 * Lets a patient pick a phone-consultation time slot with a doctor and submit it. initView reads
 * the doctor id and the optional order id from the launching Intent. initHttpData then requests
 * the doctor's details, the callback number, the pages of slots and the notices, and fills the
 * views from them. showDate turns each page of one or two days into a ViewPager page whose
 * RecyclerViews share a single selection, stored in phoneDateSelected and cleared across every
 * adapter on each tap. The order button sends that selection for a check and, on a 200 code, opens
 * PhoneAskDescActivity; an EventBus "finish_ask" event removes this screen.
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
import com.talrovia.patient.utils.http.Callback;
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

public class PhoneCallActivity extends BaseActivity {
    @BindView(R.id.iv_doc_icon)
    MyImageView iv_doc_icon;
    @BindView(R.id.tv_doc_name)
    TextView tv_doc_name;
    @BindView(R.id.tv_doc_postitle)
    TextView tv_doc_postitle;
    @BindView(R.id.tv_doc_hospital)
    TextView tv_doc_hospital;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_price_remark)
    TextView tv_price_remark;
    @BindView(R.id.my_viewpager_date)
    MyWrapViewPager my_viewpager_date;
    @BindView(R.id.tv_phone_num)
    TextView tv_phone_num;
    @BindView(R.id.tv_yyxz)
    TextView tv_yyxz;
    @BindView(R.id.tv_phone_or_place)
    TextView tv_phone_or_place;
    private StatisticsHttpUtils utils;
    private String doctorid;
    /**
     * Number of date pages from the last slot response. The right-arrow handler uses it as its
     * upper bound, so while it is still 0 the arrow cannot move and only shows a toast.
     */
    private int pageNum = 0;
    /**
     * Shared by the click listener of every slot adapter; each tap overwrites all five fields. The
     * order button checks only appointid, calldate and teltime before sending them.
     */
    private PhoneDateSelected phoneDateSelected = new PhoneDateSelected();//已选择的时间段
    /**
     * Holds every left and right column adapter on all pages, so clearAllSelected can reset them.
     * Entries are appended in page order, left before right.
     */
    private List<DoctorPhoneDateAdapter> doctorDateAdapters = new ArrayList<>();
    /**
     * Optional. When present it hides the base price and is sent as out_trade_no in both requests,
     * then passed on as an extra to the next screen.
     */
    private String orderId;
    /**
     * Doctor name taken from the details response and forwarded as doctorname when the next screen
     * opens.
     */
    private String name;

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

    @Override
    protected void initView() {
        utils = new StatisticsHttpUtils();
        // Either extra may be absent; getStringExtra then returns null, which TextUtils.isEmpty
        // treats as empty.
        doctorid = getIntent().getStringExtra("doctorid");
        orderId = getIntent().getStringExtra("orderId");
        // A non-empty orderId hides the price label. It stays hidden even though later slot taps
        // still change its text.
        if (!TextUtils.isEmpty(orderId)) {
            tv_price.setVisibility(View.GONE);
        } else {
            tv_price.setVisibility(View.VISIBLE);
        }
        setMyTitle("选择预约时段");
        tv_phone_or_place.setText("接听手机号：");
    }

    @Override
    protected void initHttpData() {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("doctorid", doctorid);
        // out_trade_no is added only when an order id exists; otherwise the request carries just
        // doctorid.
        if (!TextUtils.isEmpty(orderId))
            map.put("out_trade_no", orderId);

        httpUtils.setFastParseJsonType(1, PhoneDateData.class);
        Callback<PhoneDateData> callback = new Callback<PhoneDateData>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String result, String code, PhoneDateData data) {
                // Only a "200" code fills the views. Any other code leaves the screen as laid out
                // and shows nothing to the user.
                if (code.equals("200")) {
                    Logger.i(data.toString());
                    PhoneOrderDoctor doctor = data.getDoctor();
                    //医生基本信息
                    String pic = doctor.getPic();
                    Glide.with(PhoneCallActivity.this).load(pic).into(iv_doc_icon);
                    name = doctor.getName();
                    tv_doc_name.setText(name);
                    String postitle = doctor.getPostitle();
                    tv_doc_postitle.setText(postitle);
                    String hospital = doctor.getHospital();
                    tv_doc_hospital.setText(hospital);
                    String price = doctor.getPrice();
                    // The header price and remark are replaced only when the response holds
                    // non-empty values; otherwise the layout text stays. A later slot tap may
                    // overwrite both.
                    if (!TextUtils.isEmpty(price)) {
                        tv_price.setText(getString(R.string.pocket_price, price));
                    }
                    String remarkname = doctor.getRemarkname();
                    String remark = doctor.getRemark();
                    if (!TextUtils.isEmpty(remarkname) && !TextUtils.isEmpty(remark)) {
                        tv_price_remark.setText(getString(R.string.price_remark, remarkname, remark));
                    }
                    //手机预约基本信息
                    String mobile = data.getMobile();
                    if (!TextUtils.isEmpty(mobile))
                        tv_phone_num.setText(mobile);

                    //时间段
                    List<List<PhoneTelDate>> teldate = data.getAppoint();
                    // pageNum must equal the number of pages that showDate builds, because the
                    // arrow buttons bound the ViewPager index with it.
                    pageNum = teldate.size();
                    showDate(teldate);
                    //咨询要知
                    List<String> notice = data.getNotice();
                    // Notices are joined with a newline between entries, so [a, b, c] becomes
                    // "a\nb\nc". When CommentUtil.isEmpty reports the list empty, the notice text
                    // is set to an empty string.
                    StringBuilder builder = new StringBuilder();
                    if (!CommentUtil.isEmpty(notice)) {
                        for (int i = 0; i < notice.size(); i++) {
                            if (i == 0) {
                                builder.append(notice.get(i));
                            } else {
                                builder.append("\n");
                                builder.append(notice.get(i));
                            }
                        }
                    }
                    tv_yyxz.setText(builder.toString());

                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        };
        httpUtils.request("https://api.example:8080/patient/Appoint/appointList", map, callback);
    }

    /**
     * Replaces the ViewPager's adapter with one page view per inner list of teldate.
     */
    private void showDate(List<List<PhoneTelDate>> teldate) {
        List<View> views = dataToView(teldate);
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(this, views);
        my_viewpager_date.setAdapter(adapter);
    }

    /**
     * Each inner list is one page. Its first entry fills the left column, and the second entry
     * fills the right column only when the list has exactly two entries. Each filled column gets
     * its own vertical RecyclerView with a SpaceItemDecoration built from 10dp and a
     * DoctorPhoneDateAdapter, which is also appended to doctorDateAdapters.
     */
    private List<View> dataToView(List<List<PhoneTelDate>> teldate) {
        List<View> views = new ArrayList<>();
        for (int j = 0; j < teldate.size(); j++) {
            List<PhoneTelDate> telDates = teldate.get(j);
            int size = telDates.size();//一页能显示的时间段
            View view = View.inflate(this, R.layout.view_phone_ask_date, null);
            //时间段上展示的日期
            PhoneTelDate left = telDates.get(0);
            String teldateLeft = left.getTeldate();
            // The listener below captures calldateLeft, so every slot in this column is saved with
            // this day's call date.
            String calldateLeft = left.getCalldate();
            TextView tv_date_left = view.findViewById(R.id.tv_date_left);
            tv_date_left.setText(teldateLeft);
            List<PhoneDate> teldataListLeft = left.getTeldata();
            RecyclerView rcy_left = view.findViewById(R.id.rcy_left);
            rcy_left.addItemDecoration(new SpaceItemDecoration(0, (int) CommentUtil.dpToPx(this, 10), 0, 0));
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rcy_left.setLayoutManager(manager);
            DoctorPhoneDateAdapter doctorLeftDateAdapter = new DoctorPhoneDateAdapter(this, teldataListLeft);
            rcy_left.setAdapter(doctorLeftDateAdapter);
            doctorDateAdapters.add(doctorLeftDateAdapter);
            //监听适配器点击事件
            doctorLeftDateAdapter.setOnItemClickListener(new DoctorPhoneDateAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Clearing every adapter first leaves at most one selected slot across all
                    // pages and columns; setPositionSelected then marks only the tapped one.
                    clearAllSelected();
                    doctorLeftDateAdapter.setPositionSelected(position);
                    // position indexes the same list the adapter was built from, so it maps
                    // directly to the tapped PhoneDate.
                    PhoneDate date = teldataListLeft.get(position);
                    phoneDateSelected.setCalldate(calldateLeft);
                    phoneDateSelected.setTeltime(date.getTeltime());
                    phoneDateSelected.setAppointid(date.getAppointid());
                    phoneDateSelected.setCallprice(date.getCallprice());
                    phoneDateSelected.setFavour(date.getFavour());
                    // The slot's own price and remark replace the header text only when they are
                    // non-empty. Otherwise the earlier values stay, which may come from another
                    // slot or from the doctor details.
                    if (!TextUtils.isEmpty(date.getCallprice())) {
                        tv_price.setText(getString(R.string.pocket_price, date.getCallprice()));
                    }
                    if (!TextUtils.isEmpty(date.getRemarkname()) && !TextUtils.isEmpty(date.getRemark())) {
                        tv_price_remark.setText(getString(R.string.price_remark, date.getRemarkname(), date.getRemark()));
                    }
                }
            });
            // A second day is laid out only when the page holds exactly two entries. Otherwise the
            // right column keeps its layout state and gets no adapter.
            if (size == 2) {
                PhoneTelDate right = telDates.get(1);
                String teldateRight = right.getTeldate();
                String calldateRight = right.getCalldate();
                TextView tv_date_right = view.findViewById(R.id.tv_date_right);
                tv_date_right.setText(teldateRight);
                List<PhoneDate> teldataListRight = right.getTeldata();
                RecyclerView rcy_right = view.findViewById(R.id.rcy_right);
                rcy_right.addItemDecoration(new SpaceItemDecoration(0, (int) CommentUtil.dpToPx(this, 10), 0, 0));
                LinearLayoutManager managerRight = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                rcy_right.setLayoutManager(managerRight);
                DoctorPhoneDateAdapter doctorRightDateAdapter = new DoctorPhoneDateAdapter(this, teldataListRight);
                rcy_right.setAdapter(doctorRightDateAdapter);
                doctorDateAdapters.add(doctorRightDateAdapter);
                //监听适配器点击事件
                doctorRightDateAdapter.setOnItemClickListener(new DoctorPhoneDateAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Same flow as the left column, except that it saves the right day's call
                        // date.
                        clearAllSelected();
                        doctorRightDateAdapter.setPositionSelected(position);
                        PhoneDate date = teldataListRight.get(position);
                        //保存选中
                        phoneDateSelected.setCalldate(calldateRight);
                        phoneDateSelected.setTeltime(date.getTeltime());
                        phoneDateSelected.setAppointid(date.getAppointid());
                        phoneDateSelected.setCallprice(date.getCallprice());
                        phoneDateSelected.setFavour(date.getFavour());
                        if (!TextUtils.isEmpty(date.getCallprice())) {
                            tv_price.setText(getString(R.string.pocket_price, date.getCallprice()));
                        }
                        if (!TextUtils.isEmpty(date.getRemarkname()) && !TextUtils.isEmpty(date.getRemark())) {
                            tv_price_remark.setText(getString(R.string.price_remark, date.getRemarkname(), date.getRemark()));
                        }
                    }
                });
            }
            views.add(view);
        }
        return views;
    }

    /**
     * 清空所有时间段选中状态
     */
    private void clearAllSelected() {
        // Resets the adapters on every page, not only the visible one, because the previous
        // selection may sit on a page that is scrolled away.
        for (int i = 0; i < doctorDateAdapters.size(); i++) {
            DoctorPhoneDateAdapter adapter = doctorDateAdapters.get(i);
            adapter.clearClicked();
        }
    }

    @OnClick({R.id.rl_selected_left, R.id.rl_selected_right, R.id.bt_right_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_selected_left:
                // Moves one page back. On the first page the target is -1, so a toast is shown
                // instead.
                int indexLeft = my_viewpager_date.getCurrentItem() - 1;
                if (indexLeft >= 0)
                    my_viewpager_date.setCurrentItem(indexLeft);
                else {
                    showToast("没有上一个时间段了");
                }

                break;
            case R.id.rl_selected_right:
                // Moves one page forward while the target is at most pageNum - 1. For example,
                // with 3 pages the target from index 2 is 3, which exceeds 2, so a toast is shown.
                int indexRight = my_viewpager_date.getCurrentItem() + 1;
                if (indexRight <= pageNum - 1)
                    my_viewpager_date.setCurrentItem(indexRight);
                else {
                    showToast("没有下一个时间段了");
                }
                break;
            case R.id.bt_right_order:
                String appointid = phoneDateSelected.getAppointid();
                String calldate = phoneDateSelected.getCalldate();
                String teltime = phoneDateSelected.getTeltime();
                // If any of the three values that appointDoctor sends is empty, nothing is
                // submitted and the toast asks the user to pick a slot.
                if (TextUtils.isEmpty(appointid) || TextUtils.isEmpty(calldate) || TextUtils.isEmpty(teltime)) {
                    showToast("请选择预约时段");
                } else {
                    appointDoctor(phoneDateSelected);
                }
                break;
        }
    }

    /**
     * Sends the chosen slot's calldate, teltime and appointid for a check, and on success hands
     * the parsed response to the description screen. The selection's callprice and favour are not
     * sent.
     */
    private void appointDoctor(PhoneDateSelected phoneDate) {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("calldate", phoneDate.getCalldate());
        map.put("teltime", phoneDate.getTeltime());
        map.put("appointid", phoneDate.getAppointid());
        if (!TextUtils.isEmpty(orderId))
            map.put("out_trade_no", orderId);

        httpUtils.setFastParseJsonType(1, PhoneOrderBackData.class);
        Callback<PhoneOrderBackData> callback = new Callback<PhoneOrderBackData>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String result, String code, PhoneOrderBackData data) {
                // The next screen receives the response, the doctor name and the order id, which
                // may be null. This screen stays open until the finish_ask event arrives.
                if (code.equals("200")) {
                    //提交预约成功，进入填写页面
                    Intent intent = new Intent(PhoneCallActivity.this, PhoneAskDescActivity.class);
                    intent.putExtra("phoneOrderBackData", data);
                    intent.putExtra("doctorname", name);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                } else {
                    // Any other code reads the errormsg field from the raw result and shows it in
                    // a dialog whose single button does nothing beyond closing it.
                    String errormsg = JsonUtils.getSinglePara(result, "errormsg");
                    new AlertDialog(PhoneCallActivity.this, 0)
                            .builder()
                            .setMsg(errormsg)
                            .setNegativeButton("知道啦", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .show();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        };
        httpUtils.request("https://api.example:8080/patient/Appoint/checkIsAllow", map, callback);
    }

    /**
     * Runs on the main thread for each EventBusModel event; only the code "finish_ask" removes
     * this activity.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void finishActivity(EventBusModel model) {
        String code = model.getCode();
        if (code.equals("finish_ask")) {
            removeActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
