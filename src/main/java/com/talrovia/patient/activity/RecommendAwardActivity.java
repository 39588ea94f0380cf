/*
 * Shows a referral page in a WebView and lets the page trigger sharing. initView requests the
 * share data (title, desc, url, pic), loads the page, and exposes a JavaScript bridge under the
 * name "android". The bridge's onShareClick runs the WRITE_EXTERNAL_STORAGE check through
 * RecommendAwardActivityPermissionsDispatcher, which calls needExtrnalStoragePermission or one of
 * the rationale and denial handlers. The share fields are filled asynchronously, so a share tap
 * before that response arrives does nothing. Activity results go to UMShareAPI.
 */
package com.talrovia.patient.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;
import com.talrovia.patient.statistics.StatisticsHttpUtils;
import com.talrovia.patient.utils.AndroidInterface;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.ShareUtils;
import com.talrovia.patient.utils.WebViewUtils;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareAPI;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

import permissions.dispatcher.PermissionRequest;

/**
 * 有礼推荐页面（webview）
 */
public class RecommendAwardActivity extends BaseActivity {

    private StatisticsHttpUtils utils;

    @BindView(R.id.webview)
    WebView webview;

    /**
     * These four fields are set only by the initShareData callback and stay null until a "200"
     * reply arrives.
     */
    private String title;
    private String desc;
    private String url;
    private String pic;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_recommend_award;
    }

    @Override
    protected void initHttpData() {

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
        setMyTitle("分享有礼");

        //初始化分享的数据
        initShareData();

        // No extra parameters are added to the page request.
        Map<String, String> addMap = new HashMap<>();
        //提交数据
        WebViewUtils.getWebViewPage(webview, "https://api.example:8080/patient/Personal/commendH5", addMap);
        AndroidInterface androidInterface = new AndroidInterface(RecommendAwardActivity.this);
        androidInterface.setMyJsListener(new AndroidInterface.MyJsListener() {
            // Called from page script. Sharing always goes through the dispatcher, so the
            // permission is checked on every tap.
            @Override
            public void onShareClick() {
                //分享
                RecommendAwardActivityPermissionsDispatcher.needExtrnalStoragePermissionWithPermissionCheck(RecommendAwardActivity.this);
            }
        });
        // Page scripts reach the bridge as the global object "android".
        webview.addJavascriptInterface(androidInterface, "android");
    }

    /**
     * 初始化分享页的数据
     */
    private void initShareData() {

        HttpUtils httpUtils = new HttpUtils(RecommendAwardActivity.this);
        httpUtils.request("https://api.example:8080/patient/Personal/commendshare", new HashMap<String, String>(), new Callback<String>() {
            @Override
            public void onSucceed(String response, String status, String msg) {
                if (status.equals("200")) {
                    // The values are read from the callback's msg argument, and a non-200 status
                    // leaves them null.
                    title = JsonUtils.getSinglePara(msg, "title");
                    desc = JsonUtils.getSinglePara(msg, "desc");
                    url = JsonUtils.getSinglePara(msg, "url");
                    pic = JsonUtils.getSinglePara(msg, "pic");
                }
            }

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onFinish(int what) {

            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        });
    }

    /**
     * 分享
     */
    void needExtrnalStoragePermission() {
        // Sharing needs both url and pic. If either is empty the tap is silently ignored, while a
        // null title or desc is passed on as is.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(pic)) {
            ShareUtils shareUtils = ShareUtils.getInstance(RecommendAwardActivity.this);
            shareUtils.share(RecommendAwardActivity.this,title, url,desc,pic,null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //通过PermissionsDispatcher让框架帮我们完成权限判断的各个流程
        RecommendAwardActivityPermissionsDispatcher.onRequestPermissionsResult(RecommendAwardActivity.this, requestCode, grantResults);
    }

    /**
     * The dispatcher calls this when the system says to explain the request. "下一步" re-requests the
     * permission, and "取消" ends in onPermissionDenied.
     */
    void onShowRationale(final PermissionRequest request) {
        new AlertDialog.Builder(RecommendAwardActivity.this)
                .setMessage("使用分享需要WRITE_EXTERNAL_STORAGE权限，下一步将继续请求权限")
                .setPositiveButton("下一步", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .show();
    }

    /**
     * The permission was refused but can still be asked for on a later tap.
     */
    void onPermissionDenied() {
        showToast("失败");
    }

    /**
     * The permission was refused with further prompts suppressed, so the user is sent on through
     * CommentUtil.openSettingPermission.
     */
    void onNoAskAgain() {
        CommentUtil.openSettingPermission(RecommendAwardActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results from share targets so the UMShareAPI share flow can finish.
        UMShareAPI.get(RecommendAwardActivity.this).onActivityResult(requestCode, resultCode, data);
    }
}
