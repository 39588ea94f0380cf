/*
 * Connects MedicalRevisitStep2Fragment to its layout. Six views are looked up in source and stored
 * on the fragment, and the online customer service text view also forwards debounced clicks to
 * onViewClick. unbind clears those fields, removes that listener and then releases the parent
 * binding, and it may run only once.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class MedicalRevisitStep2Fragment_ViewBinding extends BaseFragment_ViewBinding {
    private MedicalRevisitStep2Fragment target;

    private View view7f0b034b;

    public MedicalRevisitStep2Fragment_ViewBinding(final MedicalRevisitStep2Fragment target, View source) {
        super(target, source);

        this.target = target;

        target.imgDocPic = Utils.findRequiredViewAsType(source, R.id.img_doc_pic, "field 'imgDocPic'", CircleImageView.class);
        target.tvDocName = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'tvDocName'", TextView.class);
        // Found once as a View, so the same object serves both the tvOnlineCustomer field and the
        // click listener; the description names both uses if the id is missing.
        View view = Utils.findRequiredView(source, R.id.tv_online_customer, "field 'tvOnlineCustomer' and method 'onViewClick'");
        target.tvOnlineCustomer = Utils.castView(view, R.id.tv_online_customer, "field 'tvOnlineCustomer'", TextView.class);
        view7f0b034b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
        target.imageCircle = Utils.findRequiredViewAsType(source, R.id.image_circle, "field 'imageCircle'", ImageView.class);
    }

    @Override
    public void unbind() {
        MedicalRevisitStep2Fragment target = this.target;
        // A second unbind fails here because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgDocPic = null;
        target.tvDocName = null;
        target.tvOnlineCustomer = null;
        target.tvNotice = null;
        target.tvRemind = null;
        target.imageCircle = null;

        // Removing the listener drops its captured reference to the fragment.
        view7f0b034b.setOnClickListener(null);
        view7f0b034b = null;

        super.unbind();
    }
}
