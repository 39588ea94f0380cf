/*
 * Shows one of several service pages, chosen by the title extra. Most titles get a banner image
 * with a call button; the sleep improvement title gets a list of sleep activities instead. The
 * title and an optional type arrive through the two start methods, and type is read only when no
 * title is given, to set a screen title. initView sets visibility, then builds the list adapter
 * and always requests the activity list; tapping an item opens SleepDetailsActivity. The call
 * button shows a confirm dialog before dialing.
 */
package com.talrovia.patient.MVP.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.model.SleepActivityModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.adapter.recyclerview.SleepActivityAdapter;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.dialog.AlertNewDialog;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FastAskActivity extends BaseActivity implements SleepActivityAdapter.OnItemClickListener {



    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_subtitle)
    TextView tv_subtitle;
    @BindView(R.id.fast_imageview)
    ImageView fast_imageview;
    @BindView(R.id.tv_bottom_notice)
    TextView tv_bottom_notice;
    @BindView(R.id.activity_recycler_view)
    RecyclerView activity_recycler_view;

    @BindView(R.id.phone_button)
    TextView phone_button;
    @BindView(R.id.image_scrollview)
    ScrollView image_scrollview;

    private SleepActivityAdapter sleepActivityAdapter;
    /**
     * Read once in initView. Its exact text selects which page layout is shown.
     */
    private String title;
    /**
     * With no type extra, initView reads the default -1, which sets no fallback title.
     */
    public static void start(Context context,String title){
        Intent intent=new Intent(context,FastAskActivity.class);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }
    public static void start(Context context,String title,int type){
        Intent intent=new Intent(context,FastAskActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_fast_ask;
    }

    @Override
    protected void initView() {

        // -1 is returned when the extra is absent. It matches neither 1 nor 2 below.
        Integer type = getIntent().getIntExtra("type", -1);
        title = getIntent().getStringExtra("title");
        // Starts from the image layout. Only the sleep improvement branch switches to the list.
        activity_recycler_view.setVisibility(View.GONE);
        phone_button.setVisibility(View.VISIBLE);
        image_scrollview.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(title)) {
            setMyTitle(title);
            // Exact string equality against the offline services and sleep improvement titles. Any
            // other non-empty title falls through to the fast consultation image.
            if ("线下服务".equals(title)) {
                // The bundled mipmap shows while the remote image loads and stays if loading
                // fails. Using the application context ties the load to the app's lifecycle rather
                // than this activity's.
                Glide.with(getApplicationContext())
                        .load("https://www.app-host.example/Public/image/images/xiaxiafuwu.jpg")
                        .placeholder(R.mipmap.offline_services)
                        .error(R.mipmap.offline_services)
                        .into(fast_imageview);
            } else if ("睡眠改善".equals(title)) {
                activity_recycler_view.setVisibility(View.VISIBLE);
                phone_button.setVisibility(View.GONE);
                image_scrollview.setVisibility(View.GONE);
            } else {
                Glide.with(getApplicationContext())
                        .load("https://www.app-host.example/Public/image/images/jisuwenzhen.jpg")
                        .placeholder(R.mipmap.fast_service)
                        .error(R.mipmap.fast_service)
                        .into(fast_imageview);
            }
        } else {
            // With no title, type 1 and type 2 pick the video doctor or the image-and-text
            // consultation title. Other values set no title. In this branch the image layout stays
            // visible, but no image is loaded.
            if (type == 1) {
                setMyTitle("视频医生");
            }
            if (type == 2) {
                setMyTitle("图文咨询");
            }
        }
        // The adapter and list request are set up for every title, although the list is visible
        // only on the sleep improvement page.
        sleepActivityAdapter = new SleepActivityAdapter(getApplicationContext());
        activity_recycler_view.setLayoutManager(new LinearLayoutManager(getApplicationContext(),
                LinearLayoutManager.VERTICAL, false));
        sleepActivityAdapter.setOnItemClickListener(this);
        activity_recycler_view.setAdapter(sleepActivityAdapter);
        initData();
    }
    //获取列表数据
    private void initData() {
        // The request sends an empty parameter map. The parse setup makes onSucceed receive a List
        // of SleepActivityModel.
        HttpUtils utils=new HttpUtils(this);
        Map<String,String>map=new HashMap<String, String>();
        utils.setFastParseJsonType(2, SleepActivityModel.class);
        utils.request("https://www.app-host.example:8080/patient/Shaky/getShakyList", map, new Callback<List<SleepActivityModel>>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String message, String status, List<SleepActivityModel> couponEntity) {
                // Only a 200 status hands the list to the adapter. onFailed is empty, so a failed
                // request changes nothing.
                if(status.equals("200")){
                    sleepActivityAdapter.setActivityModels(couponEntity);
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
    protected void initHttpData() {

    }

    @Override
    protected void refreshView() {
        super.refreshView();
    }
    //拨打电话
    @OnClick(R.id.phone_button)
    public void callPhone(View v){
        // The dialog cannot be closed by an outside touch or by back, so the user must press one
        // of the two buttons. Only the positive button dials.
        new AlertNewDialog(this,"dialog_two_button")
                .builder()
                .setMsg("拨打电话:400-000-0000")
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // callCustomTel receives only a context, so the number shown in the
                        // message text is not what is passed to the dialer.
                        CommentUtil.callCustomTel(getApplicationContext());
                    }
                })
                .show();
    }

    @Override
    public void onItemClick(SleepActivityModel sleepActivityModel) {
        // Passes the tapped item's name and id to SleepDetailsActivity as the title and id extras.
        Intent intent = new Intent(getApplicationContext(), SleepDetailsActivity.class);
        intent.putExtra("title",sleepActivityModel.getShaky_name());
        intent.putExtra("id",sleepActivityModel.getId());
        startActivity(intent);
    }


}
