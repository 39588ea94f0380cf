/*
 * Shows the user's referral QR code and lets it be shared. initView starts the share-data request
 * and fills the caption. initHttpData, which refreshView also reruns, fetches the QR image as a
 * comma-prefixed Base64 string, and stringToBitmap turns that string into a Bitmap. The two
 * requests run independently and share only mineCodeBean, so the title-bar share button does
 * nothing until the share-data response arrives with code "200" and a body. Failed requests and
 * share outcomes are ignored, and the screen keeps whatever it showed before.
 */
package com.talrovia.patient.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.bean.MineCodeBean;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.ShareUtils;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

public class MineCodeActivity extends BaseActivity {

    @BindView(R.id.code_imageview)
    ImageView code_imageview;
    @BindView(R.id.name_text)
    TextView name_text;

    /**
     * Share payload. It stays null until initShareData succeeds, and share() checks for null
     * before using it.
     */
    private MineCodeBean mineCodeBean;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_mine_code;
    }

    @Override
    protected void initView() {
        setMyTitle("我的推广码");
        // The right-hand title-bar icon runs share(), which does nothing while mineCodeBean is
        // still null.
        getMyTitleBarView().setRightImg(R.drawable.share, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share();
            }
        });
        // Share data is fetched here once per initView, not in refreshView, so a refresh reloads
        // only the QR image.
        initShareData();
        // The caption joins fixed text around the nickname of the user held by App.
        String fristName = App.getUserData().getNickname();
        name_text.setText("由示例健康授权，" + fristName + "为您提供");
    }

    /**
     * 分享
     */
    private void share() {
        // Tapping share before the share-data request has succeeded returns silently.
        if (mineCodeBean == null) {
            return;
        }
        // All four listener callbacks are empty, so the user gets no report on whether the share
        // succeeded, failed or was cancelled.
        ShareUtils
                .getInstance(this)
                .share(this,
                        mineCodeBean.getTitle(),
                        mineCodeBean.getUrl(),
                        mineCodeBean.getUrl(),
                        mineCodeBean.getIcon(), new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA media) {

                            }

                            @Override
                            public void onError(SHARE_MEDIA media, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA media) {

                            }
                        });

    }

    @Override
    protected void initHttpData() {
        HttpUtils httpUtils = new HttpUtils(this);
        httpUtils.setBaseActivity(this);
        Map<String, String> map = new HashMap<>();
        httpUtils.setFastParseJsonType(1, String.class);
        httpUtils.request("https://api.service.example:8080/patient/Recommend/qrcode", map, new Callback<String>() {

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String response, String code, String data) {
                // Reads the "data" field from the raw response and shows it before the code is
                // checked. A string that stringToBitmap cannot decode yields a null bitmap, and
                // setImageBitmap(null) clears the image.
                String qrcode = JsonUtils.getSinglePara(response, "data");
                code_imageview.setImageBitmap(stringToBitmap(qrcode));
                // This branch is empty, so the result code has no effect on what is shown.
                if (code.equals("200")) {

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
     * 请求分享数据
     */
    private void initShareData() {
        HttpUtils httpUtils = new HttpUtils(this);
        httpUtils.setBaseActivity(this);
        Map<String, String> map = new HashMap<>();
        httpUtils.setFastParseJsonType(1, MineCodeBean.class);
        httpUtils.request("https://api.service.example:8080/patient/Recommend/shareCode", map, new Callback<MineCodeBean>() {

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String response, String code, MineCodeBean data) {
                // mineCodeBean is replaced only when the code is "200" and the body is non-null.
                // Any other response leaves the previous value, or null, in place.
                if (code.equals("200")) {
                    if (data != null) {
                        mineCodeBean = data;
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


    //将Base64编码的字符串转化为Bitmap图片

    public Bitmap stringToBitmap(String string) {
        //将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            // Expects "prefix,payload": split[1] is "payload", which is Base64-decoded and handed
            // to BitmapFactory. Only the second segment is used, so anything after a second comma
            // is dropped.
            String[] split = string.split(",");
            bitmapArray = Base64.decode(split[1], android.util.Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
        } catch (Exception e) {
            // Any failure lands here and the method returns null. Examples are no comma (split
            // gives one element, so index 1 throws), null input or bad Base64. BitmapFactory
            // itself returns null for bytes that are not an image.
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        // A refresh re-requests only the QR code; the share payload from initView is kept.
        initHttpData();
    }
}
