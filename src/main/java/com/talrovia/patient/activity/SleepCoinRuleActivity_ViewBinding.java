/*
 * Binds SleepCoinRuleActivity's WebView field to the view with id webView under a source view,
 * after the superclass binding runs. unbind clears that field and then the superclass bindings. A
 * second unbind throws IllegalStateException.
 */
package com.talrovia.patient.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.tencent.smtt.sdk.WebView;

public class SleepCoinRuleActivity_ViewBinding extends BaseActivity_ViewBinding {

    private SleepCoinRuleActivity target;

    @UiThread
    public SleepCoinRuleActivity_ViewBinding(SleepCoinRuleActivity target) {this(target, target.getWindow().getDecorView());}

    @UiThread
    public SleepCoinRuleActivity_ViewBinding(SleepCoinRuleActivity target, View source) {
        super(target, source);
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        SleepCoinRuleActivity target = this.target;
        // The target is nulled before the field is cleared, so only the first unbind succeeds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;

        super.unbind();
    }
}
