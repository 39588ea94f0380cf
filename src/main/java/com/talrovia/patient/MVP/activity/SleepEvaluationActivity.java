/*
 * Shows the title and description of a YiZhuInitModel from the launching intent and offers three
 * actions. The evaluation button opens EvaluateNewActivity with the model's evaids. The video
 * control hands the video title and a signed URL to playVideo, and skip closes the screen.
 */
package com.talrovia.patient.MVP.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.model.YiZhuInitModel;
import com.talrovia.patient.utils.SafeUtils;

public class SleepEvaluationActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_desc)
    TextView tv_desc;

    private YiZhuInitModel model;
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_sleep_evaluation;
    }

    @Override
    protected void initView() {
        hideTitleBar();

        // The launching intent must carry a YiZhuInitModel under "model"; it is kept for onClick.
        model  = (YiZhuInitModel) getIntent().getSerializableExtra("model");
        tv_title.setText(model.title);
        tv_desc.setText(model.description);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();

    }

    @Override
    protected void initHttpData() {
    }

    @OnClick({R.id.btn_evaluation, R.id.iv_eva_video_play, R.id.tv_skip})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_evaluation:
                Intent intent = new Intent(SleepEvaluationActivity.this, EvaluateNewActivity.class);
                intent.putExtra("evaids", model.evaids);
                startActivity(intent);
                break;
            case R.id.iv_eva_video_play:
                playVideo(model.video.title,getSignAndUrl(model.video.did));
                break;
            case R.id.tv_skip:
                finish();
                break;
        }
    }

    private void playVideo(String title,String url) {
    }

    private String getSignAndUrl(String videoId) {
        // The timestamp is taken once and used both in the query and in the signed text, so the
        // two match.
        String time = System.currentTimeMillis() + "";
        // Without user data there is no userid, so an empty string is returned instead of a URL.
        if (App.getUserData() == null)
            return "";
        // sign is the lowercased SafeUtils.MD5 of videoId, then time, then a fixed suffix; for
        // videoId "v1" and time "1000" the hashed text begins "v11000".
        return "https://video-host.example:8080/patient/play/init" + "&userid=" + App.getUserData().getUserid() + "&type=video" + "&id=" + videoId + "&timestamp=" + time + "&sign=" + SafeUtils.MD5(videoId + time + "YOUR_SIGN_SALT").toLowerCase();
    }
}
