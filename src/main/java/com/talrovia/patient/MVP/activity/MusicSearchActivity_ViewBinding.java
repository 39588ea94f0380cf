/*
 * Binds the music search layout's views into MusicSearchActivity's fields and routes taps on the
 * cancel button to its onViewClicked method. The constructor finds each view by id under the given
 * root and throws an exception naming the field if one is missing or of the wrong type. It keeps
 * the cancel view so unbind can later detach its listener. unbind clears the fields, removes that
 * listener and then releases the base binding; it throws if called a second time.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;

public class MusicSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MusicSearchActivity target;

  private View rlMusicCancelClickView;

  public MusicSearchActivity_ViewBinding(MusicSearchActivity target) {
    // The activity's window decor view serves as the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public MusicSearchActivity_ViewBinding(final MusicSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etMusicSearch = Utils.findRequiredViewAsType(source, R.id.et_music_search, "field 'etMusicSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_music_cancel, "field 'rlMusicCancel' and method 'onViewClicked'");
    target.rlMusicCancel = Utils.castView(view, R.id.rl_music_cancel, "field 'rlMusicCancel'", RelativeLayout.class);
    rlMusicCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSearchResult = Utils.findRequiredViewAsType(source, R.id.tv_search_result, "field 'tvSearchResult'", TextView.class);
    target.musicSearchNoDataShow = Utils.findRequiredViewAsType(source, R.id.music_search_no_data_show, "field 'musicSearchNoDataShow'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MusicSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMusicSearch = null;
    target.rlMusicCancel = null;
    target.tvSearchResult = null;
    target.musicSearchNoDataShow = null;
    target.recyclerview = null;

    // Removing the listener breaks the link from the view back to the activity held by the
    // anonymous listener.
    rlMusicCancelClickView.setOnClickListener(null);
    rlMusicCancelClickView = null;

    super.unbind();
  }
}
