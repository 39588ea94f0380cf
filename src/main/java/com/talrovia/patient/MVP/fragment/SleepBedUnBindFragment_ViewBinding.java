/*
 * Binds SleepBedUnBindFragment's progress view, bind-device view and product row, and sends clicks
 * on the latter two to onViewClicked. unbind nulls the three fields and removes both listeners,
 * and it throws if called a second time.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;
import com.widget.circleprogressbar.SleepDeviceProgressBar;

public class SleepBedUnBindFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SleepBedUnBindFragment target;

  private View bindDeviceView;

  private View mattressDetailView;

  public SleepBedUnBindFragment_ViewBinding(final SleepBedUnBindFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The progress view is bound as a field only and gets no listener.
    target.imgHeartRate = Utils.findRequiredViewAsType(source, R.id.unbind_progress, "field 'imgHeartRate'", SleepDeviceProgressBar.class);
    // Found once, cast for the field and given a listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_bind_device, "field 'tvBindDevice' and method 'onViewClicked'");
    target.tvBindDevice = Utils.castView(view, R.id.tv_bind_device, "field 'tvBindDevice'", TextView.class);
    bindDeviceView = view;
    // Debouncing ignores further clicks until the main thread has handled the current one, so a
    // quick double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mattress_detail, "field 'llMattressDetail' and method 'onViewClicked'");
    target.llMattressDetail = Utils.castView(view, R.id.ll_mattress_detail, "field 'llMattressDetail'", LinearLayout.class);
    mattressDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran.
    SleepBedUnBindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHeartRate = null;
    target.tvBindDevice = null;
    target.llMattressDetail = null;

    // Listeners are removed after the fields are nulled so the views no longer point back to the
    // fragment.
    bindDeviceView.setOnClickListener(null);
    bindDeviceView = null;
    mattressDetailView.setOnClickListener(null);
    mattressDetailView = null;

    super.unbind();
  }
}
