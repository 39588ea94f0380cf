/*
 * Shows the result of a quick consultation order, identified by the busid extra, by asking the
 * server for the order's state and revealing one of five result panels to match it. The cancel,
 * ask-again and refund actions each post that same busid to the server. On a "200" code, cancel
 * and refund reload the state through initHttpData, while ask-again hands off to
 * NowCallWaitActivity. An EventBus handler either reloads the state or toggles whether the cancel
 * button responds, depending on the notice code. The contact-doctor button passes on the doctorid
 * from the last status response, and onDestroy pauses any sound started on acceptance.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.NowCallResultData;
import com.talrovia.patient.model.NowCallResultExtra;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.dialog.AlertDialog;
import com.yanzhenjie.nohttp.rest.Response;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.Map;

public class NowCallResultActivity extends BaseActivity {

    @BindView(R.id.ll_doc_accept)
    LinearLayout ll_doc_accept;
    @BindView(R.id.ll_cancel_order)
    LinearLayout ll_cancel_order;
    @BindView(R.id.ll_no_accept)
    LinearLayout ll_no_accept;
    @BindView(R.id.ll_finish_order)
    LinearLayout ll_finish_order;
    @BindView(R.id.ll_back_money)
    LinearLayout ll_back_money;

    @BindView(R.id.tv_doc_name)
    TextView tv_doc_name;
    @BindView(R.id.tv_doc_postitle)
    TextView tv_doc_postitle;

    @BindView(R.id.tv_d_name)
    TextView tv_d_name;
    @BindView(R.id.tv_d_postitle)
    TextView tv_d_postitle;
    @BindView(R.id.tv_time_long)
    TextView tv_time_long;

    @BindView(R.id.iv_doc_head)
    ImageView iv_doc_head;
    @BindView(R.id.iv_doc_icon)
    ImageView iv_doc_icon;

    @BindView(R.id.tv_phone_show_num)
    TextView tv_phone_show_num;

    @BindView(R.id.bt_wait_cancel_order)
    Button bt_wait_cancel_order;

    @BindView(R.id.tv_zhengzhuang)
    TextView tv_zhengzhuang;
    @BindView(R.id.tv_desc)
    TextView tv_desc;

    /**
     * busid and type are read from the launching Intent. doctorid is set only when a status
     * response carries an extra, so it stays null until such a response arrives.
     */
    private String busid, type,doctorid;

    /**
     * Holds the player returned when the status is "Y", so onDestroy can pause it.
     */
    private MediaPlayer mediaPlayer;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_now_call_result;
    }

    @Override
    protected void initView() {
        setMyTitle("快速问诊");
        // busid is the key every request in this class sends. type later decides whether the
        // caller-ID line can show, and it is forwarded when asking again.
        busid = getIntent().getStringExtra("busid");
        type = getIntent().getStringExtra("type");


        getMyTitleBarView().setRightImg(R.drawable.medical_revisit_customer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentUtil.callCustomTel(NowCallResultActivity.this);
            }
        });
    }

    @Override
    protected void initHttpData() {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> params = new HashMap<>();
        params.put("busid", busid);
        // Makes HttpUtils parse the body into NowCallResultData, the bean type this callback
        // receives.
        httpUtils.setFastParseJsonType(1, NowCallResultData.class);
        httpUtils.request("https://patient.example:8080/patient/Rcall/step4", params, new Callback<NowCallResultData>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String url, String code, NowCallResultData bean) {
                // Only a code of "200" changes the screen. Any other code, or a failed request
                // (onFailed is empty), leaves the current panels as they are.
                if (code.equals("200")) {
                    String status = bean.getStatus();
                    NowCallResultExtra extra = bean.getExtra();
                    // doctorid is refreshed before the switch, so the contact-doctor button uses
                    // the doctor from the latest response even for statuses whose branch never
                    // reads extra.
                    if(extra!=null){
                        doctorid = extra.getDoctorid();
                    }
                    Log.i("NowCallResultActivity","status==="+status);
                    // Each case makes its own panel VISIBLE and the other four GONE, so the panels
                    // act as a single choice. A status other than Y, N, Q, W or T matches no case
                    // and keeps the previous visibility.
                    switch (status) {
                        case "Y"://接单
                            // Starts the acceptance sound and keeps the player for onDestroy.
                            mediaPlayer = CommentUtil.playMp3(NowCallResultActivity.this, "accept_call.mp3");
                            ll_doc_accept.setVisibility(View.VISIBLE);
                            ll_cancel_order.setVisibility(View.GONE);
                            ll_no_accept.setVisibility(View.GONE);
                            ll_finish_order.setVisibility(View.GONE);
                            ll_back_money.setVisibility(View.GONE);
                            tv_doc_postitle.setText(extra.getPostitle());
                            tv_doc_name.setText(extra.getName());
                            // For a video order the caller-ID line is always hidden. Otherwise it
                            // shows only when notice is non-empty: for example, notice "123"
                            // displays the fixed label followed by 123.
                            if (CommentUtil.isEquals(type, "video")) {
                                tv_phone_show_num.setVisibility(View.GONE);
                            } else {
                                if (!TextUtils.isEmpty(bean.getNotice())) {
                                    tv_phone_show_num.setVisibility(View.VISIBLE);
                                    tv_phone_show_num.setText("来电显示号码是:" + bean.getNotice());
                                } else {
                                    tv_phone_show_num.setVisibility(View.GONE);
                                }
                            }
                            Glide.with(NowCallResultActivity.this).load(extra.getPic()).into(iv_doc_icon);
                            break;
                        case "N"://未接单
                            ll_no_accept.setVisibility(View.VISIBLE);
                            ll_doc_accept.setVisibility(View.GONE);
                            ll_cancel_order.setVisibility(View.GONE);
                            ll_finish_order.setVisibility(View.GONE);
                            ll_back_money.setVisibility(View.GONE);
                            break;
                        case "Q"://取消订单
                            ll_cancel_order.setVisibility(View.VISIBLE);
                            ll_no_accept.setVisibility(View.GONE);
                            ll_doc_accept.setVisibility(View.GONE);
                            ll_finish_order.setVisibility(View.GONE);
                            ll_back_money.setVisibility(View.GONE);
                            break;
                        case "W"://订单完成
                            ll_finish_order.setVisibility(View.VISIBLE);
                            ll_cancel_order.setVisibility(View.GONE);
                            ll_no_accept.setVisibility(View.GONE);
                            ll_doc_accept.setVisibility(View.GONE);
                            ll_back_money.setVisibility(View.GONE);

                            tv_d_name.setText(extra.getName());
                            tv_d_postitle.setText(extra.getPostitle());
                            // The duration arrives as a string, so it must be parsed to an int
                            // before CommentUtil.secToTime formats it.
                            String timeFormat = CommentUtil.secToTime(Integer.parseInt(extra.getTime()));
                            tv_time_long.setText(timeFormat);
                            Glide.with(NowCallResultActivity.this).load(extra.getPic()).into(iv_doc_head);
                            tv_zhengzhuang.setText(extra.getSymptom());
                            tv_desc.setText(extra.getSymdesc());
                            break;
                        case "T"://已退款
                            ll_back_money.setVisibility(View.VISIBLE);
                            ll_cancel_order.setVisibility(View.GONE);
                            ll_no_accept.setVisibility(View.GONE);
                            ll_doc_accept.setVisibility(View.GONE);
                            ll_finish_order.setVisibility(View.GONE);
                            break;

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

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getNoticToNextNowCall(EventBusModel model){
        String code = model.getCode();
        if(CommentUtil.isEquals(code,"now_call_finish")){
            initHttpData();
        }else if(CommentUtil.isEquals(code,"video_call_finish")){
            initHttpData();
        }else if(CommentUtil.isEquals(code,"doctor_video_received")){
            //收到医生建立视频消息
            initHttpData();
        }else if(CommentUtil.isEquals(code,"onVideoConnected")){//连接上状态
            bt_wait_cancel_order.setClickable(false);
        }else if(CommentUtil.isEquals(code,"videoConnectedError")){//连接视频失败
            bt_wait_cancel_order.setClickable(true);
        }else if(CommentUtil.isEquals(code,"videodisconnected")){//视频连接断开
            bt_wait_cancel_order.setClickable(true);
        }
    }


    @OnClick({R.id.bt_wait_cancel_order, R.id.bt_ask_again, R.id.bt_ask_money,R.id.btn_contact_doctor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_wait_cancel_order:
                cancelOrder();
                break;
            case R.id.bt_ask_again:
                nowCallAskAgain();
                break;
            case R.id.bt_ask_money:
                new AlertDialog(this, 0).builder()
                        .setTitle("申请电话咨询退款")
                        .setMsg("您确定要申请退款?")
                        .setCancelable(false)
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                askReturnMoney();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
                break;
            case R.id.btn_contact_doctor:
                // Passes the doctorid from the most recent status response, which is null if no
                // response so far had an extra.
                Intent intent = new Intent(this, DoctorInfoActivity.class);
                intent.putExtra("doctorid",doctorid);
                startActivity(intent);
                break;
        }
    }

    //取消订单
    private void cancelOrder() {
        // Asks the server to cancel the order for busid. On "200" it reloads through initHttpData,
        // so the shown panel comes from the server's new status rather than being set here.
        HttpUtils httpUtils = new HttpUtils(NowCallResultActivity.this);
        Map<String, String> params = new HashMap<>();
        params.put("busid", busid);
        httpUtils.request("https://patient.example:8080/patient/Rcall/cancel", params, new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String url, String code, String bean) {
                if (code.equals("200")) {
                    initHttpData();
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

    //申请再次进行电话订单
    private void nowCallAskAgain() {
        // Asks the server to reopen the same busid. On "200" it opens NowCallWaitActivity with the
        // same type and busid, then removes this screen through removeActivity. Other codes and
        // failures change nothing.
        HttpUtils httpUtils = new HttpUtils(NowCallResultActivity.this);
        Map<String, String> params = new HashMap<>();
        params.put("busid", busid);
        httpUtils.request("https://patient.example:8080/patient/Rcall/again", params, new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String url, String code, String bean) {
                if (code.equals("200")) {
                    Intent intent = new Intent(NowCallResultActivity.this, NowCallWaitActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("busid", busid);
                    startActivity(intent);
                    removeActivity(NowCallResultActivity.this);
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

    //电话咨询申请退款
    private void askReturnMoney() {
        // Reached only from the refund dialog's positive button. Like cancelOrder, it posts busid
        // and reloads on "200", so the panel reflects the server's status.
        HttpUtils httpUtils = new HttpUtils(NowCallResultActivity.this);
        Map<String, String> params = new HashMap<>();
        params.put("busid", busid);
        httpUtils.request("https://patient.example:8080/patient/Rcall/refuned", params, new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String url, String code, String bean) {
                if (code.equals("200")) {
                    initHttpData();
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

    @Override
    protected void onDestroy() {
        // Pauses the acceptance sound if one was started, so it does not keep playing after the
        // screen goes away.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
