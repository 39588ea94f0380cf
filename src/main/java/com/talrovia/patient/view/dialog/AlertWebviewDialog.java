/*
 * Dialog that adds a WebView to the inherited content layout, sized to half the screen height, and
 * loads a page through setUrl. The overrides only narrow the return type, so chained calls keep
 * this subclass.
 */
package com.talrovia.patient.view.dialog;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

/**
 * 显示一个网页（如规则说明）的提示框。
 */
public class AlertWebviewDialog extends AlertDialog {

    private final WebView webView;

    public AlertWebviewDialog(Context context) {
        super(context, 1);
        webView = new WebView(context);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        contentLayout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (context.getResources().getDisplayMetrics().heightPixels * 0.5f)));
    }

    @Override
    public AlertWebviewDialog builder() {
        return this;
    }

    @Override
    public AlertWebviewDialog setPositiveButton(String text, View.OnClickListener listener) {
        super.setPositiveButton(text, listener);
        return this;
    }

    public AlertWebviewDialog setUrl(String url) {
        webView.loadUrl(url);
        return this;
    }
}
