/*
 * Connects MatDataActivity's annotated fields and its click method to the inflated layout. The
 * constructor looks up each required view by id under the source root, stores it in the activity's
 * field, and routes both arrow buttons through debouncing listeners to onClickView. unbind undoes
 * this in reverse: it nulls the fields, detaches the listeners, then lets the base binding clean
 * up.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;
import com.talrovia.patient.view.LoadingView;
import com.talrovia.patient.view.NoDataView;
import com.talrovia.patient.view.titlebar.MyTitleBarView;
import com.talrovia.patient.view.viewpager.MyViewPager;

public class MatDataActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MatDataActivity target;

  private View btnLeftView;
  private View btnRightView;

  public MatDataActivity_ViewBinding(MatDataActivity target) {
    // Defaults the lookup root to the window's decor view, so every id is searched across the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  public MatDataActivity_ViewBinding(final MatDataActivity target, View source) {
    // The base class binds its own views before this class binds the activity's fields.
    super(target, source);

    this.target = target;

    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", MyTitleBarView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    View view;
    // Both buttons share onClickView, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btn_left' and method 'onClickView'");
    target.btn_left = view;
    btnLeftView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the first one has been
    // handled, which keeps double taps from moving two days.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'onClickView'");
    target.btn_right = view;
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", LoadingView.class);
    target.no_data_view = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'no_data_view'", NoDataView.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    MatDataActivity target = this.target;
    // Binding is released only once; a second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.tv_date = null;
    target.btn_left = null;
    target.btn_right = null;
    target.loading_view = null;
    target.no_data_view = null;
    target.view_pager = null;

    // The listeners are cleared through the kept references because the activity's button fields
    // were nulled just above. This drops the anonymous listeners that hold the target activity.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;

    // Base bindings are released last, mirroring the constructor order.
    super.unbind();
  }
}
