/*
 * Connects the two text views of a VipContentAdapter.MyViewHolder to the views in an inflated row,
 * and lets go of them again. The constructor fills the holder's fields by resource id, and unbind
 * clears them. unbind may succeed only once.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class VipContentAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private VipContentAdapter.MyViewHolder target;

    @UiThread
    public VipContentAdapter$MyViewHolder_ViewBinding(VipContentAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipContentAdapter.MyViewHolder target = this.target;
        // After the first unbind, target is null, so a second call throws here instead of clearing
        // again. Each binding should be unbound at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_price = null;
    }
}
