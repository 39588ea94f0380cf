/*
 * Binds MarketAdressActivity's address form by id: the text inputs, the switch, the title and six
 * clickable views. Each clickable view passes its clicks through a debouncing listener to the
 * single onViewClicked handler. unbind nulls all fourteen fields, detaches the six listeners and
 * then calls the base unbind. It throws if bindings were already cleared.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.myview.UISwitchButton;

/**
 * Binds the address form of MarketAdressActivity. The back, save, default, region and delete views
 * send their clicks, debounced, to onViewClicked.
 */
public class MarketAdressActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Doubles as the bound marker, since unbind sets it to null.
   */
  private MarketAdressActivity target;

  /**
   * Plain View references to the clickable views, kept so that unbind can detach their listeners.
   */
  private View viewImgback;
  private View viewLayoutDelete;
  private View viewBtnsubmit;
  private View viewLayoutSelect;
  private View viewMarketAdressAddAddressClick;
  private View viewMarketAdressAddSaveClick;

  public MarketAdressActivity_ViewBinding(MarketAdressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MarketAdressActivity_ViewBinding(final MarketAdressActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Found as a View and then cast, because the listener goes on the same object that the field
    // receives.
    view = Utils.findRequiredView(source, R.id.imgback, "field 'imgback' and method 'onViewClicked'");
    target.imgback = Utils.castView(view, R.id.imgback, "field 'imgback'", ImageView.class);
    viewImgback = view;
    // Debounced, so a fast double tap on back or save reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One handler serves all six clickable views and has to tell them apart by the view passed
        // in.
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // These EditTexts have no listeners bound here, so the activity has to read their text itself.
    target.marketAdressAddName = Utils.findRequiredViewAsType(source, R.id.market_adress_add_name, "field 'marketAdressAddName'", EditText.class);
    target.marketAdressAddNumber = Utils.findRequiredViewAsType(source, R.id.market_adress_add_number, "field 'marketAdressAddNumber'", EditText.class);
    target.marketAdressAddAddressText = Utils.findRequiredViewAsType(source, R.id.market_adress_add_address_text, "field 'marketAdressAddAddressText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.market_adress_add_address_click, "field 'marketAdressAddAddressClick' and method 'onViewClicked'");
    target.marketAdressAddAddressClick = Utils.castView(view, R.id.market_adress_add_address_click, "field 'marketAdressAddAddressClick'", LinearLayout.class);
    viewMarketAdressAddAddressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.marketAdressAddAddressEdit = Utils.findRequiredViewAsType(source, R.id.market_adress_add_address_edit, "field 'marketAdressAddAddressEdit'", EditText.class);
    // Bound by type only. UISwitchButton is a custom view, and a layout that declares another type
    // fails at bind time.
    target.marketAdressAddSwitch = Utils.findRequiredViewAsType(source, R.id.market_adress_add_switch, "field 'marketAdressAddSwitch'", UISwitchButton.class);
    // Saving goes through onViewClicked like the other clicks. Nothing here checks the form first.
    view = Utils.findRequiredView(source, R.id.market_adress_add_save_click, "field 'marketAdressAddSaveClick' and method 'onViewClicked'");
    target.marketAdressAddSaveClick = Utils.castView(view, R.id.market_adress_add_save_click, "field 'marketAdressAddSaveClick'", TextView.class);
    viewMarketAdressAddSaveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_select, "field 'layoutSelect' and method 'onViewClicked'");
    target.layoutSelect = Utils.castView(view, R.id.layout_select, "field 'layoutSelect'", RelativeLayout.class);
    viewLayoutSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgselect = Utils.findRequiredViewAsType(source, R.id.imgselect, "field 'imgselect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnsubmit, "field 'btnsubmit' and method 'onViewClicked'");
    target.btnsubmit = Utils.castView(view, R.id.btnsubmit, "field 'btnsubmit'", TextView.class);
    viewBtnsubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a click listener, unlike layout_delete below it.
    target.pywa_adresseditswitch = Utils.findRequiredViewAsType(source, R.id.pywa_adresseditswitch, "field 'pywa_adresseditswitch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_delete, "field 'layout_delete' and method 'onViewClicked'");
    target.layout_delete = Utils.castView(view, R.id.layout_delete, "field 'layout_delete'", LinearLayout.class);
    viewLayoutDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MarketAdressActivity target = this.target;
    // A second unbind throws instead of failing on listeners that were already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the form's views be released once the activity no longer needs
    // them.
    target.imgback = null;
    target.title = null;
    target.marketAdressAddName = null;
    target.marketAdressAddNumber = null;
    target.marketAdressAddAddressText = null;
    target.marketAdressAddAddressClick = null;
    target.marketAdressAddAddressEdit = null;
    target.marketAdressAddSwitch = null;
    target.marketAdressAddSaveClick = null;
    target.layoutSelect = null;
    target.imgselect = null;
    target.btnsubmit = null;
    target.pywa_adresseditswitch = null;
    target.layout_delete = null;

    // Each listener captures target, so it is removed before the View reference is dropped.
    viewImgback.setOnClickListener(null);
    viewImgback = null;
    viewLayoutDelete.setOnClickListener(null);
    viewLayoutDelete = null;
    viewBtnsubmit.setOnClickListener(null);
    viewBtnsubmit = null;
    viewLayoutSelect.setOnClickListener(null);
    viewLayoutSelect = null;
    viewMarketAdressAddAddressClick.setOnClickListener(null);
    viewMarketAdressAddAddressClick = null;
    viewMarketAdressAddSaveClick.setOnClickListener(null);
    viewMarketAdressAddSaveClick = null;

    // Called last so the base binding clears its own fields after this one.
    super.unbind();
  }
}
