/*
 * Shows the video-doctor service screen: it loads a list of service items from the server and
 * fills two cards from entries 0 and 1 with a name, an image and a list of equities. From there
 * the user can buy either card, activate with a code, manage users, watch an intro video or start
 * a call. The loaded list in datas is shared state: the scroll listener, click handlers,
 * activation check and login all read its first two entries, and both buy paths return early until
 * initHttpData has filled it. A call goes ahead if there is a result_value from the intent or the
 * verify screen, a payment-finished event, or an active item. It then needs permission grants, and
 * finally an SDK login with a user token taken from the list.
 */
package com.talrovia.patient.activity.videodoctor;

import android.Manifest;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bumptech.glide.Glide;
import com.hhmedic.android.sdk.HHDoctor;
import com.hhmedic.android.sdk.Location;
import com.hhmedic.android.sdk.listener.HHLoginListener;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.PaymentData;
import com.talrovia.patient.model.VideoDoctorListBean;
import com.talrovia.patient.packagelv.activity.VideoUserListActivity;
import com.talrovia.patient.utils.LogUtil;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.dialog.AlertDialog;
import com.talrovia.patient.view.scrollview.MyHorizontalScrollView;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.permission.AndPermission;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoDoctorActivity extends BaseActivity {
    @BindView(R.id.video_doctor_back)
    ImageView videoDoctorBack;
    @BindView(R.id.video_doctor_price_tv)
    ImageView videoDoctorPriceTv;
    @BindView(R.id.video_doctor_name_tv)
    TextView videoDoctorNameTv;
    @BindView(R.id.add_user_tv)
    TextView add_user_tv;
    @BindView(R.id.hand_activate_tv)
    TextView hand_activate_tv;
    @BindView(R.id.file_list_tv)
    TextView fileListTv;
    @BindView(R.id.video_doctor_title_tv)
    TextView videoDoctorTitleTv;
    @BindView(R.id.video_doctor_subtitle_tv)
    TextView videoDoctorSubtitleTv;
    @BindView(R.id.video_doctor_see_legal_tv)
    TextView videoDoctorSeeLegalTv;
    @BindView(R.id.video_doctor_three_name_tv)
    TextView videoDoctorThreeNameTv;
    @BindView(R.id.video_doctor_three_title_tv)
    TextView videoDoctorThreeTitleTv;
    @BindView(R.id.video_doctor_three_subtitle_tv)
    TextView videoDoctorThreeSubtitleTv;
    @BindView(R.id.video_doctor_three_see_legal_tv)
    TextView videoDoctorThreeSeeLegalTv;
    @BindView(R.id.video_doctor_thre_subtitle_tv)
    TextView videoDoctorThreSubtitleTv;
    @BindView(R.id.buy_btn)
    ImageView buyBtn;
    @BindView(R.id.buy_three_btn)
    ImageView buyThreeBtn;
    @BindView(R.id.video_doctor_rl)
    RecyclerView video_doctor_rl;
    @BindView(R.id.begin_video_btn)
    ImageView begin_video_btn;
    @BindView(R.id.video_doctor_one_con)
    ConstraintLayout videoDoctorOneCon;
    @BindView(R.id.tv_money_three)
    ImageView tvMoneyThree;
    @BindView(R.id.video_doctor_three_con)
    ConstraintLayout videoDoctorThreeCon;
    @BindView(R.id.video_con)
    ConstraintLayout videoCon;

    /**
     * Activation result: read from the launching intent in initView, or replaced by the "result"
     * extra returned from VerifyCodeActivity; any non-empty value lets the call button through.
     */
    private String result_value;
    public String TAG = this.getClass().getSimpleName();
    /**
     * Server items in response order; index 0 backs the first card and index 1 the second, and
     * every handler that reads index 1 checks the size first.
     */
    private List<VideoDoctorListBean.DataBean> datas = new ArrayList<>();
    /**
     * Set to true by finishPay when the "finish_now_call" event arrives; it is a second way to
     * unlock the call button besides result_value and isActive.
     */
    Boolean payfinish = false;

    @BindView(R.id.video_top_layout)
    ConstraintLayout videoTopLayout;
    @BindView(R.id.equities_layout)
    LinearLayout equitiesLayout;
    @BindView(R.id.scll)
    MyHorizontalScrollView scll;

    /**
     * Allocated once in initView and refilled by getLocalVisibleRect on every scroll callback, so
     * no new Rect is made per scroll event.
     */
    private Rect rect;
    private Rect globalRect;
    private Point globalOffset;
    private LinearLayout.LayoutParams params;
    /**
     * Last equities string rendered into equitiesLayout; initEquities compares against it to skip
     * rebuilding the same list.
     */
    private String equi = "";

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_video_doctor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideTitleBar();
    }

    @Override
    protected void initView() {
        // May be null when the launching intent has no such extra; the call-button check treats
        // null and empty alike through TextUtils.isEmpty.
        result_value = getIntent().getStringExtra("result_value");
        rect = new Rect();
        globalRect = new Rect();
        globalOffset = new Point();
        // Must run after the Rect and Point fields above are created, because the listener reads
        // them on the first scroll.
        handScollView();

        new BasePickerView(this);

    }


    /**
     * Switches the equity list to match the card in view: while the first card's name view is
     * visible, the final branch shows item 0's equities, and once it leaves view item 1's equities
     * are shown if a second item exists. initEquities ignores repeat calls with the same string,
     * so the frequent scroll callbacks do not rebuild the views each time.
     */
    private void handScollView() {
        scll.setMyScrollListener(new MyHorizontalScrollView.MyScrollListener() {
            @Override
            public void onScrollChanged() {
                // getLocalVisibleRect returns false when no part of the view is on screen, which
                // selects the not-visible branch further down.
                if (videoDoctorNameTv.getLocalVisibleRect(rect)) {
                    if (globalOffset.x < 0 && rect.width() < videoDoctorNameTv.getWidth()) {
                        Log.e("TAG", "目标左半边可见");

                    } else if (globalOffset.x > 0 && rect.width() < videoDoctorNameTv.getWidth()) {
                        Log.e("TAG", "目标右半边可见");
                    } else {
                        Log.e("TAG", "目标全可见");
                        if (!datas.isEmpty()) {
                            initEquities(datas.get(0).getEquities());
                        }
                    }
                } else {
                    Log.e("TAG", "目标不可见");
                    if (datas.size() > 1) {
                        initEquities(datas.get(1).getEquities());
                    }
                }
            }
        });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads the service list each time the activity is brought back with a new intent, so
        // the cards and datas reflect the latest server state.
        initHttpData();
    }

    @Override
    protected void initHttpData() {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> jsonParams = new HashMap<>();
        // The progress dialog is dismissed in both onSucceed and onFailed; on a non-"200" code it
        // is dismissed and the views keep their old contents.
        showProgressDialog();
        httpUtils.setFastParseJsonType(2, VideoDoctorListBean.DataBean.class);
        httpUtils.request("https://www.videoapp.example:8080/patient/video_docter/lists", jsonParams, new Callback<List<VideoDoctorListBean.DataBean>>() {

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String msg, String code, List<VideoDoctorListBean.DataBean> datas) {
                dismissProgressDialog();
                // Views are filled only for code "200" with a non-empty list, and index 1 is read
                // only when present.
                if (code.equals("200")) {
                    if (datas != null && !datas.isEmpty()) {
                        // The field list is replaced with the results. Later code reads indices 0
                        // and 1.
                        VideoDoctorActivity.this.datas.clear();
                        VideoDoctorActivity.this.datas.addAll(datas);
                        LogUtil.d("onSucceed::token:" + datas.get(0).getUsertoken());
                        videoDoctorNameTv.setText(datas.get(0).getName());
                        if (datas.size() > 1) {
                            videoDoctorThreeNameTv.setText(datas.get(1).getName());
                        }
                        // The placeholder image is used both while loading and when the load
                        // fails, so the card never stays blank.
                        Glide.with(VideoDoctorActivity.this).load(datas.get(0).getImage()).placeholder(R.drawable.place_holder_image).error(R.drawable.place_holder_image).into(videoDoctorPriceTv);
                        if (datas.size() > 1) {
                            Glide.with(VideoDoctorActivity.this).load(datas.get(1).getImage()).placeholder(R.drawable.place_holder_image).error(R.drawable.place_holder_image).into(tvMoneyThree);
                        }
                        // Starts with the first card's equities; the scroll listener later swaps
                        // to item 1's when the first card scrolls out of view.
                        initEquities(datas.get(0).getEquities());
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                dismissProgressDialog();
                showToast("加载失败");
            }

            @Override
            public void onFinish(int what) {
            }
        });

    }

    /**
     * Rebuilds equitiesLayout with one TextView per "|"-separated entry. For example "A|B|C"
     * splits into three entries and yields three rows, each with the oval drawable on the left.
     * Because equi starts as "", an empty equities string on the first call returns at once and
     * leaves the layout untouched.
     */
    private void initEquities(String equities) {
        if (equities.equals(equi)) {
            return;
        }
        equi = equities;
        // The pipe is escaped because String.split takes a regular expression, where a bare "|"
        // would match the empty string between every character.
        String[] equitiess = equities.split("\\|");
        equitiesLayout.removeAllViews();
        if (equitiess != null) {
            for (String equitis : equitiess) {
                // One LayoutParams object is created lazily and shared by every TextView; the
                // margins are raw pixel values (30 left, 20 top), not dp.
                if (params == null) {
                    params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(30, 20, 0, 0);
                }
                TextView textView = new TextView(this);

                textView.setText(equitis);
                textView.setTextSize(14);
                textView.setTextColor(getResources().getColor(R.color.color202020));
                Drawable drawable = getResources().getDrawable(R.drawable.bg_oval);
                //设置drawable左上右下边界，不然drawable不能展示
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(drawable, null, null, null);
                textView.setCompoundDrawablePadding(15);
                textView.setLayoutParams(params);

                equitiesLayout.addView(textView);

            }
        }
    }

    /**
     * Bound to eight views; each case below routes one tap.
     */
    @OnClick({R.id.video_doctor_back, R.id.file_list_tv, R.id.video_doctor_one_con, R.id.video_doctor_three_con, R.id.video_con, R.id.begin_video_btn, R.id.hand_activate_tv, R.id.add_user_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_user_tv:
                toUserList();
                break;
            case R.id.hand_activate_tv:
                Intent intent = new Intent();
                intent.setClass(VideoDoctorActivity.this, VerifyCodeActivity.class);
                // Request code 1000 is the one onActivityResult checks to pick up the activation
                // result from VerifyCodeActivity.
                startActivityForResult(intent, 1000);
                break;
            case R.id.video_doctor_back:
                finish();
                break;
            case R.id.begin_video_btn://开始视频呼叫
                // The call is blocked only when all three unlocks are missing: no result_value, no
                // payment-finished event, and no active item. Any one of them is enough to go on
                // to callAdult.
                if (TextUtils.isEmpty(result_value) && !payfinish && !isActive()) {
                    showToast("请先激活");
                } else {
                    Log.i("开始视频是否可以点击", result_value + "---" + String.valueOf(payfinish.booleanValue()));
                    callAdult();
                }

                break;
            case R.id.video_doctor_one_con:
                // With no data, buyOneService returns at once. With data, a confirmation dialog
                // appears first when item 0 already has a user token, and "取消" just closes it.
                if (CommentUtil.isEmpty(datas)) {
                    buyOneService();
                } else {
                    if (TextUtils.isEmpty(datas.get(0).getUsertoken())) {
                        buyOneService();
                    } else {
                        new AlertDialog(this, 0)
                                .builder()
                                .setMsg("您已成功开通视频医生，是否继续购买")
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        buyOneService();
                                    }
                                })
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();
                    }
                }
                break;
            case R.id.video_doctor_three_con:
                if (CommentUtil.isEmpty(datas)) {
                    buyThreeService();
                } else {
                    // This branch checks item 0's user token as well, while the purchase itself
                    // uses item 1.
                    if (TextUtils.isEmpty(datas.get(0).getUsertoken())) {
                        buyThreeService();
                    } else {
                        new AlertDialog(this, 0)
                                .builder()
                                .setMsg("您已成功开通视频医，是否继续购买")
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        buyThreeService();
                                    }
                                })
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();
                    }
                }
                break;
            case R.id.video_con:
                Uri uri = Uri.parse("https://www.videoapp.example/Html/spys/spyssp.mp4");
                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                intent1.setDataAndType(uri, "video/*");
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    /**
     * 是否激活
     */
    private boolean isActive() {
        // Prefers item 1: returns true if item 1 exists with isactive 1, otherwise true only if
        // item 0 exists with isactive 1. For example a single item with isactive 1 gives true, and
        // an empty list gives false.
        boolean isActive = false;
        if (datas != null) {
            boolean isThreeActive = false;
            if (datas.size() > 1 && datas.get(1).getIsactive() == 1) {
                isThreeActive = true;
            }
            if (!isThreeActive) {
                if (datas.size() > 0 && datas.get(0).getIsactive() == 1) {
                    isActive = true;
                }
            } else {
                isActive = isThreeActive;
            }
        }
        return isActive;
    }

    //添加用户
    private void toUserList() {
        Intent intent = new Intent();
        intent.setClass(VideoDoctorActivity.this, VideoUserListActivity.class);
        // Set to true if any item is both active (isactive 1) and of current_type 2, and passed to
        // VideoUserListActivity as "isThreeVideo".
        boolean isThreeVideo = false;
        if (!CommentUtil.isEmpty(datas)) {
            for (VideoDoctorListBean.DataBean data : datas) {
                if (data.getIsactive() == 1) {
                    if (data.getCurrent_type() == 2) {
                        isThreeVideo = true;
                    }
                }
            }
        }
        intent.putExtra("isThreeVideo", isThreeVideo);
        // Started with request code 1001; onActivityResult only acts on request code 1000, so
        // nothing is read back from this screen.
        startActivityForResult(intent, 1001);
    }

    //购买视频服务
    private void buyOneService() {
        // Returns without opening anything until the list is loaded, since the price, name and
        // product id below all come from item 0.
        if (datas == null || datas.isEmpty()) {
            return;
        }
        Intent intent = new Intent(this, Video_Doctor_Detail_Activity.class);
        intent.putExtra(Intent.ACTION_ATTACH_DATA, "1");
        Map<String, Object> map = new HashMap<>();
        if (datas != null && datas.size() > 0) {
            map.put("title", datas.get(0).getName());
            map.put("busid", datas.get(0).getSdkproductid());
        }
        // The map is serialized to JSON holding the item's name as "title" and its product id as
        // "busid"; "HHVD_1" and isVersionOne true mark this as the first-card purchase.
        intent.putExtra("paymentData", new PaymentData("buytvideodoctor", datas.get(0).getPrice(), "0",
                "HHVD", "HHVD_1", "0", JSONObject.toJSONString(map)));
        intent.putExtra("title", datas.get(0).getName());
        intent.putExtra("isVersionOne", true);
        startActivity(intent);
    }

    //购买视频服务
    private void buyThreeService() {
        // Needs at least two items because the price, name and product id come from item 1; with
        // fewer it returns silently.
        if (datas == null || datas.size() < 2) {
            return;
        }
        Intent intent = new Intent(this, Video_Doctor_Detail_Activity.class);
        intent.putExtra(Intent.ACTION_ATTACH_DATA, "1");
        Map<String, Object> map = new HashMap<>();
        if (datas != null && datas.size() > 0) {
            // The values come from the second item, which the guard above requires.
            map.put("title", datas.get(1).getName());
            map.put("busid", datas.get(1).getSdkproductid());
        }
        // Same payment layout as buyOneService but tagged "HHVD_2", with isVersionOne false for
        // the second card.
        intent.putExtra("paymentData", new PaymentData("buytvideodoctor", datas.get(1).getPrice(),
                "0", "HHVD", "HHVD_2", "0", JSONObject.toJSONString(map)));
        intent.putExtra("title", datas.get(1).getName());
        intent.putExtra("isVersionOne", false);
        startActivity(intent);
    }

    @OnClick(R.id.video_con)
    public void onViewClicked() {

    }

    /**
     * Event-bus subscriber delivered on the main thread, so the flag write never races the click
     * handler that reads it.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void finishPay(EventBusModel eventBusModel) {
        if (eventBusModel.getCode().equals("finish_now_call")) {
            payfinish = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on result code 1001 from the verify screen started with request 1000; the
        // returned "result" extra becomes the new activation value.
        if (requestCode == 1000 && resultCode == 1001) {
            result_value = data.getStringExtra("result");
            Log.i("activity回传回俩的值", result_value);
        }
    }

    private void fileListTv() {
        // Builds the medical-records list URL with HHDoctor.getAllMedics and the logged-in token,
        // and passes item 0's user token to ViewDetailActivity with a fixed title.
        Intent intent = new Intent(this, ViewDetailActivity.class);
        String url = HHDoctor.getAllMedics(this,
                LocalConfig.getLoginedToken(this));
        Log.e("list url", url);
        intent.putExtra("token", datas.get(0).getUsertoken());
        intent.putExtra("url", url);
        intent.putExtra("title", "病历存档列表");
        startActivity(intent);
    }

    //开始通话
    private void callAdult() {
        // Requests storage, phone-state, camera and microphone permissions together; doLogin runs
        // only if all are granted, and on denial hasAlwaysDeniedPermission is called and no call
        // is started.
        AndPermission.with(this)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .onGranted(permissions -> {
                    doLogin();
                })
                .onDenied(permissions -> {
                    AndPermission.hasAlwaysDeniedPermission(VideoDoctorActivity.this, permissions);
                })
                .start();
    }

    private void doLogin() {
        // Picks item 0's user token, falling back to item 1's when the first is empty and a second
        // item exists. An empty list leaves the token empty and it is still passed to login.
        String usertoken = datas.isEmpty() ? "" : datas.get(0).getUsertoken();
        if (TextUtils.isEmpty(usertoken) && datas.size() > 1) {
            usertoken = datas.get(1).getUsertoken();
        }
        HHDoctor.login(this, usertoken, new HHLoginListener() {
            @Override
            public void onSuccess() {
                // The coordinates are stored as strings; the location is sent only when both are
                // present, and parsing happens only after that check.
                String longitude = SharedPreferenceUtils.getStringValue(getApplicationContext(), "longitude");
                String latitude = SharedPreferenceUtils.getStringValue(getApplicationContext(), "latitude");
                if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
                    Location.sendLocation(getApplicationContext(), Double.parseDouble(longitude), Double.parseDouble(latitude));
                }
                // The SDK message call runs after the location step, inside the login success
                // callback, so it only happens after a successful login.
                HHDoctor.message(VideoDoctorActivity.this);
            }

            @Override
            public void onError(String s) {
                Toast.makeText(VideoDoctorActivity.this, "登录出现问题", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
