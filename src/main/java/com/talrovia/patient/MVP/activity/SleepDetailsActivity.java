/*
 * Requests the event for the id extra once in initHttpData and keeps the parsed model in
 * sleepDetailsModel, which gates the sign-up click. Until a response with code 200 and a non-null
 * shaky arrives, the model stays null and taps do nothing. A good response fills in the cover,
 * name and HTML content. It also sets the button's text and enabled state from is_buy.
 */
package com.talrovia.patient.MVP.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrovia.patient.MVP.model.SleepDetailsModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.constant.RequestContstant;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * One sleep event (Shaky/getShakyDetail) with its sign-up button, which opens SignUpActivity with
 * the details; a user who has signed up (is_buy 1) can't sign up again.
 */
public class SleepDetailsActivity extends BaseActivity {
    private ImageView ivCover;
    private TextView tvName;
    private TextView tvContent;
    private TextView tvSignUp;
    /**
     * Set only by a good response; it is forwarded as the sleepDetails extra, so it must be
     * storable in an Intent.
     */
    private SleepDetailsModel sleepDetailsModel;
    private String title;
    private String id;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_sleep_details;
    }

    @Override
    protected void initView() {
        // title and id are kept in fields because the sign-up click forwards both and id also keys
        // the detail request.
        title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
        setMyTitle(title);
        ivCover = findViewById(R.id.iv_sleep_detail_cover);
        tvName = findViewById(R.id.tv_sleep_detail_name);
        tvContent = findViewById(R.id.tv_sleep_detail_content);
        tvSignUp = findViewById(R.id.tv_sleep_detail_sign_up);
        tvSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Covers two cases: a tap before the data has arrived, and a user who already
                // signed up. The is_buy check repeats the disabled state set after loading.
                if (sleepDetailsModel == null || sleepDetailsModel.getIs_buy() == 1) {
                    return;
                }
                // SignUpActivity gets the full model plus the same title and id this screen was
                // opened with.
                Intent intent = new Intent(SleepDetailsActivity.this, SignUpActivity.class);
                intent.putExtra("sleepDetails", sleepDetailsModel);
                intent.putExtra("title", title);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initHttpData() {
        HttpUtils httpUtils = new HttpUtils(this);
        httpUtils.setBaseActivity(this);
        Map<String, String> map = new HashMap<>();
        // The server expects the event id under shaky_id.
        map.put("shaky_id", id);
        httpUtils.setFastParseJsonType(1, SleepDetailsModel.class);
        httpUtils.request(RequestContstant.getShakyDetail, map, new Callback<SleepDetailsModel>() {
            @Override
            public void onSucceed(String msg, String code, SleepDetailsModel model) {
                // A non-200 code, a null model or a missing shaky leaves the layout as it was and
                // sleepDetailsModel null, so code 500, for example, keeps sign-up inert.
                if (!"200".equals(code) || model == null || model.getShaky() == null) {
                    return;
                }
                sleepDetailsModel = model;
                // Glide shows place_holder_image until the cover loads.
                Glide.with(SleepDetailsActivity.this).load(model.getShaky().getShaky_cover())
                        .placeholder(R.drawable.place_holder_image).into(ivCover);
                tvName.setText(model.getShaky().getShaky_name());
                // A null content becomes empty text; otherwise Html.fromHtml renders the HTML as
                // styled text.
                tvContent.setText(model.getShaky().getContent() == null ? "" : Html.fromHtml(model.getShaky().getContent()));
                // is_buy 1 shows 已报名 with the button disabled; any other value, such as 0, shows
                // 立即报名 with it enabled.
                tvSignUp.setText(model.getIs_buy() == 1 ? "已报名" : "立即报名");
                tvSignUp.setEnabled(model.getIs_buy() != 1);
            }
        });
    }
}
