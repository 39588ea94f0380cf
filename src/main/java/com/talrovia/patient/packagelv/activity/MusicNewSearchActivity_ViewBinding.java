/*
 * Wires MusicNewSearchActivity's four view fields and its cancel button to the layout: the
 * constructor finds each view under source and attaches a debounced listener that calls
 * onViewClicked, and unbind undoes this once.
 */
package com.talrovia.patient.packagelv.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;

public class MusicNewSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MusicNewSearchActivity target;

  private View rlMusicCancelView;

  public MusicNewSearchActivity_ViewBinding(MusicNewSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MusicNewSearchActivity_ViewBinding(final MusicNewSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etMusicSearch = Utils.findRequiredViewAsType(source, R.id.et_music_search, "field 'etMusicSearch'", EditText.class);
    target.tvSearchResult = Utils.findRequiredViewAsType(source, R.id.tv_search_result, "field 'tvSearchResult'", TextView.class);
    target.musicSearchNoDataShow = Utils.findRequiredViewAsType(source, R.id.music_search_no_data_show, "field 'musicSearchNoDataShow'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The cancel view has no matching field on the activity; it is looked up only to attach the
    // listener and is kept here solely for unbind.
    view = Utils.findRequiredView(source, R.id.rl_music_cancel, "method 'onViewClicked'");
    rlMusicCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MusicNewSearchActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMusicSearch = null;
    target.tvSearchResult = null;
    target.musicSearchNoDataShow = null;
    target.recyclerview = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    rlMusicCancelView.setOnClickListener(null);
    rlMusicCancelView = null;

    super.unbind();
  }
}
