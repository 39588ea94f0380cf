/*
 * Looks up three views for LiveAndVideoFragMent after the parent binding is set up: the
 * RecyclerView, the no-data text and the no-data panel. The fragment reads all three in initView.
 * unbind sets them to null and then lets the parent clear its own bindings.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

public class LiveAndVideoFragMent_ViewBinding extends BaseFragment_ViewBinding {
  private LiveAndVideoFragMent target;

  public LiveAndVideoFragMent_ViewBinding(LiveAndVideoFragMent target, View source) {
    super(target, source);

    this.target = target;

    target.liveAndVideoRcy = Utils.findRequiredViewAsType(source, R.id.live_and_video_rcy, "field 'liveAndVideoRcy'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.liveAndVideoNoData = Utils.findRequiredViewAsType(source, R.id.live_and_video_no_data, "field 'liveAndVideoNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveAndVideoFragMent target = this.target;
    // A second unbind throws here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveAndVideoRcy = null;
    target.tvNoData = null;
    target.liveAndVideoNoData = null;

    super.unbind();
  }
}
