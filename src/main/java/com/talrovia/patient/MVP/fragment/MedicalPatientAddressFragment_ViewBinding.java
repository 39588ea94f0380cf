/*
 * Connects MedicalPatientAddressFragment's address form to its layout. The constructor lets the
 * base binding run first, then looks up three EditTexts and a section label. It also finds five
 * views that serve both as fragment fields and as click targets. Each of those five is found once,
 * cast to its widget type, stored on the fragment, and kept here. Each is given a debouncing
 * listener that forwards to target.onClick. unbind reverses all of this once: fragment fields
 * first, then listeners, then the base bindings.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

public class MedicalPatientAddressFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MedicalPatientAddressFragment target;

  /**
   * Local copies of the five click targets, kept only so unbind can remove their listeners.
   */
  private View deleteNameView;
  private View deletePhoneView;
  private View sectionFrameView;
  private View deleteDetailView;
  private View confirmView;

  public MedicalPatientAddressFragment_ViewBinding(final MedicalPatientAddressFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails with an exception naming etAddressName if the id is absent or the view is not an
    // EditText.
    target.etAddressName = Utils.findRequiredViewAsType(source, R.id.et_address_name, "field 'etAddressName'", EditText.class);
    // The description covers both the field and the onClick handler, because one view serves both
    // roles.
    view = Utils.findRequiredView(source, R.id.img_address_delete_name, "field 'imgAddressDeleteName' and method 'onClick'");
    // castView checks the found view against ImageView and fails with the field name on a
    // mismatch; the same instance then also gets the listener.
    target.imgAddressDeleteName = Utils.castView(view, R.id.img_address_delete_name, "field 'imgAddressDeleteName'", ImageView.class);
    deleteNameView = view;
    // All five click targets share target.onClick, which must branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAddressPhone = Utils.findRequiredViewAsType(source, R.id.et_address_phone, "field 'etAddressPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_address_delete_phone, "field 'imgAddressDeletePhone' and method 'onClick'");
    target.imgAddressDeletePhone = Utils.castView(view, R.id.img_address_delete_phone, "field 'imgAddressDeletePhone'", ImageView.class);
    deletePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddressSection = Utils.findRequiredViewAsType(source, R.id.tv_address_section, "field 'tvAddressSection'", TextView.class);
    // The id and field names are spelled exactly as they appear in the layout and the fragment,
    // and they must keep matching.
    view = Utils.findRequiredView(source, R.id.framelayout_address_cection, "field 'framelayoutAddressCection' and method 'onClick'");
    target.framelayoutAddressCection = Utils.castView(view, R.id.framelayout_address_cection, "field 'framelayoutAddressCection'", FrameLayout.class);
    sectionFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_address_delete_detail, "field 'imgAddressDeleteDetail' and method 'onClick'");
    target.imgAddressDeleteDetail = Utils.castView(view, R.id.img_address_delete_detail, "field 'imgAddressDeleteDetail'", ImageView.class);
    deleteDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button is found last, so the form fields above are bound before any of their
    // click targets can be used.
    view = Utils.findRequiredView(source, R.id.btn_address_confirm, "field 'btnAddressConfirm' and method 'onClick'");
    target.btnAddressConfirm = Utils.castView(view, R.id.btn_address_confirm, "field 'btnAddressConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MedicalPatientAddressFragment target = this.target;
    // Fails on a repeated call, which would otherwise reach the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that reads these widgets gets null.
    target.etAddressName = null;
    target.imgAddressDeleteName = null;
    target.etAddressPhone = null;
    target.imgAddressDeletePhone = null;
    target.tvAddressSection = null;
    target.framelayoutAddressCection = null;
    target.etAddressDetail = null;
    target.imgAddressDeleteDetail = null;
    target.btnAddressConfirm = null;

    // Detaching each listener frees the captured fragment from views that may outlive it.
    deleteNameView.setOnClickListener(null);
    deleteNameView = null;
    deletePhoneView.setOnClickListener(null);
    deletePhoneView = null;
    sectionFrameView.setOnClickListener(null);
    sectionFrameView = null;
    deleteDetailView.setOnClickListener(null);
    deleteDetailView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    // Base bindings are cleared only after this class's own.
    super.unbind();
  }
}
