/*
 * Finds the webView view in the source tree and assigns it to the activity's mWebView field;
 * unbind clears that field and then the base bindings.
 */
package com.talrovia.patient.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.tencent.smtt.sdk.WebView;

public class WhatIsCbtActivity_ViewBinding extends BaseActivity_ViewBinding {

    private WhatIsCbtActivity target;

    public WhatIsCbtActivity_ViewBinding(WhatIsCbtActivity target) {
        // With no explicit source, the window's decor view is searched, which covers the whole
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    public WhatIsCbtActivity_ViewBinding(WhatIsCbtActivity target, View source) {
        super(target, source);
        this.target = target;

        // Throws if no view with this id exists or it is not a WebView, so a layout change shows
        // up at bind time.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        WhatIsCbtActivity target = this.target;
        // Unbinding is allowed once; a second call finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mWebView = null;
        super.unbind();
    }
}
