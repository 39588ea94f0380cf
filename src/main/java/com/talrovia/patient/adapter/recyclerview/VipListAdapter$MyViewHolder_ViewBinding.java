/*
 * Connects the five views of a VipListAdapter.MyViewHolder to an inflated row: the row layout,
 * title, badge image, content and price. It clears those references again on unbind. Each view is
 * looked up by resource id and checked against the widget class it is expected to be.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class VipListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private VipListAdapter.MyViewHolder target;

    @UiThread
    public VipListAdapter$MyViewHolder_ViewBinding(VipListAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row has no view with that id, or if the view is not of the
        // given class. The quoted field name labels that error.
        target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_good = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'iv_good'", ImageView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipListAdapter.MyViewHolder target = this.target;
        // unbind can succeed only once. Once target has been set to null, a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_main = null;
        target.tv_title = null;
        target.iv_good = null;
        target.tv_content = null;
        target.tv_price = null;
    }
}
