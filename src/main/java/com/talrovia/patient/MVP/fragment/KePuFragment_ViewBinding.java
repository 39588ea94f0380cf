/*
 * Binds KePuFragment's recyclerView to the view with id recyclerview after the parent binding is
 * set up. unbind clears that field and throws if the bindings were already cleared.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

public class KePuFragment_ViewBinding extends BaseFragment_ViewBinding {
  private KePuFragment target;

  public KePuFragment_ViewBinding(KePuFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    KePuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field is null after this, and the fragment's response callback checks for that.
    target.recyclerView = null;

    super.unbind();
  }
}
