/*
 * Shows a product's detail page in a WebView. The productid comes from the fragment arguments and
 * is passed as the only request parameter to WebViewUtils.getWebViewPage.
 */
package com.talrovia.patient.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.talrovia.patient.R;
import com.talrovia.patient.utils.WebViewUtils;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

public class MarketProductTwoFragment extends BaseFragment {

    @BindView(R.id.product_info_webview)
    WebView productInfoWebview;

    /**
     * Set in onCreate from the "productid" argument and used only when initView builds the page
     * request.
     */
    private String productid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        productid = bundle.getString("productid");
    }

    @Override
    protected void initView(View rootView) {
        hideTitleBar();
        // The map holds one entry, the productid, which WebViewUtils sends with the detail page
        // request.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("productid", productid);
        WebViewUtils.getWebViewPage(productInfoWebview, "https://www.clinic.example:8080/patient/Mall/productDetail", paramsMap);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_market_product_two;
    }

    @Override
    protected void initHttpData() {

    }
}
