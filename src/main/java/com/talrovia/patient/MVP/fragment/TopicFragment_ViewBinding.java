/*
 * Looks up the fragment's views by id in the inflated source view, assigns them to its fields and
 * routes taps on the add-topic button to onClickView. unbind reverses all of it before the base
 * class releases its own bindings.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

public class TopicFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TopicFragment target;

  /**
   * Kept so unbind can remove the click listener once the fragment's own field has been cleared.
   */
  private View fabAddTopicView;

  public TopicFragment_ViewBinding(final TopicFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws, naming the field, when the layout lacks the id or the view has
    // another type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.trefresh = Utils.findRequiredViewAsType(source, R.id.trefresh, "field 'trefresh'", TwinklingRefreshLayout.class);
    target.llNoDataMsg = Utils.findRequiredViewAsType(source, R.id.ll_no_data_msg, "field 'llNoDataMsg'", LinearLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fab_add_topic, "field 'fabAddTopic' and method 'onClickView'");
    target.fabAddTopic = Utils.castView(view, R.id.fab_add_topic, "field 'fabAddTopic'", ImageButton.class);
    fabAddTopicView = view;
    // The debouncing listener ignores a tap that comes before the previous one has been handled,
    // then forwards to onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TopicFragment target = this.target;
    // A second unbind throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.trefresh = null;
    target.llNoDataMsg = null;
    target.llNoData = null;
    target.fabAddTopic = null;

    fabAddTopicView.setOnClickListener(null);
    fabAddTopicView = null;

    super.unbind();
  }
}
