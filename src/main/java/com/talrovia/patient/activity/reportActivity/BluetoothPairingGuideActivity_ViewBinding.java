/*
 * Binds BluetoothPairingGuideActivity's three views and its two click targets, writing the found
 * views straight into the activity's package-private fields. The one-argument constructor searches
 * the window's decor view. unbind reverses all of it and may run only once.
 */
package com.talrovia.patient.activity.reportActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.HeaderView;

public class BluetoothPairingGuideActivity_ViewBinding implements Unbinder {
  private BluetoothPairingGuideActivity target;

  private View btnNext;

  private View tvPaired;

  public BluetoothPairingGuideActivity_ViewBinding(BluetoothPairingGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BluetoothPairingGuideActivity_ViewBinding(final BluetoothPairingGuideActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so the
    // layout must contain all three views.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeaderView'", HeaderView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNext = view;
    // Both targets call the same onClick, which switches on the view id; DebouncingOnClickListener
    // drops a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paired, "method 'onClick'");
    tvPaired = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BluetoothPairingGuideActivity target = this.target;
    // A second unbind throws. Clearing target first makes that check work, and the activity's
    // fields, both listeners and the stored view references are then all released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvTips = null;
    target.mHeaderView = null;

    btnNext.setOnClickListener(null);
    btnNext = null;
    tvPaired.setOnClickListener(null);
    tvPaired = null;
  }
}
