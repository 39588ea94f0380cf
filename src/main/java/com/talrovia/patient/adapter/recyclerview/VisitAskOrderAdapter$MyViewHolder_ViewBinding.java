/*
 * Connects the five views of a VisitAskOrderAdapter.MyViewHolder to an inflated row: the doctor
 * picture, doctor name, appointment time, bottom line and status. It clears them again on unbind.
 * The picture is looked up as the app's MyImageView class, not a plain ImageView.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.imageview.MyImageView;

public class VisitAskOrderAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private VisitAskOrderAdapter.MyViewHolder target;

    @UiThread
    public VisitAskOrderAdapter$MyViewHolder_ViewBinding(VisitAskOrderAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or if the view is not of the class
        // given. The quoted field name appears in that error.
        target.itemMyOrderHeadPic = Utils.findRequiredViewAsType(source, R.id.item_my_order_head_pic, "field 'itemMyOrderHeadPic'", MyImageView.class);
        target.itemMyOrderHeadName = Utils.findRequiredViewAsType(source, R.id.item_my_order_head_name, "field 'itemMyOrderHeadName'", TextView.class);
        target.itemMyOrderHeadTime = Utils.findRequiredViewAsType(source, R.id.item_my_order_head_time, "field 'itemMyOrderHeadTime'", TextView.class);
        target.itemMyOrderBottom = Utils.findRequiredViewAsType(source, R.id.item_my_order_bottom, "field 'itemMyOrderBottom'", TextView.class);
        target.itemMyOrderStatus = Utils.findRequiredViewAsType(source, R.id.item_my_order_status, "field 'itemMyOrderStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VisitAskOrderAdapter.MyViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemMyOrderHeadPic = null;
        target.itemMyOrderHeadName = null;
        target.itemMyOrderHeadTime = null;
        target.itemMyOrderBottom = null;
        target.itemMyOrderStatus = null;
    }
}
