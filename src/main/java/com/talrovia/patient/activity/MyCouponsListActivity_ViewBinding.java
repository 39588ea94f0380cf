/*
 * Connects MyCouponsListActivity to its layout on top of the base activity binding. The
 * constructor fills the scroll view, empty-state and list fields and sends clicks on the two
 * coupon entries to onViewClicked. unbind reverses this: it clears the fields, detaches both
 * listeners and then lets the base binding release its part. A second unbind throws.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.scrollview.MyScrollview;

public class MyCouponsListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MyCouponsListActivity target;
    private View view7f09071a;
    private View view7f090792;

    public MyCouponsListActivity_ViewBinding(MyCouponsListActivity target) {
        // The window's decor view serves as the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    public MyCouponsListActivity_ViewBinding(final MyCouponsListActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType fails at bind time if the id is missing from the layout or is the
        // wrong view type.
        target.myscrollview = Utils.findRequiredViewAsType(source, R.id.myscrollview, "field 'myscrollview'", MyScrollview.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        // Both clickable ids go to the same onViewClicked method; the debouncing listener drops a
        // repeat click that arrives too soon after the previous one.
        View view = Utils.findRequiredView(source, R.id.ll_to_get_coupons, "method 'onViewClicked'");
        // The view is kept so that unbind can remove its listener later.
        this.view7f090792 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.ll_get_coupons, "method 'onViewClicked'");
        this.view7f09071a = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override // com.talrovia.patient.activity.BaseActivity_ViewBinding, butterknife.Unbinder
    public void unbind() {
        MyCouponsListActivity target = this.target;
        // A null target means unbind already ran, so a second call falls through to the exception.
        if (target != null) {
            this.target = null;
            target.myscrollview = null;
            target.ll_no_data = null;
            target.recyclerview = null;
            // Removing the listener first stops a click on a still-attached view from reaching the
            // released activity.
            this.view7f090792.setOnClickListener(null);
            this.view7f090792 = null;
            this.view7f09071a.setOnClickListener(null);
            this.view7f09071a = null;
            // The base binding is cleared last, after this class's own fields.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
