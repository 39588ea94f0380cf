/*
 * Shows a web page in a transparent web view, with a loading spinner while it loads; the page
 * comes from a subclass-supplied base URL and parameter map. When the content view is set up, the
 * title bar is hidden, the spinner and loading text are shown, and the page is requested. Once the
 * page reports full progress, the no-data container is hidden. A message posted 800 ms later stops
 * the spinner and swaps the loading views for the reload and placeholder texts. Tapping the reload
 * text requests the page again.
 */
package com.talrovia.patient.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovia.patient.R;
import com.talrovia.patient.utils.WebViewUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

public abstract class BaseWebViewFragment extends BaseFragment {
    @BindView(R.id.sleep_report_webview)
    WebView sleepReportWebview;
    @BindView(R.id.loading_nodata_show_base)
    TextView loadingNodataShowBase;
    @BindView(R.id.loading_img_show_base)
    ImageView loadingImgShowBase;
    @BindView(R.id.loading_text_show_base)
    TextView loadingTextShowBase;
    @BindView(R.id.main_fr_no_data_click_base)
    TextView mainFrNoDataClickBase;
    @BindView(R.id.no_data_show_base)
    LinearLayout noDataShowBase;


    /**
     * Every message, whatever its what value, performs the same view swap. The null checks skip
     * the swap when unbinding has already cleared the views before a delayed message arrives.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (loadingImgShowBase != null && loadingTextShowBase != null && loadingImgShowBase != null &&
                    mainFrNoDataClickBase != null && loadingNodataShowBase != null){
                loadingImgShowBase.clearAnimation();
                loadingTextShowBase.setVisibility(View.GONE);
                loadingImgShowBase.setVisibility(View.GONE);
                mainFrNoDataClickBase.setVisibility(View.VISIBLE);
                loadingNodataShowBase.setVisibility(View.VISIBLE);
            }
        }
    };

    protected abstract String getBaseUrl();

    protected abstract HashMap<String, String> getParamMap();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_sleep_report;
    }

    @Override
    protected void initView(View contentView) {

        sleepReportWebview.setHorizontalScrollBarEnabled(false);//水平不显示小方块
        sleepReportWebview.setVerticalScrollBarEnabled(false); //垂直不显示小方块
        sleepReportWebview.setBackgroundColor(Color.TRANSPARENT);
        // Mutating the drawable first lets its alpha change without touching other views that
        // share the same drawable state.
        sleepReportWebview.getBackground().mutate().setAlpha(0);
        sleepReportWebview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Asks parent views not to intercept the gesture, so an enclosing scrolling
                // container does not take it from the web view; returning false still lets the web
                // view handle the event itself.
                sleepReportWebview.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        hideTitleBar();
        // The spinner is started before the page request so it is visible for the whole load.
        startDowlading();
        setHtmlData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void setHtmlData() {
        WebViewUtils.getWebViewPage(sleepReportWebview, getBaseUrl(), getParamMap());
        // A new chrome client is attached on every call, so each reload replaces the previous
        // progress listener.
        sleepReportWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // Only a progress of exactly 100 counts as finished; intermediate values such as
                // 60 are ignored.
                if (newProgress == 100) {
                    succeedView();
                }
            }
        });
    }

    private void succeedView() {
        // Skips the update when unbinding has already cleared the bound container.
        if (noDataShowBase != null) {
            noDataShowBase.setVisibility(View.GONE);
            // The 800 ms delay keeps the spinner running briefly before the handler replaces it.
            handler.sendEmptyMessageDelayed(0, 800);
        }
    }

    private void failedView() {
        noDataShowBase.setVisibility(View.VISIBLE);
        handler.sendEmptyMessageDelayed(0, 800);
    }

    /**
     * 正在下载的时候
     */
    private void startDowlading() {
        mainFrNoDataClickBase.setVisibility(View.GONE);//重新加载不可见
        loadingNodataShowBase.setVisibility(View.GONE);//缺省图不可见
        loadingTextShowBase.setVisibility(View.VISIBLE);//正在加载
        loadingImgShowBase.setVisibility(View.VISIBLE);//菊花转
        Animation mAnim = AnimationUtils.loadAnimation(getFragmentContext(), R.anim.loading_round_rotate);
        LinearInterpolator mLin = new LinearInterpolator();
        mAnim.setInterpolator(mLin);
        if (mAnim != null) {
            loadingImgShowBase.startAnimation(mAnim);
        }
    }

    /**
     * Requests the page again without restarting the spinner or hiding the reload text.
     */
    @OnClick(R.id.main_fr_no_data_click_base)
    public void onViewClicked() {
        setHtmlData();
    }
}
