/*
 * Connects the title, date and price text views of a WalletSpendItemAdapter.MyViewHolder to an
 * inflated row, and clears them again on unbind.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class WalletSpendItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private WalletSpendItemAdapter.MyViewHolder target;

    @UiThread
    public WalletSpendItemAdapter$MyViewHolder_ViewBinding(WalletSpendItemAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row lacks that id or if the view found is not a TextView.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletSpendItemAdapter.MyViewHolder target = this.target;
        // The binding can be released only once. A repeat call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_date = null;
        target.tv_price = null;
    }
}
