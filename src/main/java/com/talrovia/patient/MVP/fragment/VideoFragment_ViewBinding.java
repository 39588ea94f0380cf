/*
 * Connects VideoFragment's annotated view fields to the views found in the source layout, and
 * sends clicks on the three clickable views to onViewClick. Each required lookup fails with an
 * exception if its id is missing or the view has the wrong type. unbind undoes all of it: it
 * clears the fields and removes the click listeners, and may run only once.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

public class VideoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private VideoFragment target;

  /**
   * Kept so unbind can remove the click listeners after the target's own fields have been cleared.
   */
  private View llChooseTypeView;
  private View llChangeVideoTypeView;
  private View tvNoDataClickView;

  @UiThread
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_choose_type, "field 'llChooseType' and method 'onViewClick'");
    target.llChooseType = Utils.castView(view, R.id.ll_choose_type, "field 'llChooseType'", LinearLayout.class);
    llChooseTypeView = view;
    // A debouncing listener drops a click that arrives straight after another one, so a fast
    // double tap does not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.recyclerViewVideo = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerViewVideo'", RecyclerView.class);
    target.rcyChooseType = Utils.findRequiredViewAsType(source, R.id.rcy_choose_type, "field 'rcyChooseType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_video_type, "field 'llChangeVideoType' and method 'onViewClick'");
    target.llChangeVideoType = Utils.castView(view, R.id.ll_change_video_type, "field 'llChangeVideoType'", LinearLayout.class);
    llChangeVideoTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.videoTrefresh = Utils.findRequiredViewAsType(source, R.id.video_trefresh, "field 'videoTrefresh'", TwinklingRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.viewNetError = Utils.findRequiredViewAsType(source, R.id.view_net_error, "field 'viewNetError'", LinearLayout.class);
    target.tvNetErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_net_error_msg, "field 'tvNetErrorMsg'", TextView.class);
    target.imgNetErrorCircle = Utils.findRequiredViewAsType(source, R.id.img_net_error_circle, "field 'imgNetErrorCircle'", ImageView.class);
    target.tvNetErrorLoadingMsg = Utils.findRequiredViewAsType(source, R.id.tv_net_error_loading_msg, "field 'tvNetErrorLoadingMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_no_data_click, "field 'tvNoDataClick' and method 'onViewClick'");
    target.tvNoDataClick = Utils.castView(view, R.id.tv_no_data_click, "field 'tvNoDataClick'", TextView.class);
    tvNoDataClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null is what makes the fragment's delayed runnables and refreshView
    // stop early once the view is gone.
    target.llChooseType = null;
    target.recyclerViewVideo = null;
    target.rcyChooseType = null;
    target.llChangeVideoType = null;
    target.videoTrefresh = null;
    target.llNoData = null;
    target.tvTypeName = null;
    target.viewNetError = null;
    target.tvNetErrorMsg = null;
    target.imgNetErrorCircle = null;
    target.tvNetErrorLoadingMsg = null;
    target.tvNoDataClick = null;

    // Listeners are removed so the views no longer hold a reference that calls back into the
    // fragment.
    llChooseTypeView.setOnClickListener(null);
    llChooseTypeView = null;
    llChangeVideoTypeView.setOnClickListener(null);
    llChangeVideoTypeView = null;
    tvNoDataClickView.setOnClickListener(null);
    tvNoDataClickView = null;

    // The base class clears its own bindings last, after this class's fields.
    super.unbind();
  }
}
