/*
 * Wires the views of AffirmActivity's layout into that activity's fields and routes every
 * clickable view's click to the activity's single onViewClicked(View). The constructor looks up
 * each view by id under a root view, casts it to the field's type and stores it on the target. For
 * clickable views it also keeps the view in a private field of this binding. unbind() later uses
 * those fields to clear the field references and detach the listeners. The object is single-use:
 * after unbind() the target is cleared, and a second unbind() throws.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

/**
 * Extends the base activity binding, so views declared on the base activity are bound by
 * super(...) before this class binds its own, and released by super.unbind() after this class
 * releases its own.
 */
public class AffirmActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null from construction until unbind(); unbind() treats null as "already cleared" and
     * throws rather than clearing twice.
     */
    private AffirmActivity target;
    /**
     * These private copies of the clickable views exist only so unbind() can still reach them to
     * remove listeners after the matching target fields have been set to null.
     */
    private View viewAffirmNoAdressShow;
    private View viewAffirmHaveAdressShow;
    private View viewAffirmProductJianClick;
    private View viewAffirmProductJiaClick;
    private View viewAffirmProductOkClick;
    private View viewAffirmDialog1Click1;
    private View viewAffirmDialog1Click2;
    private View viewAffirmDialog2Click1;
    private View viewAffirmDialog2Click2;
    private View viewAffirmDialog3Click1;
    private View viewAffirmDialog3Click2;

    /**
     * Uses the window's decor view as the search root, so every id below must exist in the whole
     * window hierarchy; this must run after the activity's content view is set or the first
     * required lookup fails.
     */
    public AffirmActivity_ViewBinding(AffirmActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws an IllegalStateException naming the field in its description
     * string when the id is absent, so a layout missing any of these ids fails here at bind time
     * rather than later with a null field.
     */
    public AffirmActivity_ViewBinding(final AffirmActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Clickable views are fetched as plain View first so the same reference can be both cast
        // into the target field and kept for unbind(); the description text only feeds the error
        // message.
        view = Utils.findRequiredView(source, R.id.affirm_no_adress_show, "field 'affirmNoAdressShow' and method 'onViewClicked'");
        target.affirmNoAdressShow = Utils.castView(view, R.id.affirm_no_adress_show, "field 'affirmNoAdressShow'", LinearLayout.class);
        viewAffirmNoAdressShow = view;
        // ButterKnife's debouncing listener drops a repeat click that arrives before its reset
        // runs, which stops a quick double tap from reaching the handler twice. The anonymous
        // class captures target, so a view holding this listener also holds the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eleven clickable views call the same method, so onViewClicked must tell them
                // apart by v.getId().
                target.onViewClicked(v);
            }
        });
        // Views without a listener use the combined lookup-and-cast call and are not kept in a
        // binding field, since unbind() has nothing to detach from them.
        target.affirmName = Utils.findRequiredViewAsType(source, R.id.affirm_name, "field 'affirmName'", TextView.class);
        target.affirmTel = Utils.findRequiredViewAsType(source, R.id.affirm_tel, "field 'affirmTel'", TextView.class);
        target.affirmAdress = Utils.findRequiredViewAsType(source, R.id.affirm_adress, "field 'affirmAdress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.affirm_have_adress_show, "field 'affirmHaveAdressShow' and method 'onViewClicked'");
        target.affirmHaveAdressShow = Utils.castView(view, R.id.affirm_have_adress_show, "field 'affirmHaveAdressShow'", LinearLayout.class);
        viewAffirmHaveAdressShow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.affirmProductImg = Utils.findRequiredViewAsType(source, R.id.affirm_product_img, "field 'affirmProductImg'", ImageView.class);
        target.affirmProductName = Utils.findRequiredViewAsType(source, R.id.affirm_product_name, "field 'affirmProductName'", TextView.class);
        target.affirmProductZText = Utils.findRequiredViewAsType(source, R.id.affirm_product_z_text, "field 'affirmProductZText'", TextView.class);
        target.affirmProductZ = Utils.findRequiredViewAsType(source, R.id.affirm_product_z, "field 'affirmProductZ'", LinearLayout.class);
        target.affirmProductJia = Utils.findRequiredViewAsType(source, R.id.affirm_product_jia, "field 'affirmProductJia'", TextView.class);
        target.affirmProductQianText = Utils.findRequiredViewAsType(source, R.id.affirm_product_qian_text, "field 'affirmProductQianText'", TextView.class);
        target.affirmProductQian = Utils.findRequiredViewAsType(source, R.id.affirm_product_qian, "field 'affirmProductQian'", LinearLayout.class);
        target.affirmProductJianImg = Utils.findRequiredViewAsType(source, R.id.affirm_product_jian_img, "field 'affirmProductJianImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.affirm_product_jian_click, "field 'affirmProductJianClick' and method 'onViewClicked'");
        target.affirmProductJianClick = Utils.castView(view, R.id.affirm_product_jian_click, "field 'affirmProductJianClick'", LinearLayout.class);
        viewAffirmProductJianClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.affirmProductNumber = Utils.findRequiredViewAsType(source, R.id.affirm_product_number, "field 'affirmProductNumber'", TextView.class);
        target.affirmProductJiaImg = Utils.findRequiredViewAsType(source, R.id.affirm_product_jia_img, "field 'affirmProductJiaImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.affirm_product_jia_click, "field 'affirmProductJiaClick' and method 'onViewClicked'");
        target.affirmProductJiaClick = Utils.castView(view, R.id.affirm_product_jia_click, "field 'affirmProductJiaClick'", LinearLayout.class);
        viewAffirmProductJiaClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.affirmProductMoney = Utils.findRequiredViewAsType(source, R.id.affirm_product_money, "field 'affirmProductMoney'", TextView.class);
        target.affirmProductYf = Utils.findRequiredViewAsType(source, R.id.affirm_product_yf, "field 'affirmProductYf'", TextView.class);
        target.affirmProductSmb = Utils.findRequiredViewAsType(source, R.id.affirm_product_smb, "field 'affirmProductSmb'", TextView.class);
        target.affirmProductRMoney = Utils.findRequiredViewAsType(source, R.id.affirm_product_r_money, "field 'affirmProductRMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.affirm_product_ok_click, "field 'affirmProductOkClick' and method 'onViewClicked'");
        // The cast type must match the widget the layout declares for this id. Here the confirm
        // control is a TextView while the two quantity controls above are LinearLayouts, and a
        // mismatch fails with an exception at bind time.
        target.affirmProductOkClick = Utils.castView(view, R.id.affirm_product_ok_click, "field 'affirmProductOkClick'", TextView.class);
        viewAffirmProductOkClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The three dialog groups each contribute two clickable TextViews plus a LinearLayout
        // container. The buttons are bound before their container, which is harmless because every
        // lookup searches the source tree independently.
        view = Utils.findRequiredView(source, R.id.affirm_dialog1_click1, "field 'affirmDialog1Click1' and method 'onViewClicked'");
        target.affirmDialog1Click1 = Utils.castView(view, R.id.affirm_dialog1_click1, "field 'affirmDialog1Click1'", TextView.class);
        viewAffirmDialog1Click1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.affirm_dialog1_click2, "field 'affirmDialog1Click2' and method 'onViewClicked'");
        target.affirmDialog1Click2 = Utils.castView(view, R.id.affirm_dialog1_click2, "field 'affirmDialog1Click2'", TextView.class);
        viewAffirmDialog1Click2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.affirmDialog1 = Utils.findRequiredViewAsType(source, R.id.affirm_dialog1, "field 'affirmDialog1'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.affirm_dialog2_click1, "field 'affirmDialog2Click1' and method 'onViewClicked'");
        target.affirmDialog2Click1 = Utils.castView(view, R.id.affirm_dialog2_click1, "field 'affirmDialog2Click1'", TextView.class);
        viewAffirmDialog2Click1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.affirm_dialog2_click2, "field 'affirmDialog2Click2' and method 'onViewClicked'");
        target.affirmDialog2Click2 = Utils.castView(view, R.id.affirm_dialog2_click2, "field 'affirmDialog2Click2'", TextView.class);
        viewAffirmDialog2Click2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.affirmDialog2 = Utils.findRequiredViewAsType(source, R.id.affirm_dialog2, "field 'affirmDialog2'", LinearLayout.class);
        target.affirmDialogShow = Utils.findRequiredViewAsType(source, R.id.affirm_dialog_show, "field 'affirmDialogShow'", RelativeLayout.class);
        target.affirmAdressShow = Utils.findRequiredViewAsType(source, R.id.affirm_adress_show, "field 'affirmAdressShow'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.affirm_dialog3_click1, "field 'affirmDialog3Click1' and method 'onViewClicked'");
        target.affirmDialog3Click1 = Utils.castView(view, R.id.affirm_dialog3_click1, "field 'affirmDialog3Click1'", TextView.class);
        viewAffirmDialog3Click1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.affirm_dialog3_click2, "field 'affirmDialog3Click2' and method 'onViewClicked'");
        target.affirmDialog3Click2 = Utils.castView(view, R.id.affirm_dialog3_click2, "field 'affirmDialog3Click2'", TextView.class);
        viewAffirmDialog3Click2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.affirmDialog3 = Utils.findRequiredViewAsType(source, R.id.affirm_dialog3, "field 'affirmDialog3'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copies the target into a local so the field can be cleared first; a re-entrant or
        // repeated call then sees null and throws instead of running the clearing twice.
        AffirmActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field means activity code that runs after unbind() reads null for
        // these views. Any such code must check for null rather than assume the views still exist.
        target.affirmNoAdressShow = null;
        target.affirmName = null;
        target.affirmTel = null;
        target.affirmAdress = null;
        target.affirmHaveAdressShow = null;
        target.affirmProductImg = null;
        target.affirmProductName = null;
        target.affirmProductZText = null;
        target.affirmProductZ = null;
        target.affirmProductJia = null;
        target.affirmProductQianText = null;
        target.affirmProductQian = null;
        target.affirmProductJianImg = null;
        target.affirmProductJianClick = null;
        target.affirmProductNumber = null;
        target.affirmProductJiaImg = null;
        target.affirmProductJiaClick = null;
        target.affirmProductMoney = null;
        target.affirmProductYf = null;
        target.affirmProductSmb = null;
        target.affirmProductRMoney = null;
        target.affirmProductOkClick = null;
        target.affirmDialog1Click1 = null;
        target.affirmDialog1Click2 = null;
        target.affirmDialog1 = null;
        target.affirmDialog2Click1 = null;
        target.affirmDialog2Click2 = null;
        target.affirmDialog2 = null;
        target.affirmDialogShow = null;
        target.affirmAdressShow = null;
        target.affirmDialog3Click1 = null;
        target.affirmDialog3Click2 = null;
        target.affirmDialog3 = null;

        // Removing each listener breaks the view-to-listener-to-activity chain created in the
        // constructor. Each field is then set to null so the binding itself no longer holds the
        // views.
        viewAffirmNoAdressShow.setOnClickListener(null);
        viewAffirmNoAdressShow = null;
        viewAffirmHaveAdressShow.setOnClickListener(null);
        viewAffirmHaveAdressShow = null;
        viewAffirmProductJianClick.setOnClickListener(null);
        viewAffirmProductJianClick = null;
        viewAffirmProductJiaClick.setOnClickListener(null);
        viewAffirmProductJiaClick = null;
        viewAffirmProductOkClick.setOnClickListener(null);
        viewAffirmProductOkClick = null;
        viewAffirmDialog1Click1.setOnClickListener(null);
        viewAffirmDialog1Click1 = null;
        viewAffirmDialog1Click2.setOnClickListener(null);
        viewAffirmDialog1Click2 = null;
        viewAffirmDialog2Click1.setOnClickListener(null);
        viewAffirmDialog2Click1 = null;
        viewAffirmDialog2Click2.setOnClickListener(null);
        viewAffirmDialog2Click2 = null;
        viewAffirmDialog3Click1.setOnClickListener(null);
        viewAffirmDialog3Click1 = null;
        viewAffirmDialog3Click2.setOnClickListener(null);
        viewAffirmDialog3Click2 = null;

        // The base class is released last, mirroring the constructor, which bound the base views
        // first.
        super.unbind();
    }
}
