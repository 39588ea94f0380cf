/*
 * Binds the layout's recycler_view into MusicFragmentNew's recyclerView field and clears it again
 * in unbind.
 */
package com.talrovia.patient.packagelv.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

public class MusicFragmentNew_ViewBinding extends BaseFragment_ViewBinding {
  private MusicFragmentNew target;

  public MusicFragmentNew_ViewBinding(MusicFragmentNew target, View source) {
    // The superclass binds its own views before this class does.
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MusicFragmentNew target = this.target;
    // unbind may run only once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
