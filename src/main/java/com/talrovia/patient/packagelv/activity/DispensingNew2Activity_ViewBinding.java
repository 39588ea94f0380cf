/*
 * Binds the two header labels and the ViewPager by id, and sends clicks on both labels to
 * onViewClicked. The click listeners are debounced, so rapid repeated taps are filtered instead of
 * each being delivered. The clicked views are kept in their own fields so that unbind can detach
 * the listeners as well as clear the activity's fields.
 */
package com.talrovia.patient.packagelv.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;

public class DispensingNew2Activity_ViewBinding extends BaseActivity_ViewBinding {
  private DispensingNew2Activity target;

  private View tvFzClickView;
  private View tvZjClickView;

  public DispensingNew2Activity_ViewBinding(DispensingNew2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DispensingNew2Activity_ViewBinding(final DispensingNew2Activity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The lookup is required, so a missing tv_fz fails here; castView then checks that the view is
    // a TextView.
    view = Utils.findRequiredView(source, R.id.tv_fz, "field 'tvFz' and method 'onViewClicked'");
    target.tvFz = Utils.castView(view, R.id.tv_fz, "field 'tvFz'", TextView.class);
    tvFzClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, and onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zj, "field 'tvZj' and method 'onViewClicked'");
    target.tvZj = Utils.castView(view, R.id.tv_zj, "field 'tvZj'", TextView.class);
    tvZjClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vpGoods = Utils.findRequiredViewAsType(source, R.id.vp_goods, "field 'vpGoods'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DispensingNew2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFz = null;
    target.tvZj = null;
    target.vpGoods = null;

    // Detaching the listener removes its reference to the activity, which is why the clicked view
    // is kept after binding.
    tvFzClickView.setOnClickListener(null);
    tvFzClickView = null;
    tvZjClickView.setOnClickListener(null);
    tvZjClickView = null;

    super.unbind();
  }
}
