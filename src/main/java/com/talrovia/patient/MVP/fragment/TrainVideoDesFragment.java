/*
 * Hides the title bar and loads a web page into the WebView through WebViewUtils, sending the type
 * taken from the fragment's arguments as the request parameter.
 */
package com.talrovia.patient.MVP.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.utils.WebViewUtils;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

public class TrainVideoDesFragment extends BaseFragment {
    @BindView(R.id.train_video_web_view)
    WebView trainVideoWebView;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_train_video_des;
    }

    @Override
    protected void initView(View rootView) {
        hideTitleBar();
    }

    @Override
    protected void initHttpData() {
        // Needs arguments holding a "type" entry, and the WebView field must already be bound when
        // this runs.
        Bundle arguments = getArguments();
        Map<String, String> map = new HashMap<>();
        map.put("type", arguments.getString("type"));
        WebViewUtils.getWebViewPage(trainVideoWebView, "https://www.patient-service.example:8080/patient/Yizhu/getVideoIntroduce", map);
    }
}
