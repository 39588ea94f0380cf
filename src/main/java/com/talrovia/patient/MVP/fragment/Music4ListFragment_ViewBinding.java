/*
 * Butter Knife binding for the music list fragment. The constructor looks up the no-data view, the
 * recycler, the notice text and the notice container by id, casts them into the fragment's fields,
 * and routes clicks on the container through a debounced listener to the fragment's onClick.
 * unbind clears those fields and the listener, then defers to the base binding, and throws if
 * called twice.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.fragment.BaseFragment_ViewBinding;
import com.talrovia.patient.view.Version4NoDataView;

public class Music4ListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private Music4ListFragment target;

  /**
   * Held so unbind can remove the listener, which captures the fragment.
   */
  private View llBuyVipNoticeClickView;

  public Music4ListFragment_ViewBinding(final Music4ListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.talrovia.patient.R.id.version4_no_data_view, "field 'version4NoDataView'");
    target.version4NoDataView = Utils.castView(view, com.talrovia.patient.R.id.version4_no_data_view, "field 'version4NoDataView'", Version4NoDataView.class);
    view = Utils.findRequiredView(source, com.talrovia.patient.R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = Utils.castView(view, com.talrovia.patient.R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.talrovia.patient.R.id.tv_vip_notice, "field 'tvVipNotice'");
    target.tvVipNotice = Utils.castView(view, com.talrovia.patient.R.id.tv_vip_notice, "field 'tvVipNotice'", TextView.class);
    // A missing id, or a view that is not a LinearLayout, throws here when the layout is bound.
    view = Utils.findRequiredView(source, com.talrovia.patient.R.id.ll_buy_vip_notice, "field 'llBuyVipNotice' and method 'onClick'");
    target.llBuyVipNotice = Utils.castView(view, com.talrovia.patient.R.id.ll_buy_vip_notice, "field 'llBuyVipNotice'", LinearLayout.class);
    llBuyVipNoticeClickView = view;
    // Taps arriving before the debouncer re-enables itself are dropped, so a burst of taps opens
    // the purchase flow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Music4ListFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.version4NoDataView = null;
    target.recycler_view = null;
    target.tvVipNotice = null;
    target.llBuyVipNotice = null;

    llBuyVipNoticeClickView.setOnClickListener(null);
    llBuyVipNoticeClickView = null;

    super.unbind();
  }
}
