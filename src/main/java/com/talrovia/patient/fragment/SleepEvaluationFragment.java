/*
 * Shows an evaluation prompt built from a YiZhuInitModel and turns three clicks into actions:
 * starting an evaluation (or a login first), asking the server to import evaluation data, and
 * playing a video with a signed URL. newInstance stores the model in the argument bundle and
 * initView reads it back, so the fragment must be created through newInstance. The loading dialog
 * built in initView is shown when the import request starts and dismissed in that request's
 * onFinish callback.
 */
package com.talrovia.patient.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.EvaluateNewActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.VideoPlayerActivity;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.YiZhuInitModel;
import com.talrovia.patient.utils.LoginUtil;
import com.talrovia.patient.utils.SafeUtils;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.yanzhenjie.nohttp.rest.Response;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import xyz.bboylin.universialtoast.UniversalToast;

public class SleepEvaluationFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.btn_skip)
    TextView btn_skip;

    private QMUITipDialog loadingDialog;
    private YiZhuInitModel model;

    /**
     * Stores the model as a Serializable under the key "model"; initView reads the same key, so
     * both must change together.
     */
    public static SleepEvaluationFragment newInstance(YiZhuInitModel model) {

        Bundle args = new Bundle();
        args.putSerializable("model", model);
        SleepEvaluationFragment fragment = new SleepEvaluationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected int getContentLayoutRes() {
        return R.layout.activity_sleep_evaluation;
    }

    protected void initView(View inflatedView) {
        hideTitleBar();
        model = (YiZhuInitModel) getArguments().getSerializable("model");
        tv_title.setText(model.title);
        // Only the exact string "Y" shows the skip button, labelled with model.button. Null or any
        // other value hides it with GONE, so it takes no space.
        if ("Y".equals(model.isbtn)) {
            btn_skip.setVisibility(View.VISIBLE);
            btn_skip.setText(model.button);
        } else {
            btn_skip.setVisibility(View.GONE);
        }

        loadingDialog = new QMUITipDialog
                .Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载...")
                .create();

        // setFlags replaces every paint flag with the underline flag, which also clears
        // anti-aliasing. The next line adds anti-aliasing back, so the two lines must stay in this
        // order.
        btn_skip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        btn_skip.getPaint().setAntiAlias(true);
    }


    protected void initHttpData() {

    }

    private void playVideo(String title, String url) {
        Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @OnClick({R.id.btn_evaluation,R.id.btn_skip,R.id.iv_eva_video_play})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_evaluation: {
                // The "popuisshow" values are written before the login check, so they are stored
                // even when the user is sent to log in instead. commit() writes synchronously, so
                // they are saved before the next activity starts.
                SharedPreferences preferences=getActivity().getSharedPreferences("popuisshow", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor=preferences.edit();
                //存入数据
                editor.putString("status", "y");
                editor.putString("flag", "1");
                //提交修改
                editor.commit();
                String login = App.getUserData().getIslogin();
                // Only the exact value "N" leads to login. Any other value, null included, opens
                // the evaluation with model.evaids and posts the two refresh events.
                if ("N".equals(login)) {
                    LoginUtil.login(getActivity(), "43", false);
                } else {
                    Intent intent = new Intent(getActivity(), EvaluateNewActivity.class);
                    intent.putExtra("evaids",model.evaids);
                    startActivity(intent);
                    EventBus.getDefault().post(new EventBusModel("refresh_doctor_advice_fragment", null));
                    EventBus.getDefault().post(new EventBusModel("refresh_pinggu", null));
               }

                break;
            }

            case R.id.btn_skip:
                loadingDialog.show();
                HttpUtils httpUtils = new HttpUtils(getActivity());
                httpUtils.request("https://api.example:8080/patient/Yizhu/importEvaDataBy7y",
                        new HashMap<String, String>(), new Callback() {
                            @Override
                            public void onStart(int what) {
                            }

                            @Override
                            public void onFinish(int what) {
                                // Runs whether the request succeeded or failed, so the dialog
                                // opened on the click is always closed.
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onSucceed(String msg, String message, Object data) {
                                // Subscribers to "syncEvaDataSuccess" on the default EventBus are
                                // told before the toast shows.
                                EventBus.getDefault().post(new EventBusModel("syncEvaDataSuccess", null));
                                UniversalToast.makeText(getFragmentContext(), "评估数据获取成功", Toast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).show();
                            }

                            @Override
                            public void onFailed(int what, Response response) {
                            }
                        });
                break;
            case R.id.iv_eva_video_play:
                playVideo(model.video.title,getSignAndUrl(model.video.did, model.video.type));
                break;
        }
    }

    /**
     * Builds the timestamp from the current time in milliseconds. The sign is the lower-cased
     * SafeUtils.MD5 result of did, then the timestamp, then a fixed key string; for did "12" and
     * timestamp "5000" the hashed text starts "125000". The same timestamp goes into the URL, so
     * the sign matches the URL's values. Returns an empty string when App.getUserData() is null,
     * since the user id is part of the URL.
     */
    private String getSignAndUrl(String did, String type) {
        String url="";
        String timestamp = System.currentTimeMillis() + "";
        String idSign = did + timestamp + "YOUR_VIDEO_SIGN_KEY";
        String sign = SafeUtils.MD5(idSign).toLowerCase();
        if (App.getUserData() != null) {
            url = "https://api.example:8080/patient/play/init" + "&userid=" + App.getUserData().getUserid()+ "&type=" + type + "&id=" + did + "&timestamp=" + timestamp + "&sign=" + sign;
        }
        return url;
    }

}
