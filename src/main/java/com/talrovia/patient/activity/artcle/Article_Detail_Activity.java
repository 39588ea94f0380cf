/*
 * Shows one popular-science article: initHttpData reads the "article_id" intent extra, sends it to
 * the detail endpoint and, on a "200" response with a parsed bean, fills the title, edit time,
 * review, helpful count and HTML body views. The id and helpfulCount fields carry that state to
 * the click handlers. There the praise label shows the count plus one, and the share dialog copies
 * a link built from the same id. View fields must be bound by ButterKnife in onCreate before any
 * callback touches them.
 */
package com.talrovia.patient.activity.artcle;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.activity.dialog.Dialogchoose;
import com.talrovia.patient.bean.ArticleDetail;
import com.talrovia.patient.utils.ImageGetterUtils;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 科普文章详情页
 */
public class Article_Detail_Activity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.job_tv)
    TextView jobTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.praise_tv)
    TextView praiseTv;
    @BindView(R.id.article_back)
    ImageView articleBack;
    @BindView(R.id.article_title)
    TextView articleTitle;
    @BindView(R.id.article_share)
    ImageView articleShare;
    /**
     * Read from the "article_id" extra in initHttpData and reused by articleshare to build the
     * copied link.
     */
    private String id;
    /**
     * Helpful count from the last successful response; it stays 0 until then, so a praise tap
     * before data arrives shows 1.
     */
    private int helpfulCount;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void initView() {
        hideTitleBar();
    }

    @Override
    protected void initHttpData() {
        id = getIntent().getStringExtra("article_id");
        HttpUtils httpUtils=new HttpUtils(this);
        Map<String,String> map=new HashMap<>();
        String url="https://www.service.example:8080/patient/article/detail";
        Map <String,String>params=new HashMap <>();
        // The request map carries only the article id under "article_id".
        map.put("article_id",id);
        params.put("params", JSONObject.toJSONString(map));
        // Tells HttpUtils to parse the reply into ArticleDetail.DataBean with parse type 1; the
        // result arrives as fastBean in onSucceed.
        httpUtils.setFastParseJsonType(1, ArticleDetail.DataBean.class);
        httpUtils.request(url, map, new Callback<ArticleDetail.DataBean>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String what, String response, ArticleDetail.DataBean fastBean) {
                // Views are filled only when the response string equals "200" and a bean was
                // parsed; otherwise the screen keeps its layout defaults.
                if (response.equals("200")){
                    if (fastBean == null){
                        return;
                    }
                    try {
                        titleTv.setText(fastBean.getTitle());
                        timeTv.setText(fastBean.getEdit_time());
                        jobTv.setText(fastBean.getReview());
                        // Stored so the praise handler can add one to the server's count without
                        // another request.
                        helpfulCount = fastBean.getHelpful_count();
                        praiseTv.setText(String.valueOf(fastBean.getHelpful_count()));
                    }catch (Exception e){
                        e.getLocalizedMessage();
                    }
                    // The body is HTML; MyImageGetter gets this activity and contentTv so inline
                    // images can be resolved for that view, and no custom tag handler is passed.
                    contentTv.setText( Html.fromHtml(fastBean.getContent(), new ImageGetterUtils.MyImageGetter(Article_Detail_Activity.this, contentTv), null));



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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.praise_tv, R.id.article_back, R.id.article_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.praise_tv:
                showToast("点赞成功");
                // Only the label changes: it shows helpfulCount + 1, e.g. "有帮助（41）" when the
                // server reported 40. Because helpfulCount itself is not incremented, repeated
                // taps keep showing 41.
                praiseTv.setText("有帮助（"+(helpfulCount+1)+"）");
                break;
            case R.id.article_back:
                finish();
                break;
            case R.id.article_share:
                articleshare();
                break;
        }
    }

    /**
     * Opens a Dialogchoose whose first button copies the share link for the current id to the
     * system clipboard and whose second only shows a cancel toast.
     */
    private void articleshare() {
        Dialogchoose dialog=new Dialogchoose(this) {
            @Override
            public void btnPickByTake() {
                // Share link is the service's share page with the article id as its query
                // parameter, e.g. "...share?article_id=12" for id "12".
                String url="https://www.service.example:8080/index/index/share?article_id="+ id;
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", url);
                ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(mClipData); // 将ClipData内容放到系统剪贴板里。

                showToast("复制成功");
            }

            @Override
            public void btnPickBySelect() {
                Toast.makeText(Article_Detail_Activity.this,"取消",Toast.LENGTH_SHORT).show();
            }
        };
        dialog.show();
    }
}
